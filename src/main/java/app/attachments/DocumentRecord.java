/*
 * Holds one attachment record: an id, display name, code, type, amount, thumbnail, MIME type, file
 * name, a list of paths and a list of document items. Every value is set once in the constructor
 * and returned unchanged by its getter, with nothing validated or derived.
 */
package app.attachments;

import com.valtevel.woworker.beans.DocumentItem;

import java.util.ArrayList;

public class DocumentRecord {
    private final String id;
    private final String name;
    private final String code;
    /**
     * The constructor keeps the caller's list object and getPaths returns that same object, so a
     * change made through either reference is seen by every holder of this record; the documents
     * list is shared the same way.
     */
    private final ArrayList<String> paths;
    private final ArrayList<DocumentItem> documents;
    private final String type;
    private final double amount;
    private final String thumbnail;
    private final String mimeType;
    private final String fileName;

    public DocumentRecord(String id, String name, String code, ArrayList<String> paths, ArrayList<DocumentItem> documents, String type, double amount, String thumbnail, String mimeType, String fileName) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.paths = paths;
        this.documents = documents;
        this.type = type;
        this.amount = amount;
        this.thumbnail = thumbnail;
        this.mimeType = mimeType;
        this.fileName = fileName;
    }

    public double getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getCode() {
        return code;
    }

    public ArrayList<DocumentItem> getDocuments() {
        return documents;
    }

    public ArrayList<String> getPaths() {
        return paths;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getType() {
        return type;
    }
}
