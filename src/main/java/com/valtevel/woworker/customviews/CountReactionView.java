/*
 * Shows one number counted from a list. Both bind methods take the list size, with null counting
 * as 0, and write it into the single child text view. They hide the whole row when the count is 0
 * unless showAll is true. setReactionsText toggles only the inner text and leaves the row's
 * visibility as the bind methods set it.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.Reaction;

import java.util.ArrayList;

/**
 * Summary line under a post: how many reactions or comments it has.
 */
public class CountReactionView extends LinearLayout {

    private final TextView countText;

    public CountReactionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        countText = new TextView(context);
        addView(countText);
    }

    public void bindComments(ArrayList<Comment> comments, boolean showAll) {
        int count = comments == null ? 0 : comments.size();
        countText.setText(String.valueOf(count));
        setVisibility(count > 0 || showAll ? VISIBLE : GONE);
    }

    public void bindReactions(ArrayList<Reaction> reactions, boolean showAll) {
        // This counts list entries, not each reaction's count field, so two reactions with counts
        // 3 and 4 show 2.
        int count = reactions == null ? 0 : reactions.size();
        countText.setText(String.valueOf(count));
        setVisibility(count > 0 || showAll ? VISIBLE : GONE);
    }

    /** Shows or hides the count line. */
    public void setReactionsText(boolean visible) {
        countText.setVisibility(visible ? VISIBLE : GONE);
    }
}
