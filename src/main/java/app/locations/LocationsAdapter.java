/*
 * Binds a list of LocationEvent rows into a RecyclerView. Each row shows the title, an optional
 * embedded LocationView map, and a check mark on the selected event. onCreateViewHolder attaches
 * one shared click listener to every row root. onBindViewHolder stores the row's event as that
 * root's tag, so the listener can tell which event was clicked. The list, selection and compact
 * flag are fixed at construction, so the presenter builds a new adapter to show a different list.
 */
package app.locations;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.LocationEvent;

import java.util.ArrayList;
import java.util.Objects;

import app.util.AppUtils;

import app.ui.location.LocationView;

import app.binding.EventListSelectorBinding;

public class LocationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private final Context context;
    private final ArrayList<LocationEvent> items;
    private final LocationEvent selected;
    /**
     * When true, every row gets a fixed 76dp height. The presenter passes true when any item in
     * the list has a latitude.
     */
    boolean compactMode = false;
    private View.OnClickListener clickListener;

    public LocationsAdapter(Context ctx, ArrayList<LocationEvent> items, LocationEvent selected, boolean compactMode, View.OnClickListener callback) {
        this.inflater = LayoutInflater.from(ctx);
        this.context = ctx;
        this.items = items;
        this.selected = selected;
        this.compactMode = compactMode;
        this.clickListener = callback;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int i) {
        ItemHolder holder = (ItemHolder) h;
        LocationEvent event = items.get(i);

        // The click listener set in onCreateViewHolder reads this tag back, so the tag must be
        // refreshed on every bind because holders are recycled across positions.
        holder.setTag(event);

        if (compactMode) {
            // Compact rows reuse the existing params, keeping any margins, and change only the
            // size. Other rows get fresh wrap-content params, so a recycled compact row grows back
            // to its content height.
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) holder.layoutRoot.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = AppUtils.dpToPx(76);
            holder.layoutRoot.setLayoutParams(params);
        } else {
            holder.layoutRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // The selection container is hidden on every bind, so no row ever shows it.
        holder.layoutSelected.setVisibility(View.GONE);

        holder.checkIcon.setColorFilter(com.valtevel.woworker.utils.AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

        // The check icon is toggled only when a selection was given. Ids compare with
        // Objects.equals, so a null id also matches a null selected id.
        if (selected != null) {
            if (Objects.equals(event.getId(), selected.getId())) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.GONE);
            }
        }

        // Clearing first matters because holders are recycled: without it, a map from an earlier
        // row would stay and a second one would be added beside it.
        holder.layoutMap.removeAllViews();
        // Only the latitude decides whether a map is shown; an empty or null latitude hides the
        // whole container.
        if (TextUtils.isEmpty(event.getLatitude())) {
            holder.layoutMap.setVisibility(View.GONE);
        } else {
            holder.layoutMap.setVisibility(View.VISIBLE);
            LocationView mapView = new LocationView(context, 1, event.getTitle(), event.getLatitude(), event.getLongitude());
            holder.layoutMap.addView(mapView);
        }

        holder.titleText.setText(event.getTitle());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root is not attached to the parent here; RecyclerView attaches it itself.
        EventListSelectorBinding binding = EventListSelectorBinding.inflate(inflater, parent, false);
        binding.getRoot().setOnClickListener(clickListener);
        return new ItemHolder(binding);
    }

    public ArrayList<LocationEvent> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {

        LinearLayout layoutRoot;
        TextView titleText;
        LinearLayout layoutSelected;

        LinearLayout layoutMap;

        ImageView checkIcon;
        private final View itemView;

        public ItemHolder(EventListSelectorBinding binding) {
            super(binding.getRoot());

            this.itemView = binding.getRoot();
            this.layoutRoot = binding.itemLayout;
            this.layoutSelected = binding.imageContainer;
            this.titleText = binding.text;
            this.checkIcon = binding.check;
            this.layoutMap = binding.mapContainer;
        }

        public void setTag(Object tag) {
            itemView.setTag(tag);
        }
    }
}
