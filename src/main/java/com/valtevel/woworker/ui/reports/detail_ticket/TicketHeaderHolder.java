package com.valtevel.woworker.ui.reports.detail_ticket;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemTicketBinding;

/**
 * Holds the ticket header row: date, status or last message, platform line, category, status
 * icon, the images area and the documents list.
 */
class TicketHeaderHolder extends RecyclerView.ViewHolder {

    TextView dateText;
    TextView statusText;
    TextView platformText;
    TextView categoryText;
    ImageView statusIcon;
    RelativeLayout imagesLayout;
    LinearLayout documentsLayout;

    public TicketHeaderHolder(@NonNull ItemTicketBinding binding) {
        // The binding's root becomes the item view.
        super(binding.getRoot());
        this.dateText = binding.dateLastMessage;
        this.statusText = binding.statusText;
        // The field names differ from the binding's: the platform line is username, the category
        // is typeTicket, the icon is status and the documents list is containerDocuments.
        this.platformText = binding.username;
        this.categoryText = binding.typeTicket;
        this.statusIcon = binding.status;
        this.imagesLayout = binding.imagesLayout;
        this.documentsLayout = binding.containerDocuments;
    }
}
