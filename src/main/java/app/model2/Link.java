/*
 * Holds one link string, which stays null when absent because there is no constructor default.
 */
package app.model2;

import app.prefs.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class Link extends BaseResponse {

    @SerializedName("link")
    private String link;

    public String getLink() {
        return link;
    }

}
