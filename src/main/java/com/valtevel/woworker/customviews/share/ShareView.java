/*
 * Builds a compact card for a shared link or a story inside a ConstraintLayout, using views
 * created in code rather than inflated from XML. setData either binds a link preview it is given,
 * or shows a loading view and fetches a preview through ApiHelper; the answer arrives in
 * onPreviewLoaded or failureCall. setPost builds the card straight from a Story. Both paths build
 * styled text in a SpannableStringBuilder and hand it to addSection, which creates an optional
 * picture view and a text view and ties them together with constraints.
 */
package com.valtevel.woworker.customviews.share;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;
import com.joooonho.SelectableRoundedImageView;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.LinkPreview;

import com.bumptech.glide.request.RequestOptions;

import share.ShareCallback;
import share.ShareOption;

import app.util.AppUtils;
import app.util.DateUtils;
import app.util.GlideHelper;
import app.util.RequestBodyBuilder;

import app.resources.BaseActivity;

import strings.StringDecoder;

import rn.ApiHelper;

import app.data.MessageFormatter;

public class ShareView extends ConstraintLayout implements ApiHelper.ApiListener {
    public ShareView(Context context) {
        super(context);
        init();
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Set by setData and read only in onPreviewLoaded, so it stays null for cards built by setPost
     * or from a ready payload.
     */
    private ShareCallback postCallback;

    /**
     * Runs from both constructors. It fixes the card's width to its parent and its height to its
     * content.
     */
    private void init() {
        ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.background_layout_white_border, null));
        // The view needs a real id because connectViews constrains children to getId(); with NO_ID
        // those parent constraints could not target this layout.
        if (getId() == NO_ID) {
            setId(generateViewId());
        }

        setLayoutParams(mParams);
    }

    /**
     * A post image takes priority over a user image. When both are empty, viewPicture stays null
     * and connectViews adds no constraints, so only the text view is added.
     */
    private void addSection(SpannableStringBuilder mQuote, String userImage,String postImage,boolean usePerson, int width, int height) {
        View viewPicture = null;

        if (!TextUtils.isEmpty(userImage) || !TextUtils.isEmpty(postImage)) {
            if (!TextUtils.isEmpty(postImage)) {
                viewPicture = createImageView(postImage,width,height);
            }else {
                viewPicture = createAvatarView(userImage,usePerson );
            }
        }

        View viewText = createTextView(mQuote);
        // The third argument picks the layout in connectViews: true stacks the text under a
        // full-width picture, false puts it beside the picture.
        connectViews(viewText, viewPicture,!TextUtils.isEmpty(postImage) );

    }

    /**
     * Builds up to three parts: a black bold title, a grey description at 0.9 size, and a grey
     * source at 0.8 size. Each part is joined by appendSeparator only when something comes before
     * it.
     */
    private void bindItem(LinkPreview linkPreview,boolean linkPreviewNoIncludeMultimedia) {
        SpannableStringBuilder mQuote = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(linkPreview.getTitle())) {
            mQuote.append(linkPreview.getTitle());
            applyColorSpan(mQuote, Color.BLACK, 0);
            applyBoldSpan(mQuote, 0);
        }

        if (!TextUtils.isEmpty(linkPreview.getDescription())) {
            int start = appendSeparator(mQuote);
            // The description is parsed as HTML, so its markup becomes styled text before the
            // colour and size spans are applied on top.
            mQuote.append(Html.fromHtml(linkPreview.getDescription()));
            applyColorSpan(mQuote, getContext().getResources().getColor(R.color.text_normal), start);
            applySizeSpan(mQuote, start, 0.9f);
        }

        if (!TextUtils.isEmpty( linkPreview.getSource())) {
            int start = appendSeparator(mQuote);
            mQuote.append(linkPreview.getSource());
            applyColorSpan(mQuote, getContext().getResources().getColor(R.color.text_normal), start);
            applySizeSpan(mQuote, start, 0.8f);
        }

        // Both picture slots start from decoded defaults, and the preview image then replaces
        // exactly one of them. A nonzero image size with multimedia allowed gives a full-width
        // picture; otherwise the image is shown as a side thumbnail.
        String mUserImage = StringDecoder.decode(1689468545825426750L);
        String mPostImage = StringDecoder.decode(1689468541530459454L);
        // Dependiendo de si contiene video o imagenes se muestra el 1° video o imagen para ese post
        if (linkPreview.getImageSize() != 0 && linkPreviewNoIncludeMultimedia == false) {
            mPostImage = linkPreview.getImage();
        } else {
            mUserImage = linkPreview.getImage();
        }

        // usePerson is false here, so any thumbnail uses the 100dp square style in
        // createAvatarView.
        addSection(mQuote, mUserImage, mPostImage,false, linkPreview.getImageWidth(), linkPreview.getImageHeight());
    }


    /**
     * Clones the current constraints before changing them, so constraints set on existing children
     * are kept when applyTo runs.
     */
    private void connectViews(View textView, View imageView,boolean isVideoThumbnail) {
        if (imageView != null) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(this);
            constraintSet.connect(imageView.getId(), ConstraintSet.TOP, getId(), ConstraintSet.TOP);
            constraintSet.connect(imageView.getId(), ConstraintSet.START, getId(), ConstraintSet.START);

            // Stacked layout: the picture spans the full width from the top, and the text starts
            // under it at the parent's left edge.
            if (isVideoThumbnail) {
                constraintSet.connect(imageView.getId(), ConstraintSet.END, getId(), ConstraintSet.END);
                constraintSet.connect(textView.getId(), ConstraintSet.TOP, imageView.getId(), ConstraintSet.BOTTOM);
                constraintSet.connect(textView.getId(), ConstraintSet.START, getId(), ConstraintSet.START);
            } else {
                // Side layout: the text matches the picture's top and bottom and starts at its
                // right edge.
                constraintSet.connect(textView.getId(), ConstraintSet.TOP, imageView.getId(), ConstraintSet.TOP);
                constraintSet.connect(textView.getId(), ConstraintSet.START, imageView.getId(), ConstraintSet.END);
                constraintSet.connect(textView.getId(), ConstraintSet.BOTTOM, imageView.getId(), ConstraintSet.BOTTOM);
            }
            // In both layouts the text runs to the parent's end, which fills the zero width given
            // in createTextView.
            constraintSet.connect(textView.getId(), ConstraintSet.END, getId(), ConstraintSet.END);
            constraintSet.applyTo(this);
        }
    }

    /**
     * Returns an image view even when the URL is empty. In that case it has no corners, no loading
     * and no layout params set here, and is still added to the layout.
     */
    private View createImageView(String url,int width, int height) {
        SelectableRoundedImageView mImageView = new SelectableRoundedImageView(getContext());
        mImageView.setId(generateViewId());
        if (!TextUtils.isEmpty(url)) {
            mImageView.setCornerRadiiDP(AppUtils.dpToPx(4), AppUtils.dpToPx(4), 0, 0);
            // The image is only loaded while the hosting BaseActivity is neither finishing nor
            // destroyed. Any other context skips both the load and the height fix.
            if (getContext() instanceof BaseActivity &&
                    !((BaseActivity) getContext()).isFinishing() &&
                    !((BaseActivity) getContext()).isDestroyed()) {

                GlideHelper.getAppRequestManager(getContext().getApplicationContext())
                        .load(url).into(mImageView);
                // Calculo del height de la imagen a partir de su ancho y las dimensiones guardadas

                mImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first, so the height is computed only once,
                        // at the first layout that gives a real width.
                        mImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // The height is derived from the measured width and the stored image width
                        // and height through computeClampedSize, which keeps the picture's
                        // proportions within its limits.
                        mImageView.getLayoutParams().height = com.valtevel.woworker.utils.AppUtils.computeClampedSize(mImageView.getWidth(),width,height);
                    }
                });

            }
            // Starts with a content-wrapped height, which the layout listener above replaces once
            // the width is known.
            mImageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(mImageView);
        return mImageView;
    }

    /**
     * An empty URL leaves a 0-wide, 100dp-tall view with nothing loaded.
     */
    private View createAvatarView(String url, boolean usePerson) {
        int width = 0;
        int height = AppUtils.dpToPx(100);
        SelectableRoundedImageView mImageView = new SelectableRoundedImageView(getContext());
        mImageView.setId(generateViewId());
        if (!TextUtils.isEmpty(url)) {
            // Person style: a 70dp circle with 10dp padding. The image is fetched at 70dp, and
            // only the instanceof check guards the load.
            if (usePerson) {
                mImageView.setCornerRadiiDP(100f, 100f, 100f, 100f);
                width = AppUtils.dpToPx(70);
                height = AppUtils.dpToPx(70);
                if (getContext() instanceof BaseActivity) {
                    GlideHelper.getAppRequestManager(getContext().getApplicationContext())
                            .load(url).apply(new RequestOptions().override(AppUtils.dpToPx(70), AppUtils.dpToPx(70))).into(mImageView);
                }
                mImageView.setPadding(AppUtils.dpToPx(10), AppUtils.dpToPx(10), AppUtils.dpToPx(10), AppUtils.dpToPx(10));
            } else {
                // Thumbnail style: a 100dp square with only its left corners rounded, loaded
                // center-cropped when the activity is still alive.
                width = AppUtils.dpToPx(100);
                height = AppUtils.dpToPx(100);
                mImageView.setCornerRadiiDP(AppUtils.dpToPx(4), 0, AppUtils.dpToPx(4), 0);
                if (getContext() instanceof BaseActivity &&
                        !((BaseActivity) getContext()).isFinishing() &&
                        !((BaseActivity) getContext()).isDestroyed()) {
                    GlideHelper.getAppRequestManager(getContext().getApplicationContext())
                            .load(url).apply(new RequestOptions().centerCrop()).into(mImageView);
                }
            }
        }

        mImageView.setLayoutParams(new LayoutParams(width, height));
        addView(mImageView);
        return mImageView;
    }

    /**
     * The text is padded by 4dp, centred vertically, and cut off with an ellipsis at the end.
     */
    private View createTextView(SpannableStringBuilder mQuote) {
        TextView mQuoteView = new TextView(getContext());
        mQuoteView.setId(generateViewId());
        mQuoteView.setText(mQuote, TextView.BufferType.SPANNABLE);
        mQuoteView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mQuoteView.setPadding(AppUtils.dpToPx(4), AppUtils.dpToPx(4),
                AppUtils.dpToPx(4), AppUtils.dpToPx(4));
        mQuoteView.setEllipsize(TextUtils.TruncateAt.END);
        mQuoteView.setGravity(Gravity.CENTER_VERTICAL);
        // A width of 0 means match constraints in ConstraintLayout, so the width comes from the
        // start and end links set in connectViews. The height is fixed at 94dp.
        mQuoteView.setLayoutParams(new LayoutParams(
                0, AppUtils.dpToPx(94)));

        addView(mQuoteView);
        return mQuoteView;
    }

    /**
     * Returns the length before the separator, so the next part's spans also cover the separator.
     * With an empty builder, nothing is added and 0 is returned.
     */
    private int appendSeparator(SpannableStringBuilder mQuote) {
        int start = mQuote.length();
        if (start != 0) {
            mQuote.append(StringDecoder.decode(1689468537235492158L));
        }
        return start;
    }

    /**
     * Each span runs from start to the current end and is exclusive at both ends, so text appended
     * later does not take it on. For example, a title "Hi" gets spans over 0–2, and a later part's
     * spans begin at 2.
     */
    private void applySizeSpan(SpannableStringBuilder mQuote, int start, float size) {
        mQuote.setSpan(new RelativeSizeSpan(size), start,
                mQuote.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void applyColorSpan(SpannableStringBuilder mQuote, int color, int start) {
        mQuote.setSpan(new ForegroundColorSpan(color), start, mQuote.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void applyBoldSpan(SpannableStringBuilder mQuote, int start) {
        mQuote.setSpan(new StyleSpan(Typeface.BOLD),
                start, mQuote.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    // Elimina la vista de carga añadida en setData
    private void removeLoadingView() {
        // Finds the loading view by the id given to it in setData.
        for (int i = 0; i < getChildCount(); i++) {
            View mView = getChildAt(i);
            if (mView.getId() == 998146518) {
                removeView(mView);
            }
        }
    }


    /**
     * When a link preview is already given, it is bound at once, and a missing site name is filled
     * from the URL's host. Otherwise a loading view is shown and the preview is fetched
     * asynchronously, and the result arrives in onPreviewLoaded or failureCall.
     */
    public void setData(String token, ShareOption option) {

        // The callback is stored before either branch, so it is ready when onPreviewLoaded runs.
        this.postCallback = option.getCallback();

        if (option.getClickListener() != null) {
            setOnClickListener(option.getClickListener());
        }

        if (option.getPayload() != null) {

            // A missing source is filled from the host of the title parsed as a URI, so the title
            // is expected to be a URL here.
            if (TextUtils.isEmpty(option.getPayload().getSource())) {
                option.getPayload().setSource(Uri.parse(option.getTitle()).getHost());
            }
            // option.isEnabled() is passed as the flag that keeps the preview image out of the
            // full-width picture slot.
            bindItem(option.getPayload(),option.isEnabled());
        } else {
            // The request body bundles the token, the title, the app version code and the stored
            // session.
            String body = RequestBodyBuilder.buildTripleStringBody(token, option.getTitle(),
                    AppUtils.getVersionCode(getContext()), AppUtils.getStoredSession(getContext()));

            LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(
                    StringDecoder.decode(1689468648904641854L));
            // The loading view is added with a fixed id so removeLoadingView can find it once the
            // request finishes.
            View mView = mInflater.inflate(R.layout.loading, null);

            mView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mView.setId(998146518);
            addView(mView);

            Bundle mBundle = new Bundle();
            // The title travels in the Bundle so onPreviewLoaded can rebuild the card even when no
            // preview comes back.
            mBundle.putString(StringDecoder.decode(1689468580185165118L), option.getTitle());
            // This view is the listener, so exactly one of onPreviewLoaded or failureCall is
            // expected to follow.
            ApiHelper.loadPreview(body, mBundle, this);
        }

    }

    @Override
    public void failureCall(HappyException exception) {
        // On failure, the loading view is removed and the whole card is hidden.
        removeLoadingView();
        setVisibility(GONE);
    }

    @Override
    public void onPreviewLoaded(LinkPreview preview, Bundle bundle, String response) {
        // Reads back the URL stored in the Bundle by setData.
        String url = bundle.getString(StringDecoder.decode(1689468528645557566L));
        if (preview != null) {
            // Only a real preview is reported to the callback, together with the raw response and
            // the URL formatted by formatPrefix4.
            if (postCallback != null) {
                postCallback.onShare(response, MessageFormatter.formatPrefix4(url));
            }
            removeLoadingView();
            bindItem(preview,false);
        } else {
            removeLoadingView();
            // With no preview, a placeholder LinkPreview made from two decoded strings and the URL
            // is bound, so the card still shows the link.
            bindItem(new LinkPreview(StringDecoder.decode(1689468494285819198L),StringDecoder.decode(1689468489990851902L),url),false);
        }
    }

    /**
     * The text is built in order: a bold black user name, an optional bold sender name, a title in
     * the primary colour, then a grey relative date and the message text at 0.8 size.
     */
    public void setPost(Story mPost) {
        String picture = StringDecoder.decode(1689468653199609150L);
        SpannableStringBuilder mQuote = new SpannableStringBuilder();
        boolean usePerson;

        String postPicture = null;
        // Only a list with more than two images uses its first image, shown as a thumbnail.
        // Otherwise the user image is used in the circular person style.
        if (mPost.getImages() != null && mPost.getImages().size() > 2) {
            postPicture = mPost.getImages().get(0);
            usePerson = false;
        } else {
            postPicture = mPost.getUserImage();
            usePerson = true;
        }

        mQuote.append(mPost.getUserName());
        applyColorSpan(mQuote, Color.BLACK, 0);
        applyBoldSpan(mQuote, 0);

        // The sender name is added only when both the sender id and the sender name are present.
        if (mPost.getUserSendId() != null && mPost.getUserSendName() != null) {
            int userSendStart = appendSeparator(mQuote);
            mQuote.append(mPost.getUserSendName());
            applyColorSpan(mQuote, Color.BLACK, userSendStart);
            applyBoldSpan(mQuote, userSendStart);
        }

        if (!TextUtils.isEmpty(mPost.getTitle())) {
            int subjectStart = appendSeparator(mQuote);
            mQuote.append(mPost.getTitle());
            applyColorSpan(mQuote, com.valtevel.woworker.utils.AppUtils.colorPrimary, subjectStart);
            applyBoldSpan(mQuote, subjectStart);
        }

        if (!TextUtils.isEmpty(mPost.getDateUtc())) {
            int subjectStart = appendSeparator(mQuote);
            mQuote.append(DateUtils.getRelativeTime(mPost.getDateUtc()));
            applyColorSpan(mQuote, getContext().getResources().getColor(R.color.text_normal), subjectStart);
            applySizeSpan(mQuote, subjectStart, 0.8f);
        }


        if (!TextUtils.isEmpty(mPost.getText())) {
            int messageStart = appendSeparator(mQuote);
            mQuote.append(mPost.getText());
            applyColorSpan(mQuote, getContext().getResources().getColor(R.color.text_normal), messageStart);
            applySizeSpan(mQuote, messageStart, 0.8f);
        }
        // The chosen picture goes in the user-image slot and the decoded picture in the post-image
        // slot. Whether addSection builds a full-width picture therefore depends on whether that
        // decoded value is empty.
        addSection(mQuote, postPicture,picture,usePerson,0,0);
    }

}
