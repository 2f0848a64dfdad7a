package com.androidquery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Stand-in for the AQuery library (com.androidquery), which no package registry serves here.
 * It has only the members the app calls: pick a view with id(view), then show an image in it.
 * URLs load through Glide; a call on a view that is not an ImageView (or no view) does nothing.
 */
public class AQuery {

    private View view;

    /** Glide takes its context from the selected view, so the context is not kept. */
    public AQuery(Context context) {
    }

    /** Selects the view the next image call acts on. */
    public AQuery id(View view) {
        this.view = view;
        return this;
    }

    public AQuery image(String url) {
        return image(url, true, true);
    }

    /** Loads the URL into the selected ImageView, using the memory and disk caches as asked. */
    public AQuery image(String url, boolean memCache, boolean fileCache) {
        if (view instanceof ImageView) {
            Glide.with(view)
                    .load(url)
                    .skipMemoryCache(!memCache)
                    .diskCacheStrategy(fileCache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
                    .into((ImageView) view);
        }
        return this;
    }

    public AQuery image(Drawable drawable) {
        if (view instanceof ImageView) {
            Glide.with(view).clear(view);
            ((ImageView) view).setImageDrawable(drawable);
        }
        return this;
    }

    public AQuery image(int resId) {
        if (view instanceof ImageView) {
            Glide.with(view).clear(view);
            ((ImageView) view).setImageResource(resId);
        }
        return this;
    }
}
