/*
 * Shows a list of DaysCounter rows in a RecyclerView. Each row is inflated from DayCounterBinding
 * and wrapped in a CounterViewHolder, which pulls its title, icon, subtitle, value and arrow views
 * out of the binding. Filling a row is handed to a CellBinder taken from a RendererRegistry that
 * the constructor builds once. setData swaps the whole list and redraws every row.
 */
package app.timeoff;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.DateDaysBinding;
import app.binding.DayCounterBinding;
import app.model2.UserSession;
import app.wall.CellBinder;
import app.wall.RendererRegistry;

import com.valtevel.woworker.beans.DaysCounter;
import com.valtevel.woworker.customviews.TextViewCF;

import java.util.ArrayList;

import com.androidquery.AQuery;

public class CounterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Section - Properties
    private final RendererRegistry itemFactory;
    /**
     * Held by reference, not copied, so later changes the caller makes to this list show up on the
     * next bind.
     */
    private ArrayList<DaysCounter> items;
    // End Section


    public static class CounterViewHolder extends RecyclerView.ViewHolder {
        // Section - Properties
        public ImageView iconView;
        public ImageView arrowView;
        public TextViewCF titleView, subtitleView, valueView;
        // End Section


        // Section - Life Cycle
        public CounterViewHolder(DayCounterBinding binding) {
            super(binding.getRoot());

            // The text and image views live in the nested optionContainer binding, while arrowView
            // comes from the outer binding's shadow view.
            DateDaysBinding data = binding.optionContainer;
            titleView = data.title;
            iconView = data.image;
            subtitleView = data.date;
            valueView = data.days;
            arrowView = binding.shadow;
        }

        /**
         * Stores the holder on its root view, so code that has only the view can get the holder
         * back with getTag.
         */
        public void markViewTag() {
            itemView.setTag(this);
        }
        // End Section
    }


    // Section - Life Cycle
    public CounterAdapter(Activity activity, ArrayList<DaysCounter> items, UserSession session) {
        this.items = items;

        AQuery imageLoader = new AQuery(activity);
        // One registry and one AQuery loader per adapter, shared by every row it binds.
        itemFactory = new RendererRegistry(activity, null, imageLoader, session);
    }
    // End Section


    // Section - Data
    public void setData(ArrayList<DaysCounter> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    // End Section


    // Section - Views
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView attaches row views itself.
        DayCounterBinding view = DayCounterBinding.inflate(inflater, parent, false);
        return new CounterAdapter.CounterViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // items must not be null; its size is read directly.
        return this.items.size();
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates CounterViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CounterAdapter.CounterViewHolder) holder).markViewTag();

        DaysCounter counter = this.items.get(position);
        // The same renderer, looked up with 6, binds every row; if the registry returns none, a
        // recycled row keeps whatever it showed before.
        CellBinder renderer = itemFactory.getRenderer(6);
        if (renderer != null) {
            renderer.bindStoryItem(counter, holder);
        }
    }
    // End Section
}
