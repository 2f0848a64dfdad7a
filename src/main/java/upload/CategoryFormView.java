/*
 * Lets CategoryFormPresenter read the name and the picked Uri, open a picker, show or clear the
 * uploaded file, report errors and close the form.
 */
package upload;

import android.net.Uri;
import android.widget.EditText;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

/**
 * View contract for the category (file upload) form.
 */
public interface CategoryFormView extends FormMessageView {

    EditText getNameInput();

    Uri getSelectedUri();

    void openGallery();

    void openCamera();

    void showFile(String url, String originalName);

    void clearSelectedFile();

    void errorService(HappyException exception);

    void closeWithResult();
}
