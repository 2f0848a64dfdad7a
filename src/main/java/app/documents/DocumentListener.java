/*
 * Callbacks for a selected document, a deleted document and a changed query string.
 */
package app.documents;

import com.valtevel.woworker.beans.Document;

public interface DocumentListener {

    void onDocumentSelected(Document document);

    void onQueryChanged(String query);

    void onDocumentDeleted(Document document);
}
