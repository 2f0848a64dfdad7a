/*
 * Rebuilds a horizontal strip of fixed-size square thumbnails on each setMedias call, and Glide
 * loads each url into its own ImageView without blocking the call.
 */
package com.valtevel.woworker.customviews.media_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.valtevel.woworker.beans.ImageSize;

import java.util.ArrayList;

/**
 * Horizontal row of the images of an item (for example the receipts of an expense), each loaded
 * from its url.
 */
public class MediaView extends LinearLayout {

    public MediaView(Context context) {
        this(context, null);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setMedias(ArrayList<ImageSize> medias) {
        // Clearing first makes a repeated call replace the previous thumbnails instead of adding
        // to them, so a null list leaves the row empty.
        removeAllViews();
        if (medias == null) {
            return;
        }
        // 72 and 4 are dp values turned into pixels: at density 2.0 each thumbnail is 144x144 px
        // with an 8 px gap on its right, including the last one.
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (ImageSize media : medias) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(0, 0, margin, 0);
            addView(image, params);
            Glide.with(getContext()).load(media.getUrl()).into(image);
        }
    }
}
