/*
 * Holds one page of comments with total_comments and per_page for paging. The comments list starts
 * empty and is returned by reference, so changes a caller makes to it show up here.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Comment;

import app.prefs.BaseResponse;

import java.util.ArrayList;

public class CommentsResponse extends BaseResponse {

    @SerializedName("total_comments")
    private int totalComments = 0;
    @SerializedName("page")
    private int page = 0;
    @SerializedName("per_page")
    private int perPage = 0;
    @SerializedName("comments")
    private ArrayList<Comment> comments = new ArrayList<>();

    public ArrayList<Comment> getComments() {
        return comments;
    }

    public int getPerPage() {
        return perPage;
    }

    public int getTotalComments() {
        return totalComments;
    }
}
