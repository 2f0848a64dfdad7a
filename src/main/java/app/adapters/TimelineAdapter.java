/*
 * Feeds a RecyclerView timeline that mixes three kinds of row, each built from an ExpenseItem
 * whose view type chooses the holder. Type 1 gives an expense card, type 2 gives the expense
 * actions bar, and any other value gives a change-log entry. onBindViewHolder casts each item's
 * data to the bean its holder expects, so the view type and the data type of an item must agree.
 * The one ActionListener passed in is handed to every actions row.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.ChangeLog;
import com.valtevel.woworker.beans.Expense;

import java.util.ArrayList;

import app.binding.ItemActionExpenseBinding;
import app.binding.ItemCommentBinding;
import app.binding.ItemExpensesBinding;
import app.expenses.ui.ExpenseItem;
import app.expenses.ui.ExpenseViewHolder;

public class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference, not copied, so changes made to the list from outside show up only after
     * setData or another notify call.
     */
    private ArrayList<ExpenseItem> items;
    private final ActionListener listener;

    public TimelineAdapter(ArrayList<ExpenseItem> items, ActionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The branch follows the holder's class, not the view type. A holder that is neither of
        // the first two is cast to ChangeLogViewHolder.
        if (holder instanceof ExpenseViewHolder) {
            ((ExpenseViewHolder) holder).bind(((Expense) items.get(position).getData()),false);
        }else if (holder instanceof ExpenseActionsViewHolder){
            ((ExpenseActionsViewHolder) holder).bind((Expense) items.get(position).getData());
            ((ExpenseActionsViewHolder) holder).setListener(listener);
        }else {
            ((ChangeLogViewHolder) holder).bind((ChangeLog) items.get(position).getData());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            ItemExpensesBinding binding = ItemExpensesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ExpenseViewHolder(binding);
        } else if (viewType == 2){
            ItemActionExpenseBinding binding = ItemActionExpenseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ExpenseActionsViewHolder(binding);
        }else {
            ItemCommentBinding binding = ItemCommentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ChangeLogViewHolder(binding);
        }
    }

    public void setData(ArrayList<ExpenseItem> items) {
        this.items = items;
        // Refreshes every row, because the new list may differ in size, order and view types.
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

    public interface ActionListener {
        void onEdit(String id);
        void onDelete(String id);
        void onApprove();
        void onReject(String id);
        void onShare(String id);
        void onComment(String comment);
    }
}
