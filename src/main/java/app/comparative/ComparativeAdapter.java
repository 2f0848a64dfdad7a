/*
 * Feeds a RecyclerView with ComparativeItem rows, one layout per row. onCreateViewHolder inflates
 * a container and attaches the shared click listener to its root. onBindViewHolder tags that root
 * with the row's item and replaces the container's content with a freshly built
 * ComparativeItemView. setData swaps the list and forces a full rebind.
 */
package app.comparative;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.ComparativeItem;

import java.util.ArrayList;

import app.binding.CompareVacationsContainerBinding;

public class ComparativeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private ArrayList<ComparativeItem> items;
    private final View.OnClickListener clickListener;

    public ComparativeAdapter(Context context,
                              ArrayList<ComparativeItem> items,
                              int mode,
                              View.OnClickListener listener) {
        this.context = context;
        this.items = items;
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final ComparativeItem item = items.get(i);
        // The cast holds because onCreateViewHolder is the only source of holders and always
        // returns a ComparativeViewHolder.
        ComparativeViewHolder holder = (ComparativeViewHolder) viewHolder;

        // The shared click listener receives this root view, so it can read the tag to find which
        // item was clicked.
        holder.setTag(item);

        // Holders are recycled, so the previous row's view must be cleared here, or the container
        // would stack several item views.
        holder.container.removeAllViews();
        ComparativeItemView itemView = new ComparativeItemView(context, item);

        holder.container.addView(itemView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        CompareVacationsContainerBinding binding = CompareVacationsContainerBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);

        binding.getRoot().setOnClickListener(clickListener);
        return new ComparativeViewHolder(binding);
    }

    public void setData(ArrayList<ComparativeItem> newItems) {
        // The list reference itself is replaced, and notifyDataSetChanged rebinds every visible
        // row.
        this.items = newItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ComparativeViewHolder extends RecyclerView.ViewHolder {
        private final View root;

        FrameLayout container;

        public ComparativeViewHolder(CompareVacationsContainerBinding binding) {
            super(binding.getRoot());
            this.root = binding.getRoot();
            this.container = binding.layout;
        }

        /**
         * Set tag.
         *
         * @param holderTag the holder tag
         */
        public void setTag(Object holderTag) {
            root.setTag(holderTag);
        }
    }

}
