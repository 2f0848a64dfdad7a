/*
 * Holds the views of the level row inflated from TitleMessageTicketBinding, keeping them as fields
 * so the adapter binds them without repeated lookups.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.TextViewCF;

import app.binding.TitleMessageTicketBinding;

class LevelViewHolder extends RecyclerView.ViewHolder {

    TextViewCF titleText;
    TextViewCF subtitleText;
    LinearLayout container;
    Spinner levelSpinner;
    ImageView levelIcon;

    /**
     * Field names differ from the binding's: titleText holds binding.empty and levelIcon holds
     * binding.lastMessage, and the adapter shows and hides them through these field names.
     */
    public LevelViewHolder(@NonNull TitleMessageTicketBinding binding) {
        super(binding.getRoot());
        this.titleText = binding.empty;
        this.subtitleText = binding.titleMessage;
        this.container = binding.spinnerContainer;
        this.levelSpinner = binding.spinner;
        this.levelIcon = binding.lastMessage;
    }
}
