package wj;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.customviews.TextViewEllipsable;

import app.binding.ItemTicketBinding;

/**
 * Row of the ticket lists: guid and category, owner line, status, last message, date and the
 * status icon. The row's tag holds its ticket, so the shared click listeners know which row was
 * tapped.
 */
public class TicketViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout rootLayout;
    public TextView title;
    public TextView userInfo;
    public TextView status;
    public TextViewEllipsable lastMessage;
    public TextView dateText;
    public ImageView icon;

    public TicketViewHolder(@NonNull ItemTicketBinding binding) {
        super(binding.getRoot());
        // The fields do not follow the binding's names: title is typeTicket, userInfo is username,
        // status is statusText, and icon is the binding's status view.
        this.rootLayout = binding.rootLayout;
        this.title = binding.typeTicket;
        this.userInfo = binding.username;
        this.status = binding.statusText;
        this.lastMessage = binding.lastMessage;
        this.dateText = binding.dateLastMessage;
        this.icon = binding.status;
    }

    /**
     * Set on every bind, since a recycled row would otherwise keep its previous ticket and a tap
     * would act on that one.
     */
    public void setTag(Ticket ticket) {
        itemView.setTag(ticket);
    }
}
