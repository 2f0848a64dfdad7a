/*
 * Hosts a video call page in a WebView whose URL comes from VideocallPresenterImpl. onCreate
 * inflates the binding, builds the presenter, hands it the intent extras through onRestore and
 * then calls onStart. onStart calls showProgress, hideProgress and loadUrl on this view, in that
 * order. hideProgress is where the WebView is created, so loadUrl works only after it has run.
 * Page navigation shows or hides the waiting overlay and can close the screen, and leaving with
 * back makes the presenter send its call data first.
 */
package com.valtevel.woworker.ui.wall.chat.videocall;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import app.resources.BaseActivity;
import com.valtevel.woworker.utils.AppUtils;
import app.binding.FragmentExternalContentBinding;
import com.gun0912.tedpermission.TedPermission;
import com.gun0912.tedpermission.PermissionListener;
import app.profile2.ProfileCallbacks;
import app.profile2.ProfileView;
import strings.StringDecoder;
import app.util.TranslationManager;
import web.JavascriptBridge;

public class VideocallActivity extends BaseActivity implements ProfileView {

  // Binding
  private FragmentExternalContentBinding binding;
  /**
   * Created in hideProgress rather than in onCreate, so it stays null until then and loadUrl
   * called earlier would throw NullPointerException.
   */
  private WebView webView;

  // Presenter
  private ProfileCallbacks presenter;

  @Override public void showProgress() {
    // Tints the progress bar with the app's primary color; onCreate applies the same tint.
    binding.progressBar.getProgressDrawable().setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_IN);
    binding.progressBar.getProgress();
  }

  /**
   * Sets the waiting text, then builds the WebView the call runs in: JavaScript, DOM storage, wide
   * viewport, geolocation storage, a JavaScript bridge, navigation handling and permission
   * handling are configured before the view is attached.
   */
  @Override public void hideProgress() {
    binding.textVideoWaiting.setText(TranslationManager.getTranslation(StringDecoder.decode(1689798536752713022L)) + StringDecoder.decode(1689798489508072766L));
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    webView = new WebView(getActivity());
    webView.setLayoutParams(params);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setDomStorageEnabled(true);
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.getSettings().setUseWideViewPort(true);
    webView.getSettings().setGeolocationDatabasePath(getActivity().getFilesDir().getPath());
    // Exposes a JavascriptBridge to page scripts under a decoded name; the bridge gets the
    // application context, not this activity.
    webView.addJavascriptInterface(new JavascriptBridge(getActivity().getApplicationContext()), StringDecoder.decode(1689798472328203582L));
    webView.setWebViewClient(new WebViewClient() {
      @Override public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The waiting overlay is hidden when a finished page's URL lacks this marker substring; a
        // page carrying it leaves the overlay as it was.
        if (!url.contains(StringDecoder.decode(1689798566817484094L))) {
          binding.containerVideoWaiting.setVisibility(View.GONE);
        }
      }

      @TargetApi(Build.VERSION_CODES.LOLLIPOP)
      @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String s = request.getUrl().toString();
        // A URL containing this marker ends the call: the overlay is shown again and the activity
        // finishes, and returning false leaves loading to the WebView. Any other URL is loaded
        // into the same view and true is returned, so links stay in this WebView.
        if (s.contains(StringDecoder.decode(1689798596882255166L))) {
          binding.containerVideoWaiting.setVisibility(View.VISIBLE);
          finishAfterTransition();
          return false;
        }
        view.loadUrl(s);
        return true;
      }

      // Older-API variant: every URL is loaded in place, with no marker check.
      @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
      }

      @Override public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
      }
    });
    webView.setWebChromeClient(new WebChromeClient() {
      @TargetApi(Build.VERSION_CODES.LOLLIPOP)
      @Override public void onPermissionRequest(final PermissionRequest permissionRequest) {
        // The page's camera and microphone request is answered on the UI thread. TedPermission
        // asks for three Android runtime permissions and, if they are granted, grants every
        // resource the page asked for; otherwise it denies the whole request.
        getActivity().runOnUiThread(new Runnable() {
          @TargetApi(Build.VERSION_CODES.LOLLIPOP)
          @Override public void run() {
            new TedPermission(getContext())
                .setPermissionListener(new PermissionListener() {
                  @Override public void onPermissionDenied(ArrayList<String> denyList) {
                    permissionRequest.deny();
                  }

                  @Override public void onPermissionGranted() {
                    permissionRequest.grant(permissionRequest.getResources());
                  }
                })
                .setPermissions(StringDecoder.decode(1689798437968465214L), StringDecoder.decode(1689798300529511742L), StringDecoder.decode(1689798188860362046L))
                .check();
          }
        });
      }
    });
    // Lets call audio and video start playing without a tap on the page.
    webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
    // Inserted just below the current last child, so that child stays drawn over the WebView.
    binding.rootRelativeLayout.addView(webView, binding.rootRelativeLayout.getChildCount() - 1);
  }

  @Override public void showMessage(String message) {
    setProgressMessage(message);
    showBlockingProgress();
  }

  @Override public Activity getActivity() {
    return this;
  }

  /**
   * Returns the application context, so anything built from it, such as the presenter's
   * ProfileRequest, is not tied to this activity.
   */
  @Override public Context getContext() {
    return getApplicationContext();
  }

  @Override
  public void onBackPressed() {
    // The presenter sends its stored channel and token before the screen closes, and the overlay
    // is shown again to cover the page during the exit.
    presenter.onFinish();
    binding.containerVideoWaiting.setVisibility(View.VISIBLE);
    super.onBackPressed();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = FragmentExternalContentBinding.inflate(getLayoutInflater());
    setContentView(binding.getRootView());
    presenter = new VideocallPresenterImpl(this);
    // Extras must reach the presenter before onStart, because onStart loads the URL read from
    // them; with no extras the URL stays null.
    if (getIntent() != null) presenter.onRestore(getIntent().getExtras());
    presenter.onStart();
    binding.progressBar.getProgressDrawable().setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_IN);
  }

  @Override public void loadUrl(String url) {
    webView.loadUrl(url);
  }

  @Override public void finishLoading() {
    hideBlockingProgress();
  }
}
