/*
 * Gson-mapped home feed: mood, summary, banners, promotional content and a wall of stories.
 * getWall does not return the raw wall. Each call builds a new filtered list through filterWall,
 * which keeps only stories whose category type is in the list that IdListFactory supplies. setWall
 * replaces the raw list, and filtering applies on the next read.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Banner;
import com.valtevel.woworker.beans.Mood;
import com.valtevel.woworker.beans.PromotionalContent;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Summary;

import java.util.ArrayList;

import app.prefs.BaseResponse;
import app.screen.IdListFactory;

public class HomeFeed extends BaseResponse {

    /**
     * Has no initializer, so this stays null when the key is absent. The same holds for summary.
     */
    @SerializedName("mood")
    private Mood mood;

    @SerializedName("summary")
    private Summary summary;

    @SerializedName("wall")
    private ArrayList<Story> wall = new ArrayList<>();

    @SerializedName("banners")
    private ArrayList<Banner> banners = new ArrayList<>();

    @SerializedName("promotional_content")
    private ArrayList<PromotionalContent> promotionalContent = new ArrayList<>();

    /**
     * Drops null stories and any whose category type is not authorized. A null wall gives an empty list.
     */
    private ArrayList<Story> filterWall() {
        final ArrayList<Story> filtered = new ArrayList<>();
        if (wall == null) {
            return filtered;
        }

        // A fresh id list is built on every call. Example: wall [null, story type 3, story type 7]
        // with authorized [3] gives [story type 3].
        final ArrayList<Integer> authorizedTypes = (new IdListFactory()).getTypeIds();
        for (Story story: wall) {
            if (story != null && authorizedTypes.contains(story.getCategoryType())) {
                filtered.add(story);
            }
        }

        return filtered;
    }

    public ArrayList<PromotionalContent> getPromotionalContent() {
        // A JSON null becomes a stored empty list. Banners have no such guard and may come back
        // null.
        if(promotionalContent == null){
            promotionalContent = new ArrayList<>();
        }
        return promotionalContent;
    }

    public ArrayList<Banner> getBanners() {
        return banners;
    }

    public Mood getMood() {
        return mood;
    }

    public Summary getSummary() {
        return summary;
    }

    public ArrayList<Story> getWall() {
        // Each call returns a new list, so adding to or removing from the result never changes the
        // stored wall.
        return filterWall();
    }

    public void setWall(ArrayList<Story> wall) {
        this.wall = wall;
    }
}
