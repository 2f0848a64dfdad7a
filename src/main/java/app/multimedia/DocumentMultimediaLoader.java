/*
 * Loads the non-folder documents of a category as multimedia files for the current user session.
 * loadFiles reads a stored string from the encrypted key-value store, keyed by category id, user
 * id and the category's external id, then parses it and converts the documents. With no session,
 * or when parsing throws HappyException, an empty list is returned.
 */
package app.multimedia;

import android.content.Context;

import app.data.EncryptedKeyValueDb;
import app.model2.UserSession;
import app.util.ResponseParser;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class DocumentMultimediaLoader implements MultimediaLoader {

    private final EncryptedKeyValueDb repository;
    private final Context context;

    public DocumentMultimediaLoader(Context context) {
        this.context = context;
        this.repository = EncryptedKeyValueDb.getInstance(context);
    }

    private ArrayList<MultimediaFile> toMultimediaFiles(ArrayList<Document> documents) {
        ArrayList<MultimediaFile> multimediaFiles = new ArrayList<>();
        for (Document document: documents) {
            // Folder entries are dropped, so the result can be shorter than the input list.
            if (!document.isFolder())
                multimediaFiles.add(new MultimediaFile(document.getUrl(), document.getType(), document, true));
        }
        return multimediaFiles;
    }

    @Override
    public ArrayList<MultimediaFile> loadFiles(Category category) {
        ArrayList<MultimediaFile> documents = new ArrayList<>();

        UserSession user = getUser();

        if (user != null) {
            String data = repository.readMappedValue(category.getId(), user.getId(), category.getExternalId());
            try {
                // A parse failure is swallowed, so the caller gets the empty list created above
                // rather than partial data.
                documents = toMultimediaFiles(ResponseParser.parseCategoryDocuments(data).getDocuments());
            } catch (HappyException ignored) { }
        }

        return documents;
    }

    public UserSession getUser() {
        return UserSession.getInstance(context);
    }

}
