/*
 * Shows a process as a list with one header row followed by one row for each action item. Position
 * 0 is the header, bound to the process; position n shows items[n-1], bound with the process's
 * blocked flag and the two click listeners. updateData swaps the process and the items together
 * and redraws the list.
 */
package app.process.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemProcessBinding;
import app.binding.ProcessActionItemBinding;
import app.process3.ProcessActionViewHolder;
import holders.ProcessHeaderHolder;
import app.process.ProcessActionItem;

import java.util.ArrayList;

public class ProcessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private com.valtevel.woworker.beans.Process process;
    private ArrayList<ProcessActionItem> items;
    private final View.OnClickListener actionClickListener;
    private final View.OnClickListener detailClickListener;

    public ProcessAdapter(com.valtevel.woworker.beans.Process process,
                          ArrayList<ProcessActionItem> items,
                          View.OnClickListener actionClickListener,
                          View.OnClickListener detailClickListener) {
        this.process = process;
        this.items = items;
        this.actionClickListener = actionClickListener;
        this.detailClickListener = detailClickListener;
    }

    /**
     * Replacing both at once keeps the header and rows consistent. notifyDataSetChanged rebinds
     * every row without diffing.
     */
    public void updateData(com.valtevel.woworker.beans.Process process,
                           ArrayList<ProcessActionItem> items) {
        this.process = process;
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProcessHeaderHolder) {
            ((ProcessHeaderHolder) holder).bind(process);
        } else {
            // position 0 is the header, so items are shifted by one
            ProcessActionItem item = items.get(position - 1);
            ((ProcessActionViewHolder) holder).bind(item, process.isBlocked(),
                    actionClickListener, detailClickListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 1 is what getItemViewType gives for position 0; any other value builds an
        // action row.
        if (viewType == 1) {
            ItemProcessBinding binding = ItemProcessBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new ProcessHeaderHolder(binding);
        } else {
            ProcessActionItemBinding binding = ProcessActionItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new ProcessActionViewHolder(binding);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows it: 0 items give a count of
        // 1, and 3 items give 4.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }
}
