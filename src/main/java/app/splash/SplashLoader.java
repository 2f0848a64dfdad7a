/*
 * Shows a splash image from a Decoration's URL in an ImageView through Glide and hides it again
 * after a given number of seconds. loadSplash makes the view visible and picks one of two loaders
 * by the URL's lowercased extension. Both loaders turn animation off, hide the view if loading
 * fails, and on success start a one-shot CountDownTimer whose finish hides the view. A null
 * decoration hides the view at once; a null context skips loading and leaves the view visible as
 * it was.
 */
package app.splash;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.valtevel.woworker.beans.Decoration;

import strings.StringDecoder;

import app.util.GlideHelper;

public class SplashLoader {

    private static void hideImage(ImageView image) {
        // Clearing the drawable as well as setting GONE means no old image is kept, and the view
        // takes no layout space.
        image.setImageDrawable(null);
        image.setVisibility(View.GONE);
    }

    public static void loadSplash(final ImageView imageview, final Decoration decoration, Context context) {
        if (decoration != null) {
            imageview.setVisibility(View.VISIBLE);
            // The extension is everything after the last decoded separator, lowercased. If the
            // separator is absent, lastIndexOf gives -1, so the substring starts at 0 and the
            // whole lowercased URL is compared.
            String extension = decoration.getSplashApp().substring(decoration.getSplashApp().lastIndexOf(StringDecoder.decode(1689635804736834878L)) + 1).toLowerCase();
            if (extension.equals(StringDecoder.decode(1689635796146900286L))) {
                loadSplashGif(imageview, decoration, context);
            } else {
                loadSplashImage(imageview, decoration, context);
            }
        } else {
            hideImage(imageview);
        }
    }

    private static void loadSplashGif(final ImageView imageview, final Decoration decoration, Context context) {
        if(context != null) {
            // The application context is passed to GlideHelper, not the caller's context.
            GlideHelper.getAppRequestManager(context.getApplicationContext())
                    .load(decoration.getSplashApp())
                    .dontAnimate()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            hideImage(imageview);
                            // Returning false lets Glide go on with its normal failure handling on
                            // the target after the view is hidden.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Seconds become milliseconds through a long product: a duration of 3
                            // gives 3000 ms. The interval equals the total, so onTick does no
                            // useful work and onFinish does the hiding.
                            CountDownTimer timer = new CountDownTimer(decoration.getSplashAppDuration() * 1000L, decoration.getSplashAppDuration() * 1000L) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    hideImage(imageview);
                                }
                            };
                            timer.start();
                            // Returning false lets Glide put the drawable into the view; true
                            // would leave the view unchanged.
                            return false;
                        }

                    })
                    .into(imageview);
        }
    }

    private static void loadSplashImage(final ImageView imageview, final Decoration decoration, Context context) {
        // The load goes into this DrawableImageViewTarget, not the ImageView overload; the
        // listener's target parameter below shadows this local.
        DrawableImageViewTarget target = new DrawableImageViewTarget(imageview);
        if(context != null) {
            GlideHelper.getAppRequestManager(context.getApplicationContext())
                    .load(decoration.getSplashApp())
                    .dontAnimate()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            hideImage(imageview);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Same timing as the other loader: the view is hidden
                            // getSplashAppDuration seconds after the image is ready.
                            CountDownTimer timer = new CountDownTimer(decoration.getSplashAppDuration() * 1000L, decoration.getSplashAppDuration() * 1000L) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    hideImage(imageview);
                                }

                            };
                            timer.start();
                            return false;
                        }

                    })
                    .into(target);
        }
    }

}
