/*
 * Contract for loading and refreshing stories by id, month and year, with a presenter attached for
 * callbacks.
 */
package app.story;

import app.mvp.FormDataSource;

import com.valtevel.woworker.beans.Story;

import java.util.ArrayList;

public interface StoriesDataSource extends FormDataSource {
    void setPresenter(StoryView presenter);
    ArrayList<Story> getStories(String id, int month, int year, boolean forceReload);
    void refreshStories(String id, int month, int year);
}
