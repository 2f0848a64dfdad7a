/*
 * Feeds a RecyclerView with one row per invitation plus one footer row at the end. Item rows are
 * bare ConstraintLayouts. On each bind, the avatar, name and state-icon views are created once
 * with fixed ids, found again on later binds, and then laid out in code. Tapping the state icon
 * passes the invitation to the Listener and puts a spinner over the icon. Any later rebind, for
 * example after setCount, removes the spinner. The footer compares count with the list size, both
 * to pick its text and to decide whether a tap asks the Listener for more.
 */
package invitation2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FooterRecyclerviewBinding;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Invitation;
import com.valtevel.woworker.utils.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import app.invitations.InvitationsAdapter;

import java.util.ArrayList;

import strings.StringDecoder;

import app.util.GlideHelper;
import app.util.TranslationManager;

public class InvitationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Footer rows use view type 2, written as a literal in getItemViewType and onCreateViewHolder.
     */
    private static final int TYPE_ITEM = 1;

    /**
     * The adapter keeps the list it was given and reads it on every bind, so changes made by the
     * list's owner show up after the next notify.
     */
    private final ArrayList<Invitation> invitations;
    private final Listener listener;
    /**
     * The total number of invitations available. When it is above the list size, more pages exist.
     */
    private int count;

    public InvitationAdapter(ArrayList<Invitation> invitations, int count, Listener listener) {
        this.invitations = invitations;
        this.count = count;
        this.listener = listener;
    }

    /**
     * clone copies the constraints the children already have, so the only constraints changed are
     * the ones set here. The avatar is pinned to top and bottom, which centres it vertically at
     * the start. The name fills the space between the avatar and the icon, and bias 0 pushes its
     * text to the left. The icon is centred vertically at the end. All three views must already be
     * children of root with ids.
     */
    private void applyCardConstraints(ConstraintLayout root, ImageView circleView, TextView textView, ImageView rightIcon) {
        androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
        constraintSet.clone(root);
        constraintSet.connect(circleView.getId(), androidx.constraintlayout.widget.ConstraintSet.TOP,  root.getId(), androidx.constraintlayout.widget.ConstraintSet.TOP);
        constraintSet.connect(circleView.getId(), androidx.constraintlayout.widget.ConstraintSet.START,  root.getId(), androidx.constraintlayout.widget.ConstraintSet.START);
        constraintSet.connect(circleView.getId(), androidx.constraintlayout.widget.ConstraintSet.BOTTOM,  root.getId(), androidx.constraintlayout.widget.ConstraintSet.BOTTOM);

        constraintSet.connect(textView.getId(), androidx.constraintlayout.widget.ConstraintSet.TOP,  root.getId(), androidx.constraintlayout.widget.ConstraintSet.TOP);
        constraintSet.connect(textView.getId(), androidx.constraintlayout.widget.ConstraintSet.START,  circleView.getId(), androidx.constraintlayout.widget.ConstraintSet.END);
        constraintSet.connect(textView.getId(), androidx.constraintlayout.widget.ConstraintSet.BOTTOM,  root.getId(), androidx.constraintlayout.widget.ConstraintSet.BOTTOM);
        constraintSet.connect(textView.getId(), androidx.constraintlayout.widget.ConstraintSet.END,  rightIcon.getId(), androidx.constraintlayout.widget.ConstraintSet.START);
        constraintSet.setHorizontalBias(textView.getId(), 0.0F);

        constraintSet.connect(rightIcon.getId(), androidx.constraintlayout.widget.ConstraintSet.TOP,  root.getId(), androidx.constraintlayout.widget.ConstraintSet.TOP);
        constraintSet.connect(rightIcon.getId(), androidx.constraintlayout.widget.ConstraintSet.END,  root.getId(), androidx.constraintlayout.widget.ConstraintSet.END);
        constraintSet.connect(rightIcon.getId(), androidx.constraintlayout.widget.ConstraintSet.BOTTOM,  root.getId(), androidx.constraintlayout.widget.ConstraintSet.BOTTOM);

        constraintSet.applyTo(root);
    }

    /**
     * Pinning all four sides of the bar to the icon's edges centres the 30dp bar over the 40dp
     * icon.
     */
    private void applyProgressConstraints(ConstraintLayout root, ImageView rightIcon, ProgressBar progressBar) {
        androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
        constraintSet.clone(root);
        constraintSet.connect(progressBar.getId(), androidx.constraintlayout.widget.ConstraintSet.TOP,  rightIcon.getId(), androidx.constraintlayout.widget.ConstraintSet.TOP);
        constraintSet.connect(progressBar.getId(), androidx.constraintlayout.widget.ConstraintSet.START,  rightIcon.getId(), androidx.constraintlayout.widget.ConstraintSet.START);
        constraintSet.connect(progressBar.getId(), androidx.constraintlayout.widget.ConstraintSet.END,  rightIcon.getId(), androidx.constraintlayout.widget.ConstraintSet.END);
        constraintSet.connect(progressBar.getId(), androidx.constraintlayout.widget.ConstraintSet.BOTTOM,  rightIcon.getId(), androidx.constraintlayout.widget.ConstraintSet.BOTTOM);
        constraintSet.applyTo(root);
    }

    /**
     * The order matters. The create calls give each view fresh LayoutParams, which carry no
     * constraints, so applyCardConstraints has to run after them. The last step removes any
     * spinner that a recycled row or an earlier tap left behind.
     */
    private void bindInvitation(InvitationViewHolder holder, int position) {
        final Invitation invitation = invitations.get(position);
        // The row's root is tagged with the coworker object of the invitation bound to it.
        holder.setTag(invitation.getCoworker());
        ImageView circleView = createAvatar(holder.getRoot(), holder.getRoot().getContext(), invitation);
        TextView textView = createNameView(holder.getRoot(), holder.getRoot().getContext(), invitation);
        ImageView rightIcon = createStateIcon(holder.getRoot(), holder.getRoot().getContext(), invitation);

        applyCardConstraints(holder.getRoot(), circleView, textView, rightIcon);

        // Each bind replaces the click listener, so the icon always acts on the invitation now
        // shown in this row.
        rightIcon.setOnClickListener(v -> onAssistanceClick(invitation, holder, v));

        removeProgress(holder.getRoot());
    }

    /**
     * The request is handed to the Listener first. The spinner stays until a rebind clears it.
     */
    private void onAssistanceClick(Invitation invitation, InvitationViewHolder holder, View v) {
        listener.onInvitationClick(invitation);
        showProgress(holder.getRoot());
    }

    // Views use fixed ids so a recycled row reuses the ones it already holds
    private ImageView createStateIcon(ConstraintLayout root, Context context, Invitation invitation) {
        // The icon view is found again by its id, or created and added on the first bind of this
        // row.
        ImageView rightIcon = root.findViewById(1856439);
        if (rightIcon == null) {
            rightIcon = new ImageView(context);
            rightIcon.setId(1856439);
            root.addView(rightIcon);
        }
        // The icon gets a 40dp square with a 10dp end margin on every bind.
        final ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(
                app.util.AppUtils.dpToPx(40), app.util.AppUtils.dpToPx(40)
        );
        params.setMarginEnd(app.util.AppUtils.dpToPx(10));
        rightIcon.setLayoutParams(params);

        // The icon shows the confirmed drawable when the invitation is in assistance state and the
        // border drawable otherwise. Glide loads it through the application context of the
        // Listener's activity.
        if (invitation.isStateAssistance()) {
            GlideHelper.getAppRequestManager(listener.getContext().getApplicationContext()).load(R.drawable.selectedcoworkercell_icon_confirmed).into(rightIcon);
        }
        else {
            GlideHelper.getAppRequestManager(listener.getContext().getApplicationContext()).load(R.drawable.border_not_assistance).into(rightIcon);
        }
        return rightIcon;
    }

    /**
     * Creates the avatar as a CircleImageView on the first bind, then sizes it to 35dp and loads
     * the coworker's image into it.
     */
    private ImageView createAvatar(ConstraintLayout root, Context context, Invitation invitation) {
        ImageView circleView = root.findViewById(1856437);
        if (circleView == null) {
            circleView = new CircleImageView(context);
            circleView.setId(1856437);
            root.addView(circleView);
        }
        circleView.setLayoutParams(new ConstraintLayout.LayoutParams(
                app.util.AppUtils.dpToPx(35),
                app.util.AppUtils.dpToPx(35)
        ));

        GlideHelper.getAppRequestManager(listener.getContext().getApplicationContext())
                .load(invitation.getCoworker().getImage())
                .into(circleView);
        return circleView;
    }

    /**
     * The name view keeps the layout params it got from addView. Only its text and its 8dp side
     * padding are set on each bind.
     */
    private TextView createNameView(ConstraintLayout root, Context context, Invitation invitation) {
        TextView textView = root.findViewById(1856438);
        if (textView == null) {
            textView = new TextView(context);
            textView.setId(1856438);
            root.addView(textView);
        }
        textView.setText(invitation.getCoworker().getCompleteName());
        textView.setPadding(app.util.AppUtils.dpToPx(8),0,app.util.AppUtils.dpToPx(8),0);
        return textView;
    }

    /**
     * Does nothing when the row has no spinner.
     */
    private void removeProgress(ConstraintLayout root) {
        View progressBar = root.findViewById(1856441);
        if (progressBar != null) {
            root.removeView(progressBar);
        }
    }

    /**
     * Does nothing when the row has no state icon yet.
     */
    private void showProgress(ConstraintLayout root) {
        ImageView rightIcon = root.findViewById(1856439);
        if (rightIcon != null) {
            // While the request is pending, the icon goes back to the plain border drawable.
            GlideHelper.getAppRequestManager(listener.getContext().getApplicationContext()).load(R.drawable.border_not_assistance).into(rightIcon);
            // Any bar from an earlier click is removed first, so only one bar is ever shown.
            removeProgress(root);
            ProgressBar progressBar = new ProgressBar(root.getContext());
            progressBar.setId(1856441);
            // The bar is added before its params and constraints are set, because
            // applyProgressConstraints clones root and needs the bar to be a child with an id.
            root.addView(progressBar);
            progressBar.setLayoutParams(new ConstraintLayout.LayoutParams(
                    app.util.AppUtils.dpToPx(30),
                    app.util.AppUtils.dpToPx(30)
            ));
            applyProgressConstraints(root, rightIcon, progressBar);
        }
    }

    /**
     * notifyDataSetChanged rebinds every row. This is how the footer text, the state icons and the
     * removal of spinners all get refreshed.
     */
    public void setCount(int count) {
        this.count = count;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer example: with count 45 and 40 invitations loaded, the first text is shown. With
        // count 40 and 40 loaded, the second text is shown.
        if (holder instanceof InvitationsAdapter.FooterViewHolder) {
            InvitationsAdapter.FooterViewHolder footerHolder = (InvitationsAdapter.FooterViewHolder) holder;
            footerHolder.loadMoreText.setTextColor(AppUtils.colorPrimary);
            if (count > invitations.size()){
                footerHolder.loadMoreText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689731908925050174L)));
            } else {
                footerHolder.loadMoreText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689731865975377214L)));
            }
        } else if (holder instanceof InvitationViewHolder) {
            bindInvitation((InvitationViewHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer is inflated with attachToRoot false, because RecyclerView attaches it itself.
        // A tap anywhere on it goes to onFooterClick.
        if (viewType == 2) {
            FooterRecyclerviewBinding binding = FooterRecyclerviewBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );
            binding.getRootView().setOnClickListener(this::onFooterClick);
            return new InvitationsAdapter.FooterViewHolder(binding);
        }
        // Item rows start empty. Their child views are added on the first bind.
        return new InvitationViewHolder(new ConstraintLayout(parent.getContext()));
    }

    /**
     * The footer sits at index size. With 3 invitations, positions 0 to 2 are items and position 3
     * is the footer.
     */
    private boolean isFooter(int position) {
        return position == invitations.size();
    }

    private void onFooterClick(View v) {
        // Taps on the footer do nothing once every invitation is loaded.
        if (count>invitations.size()) {
            listener.onLoadMore();
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so an empty list still shows one row.
        return invitations.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? 2 : TYPE_ITEM;
    }

    /**
     * Callbacks from the adapter to its owner. The Activity from getContext supplies the
     * application context used for all Glide loads.
     */
    public interface Listener {
        void onLoadMore();
        void onInvitationClick(Invitation invitation);
        Activity getContext();
    }

    /**
     * Wraps a ConstraintLayout that fills the parent's width, wraps its content's height and has
     * 5dp padding on every side.
     */
    public static class InvitationViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout root;
        public InvitationViewHolder(ConstraintLayout itemView) {
            super(itemView);
            root = itemView;
            root.setId(1856440);
            root.setLayoutParams( new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            root.setPadding(
                    app.util.AppUtils.dpToPx(5),
                    app.util.AppUtils.dpToPx(5),
                    app.util.AppUtils.dpToPx(5),
                    app.util.AppUtils.dpToPx(5)
            );
        }

        public ConstraintLayout getRoot() {
            return root;
        }

        public void setTag(Object tag) {
            root.setTag(tag);
        }
    }
}
