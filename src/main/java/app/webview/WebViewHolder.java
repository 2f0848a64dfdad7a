/*
 * A process-wide holder for a single WebView, created lazily on the first getInstance call. It
 * keeps the last WebView set until that is replaced or set to null.
 */
package app.webview;

import android.webkit.WebView;

public class WebViewHolder {
  private static WebViewHolder instance;
  private WebView webView;

  public static WebViewHolder getInstance() {
    if (instance == null) {
      instance = new WebViewHolder();
    }
    return instance;
  }

  private WebViewHolder() {
  }

  public WebView getWebView() {
    return webView;
  }

  public void setWebView(WebView webView) {
    this.webView = webView;
  }
}
