/*
 * Feeds a RecyclerView where position 0 is always a filter header and positions 1 to n show the
 * processes. getItemViewType gives type 0 only at position 0, onCreateViewHolder maps type 0 to
 * FilterViewHolder and every other type to ProcessHeaderHolder, and onBindViewHolder shifts the
 * list index by one. Header taps and resets go to the listeners given at construction. For an item
 * tap, the Process is stored as the view's tag before the item listener runs, so that listener
 * reads the Process from v.getTag().
 */
package app.process2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Process;

import java.util.ArrayList;

import app.binding.FilterHeaderBinding;
import app.binding.ItemProcessBinding;
import app.network.BaseRequest;

import holders.FilterViewHolder;
import holders.ProcessHeaderHolder;

public class ProcessListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FilterViewHolder.FilterViewHolderListener {

    /**
     * Held by reference; updateData swaps in a new list, and a change to this list shows only
     * after a notify call.
     */
    private ArrayList<Process> processes;

    /**
     * Tab index from the presenter; items are clickable unless it is 1.
     */
    private int listType;

    private final boolean canEdit;
    private final View.OnClickListener onItemClickListener;
    private final View.OnClickListener onItemLongClickListener;
    private final View.OnClickListener onHeaderClickListener;
    private final View.OnClickListener onHeaderResetListener;

    /**
     * Passed to the header on every bind; setSelectedFilter sends no notify, so the header changes
     * only when the adapter rebinds it.
     */
    private BaseRequest selectedFilter = null;

    public ProcessListAdapter(ArrayList<Process> processes, int listType, View.OnClickListener onItemClickListener, View.OnClickListener onItemLongClickListener, boolean canEdit, View.OnClickListener onHeaderClickListener, View.OnClickListener onHeaderResetListener) {
        this.processes = processes;
        this.listType = listType;
        this.onItemClickListener = onItemClickListener;
        this.onItemLongClickListener = onItemLongClickListener;
        this.canEdit = canEdit;
        this.onHeaderClickListener = onHeaderClickListener;
        this.onHeaderResetListener = onHeaderResetListener;
    }

    public void updateData(ArrayList<Process> processes, int listType) {
        this.processes = processes;
        this.listType = listType;
        // Rebinds every row, header included, so a filter set just before this call appears here.
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == 0) {
            FilterHeaderBinding binding = FilterHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FilterViewHolder(binding);
        }

        ItemProcessBinding binding = ItemProcessBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ProcessHeaderHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {

        if(holder instanceof FilterViewHolder) {
            ((FilterViewHolder) holder).bindFilter(this, selectedFilter);
            return;
        }

        // Every holder that is not a FilterViewHolder was created as a ProcessHeaderHolder in
        // onCreateViewHolder.
        ProcessHeaderHolder itemHolder = (ProcessHeaderHolder) holder;
        // Position 0 holds the filter header, so items are shifted by one
        Process process = this.processes.get(i - 1);

        itemHolder.bindProcess(process, listType, onItemLongClickListener, canEdit);

        if (listType != 1) {
            holder.itemView.setOnClickListener(v -> onClickItem(process, v));

        } else {
            // Holders are recycled, so the listener is cleared explicitly; otherwise a row could
            // keep the click listener from a bind in another tab.
            holder.itemView.setOnClickListener(null);
        }
    }

    private void onClickItem(Process process, @NonNull View v) {
        // The tag is set right before the call so the listener receives the Process that is bound
        // now, even after recycling.
        v.setTag(process);
        onItemClickListener.onClick(v);
    }

    public void setSelectedFilter(BaseRequest selectedFilter) {
        this.selectedFilter = selectedFilter;
    }

    @Override
    public void onHeaderClick(View view) {
        onHeaderClickListener.onClick(view);
    }

    @Override
    public void onHeaderReset() {
        // The reset listener receives a null view, so its onClick must not use the view.
        onHeaderResetListener.onClick(null);
    }

    @Override
    public int getItemCount() {
        // One row is added for the header: 3 processes give 4 rows, and an empty list still shows
        // the header.
        return processes.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0) ? 0 : 1;
    }
}
