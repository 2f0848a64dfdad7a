/*
 * RecyclerView adapter that shows one header row followed by one row per coworker, so each adapter
 * position is one ahead of its list index. Each user row stores its coworker as the root view's
 * tag. The shared click listener attached in onCreateViewHolder receives that root view, so the
 * presenter can read the coworker back from it. The adapter keeps the list it was constructed
 * with, and setData refills that same list in place.
 */
package com.valtevel.woworker.ui.settings.block_user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CoworkerOptionBinding;
import app.binding.FooterRecyclerviewBinding;
import app.util.TranslationManager;
import app.util.UrlConstants;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.customviews.TextViewCF;

import java.util.ArrayList;

import strings.StringDecoder;

import com.androidquery.AQuery;

class BlockUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must match the value getItemViewType returns for position 0; any other view type builds a
     * user row.
     */
    private static final int TYPE_HEADER = 10;
    private final Context context;
    /**
     * This is the constructor's list, not a copy. setData clears and refills it, so the caller's
     * list changes as well.
     */
    private final ArrayList<Coworker> items;
    private final AQuery imageLoader;
    private final View.OnClickListener clickListener;

    public BlockUserAdapter(Context appContext, ArrayList<Coworker> items,
                            final View.OnClickListener clickListener) {
        this.context = appContext;
        this.items = items;
        this.imageLoader = new AQuery(appContext);
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).label.setText(TranslationManager.getTranslation(StringDecoder.decode(1689458517076790590L)));
        } else if (holder instanceof UserViewHolder) {
            final UserViewHolder userHolder = (UserViewHolder) holder;
            // Position 0 is the header, so position n shows items[n-1]. For example, position 3
            // binds the third coworker, index 2.
            final Coworker currentCoworker = items.get(position - 1);
            // The tag lets the click listener find which coworker the tapped row shows.
            userHolder.setTag(currentCoworker);
            imageLoader.id(userHolder.avatar).image(UrlConstants.injectParam(currentCoworker.getImage(), StringDecoder.decode(1689458431177444670L)), true, true);
            userHolder.nameView.setText(currentCoworker.getCompleteName());
            ((RelativeLayout.LayoutParams) userHolder.nameView.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            userHolder.roleView.setVisibility(View.GONE);
            userHolder.statusView.setVisibility(View.GONE);

            // Block type 1 shows the muted icon and type 2 the blocked icon; any other value sets
            // no icon here.
            if (currentCoworker.getBlockType() == 1) {
                userHolder.blockIcon.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.coworker_icon_muted, null));
            } else if (currentCoworker.getBlockType() == 2) {
                userHolder.blockIcon.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.coworker_icon_blocked, null));
            }

            userHolder.divider.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int viewType) {
        if (viewType == TYPE_HEADER) {
            FooterRecyclerviewBinding headerBinding = FooterRecyclerviewBinding.inflate(LayoutInflater.from(vg.getContext()), vg, false);
            return new HeaderViewHolder(headerBinding);
        } else {
            CoworkerOptionBinding binding = CoworkerOptionBinding.inflate(LayoutInflater.from(vg.getContext()), vg, false);
            // Only user rows get the click listener; the header row is not clickable.
            binding.getRoot().setOnClickListener(clickListener);
            return new UserViewHolder(binding);
        }
    }

    public void setData(ArrayList<Coworker> data) {
        // data must be a different list object from items. Otherwise clear() would empty both
        // lists before addAll copies anything.
        this.items.clear();
        this.items.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row is added for the header, so an empty list still gives a count of 1.
        return this.items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 10 equals TYPE_HEADER; user rows use 11.
        return position == 0 ? 10 : 11;
    }

    /**
     * Holds the views of the coworker option layout. blockIcon is bound to the layout's follow
     * view and divider to its admin view.
     */
    public static class UserViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;
        TextViewCF nameView;
        TextViewCF roleView;
        TextViewCF statusView;
        ImageView blockIcon;
        ImageView divider;
        private final View holderView;

        public UserViewHolder(CoworkerOptionBinding binding) {
            super(binding.getRoot());
            View view = this.itemView;
            this.holderView = view;
            this.avatar = binding.image;
            this.nameView = binding.name;
            this.roleView = binding.delegation;
            this.statusView = binding.followsMe;
            this.blockIcon = binding.follow;
            this.divider = binding.admin;
        }

        public void setTag(Object tag) {
            holderView.setTag(tag);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final View holderView;
        TextViewCF label;

        public HeaderViewHolder(FooterRecyclerviewBinding binding) {
            super(binding.getRootView());
            final View view = this.itemView;
            this.holderView = view;
            this.label = binding.text;
        }
    }


}
