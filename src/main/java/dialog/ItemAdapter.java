/*
 * Shows a list of strings as clickable rows, one row per entry; the icon is always hidden, and the
 * label is hidden for empty strings. Every row shares the single click listener passed to the
 * constructor. onBindViewHolder stores each row's string as its view tag, so the listener reads
 * the clicked value from view.getTag() rather than from a position.
 */
package dialog;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.EventLocationBinding;

import java.util.ArrayList;

public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<String> items;
    private final View.OnClickListener clickListener;

    public ItemAdapter(ArrayList<String> items, View.OnClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns an ItemViewHolder.
        ItemViewHolder itemHolder = (ItemViewHolder) holder;

        String value = items.get(position);
        // The tag is rewritten on every bind, so a recycled row reports the string it currently
        // shows, not the one it showed before.
        itemHolder.setTag(value);

        itemHolder.icon.setVisibility(View.GONE);

        // A null or empty string hides the label, leaving a blank row that is still clickable and
        // whose tag is that empty value.
        if(!TextUtils.isEmpty(value)){
            itemHolder.label.setVisibility(View.VISIBLE);
            itemHolder.label.setText(value);
            itemHolder.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            itemHolder.label.setGravity(Gravity.CENTER);
        } else{
            itemHolder.label.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        EventLocationBinding binding = EventLocationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The listener is attached once per created row, not on each bind; the tag set during
        // binding is what tells rows apart.
        binding.getRoot().setOnClickListener(clickListener);
        return new ItemViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final View rowView;
        ImageView icon;
        TextView label;


        public ItemViewHolder(EventLocationBinding itemView) {
            super(itemView.getRoot());

            rowView = itemView.getRoot();
            icon = itemView.check;
            label = itemView.textLocation;
        }

        public void setTag(Object object) {
            rowView.setTag(object);
        }
    }
}
