/*
 * Serializable holder for a post's content and settings: text, title, media and link URLs,
 * location, mentions, hashtags, category, and the visible, pinned and comments-enabled flags. All
 * values are set once in the constructor and are read only through getters. Serialization also
 * requires LocationEvent and Mention to be serializable.
 */
package app.model;

import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.Mention;

import java.io.Serializable;
import java.util.ArrayList;

public class PostData implements Serializable {

    private String id;
    private String message;
    private String imageUrl;
    private String videoUrl;
    private LocationEvent location;
    private String title;
    /**
     * The lists are stored and returned as given, so changes made through a getter's result show
     * up in this object.
     */
    private ArrayList<Mention> mentions;
    private ArrayList<String> hashtags;
    private String url;
    private boolean visible;
    private boolean pinned;
    private boolean commentsEnabled;
    private String category;

    /**
     * Several Strings and booleans sit next to each other, so callers must keep the declared
     * order. No argument is validated, and nulls are stored as given.
     */
    public PostData(String id, String message, String imageUrl, String videoUrl, LocationEvent location, String title, ArrayList<Mention> mentions, ArrayList<String> hashtags, String url, boolean visible, boolean pinned, boolean commentsEnabled, String category) {
        this.id = id;
        this.message = message;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.location = location;
        this.title = title;
        this.mentions = mentions;
        this.hashtags = hashtags;
        this.url = url;
        this.visible = visible;
        this.pinned = pinned;
        this.commentsEnabled = commentsEnabled;
        this.category = category;
    }

    public String getMessage() {
        return message;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCategory() {
        return category;
    }

    public ArrayList<String> getHashtags() {
        return hashtags;
    }

    public LocationEvent getLocation() {
        return location;
    }

    public ArrayList<Mention> getMentions() {
        return mentions;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCommentsEnabled() {
        return commentsEnabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isPinned() {
        return pinned;
    }
}
