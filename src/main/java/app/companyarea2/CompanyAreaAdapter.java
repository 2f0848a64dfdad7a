/*
 * Shows a list of CompanyArea entries in a RecyclerView, one row per area with a round image and a
 * name, and passes row taps to a listener the caller supplies. onCreateViewHolder inflates a
 * NestedGroupItemBinding row and wraps it in an AreaViewHolder, and onBindViewHolder fills that
 * holder from the list entry at the given position. One AQuery instance, made from the context,
 * loads every row's image. The list is kept as passed, so the item count follows that list's size.
 */
package app.companyarea2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.NestedGroupItemBinding;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import app.util.UrlConstants;

import strings.StringDecoder;

import com.androidquery.AQuery;

class CompanyAreaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callback that receives the tapped row view and the area bound to it.
     */
    public interface OnAreaClickListener {
        void onAreaClick(View view, CompanyArea area);
    }

    private final Context context;
    private final ArrayList<CompanyArea> areas;
    private final AQuery imageLoader;
    private final OnAreaClickListener listener;

    public CompanyAreaAdapter(Context context, ArrayList<CompanyArea> areas, OnAreaClickListener listener) {
        this.context = context;
        this.areas = areas;
        // A single loader bound to the context, reused for every row's image.
        this.imageLoader = new AQuery(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns AreaViewHolder, so for rows made here this check
        // always passes.
        if (holder instanceof AreaViewHolder) {
            AreaViewHolder areaViewHolder = (AreaViewHolder) holder;
            // Stores the holder as the row view's tag, so code that has only the view can get its
            // holder.
            areaViewHolder.setSelfTag();
            CompanyArea area = areas.get(position);
            // The lambda captures the area bound now; binding the row again replaces the listener,
            // so a tap reports the current area.
            areaViewHolder.getRoot().setOnClickListener(v -> onItemClick(area, v));
            // The icon URL gets a decoded parameter added by injectParam before AQuery loads it.
            imageLoader.id(areaViewHolder.icon)
                    .image(UrlConstants.injectParam(area.getIcon(), StringDecoder.decode(1689836564393151806L)));
            // A zero border draws the round image with no outline.
            areaViewHolder.icon.setBorderWidth(0);
            areaViewHolder.name.setText(area.getName());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NestedGroupItemBinding binding = NestedGroupItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new AreaViewHolder(binding);
    }

    private void onItemClick(CompanyArea area, View v) {
        listener.onAreaClick(v, area);
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }

    /**
     * Holds one row's icon and name views; root is the binding's root view, the same view passed
     * to super as itemView.
     */
    public static class AreaViewHolder extends RecyclerView.ViewHolder {
        CircleImageView icon;
        TextViewCF name;
        private final View root;

        public AreaViewHolder(NestedGroupItemBinding binding) {
            super(binding.getRootView());
            this.root = binding.getRootView();
            icon = binding.imageCategory;
            name = binding.nameCategory;
        }

        public View getRoot() {
            return root;
        }

        public void setSelfTag() {
            this.itemView.setTag(this);
        }
    }
}
