/*
 * Holds one page of multimedia items from the server, with page and total_pages exposed for paging
 * and per_page held only in its field. The items list starts empty and is returned by reference.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Multimedia;

import app.prefs.BaseResponse;

import java.util.ArrayList;

public class MultimediaResponse extends BaseResponse {

    @SerializedName("total_pages")
    private int totalPages = 0;
    @SerializedName("page")
    private int page = 0;
    @SerializedName("per_page")
    private int perPage = 0;
    @SerializedName("multimedia_content")
    private ArrayList<Multimedia> multimediaContent = new ArrayList<>();

    public ArrayList<Multimedia> getMultimediaContent() {
        return multimediaContent;
    }

    public int getPage() {
        return page;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
