/*
 * Shows a list of OptionItem rows in a RecyclerView, each inflated from ListCategoryBinding and
 * filled by IncidenceViewHolder.bind. The adapter keeps the caller's list by reference, setData
 * swaps that list and redraws every row, and each row's click goes to the listener carried by its
 * own item.
 */
package app.incidences.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.attachments.OptionItem;
import app.binding.ListCategoryBinding;

public class IncidenceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private ArrayList<OptionItem> items;

  public IncidenceListAdapter(ArrayList<OptionItem> items){
    this.items = items;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    // onCreateViewHolder only ever returns IncidenceViewHolder, so this check does not skip rows
    // created by this adapter.
    if(holder instanceof IncidenceViewHolder){
      IncidenceViewHolder viewHolder = (IncidenceViewHolder) holder;

      OptionItem item = items.get(position);

      viewHolder.bind(item);
      // Set on every bind so that a recycled row drops the previous item's listener and takes the
      // current one.
      viewHolder.getRootView().setOnClickListener(item.getClickListener());

    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

    ListCategoryBinding binding = ListCategoryBinding
        .inflate(LayoutInflater.from(parent.getContext()), parent, false );

    return new IncidenceViewHolder(binding);
  }

  public void setData(ArrayList<OptionItem> items){
    this.items = items;
    // A full refresh is used because the new list may differ in size and order.
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }
}
