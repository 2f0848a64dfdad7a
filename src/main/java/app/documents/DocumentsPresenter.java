/*
 * Called by the loader with results, errors and loading state, and by the fragment for gallery
 * mode, create permission, reload and the current category.
 */
package app.documents;

import app.model2.CategoryDocuments;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface DocumentsPresenter {

    void onDocumentsLoaded(CategoryDocuments documents);

    boolean canCreateDocument();

    void startLoading(String message, boolean cancel);

    boolean isGallery();

    void reload();

    Category getCategory();

    void errorService(HappyException error);

    void finishLoading();
}
