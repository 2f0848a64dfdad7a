/*
 * Shows the first image of a list with a badge for the rest. loadImages clears both views when the
 * list is null or empty. Otherwise it takes a url from the first element and asks Glide to load it
 * with a crop or fit transform, adding rounded corners when a radius is given. The badge then
 * shows how many items remain. The image view adjusts its bounds, so its height follows the
 * picture's aspect ratio.
 */
package com.valtevel.woworker.customviews.media_view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.valtevel.woworker.beans.ImageSize;

import java.util.ArrayList;

/**
 * Thumbnail of a post's images: the first image fills the view (portrait images get a taller
 * box), and a "+N" badge counts the images not shown.
 */
public class MediaCarouselView extends FrameLayout {

    private final ImageView imageView;
    private final TextView counter;

    public MediaCarouselView(Context context) {
        this(context, null);
    }

    public MediaCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        counter = new TextView(context);
        counter.setTextColor(Color.WHITE);
        counter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        counter.setVisibility(GONE);
        addView(counter, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void loadImages(ArrayList<?> images, boolean centerCrop, int cornerRadius, boolean isPortrait) {
        if (images == null || images.isEmpty()) {
            imageView.setImageDrawable(null);
            counter.setVisibility(GONE);
            return;
        }
        Object first = images.get(0);
        // An element may be an ImageSize or any other object; other objects go through
        // String.valueOf, so a plain url string is used as is.
        String url = first instanceof ImageSize ? ((ImageSize) first).getUrl() : String.valueOf(first);
        if (isPortrait) {
            // Caps the height at 1.25 times the screen width, so a 1080 px wide screen allows at
            // most 1350 px.
            imageView.setMaxHeight((int) (getResources().getDisplayMetrics().widthPixels * 1.25f));
        }
        RequestBuilder<?> request = Glide.with(getContext()).load(url);
        if (cornerRadius > 0) {
            // Scaling is applied before rounding, so the corners are cut on the scaled bitmap.
            request = request.transform(centerCrop ? new CenterCrop() : new FitCenter(),
                    new RoundedCorners(cornerRadius));
        } else {
            request = request.transform(centerCrop ? new CenterCrop() : new FitCenter());
        }
        request.into(imageView);
        if (images.size() > 1) {
            // The badge counts the items after the first, so four images show +3.
            counter.setText("+" + (images.size() - 1));
            counter.setVisibility(VISIBLE);
        } else {
            counter.setVisibility(GONE);
        }
    }
}
