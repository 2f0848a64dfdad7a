/*
 * Drives a RecyclerView over ExpenseItem rows of three kinds: view type 1 is a settlement header,
 * 2 is a row showing how many expenses are checked, and any other type is an expense row.
 * checkedCount is kept in step with the list by recounting on construction, in setData and after
 * every toggle. Tapping an expense row flips its check flag, tells the Listener, redraws that
 * row's icon and rebinds the first two positions so that a count row placed there shows the new
 * total.
 */
package app.expense.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.beans.Settlement;

import java.util.ArrayList;

import app.binding.ItemExpensesCompactBinding;
import app.binding.ItemSettlementHeaderBinding;
import app.expenses.ui.ExpenseItem;

public class ExpenseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Listener listener;
    private ArrayList<ExpenseItem> items;
    /**
     * Number of type-3 items whose Expense is checked; the count row reads it when it binds.
     */
    private int checkedCount;

    public ExpenseListAdapter(ArrayList<ExpenseItem> items, Listener listener) {

        this.items = items;
        updateCheckedCount();
        this.listener = listener;
    }

    private void updateCheckedCount() {
        checkedCount = 0;

        for (ExpenseItem item : items) {

            // view type 3 holds an Expense
            if (item.getViewType() == 3 && ((Expense) item.getData()).isCheck()) {
                checkedCount++;
            }

        }

    }

    private void onItemClick(Expense expense, ExpenseViewHolder holder, View v) {


        toggleCheck(expense, holder);

    }

    private void toggleCheck(Expense expense, ExpenseViewHolder holder) {

        expense.setCheck(!expense.isCheck());
        listener.onCheckChanged(expense);
        updateCheckedCount();
        holder.updateCheck(expense);
        // Only positions 0 and 1 are rebound, so a header or count row placed there rereads
        // checkedCount; other rows are not redrawn.
        notifyItemRangeChanged(0, 2);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SettlementViewHolder) {
            ((SettlementViewHolder) holder).bind((Settlement) items.get(position).getData(), listener.getLabel());
        } else if (holder instanceof CountViewHolder) {
            ((CountViewHolder) holder).bind(checkedCount);
        } else if (holder instanceof ExpenseViewHolder) {
            ExpenseViewHolder viewHolder = (ExpenseViewHolder) holder;
            Expense expense = (Expense) items.get(position).getData();
            viewHolder.bind(expense);
            // The click handler captures this expense and this holder, so it is replaced on every
            // bind to follow recycled holders.
            viewHolder.itemView.setOnClickListener(v -> onItemClick(expense, viewHolder, v));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        if (viewType == 1) {
            ItemSettlementHeaderBinding view = ItemSettlementHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new SettlementViewHolder(view);
        } else if (viewType == 2) {

            holder = new CountViewHolder(parent.getContext());

        } else {
            //default VerticalExpense
            ItemExpensesCompactBinding view = ItemExpensesCompactBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new ExpenseViewHolder(view);
        }

        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        return items.get(position).getViewType();
    }

    /**
     * The list reference is replaced and the count is redone before notifying, so count rows bound
     * afterwards see the new total.
     */
    public void setData(ArrayList<ExpenseItem> items) {
        this.items = items;
        updateCheckedCount();
        notifyDataSetChanged();
    }

    public interface Listener {
        void onCheckChanged(Expense expense);

        String getLabel();
    }
}
