/*
 * Binds a list of coworkers to a RecyclerView, followed by one footer row after the last coworker.
 * Each coworker row shows an avatar, a bold name with an optional publication count, delegations,
 * a follows-me badge, an action icon that depends on the mode and block state, and admin and
 * availability icons. The footer shows a message, animates a loading text while footerLoading is
 * set, and forwards taps to the footer listener only when not loading. Callers push new data
 * through updateCoworkers, setSelectedIds and setFooterLoading, and each of these rebinds every
 * row.
 */
package app.coworkers;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.CoworkerOptionBinding;
import app.binding.FooterRecyclerviewBinding;
import com.androidquery.AQuery;
import app.model2.UserSession;
import strings.StringDecoder;
import app.util.TranslationManager;
import app.util.UrlConstants;

import java.util.ArrayList;

public class CoworkerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Ids of coworkers shown with a check mark in mode 4. onBindViewHolder reads it with contains,
     * so it has to be set through setSelectedIds before mode 4 rows bind.
     */
    private ArrayList<String> selectedIds;
    /**
     * Registered on each coworker row's root when its holder is created, so a listener set later
     * reaches only rows created afterwards; onClick also forwards to it.
     */
    private View.OnClickListener itemClickListener;
    private final LayoutInflater inflater;
    /**
     * Fixed at construction; decides the action icon only on rows where follow info is shown, as
     * branched in onBindViewHolder.
     */
    private final int mode;
    private ArrayList<Coworker> coworkers;
    private Activity activity;
    private AQuery imageLoader;
    /**
     * Adapter-level switch for follow info; it is combined with the session config's own
     * personal-wall flag, and both must be true.
     */
    private boolean personalWallEnabled;
    private UserSession userData;
    private View.OnClickListener followClickListener;
    /**
     * Delegations text is shown only when this is set and neither the viewer nor the coworker is a
     * guest.
     */
    private boolean showDelegations;
    /**
     * When null, the footer shows one fixed translated text and never animates; when set, the
     * footer text depends on footerLoading.
     */
    private View.OnClickListener footerClickListener;

    /**
     * True while the footer is loading: the text animates and footer taps are ignored.
     * updateCoworkers and setSelectedIds reset it to false.
     */
    private boolean footerLoading;
    private final boolean enabled;

    /**
     * The adapter keeps its own copy of the list: updateCoworkers clears and refills it, which on
     * the caller's list would empty the rows the caller passes back in.
     */
    public CoworkerAdapter(Activity activity, ArrayList<Coworker> coworkers, int mode, boolean personalWallEnabled, boolean showDelegations,
                           View.OnClickListener followClickListener, UserSession userData, View.OnClickListener footerClickListener, boolean enabled) {
        this.inflater = LayoutInflater.from(activity);

        this.coworkers = new ArrayList<>(coworkers);
        this.mode = mode;
        this.activity = activity;
        // One AQuery instance for the adapter's lifetime loads every avatar and availability icon.
        imageLoader = new AQuery(activity);
        this.personalWallEnabled = personalWallEnabled;
        this.followClickListener = followClickListener;
        this.showDelegations = showDelegations;
        this.userData = userData;
        this.footerClickListener = footerClickListener;
        this.enabled = enabled;
    }

    /**
     * Shows a non-interactive status icon for a blocked coworker: block type 1 gets the muted
     * icon, any other nonzero type the blocked icon. The click listener, clickable flag and tag
     * are cleared because a recycled holder may still carry the follow toggle's listener and
     * coworker tag.
     */
    private void showBlockedIcon(CoworkerHolder item, Coworker coworker) {
        int iconResource;
        if (coworker.getBlockType() == 1) {
            iconResource = R.drawable.coworker_icon_muted;
        } else {
            iconResource = R.drawable.coworker_icon_blocked;
        }
        item.actionIcon.setVisibility(View.VISIBLE);
        item.actionIcon.setImageResource(iconResource);
        item.actionIcon.setOnClickListener(null);
        item.actionIcon.setClickable(false);
        item.actionIcon.setTag(null);
    }

    /**
     * Caches the views of one coworker row from its binding; setTag stores the coworker on the row
     * root, where the item click handler reads it back.
     */
    public static class CoworkerHolder extends RecyclerView.ViewHolder {

        private final View root;
        ImageView avatar;
        TextViewCF name;
        TextViewCF delegations;
        TextViewCF followBadge;
        ImageView actionIcon;
        ImageView adminIcon;
        ImageView availabilityIcon;

        public CoworkerHolder(CoworkerOptionBinding itemBinding) {
            super(itemBinding.getRoot());
            root = itemBinding.getRoot();
            avatar = itemBinding.image;
            name = itemBinding.name;
            delegations = itemBinding.delegation;
            followBadge = itemBinding.followsMe;
            // The binding's follow view serves as the action icon for the follow toggle, the
            // selection check and the blocked state.
            actionIcon = itemBinding.follow;
            adminIcon = itemBinding.admin;
            availabilityIcon = itemBinding.userAvailability;
        }

        public void setTag(Object o) {
            root.setTag(o);
        }
    }

    /**
     * Holds the footer row's message view.
     */
    public static class FooterHolder extends RecyclerView.ViewHolder {

        private final View root;
        TextViewCF message;

        public FooterHolder(FooterRecyclerviewBinding itemBinding) {
            super(itemBinding.getRootView());
            root = itemBinding.getRootView();
            message = itemBinding.text;
        }

    }

    /**
     * Replaces the selection list by reference and rebinds everything; it also clears
     * footerLoading, so a running loading animation stops at its next tick.
     */
    public void setSelectedIds(ArrayList<String> selectedIds) {
        this.selectedIds = selectedIds;
        this.footerLoading = false;
        notifyDataSetChanged();
    }

    /**
     * Clears and refills the adapter's list in place, then resets the footer state.
     */
    public void updateCoworkers(ArrayList<Coworker> coworkers) {
        this.coworkers.clear();
        this.coworkers.addAll(coworkers);
        this.footerLoading = false;
        notifyDataSetChanged();
    }

    /**
     * Rebinding the footer with true starts a new loading animation; with false the running one
     * stops at its next tick and the bind shows the idle footer text.
     */
    public void setFooterLoading(boolean footerLoading) {
        this.footerLoading = footerLoading;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof FooterHolder) {
            final FooterHolder footer = (FooterHolder) viewHolder;
            footer.message.setTextColor(AppUtils.colorPrimary);

            // Without a footer listener the footer is only an end marker and shows a single
            // translated text.
            if (footerClickListener == null) {
                footer.message.setText(TranslationManager.getTranslation(StringDecoder.decode(1689933076603260222L)));

            } else {
                if (footerLoading) {

                    // The Handler is created on the binding thread, which for a RecyclerView is
                    // the main thread, so the posted steps update the footer view there.
                    final Handler handler = new Handler();
                    // Cycles the loading text through three steps while the footer keeps loading
                    final Runnable runnableLoad = new Runnable() {

                        // Counter local to this runnable; each bind while loading creates a new
                        // runnable starting at 0.
                        private int step = 0;

                        @Override
                        public void run() {
                            step++;
                            if (footerLoading) {
                                switch (step) {
                                    case 1:
                                        footer.message.setText(TranslationManager.getTranslation(StringDecoder.decode(1689933643538943294L)) + StringDecoder.decode(1689933609179204926L));
                                        break;
                                    case 2:
                                        footer.message.setText(TranslationManager.getTranslation(StringDecoder.decode(1689933600589270334L)) + StringDecoder.decode(1689933566229531966L));
                                        break;
                                    case 3:
                                        footer.message.setText(TranslationManager.getTranslation(StringDecoder.decode(1689933553344630078L)) + StringDecoder.decode(1689933518984891710L));
                                        break;
                                }
                                // After step 3 the counter wraps to 0, so the texts cycle 1, 2, 3,
                                // 1, ... one every 600 ms after a first delay of 300 ms.
                                if (step == 3) {
                                    step = 0;
                                }
                                // Reposting only inside the footerLoading check is what ends the
                                // cycle once loading is turned off.
                                handler.postDelayed(this, 600);
                            }

                        }
                    };
                    handler.postDelayed(runnableLoad, 300);

                } else {
                    footer.message.setText(TranslationManager.getTranslation(StringDecoder.decode(1689933025063652670L)));
                }
            }
        } else if (viewHolder instanceof CoworkerHolder) {

            CoworkerHolder item = (CoworkerHolder) viewHolder;

            // The footer is the last position, so every position reaching this branch is below
            // coworkers.size().
            Coworker coworker = coworkers.get(position);
            // The item click listener reads this tag to know which coworker was tapped.
            item.setTag(coworker);
            // The avatar URL gets an extra parameter through injectParam; the two true flags are
            // AQuery's memory and file cache options.
            imageLoader
                    .id(item.avatar)
                    .image(UrlConstants.injectParam(coworker.getImage(), StringDecoder.decode(1689932982113979710L))
                            , true, true);
            String coWorkerNameStr = coworker.getCompleteName();
            // With publications, the name is followed by a separator, the count, another separator
            // and the lower-cased translated label.
            if (coworker.getNumberPublications() > 0) {
                coWorkerNameStr += StringDecoder.decode(1689932956344175934L) + coworker.getNumberPublications() + StringDecoder.decode(1689932947754241342L) + TranslationManager.getTranslation(StringDecoder.decode(1689932939164306750L)).toLowerCase();
            }
            SpannableString publicationsSpan = new SpannableString(coWorkerNameStr);
            // Bold covers exactly the name. The suffix spans start one character after the name:
            // for a 3-character name with a 7-character suffix, bold covers 0 to 3 and the color
            // and 0.8 size cover 4 to 10.
            publicationsSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, coworker.getCompleteName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (coworker.getNumberPublications() > 0) {
                publicationsSpan.setSpan(new ForegroundColorSpan(AppUtils.colorPrimary), coworker.getCompleteName().length() + 1, coWorkerNameStr.length(), 0);
                publicationsSpan.setSpan(new RelativeSizeSpan(0.8f), coworker.getCompleteName().length() + 1, coWorkerNameStr.length(), 0);
            }
            item.name.setText(publicationsSpan);
            // The delegations view is hidden here and made visible again when shown, so a recycled
            // row does not keep it GONE.
            if (showDelegations && !userData.isGuest() && !coworker.isGuest()) {
                item.delegations.setVisibility(View.VISIBLE);
                item.delegations.setText(coworker.getDelegations());
            } else {
                item.delegations.setVisibility(View.GONE);
            }

            // Follow info needs the adapter flag, a coworker other than the viewer, neither side a
            // guest, and the session config's personal wall flag; the viewer's own row, for
            // example, never gets the follow toggle.
            boolean showFollowInfo = personalWallEnabled && !coworker.getId().equals(userData.getId()) && !userData.isGuest() && !coworker.isGuest()
                    && userData.getConfig().isPersonalWallEnabled();

            if (showFollowInfo) {
                if (coworker.isFollowsMe()) {
                    item.followBadge.setVisibility(View.VISIBLE);
                } else {
                    item.followBadge.setVisibility(View.GONE);
                }
                // The badge background is tinted on every bind, even when hidden, so it has the
                // primary color whenever it is shown.
                item.followBadge.getBackground().setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

                // Block type 0 means not blocked; any other value shows the blocked or muted icon
                // instead of the follow toggle.
                if (coworker.getBlockType() == 0) {

                    // modes 0, 3 and 5 show the follow toggle, mode 4 marks the selected coworkers
                    if (mode == 0 || mode == 3 || mode == 5) {

                        item.actionIcon.setVisibility(View.VISIBLE);
                        int iconResource = coworker.isFollow() ? R.drawable.coworkercell_icon_following : R.drawable.coworkercell_icon_follow;
                        item.actionIcon.setImageResource(iconResource);
                        item.actionIcon.setColorFilter(AppUtils.colorPrimary);
                        // The tag lets followClickListener tell which coworker's toggle was
                        // tapped.
                        item.actionIcon.setTag(coworker);
                        item.actionIcon.setOnClickListener(followClickListener);

                    } else if (mode == 4) {
                        // Selected coworkers get the check icon; unselected ones hide the icon.
                        if (selectedIds.contains(coworker.getId())) {
                            item.actionIcon.setVisibility(View.VISIBLE);
                            item.actionIcon.setImageResource(R.drawable.area_icon_check);
                            item.actionIcon.setColorFilter(AppUtils.colorPrimary);
                        } else {
                            item.actionIcon.setVisibility(View.GONE);
                        }

                    } else {
                        item.actionIcon.setVisibility(View.GONE);
                    }
                } else {
                    showBlockedIcon(item, coworker);
                }

            } else {
                // Without follow info, a blocked or muted coworker still shows the status icon,
                // and the follows-me badge is always hidden.
                if (coworker.getBlockType() == 0) {
                    item.actionIcon.setVisibility(View.GONE);
                } else {
                    showBlockedIcon(item, coworker);
                }
                item.followBadge.setVisibility(View.GONE);
            }

            if (coworker.isAdmin()) {
                item.adminIcon.setVisibility(View.VISIBLE);
            } else {
                item.adminIcon.setVisibility(View.GONE);
            }

            // Availability 0 hides the icon; any other value is turned into a drawable by
            // app.util.AppUtils, and the icon is shown only when that returns one.
            if (coworker.getUserAvailability() != 0) {
                Drawable icon = app.util.AppUtils.getIconDrawable(activity, coworker.getUserAvailability());
                if (icon != null) {
                    item.availabilityIcon.setVisibility(View.VISIBLE);
                    imageLoader.id(item.availabilityIcon).image(icon);
                }
            } else {
                item.availabilityIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Forwards clicks to the item listener if one is set.
     */
    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onClick(v);
        }
    }

    /**
     * View type 2 builds a footer and 1 a coworker row; any other type returns null, but
     * getItemViewType yields only these two.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        if (viewType == 2) {
            FooterRecyclerviewBinding footerBinding = FooterRecyclerviewBinding.inflate(inflater, parent, false);
            // Footer taps go through onFooterClick, which drops them while loading.
            footerBinding.getRootView().setOnClickListener(view -> onFooterClick(view));
            holder = new FooterHolder(footerBinding);
        } else if (viewType == 1) {
            CoworkerOptionBinding viewBinding = CoworkerOptionBinding.inflate(inflater, parent, false);
            viewBinding.getRoot().setOnClickListener(itemClickListener);
            holder = new CoworkerHolder(viewBinding);
        }
        return holder;
    }

    /**
     * The footer sits right after the last coworker; with 5 coworkers it is at position 5.
     */
    private boolean isFooterPosition(int position) {
        return position == coworkers.size();
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setFooterClickListener(View.OnClickListener footerClickListener) {
        this.footerClickListener = footerClickListener;
    }


    private void onFooterClick(View v) {
        if (!footerLoading && footerClickListener != null) {
            footerClickListener.onClick(v);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty list still shows it: 0 coworkers give 1 item.
        return coworkers.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 1;
        if (isFooterPosition(position)) {
            viewType = 2;
        }
        return viewType;
    }
}
