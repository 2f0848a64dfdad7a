/*
 * Wraps the wikis array of Category entries, and the getter turns a JSON null into an empty list
 * kept in the field.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Category;

import app.prefs.BaseResponse;

import java.util.ArrayList;

public class WikisResponse extends BaseResponse {

    @SerializedName("wikis")
    private ArrayList<Category> wikis = new ArrayList<>();

    public ArrayList<Category> getWikis() {
        if (wikis == null) {
            wikis = new ArrayList<>();
        }
        return wikis;
    }
}
