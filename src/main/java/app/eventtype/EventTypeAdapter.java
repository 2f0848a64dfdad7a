/*
 * Binds a list of EventType items to RecyclerView rows built from EventListSelectorBinding. Each
 * row shows the title, a tinted icon container, and a check mark for the item whose id matches the
 * preselected one. onCreateViewHolder puts one shared click listener on every row root.
 * onBindViewHolder stores the bound item as that root's tag, so the listener can read the tapped
 * item back from the clicked view. The list passed in is kept by reference and returned by
 * getItems.
 */
package app.eventtype;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.EventListSelectorBinding;
import strings.StringDecoder;
import app.util.GlideHelper;
import app.util.UrlConstants;

import java.util.ArrayList;

public class EventTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<EventType> items;
    private final LayoutInflater inflater;

    private final Context context;

    /**
     * Item that gets the check mark. When it is null, onBindViewHolder leaves the check's
     * visibility as it is.
     */
    private final EventType selected;
    private View.OnClickListener listener;

    public EventTypeAdapter(Context context, ArrayList<EventType> items, EventType select, View.OnClickListener mItemListener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.selected = select;
        this.listener = mItemListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates EventTypeHolder instances.
        EventTypeHolder viewHolder = (EventTypeHolder) holder;
        EventType item = items.get(position);

        // The tag is how the shared click listener learns which item a tapped row shows.
        viewHolder.setTag(item);

        viewHolder.title.setText(item.getTitle());

        // The container's background must be a GradientDrawable or this cast throws. A non-empty
        // item color must be a string that Color.parseColor accepts, otherwise it throws
        // IllegalArgumentException.
        GradientDrawable background = (GradientDrawable) viewHolder.container.getBackground();
        if (!TextUtils.isEmpty(item.getColor())) {
            background.setColorFilter(Color.parseColor(item.getColor()), PorterDuff.Mode.SRC_ATOP);
        }
        viewHolder.icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        if (this.context != null) {
            // The icon URL is passed through UrlConstants.injectParam with a parameter from
            // StringDecoder before loading. The application context is used to get the request
            // manager.
            GlideHelper.getAppRequestManager(this.context.getApplicationContext())
                    .load(UrlConstants.injectParam(item.getIconUrl(), StringDecoder.decode(1689744866841382206L)))
                    .into(viewHolder.icon);
        }
        // Without an icon URL the whole icon container is hidden, whatever color or image was
        // applied above.
        if (TextUtils.isEmpty(item.getIconUrl())) {
            viewHolder.container.setVisibility(View.GONE);
        } else {
            viewHolder.container.setVisibility(View.VISIBLE);
        }

        viewHolder.check.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

        if (selected != null) {
            // Matching is by id equality, so a different instance with the same id still gets the
            // check.
            if (item.getId().equals(selected.getId())) {
                viewHolder.check.setVisibility(View.VISIBLE);
            } else {
                viewHolder.check.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        EventListSelectorBinding listSelectorBinding = EventListSelectorBinding.inflate(inflater, parent, false);

        listSelectorBinding.getRoot().setOnClickListener(listener);
        return new EventTypeHolder(listSelectorBinding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ArrayList<EventType> getItems() {
        return items;
    }

    /**
     * Keeps the binding's child views in fields so a bind does not look them up again. rootView is
     * the row root that carries the item tag.
     */
    public static class EventTypeHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        LinearLayout container;
        ImageView check;

        private final View rootView;

        public EventTypeHolder(EventListSelectorBinding binding) {
            super(binding.getRoot());
            rootView = binding.getRoot();

            container = binding.imageContainer;
            icon = binding.image;
            title = binding.text;
            check = binding.check;
        }

        public void setTag(Object tag) {
            rootView.setTag(tag);
        }
    }
}
