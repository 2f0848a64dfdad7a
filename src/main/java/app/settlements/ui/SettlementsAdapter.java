/*
 * Shows a mixed list of expense items in a RecyclerView, choosing each row's holder from the
 * item's own view type. Rows of type 1 and 2 are settlements, bound by two different holders that
 * share a simple name, and any other type is a change-log comment row. Only type 2 rows get the
 * action listener.
 */
package app.settlements.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.ChangeLog;
import com.valtevel.woworker.beans.Settlement;

import app.adapters.ChangeLogViewHolder;
import app.binding.ItemActionExpenseBinding;
import app.binding.ItemCommentBinding;
import app.binding.ItemExpensesBinding;
import app.expenses.ui.ExpenseItem;

import java.util.ArrayList;

public class SettlementsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<ExpenseItem> items;
    private final SettlementActionListener listener;

    public SettlementsAdapter(ArrayList<ExpenseItem> items, SettlementActionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fully qualified names tell the two SettlementViewHolder classes apart. The cast of
        // getData to Settlement or ChangeLog throws ClassCastException if an item's view type does
        // not match its data.
        if (holder instanceof app.settlement.viewholder.SettlementViewHolder) {
            app.settlement.viewholder.SettlementViewHolder viewHolder = (app.settlement.viewholder.SettlementViewHolder) holder;
            viewHolder.bind((Settlement) items.get(position).getData(), false);
        } else if (holder instanceof SettlementViewHolder) {
            SettlementViewHolder viewHolder = (SettlementViewHolder) holder;
            viewHolder.bind((Settlement) items.get(position).getData());
            // The listener is attached after bind; the holder reads it only on click.
            viewHolder.setListener(listener);
        } else {
            ChangeLogViewHolder viewHolder = (ChangeLogViewHolder) holder;
            viewHolder.bind((ChangeLog) items.get(position).getData());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types other than 1 and 2, including 0 or unknown values, fall through to the comment
        // layout.
        if (viewType == 1) {
            ItemExpensesBinding binding = ItemExpensesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new app.settlement.viewholder.SettlementViewHolder(binding);
        }

        if (viewType == 2) {
            ItemActionExpenseBinding binding = ItemActionExpenseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new SettlementViewHolder(binding);
        }

        ItemCommentBinding binding = ItemCommentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ChangeLogViewHolder(binding);
    }

    public void setData(ArrayList<ExpenseItem> newData) {
        // The new list replaces the old reference, and notifyDataSetChanged rebinds every row; a
        // null list would make getItemCount throw.
        items = newData;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    public interface SettlementActionListener {
        void onConfirm();

        void onReject(String comments);

        void onReview(String value);

        void onDetails(String details);

        void onClose();
    }
}
