/*
 * Shows one record's HTML in a WebView with a toolbar title. A DetailPresenter gets the launch
 * extras and loads the record on each resume, giving the page through setTitle and setSubtitle.
 * Links matching either of two markers are handed to the presenter, and video links open the
 * full-screen gallery. reloadOnResume skips exactly one reload after the gallery, and back walks
 * the WebView history before leaving.
 */
package com.valtevel.woworker.ui.wall.wiki.record;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.binding.RecordDetailActivityBinding;

import app.resources.BaseActivity;

import app.details.DetailPresenter;
import app.details.LoaderCallback;
import app.details.ScreenView;

import strings.StringDecoder;

public class RecordDetailActivity extends BaseActivity implements ScreenView {

    private RecordDetailActivityBinding binding;
    private LoaderCallback presenter;
    /**
     * Cleared by openImageGallery and set again by the next onResume, so only the return from the
     * gallery skips a reload.
     */
    private boolean reloadOnResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = RecordDetailActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new DetailPresenter(this);
        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }
        setupToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: tapping a video sets the flag to false and opens the gallery; coming back skips
        // loadRecord and sets it to true, so the following resume reloads again.
        if (reloadOnResume) {
            presenter.loadRecord();
        } else {
            reloadOnResume = true;
        }
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (drawable != null) {
                drawable.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void setupWebView() {
        binding.webview.getSettings().setJavaScriptEnabled(true);
        // A WebView keeps only one client, so link handling and video handling live in this one.
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // URLs containing either marker go to presenter.openLink, video files open the
                // gallery, and both return true so the WebView does not load them; anything else
                // returns false and loads normally.
                String url = request.getUrl().toString();
                if (url.contains(StringDecoder.decode(1689835640975183166L))
                        || url.contains(StringDecoder.decode(1689835516421131582L))) {
                    presenter.openLink(url);
                    return true;
                } else if (AppUtils.isVideoFile(url)) {
                    openImageGallery(url);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (AppUtils.isVideoFile(url)) {
                    openImageGallery(url);
                    return true;
                } else {
                    return false;
                }
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
    }

    protected void openImageGallery(String url) {
        // Set before leaving so that returning from the gallery does not reload the record.
        reloadOnResume = false;
        ArrayList<MultimediaFile> list = new ArrayList<>();
        // The gallery gets a single item named by the URL's base name, and the start index below
        // is 0, that item.
        list.add(new MultimediaFile(url, AppUtils.getBaseName(url), true));
        Intent intent = new Intent(getActivity(), FullScreenImageGalleryActivity.class);
        intent.putExtra(StringDecoder.decode(1689834928010612030L), list);
        intent.putExtra(StringDecoder.decode(1689834880765971774L), 0);
        intent.putExtra(StringDecoder.decode(1689834824931396926L), StringDecoder.decode(1689834790571658558L));
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes the screen directly, without walking the WebView history the way back
            // does.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages opened inside the WebView and only leaves once there is
        // no history.
        if (binding.webview.canGoBack()) {
            binding.webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setTitle(String title) {
        // Does nothing if setupToolbar ended up with no action bar.
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void setSubtitle(String subtitle) {
        // The given text is loaded as the WebView's whole document, with no base URL and no
        // history URL.
        binding.webview.loadDataWithBaseURL(null, subtitle, StringDecoder.decode(1689834996730088766L), StringDecoder.decode(1689834953780415806L), null);
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        // A message shows as a blocking progress dialog until finishLoading hides it.
        showBlockingProgress();
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }
}
