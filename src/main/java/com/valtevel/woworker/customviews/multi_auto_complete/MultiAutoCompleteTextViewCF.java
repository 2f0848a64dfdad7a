package com.valtevel.woworker.customviews.multi_auto_complete;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;

import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.customviews.SpaceTokenizer;

/**
 * Text input split into words by spaces (for mention suggestions) that also accepts images sent
 * from the keyboard: in a chat (mode 0) the image opens its preview, in a comment (mode 1) it is
 * added to the comment's photos.
 */
public class MultiAutoCompleteTextViewCF extends AppCompatMultiAutoCompleteTextView {

    /**
     * Only these types are offered to the keyboard for inserting.
     */
    private static final String[] IMAGE_TYPES = {"image/png", "image/gif", "image/jpeg"};

    private CommentView.CommentListener listener;
    private int mode;
    private String group;

    public MultiAutoCompleteTextViewCF(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTokenizer(new SpaceTokenizer());
    }

    public void setup(CommentView.CommentListener listener, int mode) {
        this.listener = listener;
        this.mode = mode;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getGroup() {
        return group;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection connection = super.onCreateInputConnection(editorInfo);
        // Without a listener no image types are declared, so the keyboard offers no image
        // insertion.
        if (connection == null || listener == null) {
            return connection;
        }
        EditorInfoCompat.setContentMimeTypes(editorInfo, IMAGE_TYPES);
        return InputConnectionCompat.createWrapper(connection, editorInfo, (info, flags, opts) -> {
            // Read access is requested before the URI is handed on; if the request throws, the
            // content is refused.
            if ((flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
                try {
                    info.requestPermission();
                } catch (Exception e) {
                    return false;
                }
            }
            // Returning false tells the keyboard the content was not taken.
            return onImageReceived(info.getContentUri());
        });
    }

    /** Hands an image from the keyboard to the screen; false when the screen takes none. */
    public boolean onImageReceived(Uri uri) {
        // The preview is used only in mode 0 with a chat listener.
        if (mode == 0 && listener instanceof CommentView.ICommentView) {
            ((CommentView.ICommentView) listener).openImagePreview(uri);
            return true;
        }
        // A Callback listener takes the image whatever the mode.
        if (listener instanceof CommentView.Callback) {
            ((CommentView.Callback) listener).addPhoto(uri);
            return true;
        }
        return false;
    }
}
