/*
 * Row view showing a title, an optional round avatar loaded from a URL, and a badge whose
 * visibility depends on how many pieces of content the row groups. Both setters share the same
 * badge and avatar rules; setSpannableContent keeps the text's own styling, while setStringContent
 * also forces the primary colour. Child views come from a binding inflated once in initViews, and
 * one AQuery instance loads every avatar.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtevel.woworker.utils.AppUtils;

import app.util.UrlConstants;
import de.hdodenhof.circleimageview.CircleImageView;
import strings.StringDecoder;
import com.androidquery.AQuery;
import app.binding.GroupStoryBinding;

public class GroupStory extends LinearLayout {

    private GroupStoryHolder holder;
    /**
     * One loader per row, reused for every avatar request.
     */
    private AQuery imageLoader;

    public GroupStory(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    /**
     * Inflates with attachToParent set to true, so the layout becomes this view's child, then
     * builds the holder and loader both setters use.
     */
    public void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689531548700691774L));

        GroupStoryBinding binding = GroupStoryBinding.inflate(inflater, this, true);
        holder = new GroupStoryHolder(binding);

        imageLoader = new AQuery(getContext());

    }


    public void setSpannableContent(SpannableString content, String image, int totalContent) {

        holder.titleText.setText(content);
        // The badge hides only for exactly one item and shows for 0, 2 or more, e.g. totalContent
        // 3 shows it; INVISIBLE keeps its space so the title does not shift.
        if (totalContent == 1) {
            holder.badge.setVisibility(View.INVISIBLE);
        } else {
            holder.badge.setVisibility(View.VISIBLE);
        }

        // A null or empty image hides the avatar with GONE, collapsing its space; otherwise a
        // decoded parameter is injected into the URL before loading.
        if (!TextUtils.isEmpty(image)) {
            holder.avatar.setVisibility(View.VISIBLE);
            imageLoader.id(holder.avatar).image(UrlConstants.injectParam(image, StringDecoder.decode(1689531454211411262L)));

        } else {

            holder.avatar.setVisibility(View.GONE);
        }


    }

    public void setStringContent(String content, String image, int totalContent) {

        holder.titleText.setText(content);
        // Colour is set only on this path; setSpannableContent leaves whatever colour the title
        // already has.
        holder.titleText.setTextColor(AppUtils.colorPrimary);
        if (totalContent == 1) {
            holder.badge.setVisibility(View.INVISIBLE);
        } else {
            holder.badge.setVisibility(View.VISIBLE);
        }


        if (!TextUtils.isEmpty(image)) {
            holder.avatar.setVisibility(View.VISIBLE);
            imageLoader.id(holder.avatar).image(UrlConstants.injectParam(image, StringDecoder.decode(1689531479981215038L)));

        } else {

            holder.avatar.setVisibility(View.GONE);
        }


    }


    /**
     * Static, so it holds only the three bound children and no reference to the row itself.
     */
    public static class GroupStoryHolder {

        CircleImageView avatar;
        TextViewCF titleText;
        ImageView badge;

        public GroupStoryHolder(GroupStoryBinding binding) {
            avatar = binding.icon;
            titleText = binding.name;
            badge = binding.lock;
        }
    }
}
