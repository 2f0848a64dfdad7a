/*
 * Document operations whose results go to the DocumentView passed to attachView.
 */
package app.document;

import android.net.Uri;

public interface DocumentRepository{

    void fetchDocument(String url);

    void exportFromUri(Uri contentUri);

    void attachView(DocumentView view);
}
