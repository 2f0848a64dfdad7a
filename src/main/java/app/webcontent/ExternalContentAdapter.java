/*
 * Shows a list of ExternalContent entries in a RecyclerView, each row inflated from
 * PublicationItemBinding with an icon loaded through AQuery and the entry's name. The list given
 * to the constructor is kept, and showItems clears and refills that same list, so the caller's
 * list changes with it. Row taps go to the ContentClickListener supplied at construction. Of the
 * FeedView methods, only showItems changes anything; the others return fixed values or do nothing.
 */
package app.webcontent;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.TextViewCF;

import java.util.ArrayList;
import java.util.HashSet;

import app.feed.FeedView;

import strings.StringDecoder;

import com.androidquery.AQuery;

import app.util.UrlConstants;

import app.binding.PublicationItemBinding;

class ExternalContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FeedView {

    private final LayoutInflater inflater;
    /**
     * This is the caller's own list object. showItems refills it in place and never swaps in a new
     * one.
     */
    private ArrayList<ExternalContent> items;
    private final AQuery imageLoader;
    private final ContentClickListener listener;

    /**
     * Receives the tapped row's view and the ExternalContent that was bound to that row.
     */
    public interface ContentClickListener {
        void onContentClick(View view, ExternalContent content);
    }

    public ExternalContentAdapter(Context context, ArrayList<ExternalContent> items, ContentClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.imageLoader = new AQuery(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever makes ContentViewHolder, so other holder types are not
        // expected here.
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentHolder = (ContentViewHolder) holder;
            contentHolder.bindTag();
            ExternalContent content = items.get(position);
            // The lambda captures this position's entry at bind time. A row rebound after
            // recycling or notifyDataSetChanged gets a new listener, so a tap reports the entry
            // last bound to it.
            contentHolder.getRootView().setOnClickListener(view -> onItemClicked(content, view));
            // A decoded parameter is injected into the icon URL before loading. The two true flags
            // are AQuery's memory-cache and file-cache options.
            imageLoader
                    .id(contentHolder.icon)
                    .image(UrlConstants.injectParam(content.getIcon(), StringDecoder.decode(1689767857801317694L)), true, true);
            ((GradientDrawable) contentHolder.container.getBackground()).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            contentHolder.title.setText(content.getName());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PublicationItemBinding itemBinding = PublicationItemBinding.inflate(inflater, parent, false);
        return new ContentViewHolder(itemBinding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Caches the binding's container, icon and title views so binding does not look them up each
     * time. bindTag stores the holder as its own itemView's tag.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        LinearLayout container;
        ImageView icon;
        TextViewCF title;

        public ContentViewHolder(PublicationItemBinding itemBinding) {
            super(itemBinding.getRoot());
            rootView = itemBinding.getRoot();
            container = itemBinding.imageLayout;
            icon = itemBinding.imageCategory;
            title = itemBinding.nameCategory;
        }

        public View getRootView() {
            return rootView;
        }

        public void bindTag() {
            itemView.setTag(this);
        }
    }

    private void onItemClicked(ExternalContent content, View view) {
        listener.onContentClick(view, content);
    }

    @Override
    public int indexOf(String publicationId) {
        return 0;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setRefreshing(boolean active) {

    }

    @Override
    public void showStory(Story s) {

    }

    @Override
    public void showCategory(Category category) {

    }

    @Override
    public boolean hasData() {
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener listener) {

    }

    @Override
    @SuppressWarnings("unchecked")
    public void showItems(ArrayList itemCollection) {
        // Compares the lists as sets, so order and duplicates are ignored. For example, current
        // [a, b] and new [b, a] count as equal, as do [a, a, b] and [a, b], and in both cases
        // nothing is redrawn. Equality rests on ExternalContent's equals and hashCode.
        HashSet<ExternalContent> currentItems = new HashSet<>(items);
        HashSet<ExternalContent> newItems = new HashSet<>(itemCollection);

        if (!currentItems.equals(newItems)) {
            // Refills the shared list in place, then redraws every row, because no finer change
            // notice is computed.
            items.clear();
            items.addAll(itemCollection);
            notifyDataSetChanged();
        }
    }
}
