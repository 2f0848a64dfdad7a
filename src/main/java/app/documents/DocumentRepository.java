/*
 * Data source for the documents presenter: documents from the local store and the network, plus
 * the current session.
 */
package app.documents;

import app.model2.CategoryDocuments;
import app.model2.UserSession;

interface DocumentRepository {

    void setPresenter(DocumentsPresenter presenter);

    CategoryDocuments loadDocuments(String categoryId, String externalId);

    UserSession getUserData();
}
