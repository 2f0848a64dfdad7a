/*
 * Holds one share choice: a title, a LinkPreview payload, a ShareCallback, an enabled flag and a
 * click listener. Every field is set once in the constructor and only read through getters.
 * Nothing here checks for null or invokes the callback or listener.
 */
package share;

import android.view.View;

import app.model2.LinkPreview;

public class ShareOption {

    private String title;
    private LinkPreview payload;
    private ShareCallback callback;
    private boolean enabled;
    private View.OnClickListener clickListener;

    public ShareOption(String title, LinkPreview payload, ShareCallback callback, boolean enabled, View.OnClickListener clickListener) {
        this.title = title;
        this.payload = payload;
        this.callback = callback;
        this.enabled = enabled;
        this.clickListener = clickListener;
    }

    public ShareCallback getCallback() {
        return callback;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public LinkPreview getPayload() {
        return payload;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
