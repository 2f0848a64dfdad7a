/*
 * Holds the hashtag list from the hashtags key, which callers can replace through setHashtags.
 */
package app.model2;

import app.prefs.BaseResponse;
import com.valtevel.woworker.beans.Hashtag;
import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;

public class HashtagList extends BaseResponse {

    @SerializedName("hashtags")
    private ArrayList<Hashtag> hashtags;

    public HashtagList() {
        hashtags = new ArrayList<>();
    }

    public void setHashtags(ArrayList<Hashtag> hashtags) {
        // A null argument becomes an empty list here, but a null read from the response reaches
        // getHashtags unchanged.
        if (hashtags == null) {
            hashtags = new ArrayList<>();
        }
        this.hashtags = hashtags;
    }

    public ArrayList<Hashtag> getHashtags() {
        return hashtags;
    }

}
