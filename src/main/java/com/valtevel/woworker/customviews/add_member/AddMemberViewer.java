/*
 * Shows a list of selected coworker cells under a translated member counter. Plain coworkers and
 * the coworkers of added invitations share one list, which drives the counter and the duplicate
 * checks and is returned by getList. Plain coworker cells remove themselves on click unless the
 * list is at or below the threshold, while invitation, add and other cells only report clicks to
 * the CoworkerListener. setChangeStatus must be called before any cell is added, because adding
 * and clicking call the listener unconditionally.
 */
package com.valtevel.woworker.customviews.add_member;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Invitation;
import com.valtevel.woworker.customviews.CoworkerCellView;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import strings.StringDecoder;

import app.util.TranslationManager;

import coworker.CoworkerListener;

import app.binding.AddMemberViewBinding;

public class AddMemberViewer extends LinearLayout {

    /**
     * Minimum member count: a click removes nothing once the list size is at or below it. It stays
     * 0 unless addCoworkers or addInvitations sets it.
     */
    private int threshold = 0;
    private ArrayList<Coworker> coworkers;
    private CoworkerListener changeStatusListener;
    /**
     * Counter text put back when the last coworker is removed; it is null until
     * setDefaultTextCounter runs.
     */
    private String defaultCounterText;
    private AddMemberViewBinding binding;

    public AddMemberViewer(Context context) {
        super(context);
        initViews();
    }

    public AddMemberViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(StringDecoder.decode(1689475791435255102L));

        // Attaches the inflated layout to this view; the member list starts hidden until the first
        // cell is added.
        binding = AddMemberViewBinding.inflate(inflater, this, true);
        binding.layoutMembers.setVisibility(GONE);
        coworkers = new ArrayList<>();
    }

    public void addCoworker(Coworker coworker) {
        // Duplicates are found with equals through contains, so a repeated coworker adds no cell
        // and leaves the counter unchanged.
        if (coworkers.contains(coworker)) return;
        coworkers.add(coworker);
        binding.tvCountMembers.setText(AppUtils.replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689475503672446270L)), String.valueOf(coworkers.size())));
        LinearLayout cell = new CoworkerCellView(getContext(), coworker);
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With threshold 2 and three members, a click removes one and leaves 2, so
                // showError fires. A second click finds 2 not above 2, so it removes nothing and
                // calls hideLoading instead.
                if (coworkers.size() > threshold) {
                    // The clicked cell is removed by reference, since addAddCell() may have put an
                    // extra cell at position 0 so view index and list index no longer match.
                    int position = coworkers.indexOf(coworker);
                    binding.layoutMembers.removeView(v);
                    coworkers.remove(position);
                    binding.tvCountMembers.setText(AppUtils.replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689475881629568318L)), String.valueOf(coworkers.size())));
                    // With the default threshold 0, removing the last member also lands here, so
                    // showError fires and the emptied list is hidden with the default counter text
                    // restored.
                    if (coworkers.size() == threshold) {
                        changeStatusListener.showError();
                        if (coworkers.size() == 0) {
                            binding.layoutMembers.setVisibility(GONE);
                            binding.tvCountMembers.setText(defaultCounterText);
                        }
                    }
                } else {
                    changeStatusListener.hideLoading();
                }
                // Runs on both branches, so the listener gets onCoworkerRemoved even when the
                // removal was refused.
                changeStatusListener.onCoworkerRemoved(coworker);
            }
        });
        changeStatusListener.showEmpty();
        binding.layoutMembers.setVisibility(VISIBLE);
        binding.layoutMembers.addView(cell);
    }

    public void addInvitation(Invitation invitation) {
        if (coworkers.contains(invitation.getCoworker())) return;
        coworkers.add(invitation.getCoworker());
        binding.tvCountMembers.setText(AppUtils.replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689475593866759486L)), String.valueOf(coworkers.size())));
        CoworkerCellView cell = new CoworkerCellView(getContext(), invitation.getCoworker());
        // The state is compared as text: "1" shows the confirmed icon, "2" the rejected icon, and
        // any other value the undefined icon.
        if (invitation.getState().equals(String.valueOf(1))) {
            cell.setIconStatus(getResources().getDrawable(R.drawable.selectedcoworkercell_icon_confirmed));
        } else if (invitation.getState().equals(String.valueOf(2))) {
            cell.setIconStatus(getResources().getDrawable(R.drawable.selectedcoworkercell_icon_rejected));
        } else {
            cell.setIconStatus(getResources().getDrawable(R.drawable.selectedcoworkercell_icon_undefined));
        }

        // A click never removes an invitation cell; it only reports the invitation's coworker as
        // selected.
        cell.setOnClickListener((view) -> {
            onInvitationClicked(invitation, view);
        });

        changeStatusListener.showEmpty();
        binding.layoutMembers.setVisibility(VISIBLE);
        binding.layoutMembers.addView(cell);
    }

    public void addCoworkers(ArrayList<Coworker> list, int threshold) {
        // The handlers read this shared field at click time, so a later call changes the rule for
        // cells already shown.
        this.threshold = threshold;
        for (Coworker coworker : list) {
            addCoworker(coworker);
        }
    }

    public void addInvitations(ArrayList<Invitation> list, int threshold) {
        this.threshold = threshold;
        for (Invitation invitation : list) {
            addInvitation(invitation);
        }
    }

    public void updateCounter(int total, int accepted, int rejected) {
        // A rejected count of -1 hides the summary line. Otherwise pending is derived: total 10,
        // accepted 6 and rejected 1 give 3 pending, and the text shows the rejected and pending
        // counts with translated labels.
        if (rejected != -1) {

            int pending = total - accepted - rejected;
            binding.tvTotalAssistance.setVisibility(VISIBLE);

            String text = rejected + StringDecoder.decode(1689475722715778366L) + TranslationManager.getTranslation(StringDecoder.decode(1689475714125843774L)) + StringDecoder.decode(1689475671176170814L) + TranslationManager.getTranslation(StringDecoder.decode(1689475662586236222L)) + StringDecoder.decode(1689475645406367038L) + pending + StringDecoder.decode(1689475636816432446L) + TranslationManager.getTranslation(StringDecoder.decode(1689475628226497854L));
            binding.tvTotalAssistance.setText(text);

        } else {
            binding.tvTotalAssistance.setVisibility(GONE);
        }
    }

    public void addAddCell() {
        LinearLayout cell = new CoworkerCellView(getContext(), null);
        cell.setOnClickListener((view) -> {
            onAddClicked(view);
        });
        // Inserted at index 0 so this cell leads the list. It has a null coworker, and a click
        // reports onCoworkerSelected(null).
        binding.layoutMembers.addView(cell, 0);
        binding.layoutMembers.setVisibility(VISIBLE);
    }

    public void addOtherCell() {
        LinearLayout cell = new CoworkerCellView(getContext(), null, true);
        cell.setOnClickListener((view) -> {
            onOtherClicked(view);
        });
        binding.layoutMembers.addView(cell);
    }

    private void onInvitationClicked(Invitation invitation, View view) {
        changeStatusListener.onCoworkerSelected(invitation.getCoworker());
    }

    private void onAddClicked(View view) {
        changeStatusListener.onCoworkerSelected(null);
    }

    private void onOtherClicked(View view) {
        changeStatusListener.showLoading();
    }

    public void setDefaultTextCounter(String defaultText) {
        defaultCounterText = defaultText;
        binding.tvCountMembers.setText(defaultText);
    }

    public void setCounterVisible(boolean visible) {
        if (visible) {
            binding.tvCountMembers.setVisibility(VISIBLE);
        } else {
            binding.tvCountMembers.setVisibility(GONE);
        }
    }

    public void setListVisible(boolean visible) {
        if (visible) {
            binding.layoutMembers.setVisibility(VISIBLE);
        } else {
            binding.layoutMembers.setVisibility(GONE);
        }
    }

    public ArrayList<Coworker> getList() {
        // Returns the field itself, so changes the caller makes affect the duplicate checks, the
        // counters and the removals.
        return coworkers;
    }

    public void setChangeStatus(CoworkerListener listener) {
        changeStatusListener = listener;
    }
}
