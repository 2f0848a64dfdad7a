/*
 * Shows a poll's options as a vertical list of labels for choosing an answer, one per option. The
 * constructor inflates the container layout, then builds a centered, bold, upper-cased TextView
 * for each option in the poll's order. Each label carries its PollOptions as its tag, so one
 * shared click listener can tell which option was tapped. With a null listener no click handler is
 * set.
 */
package app.poll.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.binding.PollContainerViewBinding;
import app.screen2.DisplayUtils;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.PollOptions;
import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

public class PollOptionsView extends LinearLayout {
    private Poll poll;
    ContainerHolder views;
    private View.OnClickListener clickListener;

    public PollOptionsView(Context context, Poll poll, View.OnClickListener clickListener) {
        super(context);
        this.poll = poll;
        this.clickListener = clickListener;
        addOptionViews();
    }

    private void addOptionViews() {
        PollContainerViewBinding binding = PollContainerViewBinding
                .inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689473712671083838L)), this, true);
        this.views = new ContainerHolder(binding);
        // The poll's option list must not be null; its order becomes the on-screen order.
        for (PollOptions option : poll.getOptions()) {
            TextView title = new TextView(getContext());
            // The tag is what a shared click listener reads back to know the tapped option.
            title.setTag(option);
            title.setText(option.getText().toUpperCase());
            title.setTextColor(AppUtils.colorPrimary);
            title.setGravity(Gravity.CENTER);
            title.setTypeface(title.getTypeface(), Typeface.BOLD);
            // Each label gets the white background tinted with the layout background color, a 40dp
            // minimum height and 2dp top and bottom margins.
            Drawable background_layout_white = ResourcesCompat.getDrawable(getResources(),R.drawable.background_layout_white, null);
            background_layout_white.setColorFilter(getResources().getColor(R.color.layout_background), PorterDuff.Mode.SRC_ATOP);
            title.setBackground(background_layout_white);
            title.setMinHeight(DisplayUtils.dpToPx(40));
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(0, DisplayUtils.dpToPx(2), 0, DisplayUtils.dpToPx(2));
            title.setLayoutParams(params);
            if (clickListener != null) {
                title.setOnClickListener(clickListener);
            }
            views.container.addView(title);
        }
    }


    /**
     * Keeps the container from the binding that the labels are added to.
     */
    public static class ContainerHolder {

        LinearLayout container;

        public ContainerHolder(PollContainerViewBinding binding) {
            this.container = binding.container;
        }
    }

}
