/*
 * Binds a DaysCounter item into a CounterAdapter counter row: event title, reformatted date,
 * optional image, a faded overlay view and an animated day count. bindStoryItem decides once
 * whether the counter has an image, meaning a non-empty image string, and passes that flag to each
 * helper. The text colour, date position, image visibility and overlay alpha therefore all switch
 * together. Only the AQuery loader is kept from the constructor.
 */
package app.wall;

import app.anim.NumberAnimator;
import strings.StringDecoder;
import app.timeoff.CounterAdapter;
import app.feed3.StoryListener;
import com.androidquery.AQuery;
import app.model2.UserSession;
import app.util.AppUtils;
import app.util.DateUtils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.DaysCounter;

public class DaysCounterRenderer implements CellBinder {
    private final AQuery imageLoader;

    public DaysCounterRenderer(Activity activity, StoryListener actions, AQuery images, UserSession session) {
        this.imageLoader = images;
    }

    /**
     * A new LayoutParams is built on every bind instead of editing the current one. A BELOW rule
     * left on a recycled row by an image counter is therefore dropped when the next counter has no
     * image. With an image, the date sits directly under R.id.image with no top margin; without
     * one, it gets a 25dp top margin instead.
     */
    private void bindDate(TextView dateText, DaysCounter counter, boolean hasImage) {
        String date = DateUtils.reformatDate(counter.getDate(), StringDecoder.decode(1689859632662498622L), StringDecoder.decode(1689859585417858366L));
        dateText.setText(date);

        RelativeLayout.LayoutParams params;
        if (hasImage) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = AppUtils.dpToPx(0);
            params.addRule(RelativeLayout.BELOW, R.id.image);
        } else {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = AppUtils.dpToPx(25);
        }

        dateText.setLayoutParams(params);
    }

    private void bindDaysCountdown(TextView countdownView, DaysCounter counter) {
        String daysValue = counter.getDays();
        // Counts the view up from 0 to the parsed day value over 1000 ms in 9 steps, so a days
        // string of "12" ends showing 12. A null or non-numeric days string makes Integer.parseInt
        // throw NumberFormatException before any animation starts.
        NumberAnimator.builder()
                .view(countdownView)
                .mode(3)
                .duration(1000L)
                .steps(9)
                .from(0)
                .to(Integer.parseInt(daysValue))
                .build()
                .start();
    }

    private void bindImage(ImageView imageView, DaysCounter counter, boolean hasImage) {
        if (hasImage) {
            imageView.setVisibility(View.VISIBLE);
            // The two true flags ask AQuery to use its memory and file caches for the image URL.
            imageLoader.id(imageView).image(counter.getImage(), true, true);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    private void setImageAlpha(View view, boolean hasImage) {
        view.setAlpha(hasImage ? 0.3f : 0.0f);
    }

    private void bindEvent(TextView eventText, DaysCounter counter, boolean hasImage) {
        eventText.setText(counter.getEvent());
        // Text over an image is white and bold; on a plain background it is black and normal
        // weight.
        eventText.setTextColor(hasImage ? Color.WHITE : Color.BLACK);
        eventText.setTypeface(null, hasImage ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    public void bindStoryItem(Object payload, RecyclerView.ViewHolder holder) {
        DaysCounter counter = (DaysCounter) payload;
        CounterAdapter.CounterViewHolder view = (CounterAdapter.CounterViewHolder) holder;
        boolean hasImage = !TextUtils.isEmpty(counter.getImage());

        bindEvent(view.titleView, counter, hasImage);
        bindDate(view.subtitleView, counter, hasImage);
        bindImage(view.iconView, counter, hasImage);
        setImageAlpha(view.arrowView, hasImage);
        bindDaysCountdown(view.valueView, counter);
    }

    @Override
    public void bindStoryItemFlagged(Object payload, RecyclerView.ViewHolder holder, boolean isHidden) {}
}
