/*
 * Shows a list of Signature items in a RecyclerView, each row bound through SignatureViewHolder
 * with one handler for its ticket control, one for its sign control, and one for a click on the
 * whole row. Every click becomes a call on the SignatureListener given at construction. A ticket
 * click passes the signature together with the DocumentTicket stored as the clicked view's tag.
 * Sign clicks and row clicks both report the signature as selected. setData swaps the backing list
 * and redraws every row.
 */
package signature;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.Signature;

import java.util.ArrayList;

import app.binding.ItemSignListBinding;

public class SignatureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so later changes the caller makes to this same list show up at the next
     * notify.
     */
    private ArrayList<Signature> signatures;
    private final SignatureListener listener;

    /**
     * Create an adapter with a list of signatures to show
     */
    public SignatureAdapter(ArrayList<Signature> list, SignatureListener listener) {
        this.signatures = list;
        this.listener = listener;
    }

    /**
     * Asign the signatures to show on Recycler
     */
    public void setData(ArrayList<Signature> list) {
        this.signatures = list;
        // A full refresh, because the old and new lists are never compared.
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SignatureViewHolder vh = (SignatureViewHolder)holder;
        Signature item = signatures.get(position);
        // The lambdas capture this row's item, so a recycled holder gets handlers for its new item
        // on each bind.
        vh.bind(item, view -> onTicketClick(item, view), view-> onSignClick(item,view));
        vh.getRootView().setOnClickListener((view) -> onItemClick(item, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ItemSignListBinding binding = ItemSignListBinding.inflate(LayoutInflater.from(viewGroup.getContext()),viewGroup, false);
        return new SignatureViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return signatures.size();
    }

    private void onTicketClick(Signature signature, View view) {
        // The clicked view must carry a DocumentTicket as its tag, or the cast fails.
        DocumentTicket document = (DocumentTicket)view.getTag();
        listener.onTicketAction(signature, document);
    }

    private void onSignClick(Signature item, View view) {
        listener.onSignatureSelected(item);
    }

    private void onItemClick(Signature item, View view){
        listener.onSignatureSelected(item);
    }

    /**
     * Listener to attach to the Viewholder
     */
    interface SignatureListener {
        public void onTicketAction(Signature signature, DocumentTicket documentTicket);

        void onSignatureSelected(Signature item);
    }
}
