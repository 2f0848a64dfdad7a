/*
 * Binds ExpenseItem rows for the settlements list. View-type 2 rows are settlements bound into
 * SettlementViewHolder, and every other type gets a filter header bound to the current filter.
 * Clicks on a settlement row, header clicks and header resets are forwarded to the
 * SettlementListAdapterListener. setData and setFilter both replace state and redraw the whole
 * list.
 */
package com.valtevel.woworker.ui.profile.expenses.settlements_list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Settlement;

import java.util.ArrayList;

import app.binding.FilterHeaderBinding;
import app.binding.ItemExpensesWallBinding;
import app.expenses.ui.ExpenseItem;
import app.network.BaseRequest;
import app.settlement.viewholder.SettlementViewHolder;

import holders.FilterViewHolder;

public class SettlementListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FilterViewHolder.FilterViewHolderListener {

    private ArrayList<ExpenseItem> items;
    private final SettlementListAdapterListener listener;
    /**
     * Null means no filter is applied, and the header receives it unchanged.
     */
    private BaseRequest filter = null;

    public interface SettlementListAdapterListener {
        void onSettlementSelected(Settlement settlement);

        void onOpenFilter(BaseRequest filter);

        void onClearFilter();
    }

    public SettlementListAdapter(ArrayList<ExpenseItem> items, SettlementListAdapterListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public void setFilter(BaseRequest filter) {
        this.filter = filter;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Branches on the holder class rather than on the item, so a header holder is bound to the
        // filter and never reads its item's data.
        if (viewHolder instanceof FilterViewHolder) {
            ((FilterViewHolder) viewHolder).bindFilter(this, filter);
        } else {
            SettlementViewHolder holder = (SettlementViewHolder) viewHolder;
            // Every non-header holder is cast to SettlementViewHolder, so type-2 items have to
            // carry a Settlement.
            Settlement settlement = (Settlement) items.get(position).getData();
            holder.bind(settlement, true);
            holder.itemView.setOnClickListener(v -> onItemClick(settlement, v));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only type 2 produces a settlement row; any other type, such as the presenter's type-1
        // leading item, gets the filter header layout.
        if (viewType == 2) {
            ItemExpensesWallBinding binding = ItemExpensesWallBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new SettlementViewHolder(binding);
        } else {
            FilterHeaderBinding binding = FilterHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FilterViewHolder(binding);
        }
    }

    public void setData(ArrayList<ExpenseItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    private void onItemClick(Settlement settlement, View v) {
        listener.onSettlementSelected(settlement);
    }

    @Override
    public void onHeaderReset() {
        listener.onClearFilter();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public void onHeaderClick(View view) {
        // Passes the current filter so the filter screen can open with it filled in.
        listener.onOpenFilter(filter);
    }
}
