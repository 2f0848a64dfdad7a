/*
 * Builds one list row for a document ticket. It inflates its binding into itself and shows the
 * ticket's name. It loads a type icon picked from the end of the ticket's URL, tints a badge grey
 * for confidential tickets and passes clicks to a LevelListener. All of it runs once, from the
 * constructor.
 */
package document;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DocumentTicketViewBinding;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.utils.AppUtils;

import ticketdetail.LevelListener;

import strings.StringDecoder;

import app.util.GlideHelper;

public class DocumentCell extends LinearLayout {
    DocumentViewHolder holder;
    private DocumentTicket ticket;
    private LevelListener listener;

    public DocumentCell(Context context, DocumentTicket ticket, LevelListener listener) {
        super(context);
        this.ticket = ticket;
        this.listener = listener;
        init();
    }

    private void init() {
        String service = ticket.getName();
        DocumentTicketViewBinding binding = DocumentTicketViewBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689476676198518078L)), this, true);
        holder = new DocumentViewHolder(binding);
        if (getContext() != null) {
            String url = ticket.getUrl();
            // If the separator is not in the URL, lastIndexOf returns -1, so substring(0) below
            // keeps the whole URL as the extension.
            int index = ticket.getUrl().lastIndexOf(StringDecoder.decode(1689476607479041342L));
            // File extension of the document, used to pick its icon
            String letter = url.substring(index + 1);
            letter = letter.toLowerCase();
            // The icon address is a template whose tokens are filled with the lowercased
            // extension. If Glide cannot load it, the generic document drawable is shown instead.
            GlideHelper.getAppRequestManager(getContext().getApplicationContext()).load(AppUtils.replaceTokens(StringDecoder.decode(1689476598889106750L), letter)).error(getContext().getResources().getDrawable(R.drawable.wallcell_icon_document)).into(holder.thumbnail);
        }
        holder.title.setText(service);

        // Only a value of exactly 1 shows the badge. SRC_ATOP paints Grey_500 over the icon's
        // visible pixels and keeps its shape. Any other value hides the badge and frees its space.
        if (ticket.getConfidential() == 1) {
            holder.badge.setVisibility(VISIBLE);
            int color = getResources().getColor(R.color.Grey_500);
            holder.badge.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            holder.badge.setVisibility(GONE);
        }

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDocumentOpened(ticket);
            }
        });
    }

    /**
     * Keeps the three views from the binding so init can reach them by role.
     */
    public static class DocumentViewHolder {
        ImageView badge;
        ImageView thumbnail;
        TextView title;

        public DocumentViewHolder(DocumentTicketViewBinding binding) {
            this.thumbnail = binding.fileIcon;
            this.title = binding.fileName;
            this.badge = binding.confidentialIcon;
        }
    }
}
