/*
 * Shows one shared item as a video player, a web video, an image carousel or a share card,
 * choosing among them in bind from the item's title link. On a usable network the player or web
 * view is embedded at once. Otherwise a thumbnail with a play icon is shown, and tapping the icon
 * (onMediaClick) clears the container and embeds the real player. Thumbnails come from a
 * background reachability check, or from a cached value or an asynchronous TextLoader request
 * answered through onTextLoaded and onTextFailed. onMeasure keeps the view at a 16:9 or
 * image-derived height until a share card turns that off, and setLifecycle only affects players
 * added after it is called.
 */
package com.valtevel.woworker.customviews;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Lifecycle;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.media_view.MediaCarouselView;
import com.valtevel.woworker.customviews.share.ShareView;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.wall.FullScreenActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import app.resources.BaseActivity;
import app.binding.MediaPostViewBinding;
import dialogs.DialogUtils;
import app.documents.DocumentListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController;
import app.api2.TextLoader;
import app.model2.UserSession;
import share.ShareOption;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.TranslationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements DocumentListener and TextLoader.TextCallback so it can show query dialogs and receive
 * the asynchronous thumbnail text; the document selection, deletion and failure callbacks do
 * nothing here.
 */
public class MediaPost extends LinearLayout implements DocumentListener, TextLoader.TextCallback {

    /**
     * Host activity; it is cast to AppCompatActivity when no lifecycle was set and to BaseActivity
     * for dialogs, so it must be of those kinds when those paths run.
     */
    private Activity activity;

    private MediaPostViews views;

    /**
     * Last second reported by the player, handed to the full-screen activity so playback can
     * continue from there.
     */
    private float playbackTime = 0;
    /**
     * Set by addWebView; when present, onMeasure sizes it to the 16:9 box.
     */
    private WebView webView;

    private YouTubePlayerView youTubePlayerView;
    /**
     * Null until the player reports ready; releasePlayer uses this to tell a ready player from one
     * that never initialized.
     */
    private YouTubePlayer youTubePlayer;
    private ShareView shareView;

    /**
     * Passed to every carousel this view builds; nothing in this class changes it or cornerRadius.
     */
    private boolean centerCrop = false;
    private int cornerRadius = 0;

    /**
     * Hidden when the player enters full screen and shown again when it leaves.
     */
    private ImmersiveModeController orientationHelper;

    private EncryptedKeyValueDb sessionManager;
    /**
     * Sizes from the last setImages call; onMeasure derives the height from them only when there
     * is exactly one entry.
     */
    private ArrayList<ImageSize> imageSizes;
    /**
     * Cleared whenever a share card is shown, after which onMeasure keeps the parent's
     * measurement; nothing in this class sets it back to true.
     */
    private boolean measureByRatio = true;
    /**
     * Forwarded unchanged to the full-screen gallery.
     */
    private int downloadDisabled = 0;
    /**
     * Set by showTitleBar; showLinkText reads it to decide whether the link label is shown.
     */
    private boolean titleVisible = false;
    /**
     * Optional lifecycle for the player; when null, the activity's own lifecycle is used.
     */
    private Lifecycle lifecycle;

    /**
     * Constructor for building the view in code from an activity.
     */
    public MediaPost(Activity activity) {
        super(activity);
        initView();
        this.activity = activity;
        sessionManager = EncryptedKeyValueDb.getInstance(activity);
    }

    /**
     * Layout-inflation constructor; the inflating context is cast directly to Activity, so it must
     * be one.
     */
    public MediaPost(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        this.activity = (Activity) context;
        sessionManager = EncryptedKeyValueDb.getInstance(context);
    }

    /**
     * Called on a background thread from bind because isUrlReachable checks over the network; only
     * the chosen thumbnail is posted back to the UI thread, where the views are changed.
     */
    private void youtubeLoad(String videoId, ShareOption document) {
        // Falls back to the second thumbnail template when the first one is not reachable.
        String thumbnail = com.valtevel.woworker.utils.AppUtils.formatWithId(StringDecoder.decode(1689511005872115006L), videoId);
        if (!AppUtils.isUrlReachable(thumbnail)) {
            thumbnail = com.valtevel.woworker.utils.AppUtils.formatWithId(StringDecoder.decode(1689510795418717502L), videoId);
        }
        // The lambda needs an effectively final copy because thumbnail may be reassigned above.
        String finalThumbnail = thumbnail;
        activity.runOnUiThread(() -> showYoutubeResult(document, finalThumbnail));
    }

    /**
     * Thumbnail URLs are cached in the key-value store under a key built from filename, so a hit
     * builds the preview at once and a miss starts a TextLoader request.
     */
    private void vimeoLoad(String documentTitle, String url, String filename) {
        // Uses the cached thumbnail when there is one, otherwise loads it.
        String from = sessionManager.readValue(MessageFormatter.thumbnailKey(filename));
        if (TextUtils.isEmpty(from)) {
            Bundle params = new Bundle();
            // The title and filename travel in the bundle so the callbacks can rebuild the preview
            // and the cache key.
            params.putString(StringDecoder.decode(1689510602145189182L), documentTitle);
            params.putString(StringDecoder.decode(1689510567785450814L), filename);
            TextLoader.loadText(url, params, this);
        } else {
            // 334 marks the web-video kind; onMediaClick maps it to addWebView when the play icon
            // is tapped.
            addMediaView(documentTitle, from, 334,
                    R.drawable.wallcell_icon_play_vimeo, null);
        }
    }

    /**
     * Creates the web view on the application context, loads the embed URL and appends it to the
     * container; links followed inside stay in this web view because both shouldOverrideUrlLoading
     * overloads load them here and return true.
     */
    private void addWebView(String url) {
        String videoUrl = buildEmbedUrl(url);
        webView = new WebView(getContext().getApplicationContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // The chrome client handles the page's request to show video full screen.
        webView.setWebChromeClient(new FullScreenVideoChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            // This overload is called from API 21 on; the string overload below serves older
            // versions.
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
        webView.loadUrl(videoUrl);
        views.container.addView(webView);
    }

    /**
     * Handles two link forms. If the URL contains the marker, the second path segment is the id
     * and an optional third segment is the time, with a decoded default when it is absent; for
     * example, segments [x, 123, 45] give id 123 and time 45. Such URLs need at least two path
     * segments, or get(1) throws. Other links take their id from firstPathSegment and get no time.
     */
    private String buildEmbedUrl(String url) {
        String videoUrl;
        if (url.contains(StringDecoder.decode(1689510473296170302L))) {
            List<String> parts = Uri.parse(url).getPathSegments();
            String id = parts.get(1);
            String time = parts.size() > 2 ? parts.get(2) : StringDecoder.decode(1689510447526366526L);
            videoUrl =
                    StringDecoder.decode(1689510443231399230L) + id + StringDecoder.decode(1689510335857216830L) + time;
        } else {
            String id = firstPathSegment(url);
            videoUrl = StringDecoder.decode(1689510301497478462L) + id + StringDecoder.decode(1689510164058524990L);
        }
        return videoUrl;
    }

    /**
     * Builds the player view and ties it to a lifecycle, the one from setLifecycle or else the
     * activity's. It then initializes the player explicitly so the listener can use the id and
     * start second parsed from filename.
     */
    private void addYoutubePlayer(String filename) {
        youTubePlayerView = new YouTubePlayerView(getContext());
        youTubePlayerView.setId(R.id.myYoutubeView);
        if (lifecycle != null) {
            lifecycle.addObserver(youTubePlayerView);
        } else {
            ((AppCompatActivity) activity).getLifecycle().addObserver(youTubePlayerView);
        }
        views.container.addView(youTubePlayerView);

        String id = extractYoutubeId(filename);
        int start = parseStartTime(filename);

        // Automatic initialization is turned off so the explicit initialize call below, with its
        // listener, sets up the player.
        youTubePlayerView.setEnableAutomaticInitialization(false);
        youTubePlayerView.initialize(new AbstractYouTubePlayerListener() {
            @Override
            public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
                super.onCurrentSecond(youTubePlayer, second);
                MediaPost.this.playbackTime = second;
            }

            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                super.onReady(youTubePlayer);
                MediaPost.this.youTubePlayer = youTubePlayer;
                // The lifecycle is read again at ready time, so one set after the view was added
                // is still used here.
                Lifecycle life = lifecycle;
                if (lifecycle == null) {
                    life = ((AppCompatActivity) activity).getLifecycle();
                }
                // loadOrCueVideo starts playback when the lifecycle is resumed, otherwise only
                // cues the video at start seconds.
                YouTubePlayerUtils.loadOrCueVideo(youTubePlayer, life, id, start);
                // Version 11 of the player builds its default controls once the player is ready.
                setupPlayerControls(youTubePlayer, id);
            }

        }, true);

        // Entering full screen lets the sensor pick the orientation and hides the helper; exiting
        // locks back to portrait and shows it again.
        youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerExitFullScreen() {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                orientationHelper.show();
            }

            @Override
            public void onYouTubePlayerEnterFullScreen() {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                orientationHelper.hide();
            }
        });
    }

    /**
     * Replaces the player's UI with the default controller; its full-screen button starts
     * FullScreenActivity with the video id and the last playback second, so full screen happens in
     * a separate activity.
     */
    private void setupPlayerControls(YouTubePlayer player, String id) {
        DefaultPlayerUiController controller = new DefaultPlayerUiController(youTubePlayerView, player);
        youTubePlayerView.setCustomPlayerUi(controller.getRootView());
        controller.showFullscreenButton(true);
        controller.setFullScreenButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent youtubeVideoIntent = new Intent(activity, FullScreenActivity.class);
                youtubeVideoIntent.putExtra(StringDecoder.decode(1689469082696338750L), id);
                youtubeVideoIntent.putExtra(StringDecoder.decode(1689469044041633086L),
                        playbackTime);
                youTubePlayerView.getDrawingTime();
                activity.startActivity(youtubeVideoIntent);
            }
        });
    }

    /**
     * Uses the same id rule as buildEmbedUrl: the second path segment when the URL contains a
     * marker, else the first segment from firstPathSegment.
     */
    private String extractPathId(String url) {
        if (url.contains(StringDecoder.decode(1689511031641918782L))) {
            return Uri.parse(url).getPathSegments().get(1);
        }
        return firstPathSegment(url);
    }

    /**
     * Builds a thumbnail preview: a one-image carousel with a play icon centered over it in a
     * RelativeLayout. Only a tap on the icon, not on the image, swaps in the real player of the
     * given documentType.
     */
    private void addMediaView(String documentTitle, String filename, int documentType, int img,
            Bundle params) {
        MediaCarouselView carousel = new MediaCarouselView(getContext());
        carousel.setBackground(getResources().getDrawable(R.drawable.bg_images));

        final ArrayList<String> ups = new ArrayList<>();
        ups.add(filename);
        // false: the thumbnail is never laid out as portrait.
        carousel.loadImages(ups, centerCrop,
                cornerRadius, false);
        ImageView playIcon = new ImageView(getContext());
        Drawable placeholder = getContext().getResources().getDrawable(img);
        playIcon.setImageDrawable(placeholder);
        RelativeLayout.LayoutParams playIconParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        playIconParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        playIcon.setLayoutParams(playIconParams);

        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.addView(carousel);
        relativeLayout.addView(playIcon);
        views.container.addView(relativeLayout);
        // The captured documentTitle is the link onMediaClick hands to the player or web view.
        playIcon.setOnClickListener(v -> onMediaClick(documentType, documentTitle, v));
        views.container.setVisibility(VISIBLE);
    }

    /**
     * Wraps each path in a MultimediaFile with its base name for the gallery; a tap anywhere on
     * the carousel opens the gallery.
     */
    private void setupImageClick(ArrayList<String> ups, MediaCarouselView carousel) {
        ArrayList<MultimediaFile> uploadedFiles = new ArrayList<>();
        for (String up : ups) {
            uploadedFiles.add(new MultimediaFile(up, com.valtevel.woworker.utils.AppUtils.getBaseName(up), true));
        }
        carousel.setOnClickListener(v -> openGallery(uploadedFiles, carousel, v));
    }

    /**
     * The link is shown only after showTitleBar has been called; tapping it copies the link to the
     * clipboard.
     */
    private void showLinkText(String link) {
        if (titleVisible) {
            views.titleView.setVisibility(VISIBLE);
            views.titleView.setText(link);
            views.titleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.copyToClipboard(activity, link);
                }
            });
        } else {
            views.titleView.setVisibility(GONE);
        }
    }

    /**
     * Inflates the layout and attaches it to this view, then keeps the container and the link
     * label in MediaPostViews for the other methods.
     */
    private void initView() {
        final MediaPostViewBinding binding = MediaPostViewBinding.inflate(
                (LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689511439663811902L)),
                this,
                true);

        orientationHelper = new ImmersiveModeController(activity);
        // Fills the parent's width; the height comes from onMeasure.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.views = new MediaPostViews(binding);
    }

    /**
     * The test is strict, so square images count as landscape: 100 by 100 gives false.
     */
    private boolean isPortrait(ImageSize imageSize) {
        return imageSize.getWidth() < imageSize.getHeight();
    }

    /**
     * Clears the thumbnail first so the player takes its place; any type other than 333 or 334
     * leaves the container empty.
     */
    private void onMediaClick(int type, String link, View v) {
        views.container.removeAllViews();
        if (type == 333) {
            addYoutubePlayer(link);
        } else if (type == 334) {
            addWebView(link);
        }
    }

    /**
     * Opens the gallery at index 0, passing the carousel's image view and the download flag.
     */
    private void openGallery(ArrayList<MultimediaFile> uploadedFiles,
            MediaCarouselView carousel, View v) {
        FullScreenImageGalleryActivity.openGallery(activity,
                uploadedFiles,
                carousel.getImageView(),
                true, 0, downloadDisabled);
    }

    private void showYoutubeResult(ShareOption document, String finalThumbnail) {
        addMediaView(document.getTitle(), finalThumbnail, 333,
                R.drawable.wallcell_icon_play_youtube, null);
    }

    /**
     * Static so it can be used without a view. Unless the URL starts with the prefix, the decoded
     * default is returned. Otherwise a full regex match whose group 5 is exactly 11 characters
     * gives the id. The query parameter is tried only while the id is still empty by
     * TextUtils.isEmpty.
     */
    public static String extractYoutubeId(String url) {
        String id = StringDecoder.decode(1689509618597678398L);
        if (url != null && url.trim().length() > 0 && url.startsWith(StringDecoder.decode(1689509614302711102L))) {
            String vID = null;
            Pattern pattern = Pattern.compile(
                    StringDecoder.decode(1689509592827874622L),
                    Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(url);
            if (matcher.matches()) {
                vID = matcher.group(5);
                // A group of any length other than 11 keeps the default.
                if (vID != null && vID.length() == 11) {
                    id = vID;
                }
            }
            if (TextUtils.isEmpty(id)) {
                String queryId = Uri.parse(url).getQueryParameter(StringDecoder.decode(1689509081726766398L));
                if (!TextUtils.isEmpty(queryId)) {
                    id = queryId;
                }
            }
        }
        return id;
    }

    /**
     * Replaces one substring with another, splits on a separator and keeps the first piece. split
     * can return an empty array when every piece is empty, and then the decoded default is
     * returned.
     */
    private String firstPathSegment(String link) {
        String id = StringDecoder.decode(1689509683022187838L);
        String[] segs = link.replace(StringDecoder.decode(1689509777511468350L), StringDecoder.decode(1689509695907089726L))
                .split(StringDecoder.decode(1689509691612122430L));
        if (segs.length > 0) {
            id = segs[0];
        }

        return id;
    }

    /**
     * Returns 0 when the query value is missing or empty. A plain integer is returned as is.
     * Otherwise each unit part that is present is converted to seconds and added: parts 1, 2
     * and 3 give 3600 + 120 + 3 = 3723.
     */
    private int parseStartTime(String url) {
        int start = 0;
        String second = Uri.parse(url).getQueryParameter(StringDecoder.decode(1689509678727220542L));
        if (!TextUtils.isEmpty(second)) {
            try {
                start = Integer.parseInt(second);
            } catch (NumberFormatException e) {
                // Not a plain number: add up the separate time parts.
                if (second.contains(StringDecoder.decode(1689509670137285950L))) {
                    // The -1 limit keeps a trailing empty piece, so a value ending right after the
                    // unit leaves hourParts[1] empty instead of missing, and the later contains
                    // checks on it are false.
                    String[] hourParts = second.split(StringDecoder.decode(1689509661547351358L), -1);
                    start += Integer.parseInt(hourParts[0]) * 60 * 60;
                    second = hourParts[1];
                }
                if (second.contains(StringDecoder.decode(1689509652957416766L))) {
                    String[] minuteParts = second.split(StringDecoder.decode(1689509644367482174L), -1);
                    start += Integer.parseInt(minuteParts[0]) * 60;
                    second = minuteParts[1];
                }
                if (second.contains(StringDecoder.decode(1689509635777547582L))) {
                    // Only piece 0 is read here, so dropping trailing empty pieces without a limit
                    // changes nothing.
                    String[] secondParts = second.split(StringDecoder.decode(1689509627187612990L));
                    start += Integer.parseInt(secondParts[0]);
                }
            }
        }
        return start;
    }

    /**
     * Reads the current session tag and from it the stored network setting, which isNetworkUsable
     * uses to choose between embedding now and showing a thumbnail.
     */
    public void bind(boolean isViewEdition, ShareOption document) {
        String initialTag = sessionManager.readValue(MessageFormatter.sessionKey());
        String networkType = sessionManager.readValue(MessageFormatter.settingKey(initialTag));
        // Clears whatever an earlier bind left in the container.
        views.container.removeAllViews();
        // Links that are not played in the player are shown as web views, images or share cards.
        if (!document.getTitle().contains(StringDecoder.decode(1689511370944335166L))
                && !document.getTitle().contains(StringDecoder.decode(1689511319404727614L))
                || document.getTitle().contains(StringDecoder.decode(1689511280750021950L))) {
            // Because && binds tighter than ||, this branch runs when the title has neither of the
            // first two markers, or has the third one in any case; within it, a fourth marker
            // selects the web video.
            if (document.getTitle().contains(StringDecoder.decode(1689511242095316286L))) {
                // On a usable network the web view is embedded at once; otherwise a thumbnail is
                // shown and the web view waits for a tap.
                if (AppUtils.isNetworkUsable(getContext(), networkType)) {
                    addWebView(document.getTitle());

                } else {
                    String fileName = extractPathId(document.getTitle());
                    vimeoLoad(document.getTitle(),
                            com.valtevel.woworker.utils.AppUtils.formatWithId(StringDecoder.decode(1689511199145643326L), fileName),
                            fileName);

                }
            } else if (com.valtevel.woworker.utils.AppUtils.isVideoFile(document.getTitle())) {
                // Links accepted by isVideoFile go to the carousel as a single entry, with the
                // link text below when enabled.
                final ArrayList<String> ups = new ArrayList<>();
                ups.add(document.getTitle());
                setImages(ups, isViewEdition);
                showLinkText(document.getTitle());
            } else {

                // Any other link becomes a share card that takes its own height, so ratio
                // measuring is turned off for good.
                measureByRatio = false;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                views.container.setLayoutParams(params);
                UserSession userSession = UserSession.getInstance(activity);
                // Without a user session nothing is added and the container stays empty.
                if (userSession != null) {
                    shareView = new ShareView(activity);
                    String userId = userSession.getSessionId();
                    shareView.setData(userId, document);
                    views.container.addView(shareView);
                }
            }
        } else if (AppUtils.isNetworkUsable(getContext(), networkType)) {
            // The remaining titles (first or second marker, no third) use the YouTube player:
            // embedded now on a usable network, otherwise through a thumbnail.
            addYoutubePlayer(document.getTitle());

        } else {
            String finalFileName = extractYoutubeId(document.getTitle());
            // The thumbnail lookup does network I/O, so it runs off the UI thread.
            new Thread(() -> youtubeLoad(finalFileName, document)).start();

        }
    }

    /**
     * Shows the given story in a share view.
     *
     * @param story Story to show.
     * @param onClickListener Click listener for the share view, may be null.
     */
    public void setStory(Story story, OnClickListener onClickListener) {
        // As in the share branch of bind, ratio measuring is turned off so the card sets its own
        // height.
        measureByRatio = false;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        views.container.setLayoutParams(params);
        views.container.removeAllViews();
        shareView = new ShareView(activity);
        shareView.setPost(story);
        if (onClickListener != null) {
            shareView.setOnClickListener(onClickListener);
        }
        views.container.addView(shareView);
    }

    /**
     * Takes a raw list mixing ImageSize and String entries. ImageSize entries give both a URL and
     * a size; every other entry is cast to String, so other types throw ClassCastException.
     */
    public void setImages(final ArrayList imagePaths, boolean isViewEdition) {
        // Reset on each call so onMeasure only sees the sizes of this list.
        imageSizes = new ArrayList<>();
        final ArrayList<String> ups = new ArrayList<>();
        MediaCarouselView carousel = new MediaCarouselView(getContext());
        carousel.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_images, null));
        views.container.removeAllViews();
        views.container.addView(carousel);
        boolean isPortrait = false;
        for (Object imagePath : imagePaths) {
            if (imagePath instanceof ImageSize) {
                ImageSize imageSize = (ImageSize) imagePath;
                ups.add(imageSize.getUrl());
                imageSizes.add(imageSize);
                // Overwritten by each ImageSize, so the last one decides the orientation for the
                // whole carousel.
                isPortrait = isPortrait(imageSize);
            } else {
                ups.add((String) imagePath);
            }
        }

        // When any sizes exist the carousel gets only those, so the String entries of a mixed list
        // are not loaded.
        if (!imageSizes.isEmpty()) {
            carousel.loadImages(imageSizes, centerCrop,
                    cornerRadius, isPortrait);
        } else {
            carousel.loadImages(ups, centerCrop,
                    cornerRadius, isPortrait);
        }
        // In edit mode the carousel gets no click handler.
        if (!isViewEdition) {
            setupImageClick(ups, carousel);
        }
    }

    /**
     * A ready player is only paused and stays usable; a view whose player never became ready is
     * released instead.
     */
    public void releasePlayer() {
        if (youTubePlayer != null) {
            youTubePlayer.pause();
        } else if (youTubePlayerView != null) {
            youTubePlayerView.release();
        }
    }

    /**
     * Shows a translated message together with the query in a dialog; the host activity must be a
     * BaseActivity.
     */
    @Override
    public void onQueryChanged(String query) {
        String msg = TranslationManager.getTranslation(StringDecoder.decode(1689509073136831806L));
        BaseActivity baseActivity = (BaseActivity) activity;
        DialogUtils.showMessageDialog(baseActivity, msg, query);
    }

    @Override
    public void onDocumentSelected(Document document) {
        // Empty method.
    }

    @Override
    public void onDocumentDeleted(Document document) {
        // Empty method.
    }

    /**
     * Caches the loaded thumbnail under the filename key, so the next vimeoLoad for that file
     * skips the request, then builds the preview.
     */
    @Override
    public void onTextLoaded(String content, Bundle params) {
        sessionManager.putValue(MessageFormatter.thumbnailKey(
                        params.getString(StringDecoder.decode(1689510554900548926L))),
                content);
        addMediaView(params.getString(StringDecoder.decode(1689510542015647038L)),
                content, 334,
                R.drawable.wallcell_icon_play_vimeo, null);
    }

    /**
     * Without a thumbnail, the web view is embedded at once, using the title as its link.
     */
    @Override
    public void onTextFailed(Bundle params) {
        String documentTitle = params.getString(StringDecoder.decode(1689510507655908670L));
        addWebView(documentTitle);
    }

    @Override
    public void failureCall(HappyException e) {
        // Empty method.
    }

    /**
     * Any value is passed on to the gallery unchanged.
     */
    public void setIsDownloadDisabled(int allowDownload) {
        downloadDisabled = allowDownload;
    }

    /**
     * Takes effect only for later bind calls; nothing in this class turns it off again.
     */
    public void showTitleBar() {
        titleVisible = true;
    }

    /**
     * Children keep the sizes from super.onMeasure; only this view's own size is replaced. With
     * measureByRatio the parent's width is kept and the height is derived: from the single image's
     * size through computeClampedSize, otherwise from scaleValue with 16 and 9.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);

        if (measureByRatio) {
            int height;
            if (imageSizes != null && imageSizes.size() == 1) {
                int finalHeight =
                        com.valtevel.woworker.utils.AppUtils.computeClampedSize(MeasureSpec.getSize(widthMeasureSpec),
                                imageSizes.get(0).getWidth(), imageSizes.get(0).getHeight());
                height = finalHeight;
            } else {
                height = com.valtevel.woworker.utils.AppUtils.scaleValue(width, 16, 9);
                if (webView != null) {
                    // Keeps the web view the same size as the box measured here.
                    webView.setLayoutParams(new LayoutParams(width, height));
                }
            }

            setMeasuredDimension(width, height);
        }
    }

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    /**
     * Lets page video go full screen by placing the custom view over the activity's decor view;
     * the UI flags and orientation saved on show are restored on hide.
     */
    private class FullScreenVideoChromeClient extends WebChromeClient {

        private View customView;
        private int originalOrientation;
        private CustomViewCallback customViewCallback;

        private int originalUiVisibility;

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Returns null until a custom view is showing; after that, a bundled drawable is
            // decoded as the poster.
            if (customView == null) {
                return null;
            }

            return BitmapFactory.decodeResource(activity.getApplicationContext().getResources(),
                    2130837573);
        }

        /**
         * Undoes onShowCustomView: removes the view, restores the saved UI flags and orientation,
         * then tells the web view the custom view is gone. It relies on the callback saved there.
         */
        @Override
        public void onHideCustomView() {
            ((FrameLayout) activity.getWindow().getDecorView()).removeView(customView);
            customView = null;

            activity.getWindow().getDecorView().setSystemUiVisibility(originalUiVisibility);

            activity.setRequestedOrientation(originalOrientation);
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second show request while one is showing closes the current view instead of
            // stacking a new one.
            if (customView != null) {
                onHideCustomView();
                return;
            }
            customView = view;
            // Saved before anything changes so onHideCustomView can restore them.
            originalUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();

            originalOrientation = activity.getRequestedOrientation();
            customViewCallback = callback;

            ((FrameLayout) activity.getWindow().getDecorView()).addView(customView,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            activity.getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    /**
     * Holds the two views from the binding that MediaPost works with.
     */
    public static class MediaPostViews {
        LinearLayout container;
        TextView titleView;

        public MediaPostViews(MediaPostViewBinding binding) {
            this.container = binding.container;
            this.titleView = binding.contentLink;
        }
    }
}
