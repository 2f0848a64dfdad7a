package app.story;

import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import calendar.CellTag;

public interface StoryView {

    /**
     * Applies the sort mode given as a calendar tag.
     */
    void setSortMode(CellTag calendarTag);

    void showStories(ArrayList<Story> stories);

    void setEmptyState(boolean isEnabled);

    String getSearchText();

    void openStory(Story story);

    void editStory(Story story);

    boolean canEdit(Story story);

    /**
     * Updates a tab with a message count. The flag is passed through as given.
     */
    void setDate(int month, int year, boolean showMonth);

    void refresh();

    void restoreState(Bundle outState);

    void errorService(HappyException e);

    void selectTab(int position);

    void finishLoading();

    Category getCategory();

    void startLoading(String message, boolean eliminateOverlay);
}
