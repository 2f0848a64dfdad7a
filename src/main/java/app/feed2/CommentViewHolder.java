/*
 * Holds references to the views of one comment row, taken from the generated ItemCommentBinding.
 * The outer container comes from the binding itself and every other view from its nested
 * optionComment binding. The fields are package-private, so CommentRowBinder in the same package
 * sets them directly.
 */
package app.feed2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.TextViewCF;

import app.binding.CommentItemBinding;
import app.binding.ItemCommentBinding;

public class CommentViewHolder extends RecyclerView.ViewHolder {
    LinearLayout rootLayout;
    LinearLayout bubbleLayout;
    TextViewCF nameText;
    TextViewCF dateText;
    ImageView avatarImage;
    ImageView availabilityIcon;
    ImageView reactionIcon;
    RelativeLayout mediaContainer;
    TextViewCF bodyText;
    TextViewCF editDateText;
    TextViewCF replyButton;
    LinearLayout actionsBar;
    ImageView menuIcon;
    ImageView favouriteIcon;

    public CommentViewHolder(final ItemCommentBinding binding) {
        super(binding.getRoot());

        rootLayout = binding.container;
        final CommentItemBinding ib = binding.optionComment;
        bubbleLayout = ib.layoutRoot;
        this.nameText = ib.userName;
        dateText = ib.date;
        avatarImage = ib.userImage;
        availabilityIcon = ib.userAvailability;
        reactionIcon = ib.statusImage;
        mediaContainer = ib.imagesLayout;
        bodyText = ib.body;
        editDateText = ib.editDate;
        replyButton = ib.answer;
        actionsBar = ib.itemHeader;
        menuIcon = ib.optionsComment;
        favouriteIcon = ib.favourite;
    }

    /**
     * Stores the holder as the item view's tag, so code that has only the View can get the holder
     * back with getTag.
     */
    public void tagItemView() {
        itemView.setTag(this);
    }
}
