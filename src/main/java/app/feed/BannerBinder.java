/*
 * Fills one feed banner's view holder from a Banner: it loads the big and small images, renders
 * the HTML text, shows a dismiss badge when allowed and tints the container. bind reads each
 * optional field in turn and hides the matching view when the field is empty. Later steps read the
 * visibility that earlier steps set, so their order matters. Dismissing stores a flag under the
 * banner id in SecurePrefs before telling the BannerActions listener.
 */
package app.feed;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.prefs.SecurePrefs;
import com.androidquery.AQuery;
import strings.StringDecoder;
import app.util.GlideHelper;
import app.util.ListTagHandler;
import app.util.UrlConstants;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Banner;
import com.valtevel.woworker.utils.AppUtils;

public class BannerBinder {


    private final FeedAdapter.BannerViewHolder views;
    private final Activity activity;
    private final Banner banner;
    private final AQuery imageLoader;
    private final BannerActions listener;

    public BannerBinder(Activity activity, Banner banner, FeedAdapter.BannerViewHolder views, AQuery imageLoader, BannerActions listener) {
        this.activity = activity;
        this.banner = banner;
        this.imageLoader = imageLoader;
        this.views = views;
        this.listener = listener;
    }


    /**
     * Makes the target visible, then picks a loader. Values that AppUtils.isFileExtension accepts
     * go to Glide, custom banners go to a local resource lookup, and anything else goes to AQuery
     * with memory and file caching. Both URL paths first pass through UrlConstants.injectParam
     * with the tag. The Glide paths skip loading when activity is null, but the view still stays
     * visible.
     */
    private void loadImage(String url, ImageView target, String tag) {
        target.setVisibility(View.VISIBLE);
        boolean fileExtension = AppUtils.isFileExtension(url);
        if (fileExtension) {
            DrawableImageViewTarget CustomViewTarget = new DrawableImageViewTarget(target);
            if (this.activity != null) {
                GlideHelper.getAppRequestManager(this.activity.getApplicationContext())
                        .load(UrlConstants.injectParam(url, tag))
                        .into(CustomViewTarget);
            }
        } else {
            if (this.banner.isCustomBanner()){
                DrawableImageViewTarget CustomViewTarget = new DrawableImageViewTarget(target);
                if (this.activity != null) {
                    // The banner value is used as a resource name in the app package;
                    // getIdentifier returns 0 when no such resource exists.
                    GlideHelper.getAppRequestManager(this.activity.getApplicationContext())
                            .load(activity.getResources().getIdentifier(url, StringDecoder.decode(1689860775123799358L),
                                    activity.getPackageName()))
                            .into(CustomViewTarget);
                }
            }else {
                ((AQuery) imageLoader.id(target)).image(UrlConstants.injectParam(url, tag), true, true);
            }
        }
    }

    public void bind(){
        if (!TextUtils.isEmpty(banner.getImageBig())) {
            views.bannerImage.setVisibility(View.VISIBLE);
            loadImage(banner.getImageBig(), views.bannerImage, StringDecoder.decode(1689860843843276094L));
        } else {
            views.bannerImage.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(banner.getImageSmall())) {
            views.bannerIcon.setVisibility(View.VISIBLE);
            loadImage(banner.getImageSmall(), views.bannerIcon, StringDecoder.decode(1689860809483537726L));
        } else {
            views.bannerIcon.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(banner.getText())) {
            views.bannerTitle.setVisibility(View.VISIBLE);
            // Trailing markers are stripped and the markup is normalized before Html.fromHtml
            // parses it, with ListTagHandler receiving the tags fromHtml does not handle itself.
            String body = AppUtils.normalizeMarkup(AppUtils.stripTrailingMarkers(banner.getText()));
            views.bannerTitle.setText(AppUtils.trimTrailing(Html.fromHtml(
                    body, null, new ListTagHandler())));
        } else {
            views.bannerTitle.setVisibility(View.GONE);
        }

        if (banner.isDismissable()) {
            views.bannerBadge.setVisibility(View.VISIBLE);
            views.bannerBadge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is written before onDismiss, so it is stored even if the listener
                    // removes this banner right away.
                    SecurePrefs.setFlag(activity, banner.getId());
                    listener.onDismiss();
                }
            });
        } else {
            views.bannerBadge.setVisibility(View.GONE);
        }

        // This check depends on the icon and title visibility set above. The body hides only when
        // both are GONE, and the image then keeps 4dp on all four radii; otherwise the last two
        // radii are 0.
        if (views.bannerIcon.getVisibility() == View.GONE && views.bannerTitle.getVisibility() == View.GONE) {
            views.bannerBody.setVisibility(View.GONE);
            views.bannerImage.setCornerRadiiDP(4f,4f,4,4f);
        } else {
            views.bannerBody.setVisibility(View.VISIBLE);
            views.bannerImage.setCornerRadiiDP(4f,4f,0f,0f);
        }

        // An empty color means white. A non-empty value must be a format Color.parseColor accepts,
        // such as #RRGGBB, or it throws IllegalArgumentException.
        int bankColor = !TextUtils.isEmpty(banner.getColor()) ? Color.parseColor(banner.getColor()) : Color.WHITE;
        // SRC_ATOP paints the color over the background drawable's own pixels, keeping its shape.
        views.bannerContainer.getBackground().setColorFilter(bankColor, PorterDuff.Mode.SRC_ATOP);
        if (banner.isCustomBanner()){
            views.bannerTitle.setTextColor(Color.WHITE);
        }else {
            views.bannerTitle.setTextColor(activity.getResources().getColor(R.color.text_normal));
        }
    }
}
