/*
 * Shows a mixed list in a RecyclerView, where each ExpenseItem's view type picks the row. Type 2
 * becomes an expense card and every other type becomes a filter header. Expense rows are always
 * bound in summary mode and report taps to ExpenseListener. The header receives the adapter as its
 * listener plus the stored BaseRequest, and its click and reset events go to the same
 * ExpenseListener.
 */
package app.expenses.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Expense;

import java.util.ArrayList;

import app.binding.FilterHeaderBinding;
import app.binding.ItemExpensesWallBinding;
import holders.FilterViewHolder;
import app.network.BaseRequest;

public class ExpenseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FilterViewHolder.FilterViewHolderListener {

    private ArrayList<ExpenseItem> items;
    private final ExpenseListener listener;
    /**
     * Handed to filter headers when they bind; it is null until setCallback. Setting it does not
     * rebind headers already on screen.
     */
    private BaseRequest callback = null;

    public ExpenseAdapter(ArrayList<ExpenseItem> iTransactions, ExpenseListener listener) {
        this.items = iTransactions;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder receives this value and uses it to choose the holder type.
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Always true, so ExpenseViewHolder.bind shows the summary text and passes false as the
        // document card flag.
        boolean iShowMoreClicked = true;
        if (holder instanceof FilterViewHolder)
            ((FilterViewHolder) holder).bindFilter(this, callback);
        else {
            // Non-header rows must carry an Expense as data, or this cast throws
            // ClassCastException.
            final Expense expense = (Expense) items.get(position).getData();
            final ExpenseViewHolder viewHolder = (ExpenseViewHolder) holder;
            viewHolder.bind(expense,iShowMoreClicked);
            viewHolder.itemView.setOnClickListener(v -> onExpenseClick(expense,v)); //para pasar la referencia del objeto a la clase principal.
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Only 2 yields an expense card; any other value falls back to a header.
        if (viewType == 2) {
            ItemExpensesWallBinding binding = ItemExpensesWallBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new ExpenseViewHolder(binding);
        } else {
            FilterHeaderBinding binding = FilterHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new FilterViewHolder(binding);
        }
        return holder;
    }

    public void setData(ArrayList<ExpenseItem> items) {
        // Keeps the given list itself rather than a copy, then redraws every row.
        this.items = items;
        notifyDataSetChanged();
    }

    private void onExpenseClick(Expense expense, View view) {
        listener.onExpenseSelected(expense);
    }

    public void setCallback(BaseRequest callback) {
        this.callback = callback;
    }

    // --- FilterViewHolderListener ---


    @Override
    public void onHeaderClick(View v) {
        // Passes the current BaseRequest, which may still be null, to the listener.
        listener.onCallbackSet(callback);
    }

    @Override
    public void onHeaderReset() {
        listener.onRetry();
    }

    public interface ExpenseListener {

        void onExpenseSelected(Expense expense);

        void onCallbackSet(BaseRequest callback);

        void onRetry();
    }
}
