/*
 * Binds a WebContentFragment and its progress bar through WebViewHelper, adding no behaviour of
 * its own.
 */
package app.webcontent;

import android.widget.ProgressBar;

import app.request2.WebViewHelper;

public class ExternalContentProgress extends WebViewHelper {

    public ExternalContentProgress(WebContentFragment webContent, ProgressBar progressBar) {
        super(webContent, progressBar);
    }
}
