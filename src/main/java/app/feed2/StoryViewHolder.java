/*
 * Holds direct references to the post row's views. The fields are public and are filled in by the
 * CellBinder renderers that FeedAdapter passes this holder to, and FeedAdapter also reads
 * headerLayout to release a MediaPost player. Many field names differ from the binding's view
 * names, for example titleText is userName, headerLayout is imagesLayout and reactionsLayout is
 * eventDateLocation, so check the constructor before relying on a name.
 */
package app.feed2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.OptionWallDetailBinding;

import com.valtevel.woworker.customviews.GroupStory;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.story.actions.ActionsView;

public class StoryViewHolder extends RecyclerView.ViewHolder {

    public ImageView authorAvatar;

    public ImageView coverImage;

    public TextViewCF titleText;

    public TextViewCF dateText;

    public TextViewCF subtitleText;

    public TextViewCF categoryText;

    public TextViewCF summaryText;

    public RelativeLayout headerLayout;

    public LinearLayout bodyLayout;

    public RelativeLayout footerLayout;

    public GroupStory groupView;

    public LinearLayout tagsLayout;

    public LinearLayout attachmentsLayout;

    public LinearLayout reactionsLayout;

    public TextViewCF badgeText;

    public TextView timeText;

    public ImageView menuIcon;

    public ActionsView actionsView;

    public StoryViewHolder(OptionWallDetailBinding binding) {
        super(binding.getRoot());
        authorAvatar = binding.userImage;
        coverImage = binding.statusImage;
        titleText = binding.userName;
        dateText = binding.date;
        subtitleText = binding.title;
        categoryText = binding.body;
        summaryText = binding.editDate;
        headerLayout = binding.imagesLayout;
        bodyLayout = binding.contentRoot;
        footerLayout = binding.reactionsLayout;
        groupView = binding.groupStory;
        tagsLayout = binding.containerBelowBody;
        attachmentsLayout = binding.containerAdditionalInfo;
        reactionsLayout = binding.eventDateLocation;
        badgeText = binding.statusEvent;
        timeText = binding.confirmRead;
        menuIcon = binding.userAvailability;
        actionsView = binding.actionsView;
    }

    /**
     * Sets the row's tag to this holder; FeedAdapter calls it after each bind of the post row, as
     * the other row holders do inside their own bind methods.
     */
    public void markTagged() {
        itemView.setTag(this);
    }
}
