/*
 * Shows a list of invitations in a RecyclerView, followed by one footer row. Each invitation row
 * shows the coworker's avatar, name and an icon chosen from the invitation state. It also tags its
 * root view with the coworker, so a tap can report that coworker through
 * InvitationView.openCoworker. The footer shows one of two translated texts depending on whether
 * totalCount exceeds the number of loaded invitations. A tap on the footer asks
 * InvitationView.loadMore only in that case.
 */
package app.invitations;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CoworkerOptionBinding;
import app.binding.FooterRecyclerviewBinding;
import com.androidquery.AQuery;
import strings.StringDecoder;
import app.util.TranslationManager;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Invitation;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class InvitationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Loads avatar images; it is created once in the constructor from the view's activity.
     */
    private final AQuery imageLoader;
    private ArrayList<Invitation> invitations;
    /**
     * Expected number of invitations; compared with invitations.size() to choose the footer text
     * and to gate loadMore.
     */
    private int totalCount;
    private final InvitationView view;
    /**
     * Reassigned from the parent's context on every onCreateViewHolder call.
     */
    private LayoutInflater inflater;

    public InvitationsAdapter(InvitationView view,
                              ArrayList<Invitation> invitations,
                              int totalCount) {
        this.view = view;
        this.invitations = invitations;
        this.imageLoader = new AQuery(this.view.getContext());
        this.totalCount = totalCount;
    }

    // the last position is the footer cell
    private boolean isFooter(int position) {
        // With n invitations, positions 0 to n-1 are rows and position n is the footer.
        return position == invitations.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            return InvitationsAdapter.FOOTER_CELL;
        }
        return InvitationsAdapter.COWORKER_CELL;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still yields a count of 1 with only the
        // footer shown.
        return invitations.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            final FooterViewHolder footerHolder = ((FooterViewHolder) holder);
            footerHolder.loadMoreText.setTextColor(AppUtils.colorPrimary);
            // Example: totalCount 30 with 20 loaded shows the first text, while 20 of 20 shows the
            // second, matching the guard in onLoadMoreClick.
            if (totalCount > invitations.size()) {
                footerHolder.loadMoreText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689732909652430142L)));
            } else {
                footerHolder.loadMoreText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689732866702757182L)));
            }
        } else if (holder instanceof InvitationViewHolder) {
            bindInvitation(((InvitationViewHolder) holder), position);
        }
    }

    private void bindInvitation(InvitationViewHolder holder, int position) {
        final Invitation selectedInvitation = invitations.get(position);

        // The click listener is attached once per holder in onCreateViewHolder, so the tag is
        // reset on every bind to keep a recycled row pointing at its current coworker.
        holder.setTag(selectedInvitation.getCoworker());

        imageLoader.id(holder.avatar).image(selectedInvitation.getCoworker().getImage(), true, true);
        String name = selectedInvitation.getCoworker().getCompleteName();
        holder.name.setText(name);
        // This row layout has subtitle, detail and badge views that invitation rows don't use, so
        // they are hidden on each bind.
        holder.subtitle.setVisibility(View.GONE);
        holder.detail.setVisibility(View.GONE);
        holder.badge.setVisibility(View.GONE);
        // State is compared as text: "1" gives the confirmed icon, "2" the rejected icon, and
        // anything else the undefined icon. getState() must be non-null, since equals is called on
        // it.
        if (selectedInvitation.getState().equals(String.valueOf(1))) {
            holder.stateIcon.setImageDrawable(view.getContext().getResources().getDrawable(R.drawable.selectedcoworkercell_icon_confirmed));
        }
        else if (selectedInvitation.getState().equals(String.valueOf(2))) {
            holder.stateIcon.setImageDrawable(view.getContext().getResources().getDrawable(R.drawable.selectedcoworkercell_icon_rejected));
        }
        else {
            holder.stateIcon.setImageDrawable(view.getContext().getResources().getDrawable(R.drawable.selectedcoworkercell_icon_undefined));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(parent.getContext());
        if (viewType == InvitationsAdapter.FOOTER_CELL) {
            FooterRecyclerviewBinding footerBinding =
                    FooterRecyclerviewBinding.inflate(inflater, parent, false);
            // The listener is set when the holder is created rather than on bind, so it lasts for
            // the life of the holder.
            footerBinding.getRootView().setOnClickListener(view -> onLoadMoreClick(view));
            return new InvitationsAdapter.FooterViewHolder(footerBinding);
        } else {
            CoworkerOptionBinding coworkerBinding =
                    CoworkerOptionBinding.inflate(inflater, parent, false);
            coworkerBinding.getRoot().setOnClickListener(view -> onCoworkerClick(view));
            return new InvitationsAdapter.InvitationViewHolder(coworkerBinding);
        }
    }

    private void onLoadMoreClick(View view) {
        // No request is made once every invitation counted by totalCount is loaded, so further
        // footer taps do nothing.
        if (totalCount > invitations.size()) {
            this.view.loadMore();
        }
    }

    private void onCoworkerClick(View cellView) {
        // Reads back the Coworker that bindInvitation stored through InvitationViewHolder.setTag.
        this.view.openCoworker((Coworker)cellView.getTag());
    }

    /**
     * Only stores the value and redraws nothing, so the footer text changes on the footer's next
     * bind.
     */
    public void setTotalCount(final int count) {
        this.totalCount = count;
    }

    public static class InvitationViewHolder extends RecyclerView.ViewHolder {

        /**
         * These fields map to binding views under other names: avatar is image, subtitle is
         * delegation, detail is followsMe, stateIcon is follow, and badge is admin.
         */
        public ImageView avatar, stateIcon, badge;
        public TextViewCF name, subtitle, detail;
        private final View rootView;

        public InvitationViewHolder(final CoworkerOptionBinding coworkerBinding) {
            super(coworkerBinding.getRoot());

            this.rootView = coworkerBinding.getRoot();
            this.avatar = coworkerBinding.image;
            this.name = coworkerBinding.name;
            this.subtitle = coworkerBinding.delegation;
            this.detail = coworkerBinding.followsMe;
            this.stateIcon = coworkerBinding.follow;
            this.badge = coworkerBinding.admin;
        }

        /**
         * Tags the row's root view, which is the view the click listener receives.
         */
        public void setTag(Object tag) {
            this.rootView.setTag(tag);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public TextViewCF loadMoreText;
        private final View rootView;

        public FooterViewHolder(final FooterRecyclerviewBinding footerTotalBinding) {
            super(footerTotalBinding.getRootView());
            this.rootView = footerTotalBinding.getRootView();
            this.loadMoreText = footerTotalBinding.text;
        }
    }

    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder; they only need
     * to differ from each other.
     */
    private static final int COWORKER_CELL = 1;
    private static final int FOOTER_CELL = 2;
}
