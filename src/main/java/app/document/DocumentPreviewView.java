/*
 * Screen side of the document preview: opens a file URI and shows service errors, on top of
 * FormMessageView.
 */
package app.document;

import android.net.Uri;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

public interface DocumentPreviewView extends FormMessageView {

    void openFile(Uri data);

    void errorService(HappyException error);
}
