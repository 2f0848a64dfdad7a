/*
 * Callbacks for per-document actions: share with a message and link, edit, menu anchored on a
 * view, delete, download and open.
 */
package app.documents;

import android.view.View;

import com.valtevel.woworker.beans.Document;

public interface DocumentActions {

    void onShare(Document document, String defaultMessage, String shareLink);

    void onEdit(Document document);

    void onMenu(Document doc, View view);

    void onDelete(Document document);

    void onDownload(Document document);

    void onOpen(Document document);

}
