/*
 * Holds the views of one comment row in a RecyclerView. They are looked up once from an
 * ItemCommentBinding and its nested CommentItemBinding, so binding code can set them without
 * further lookups.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.TextViewCF;

import app.binding.CommentItemBinding;
import app.binding.ItemCommentBinding;

class TicketDetailViewHolder extends RecyclerView.ViewHolder{

    LinearLayout contentLayout;

    TextViewCF assigneeText;
    ImageView avatarIcon;
    ImageView statusIcon;
    ImageView documentIcon;
    TextViewCF titleText;
    TextViewCF dateText;

    LinearLayout ticketLayout;
    TextViewCF statusText;
    RelativeLayout actionLayout;

    /**
     * Field names differ from the binding names: titleText is userName, statusText is date,
     * statusIcon is userImage, avatarIcon is statusImage, dateText is body, assigneeText is answer
     * and documentIcon is favourite.
     */
    public TicketDetailViewHolder(ItemCommentBinding rootView) {

        super(rootView.getRoot());
        // ticketLayout is the outer container; every other field comes from the nested
        // optionComment layout.
        LinearLayout containerRoot = rootView.container;
        ticketLayout = containerRoot;

        CommentItemBinding layoutRoot = rootView.optionComment;
        LinearLayout linearRoot = layoutRoot.layoutRoot;
        contentLayout = linearRoot;

        TextViewCF textCF = layoutRoot.userName;
        titleText = textCF;

        TextViewCF statusCF = layoutRoot.date;
        statusText = statusCF;

        ImageView ticketImg = layoutRoot.userImage;
        statusIcon = ticketImg;

        ImageView statusImg = layoutRoot.statusImage;
        avatarIcon = statusImg;

        RelativeLayout imagesLay = layoutRoot.imagesLayout;
        actionLayout = imagesLay;

        TextViewCF dateCF = layoutRoot.body;
        dateText = dateCF;

        TextViewCF asigneeCF = layoutRoot.answer;
        assigneeText = asigneeCF;

        ImageView documentImg = layoutRoot.favourite;
        documentIcon = documentImg;
    }
}
