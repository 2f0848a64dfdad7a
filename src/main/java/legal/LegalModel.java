package legal;

import app.mvp.FormDataSource;

/**
 * The model half of the legal screen. A view must be attached before its results can be shown.
 */
public interface LegalModel extends FormDataSource {
    void sendAnswer(String id, boolean accepted);
    void requestLegal(int position);
    void attachView(LegalView view);
}
