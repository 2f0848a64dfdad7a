/*
 * Gson response model that pairs one Category with its Document list and adds the fields of
 * BaseResponse. If the JSON omits "documents", the constructor's empty list is kept.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Document;

import app.prefs.BaseResponse;

import java.util.ArrayList;

public class CategoryDocuments extends BaseResponse {
    @SerializedName("category")
    private Category category;

    @SerializedName("documents")
    private ArrayList<Document> documents;

    public CategoryDocuments() {
        documents = new ArrayList<>();
    }

    public Category getCategory() {
        return category;
    }

    /**
     * There is no null guard here. An explicit JSON null for "documents" replaces the empty list
     * and comes back as null.
     */
    public ArrayList<Document> getDocuments() {
        return documents;
    }
}
