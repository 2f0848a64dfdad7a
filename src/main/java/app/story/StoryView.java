/*
 * Declares the callbacks a story list screen gives its presenter: setting the sort mode, showing
 * stories, loading a month or date, opening or editing a story with an edit check, refreshing,
 * restoring saved state, selecting a tab, reporting service errors, reading the user id and
 * category, and starting or finishing a loading indicator.
 */
package app.story;

import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import calendar.CellTag;

public interface StoryView {

    void setSortMode(CellTag calendarTag);

    void showStories(ArrayList<Story> stories);

    void loadCurrentMonth(boolean showMonth);

    String getUserId();

    void openStory(Story story);

    void editStory(Story story);

    boolean canEdit(Story story);

    /**
     * Loads the stories of the given month; with showMonth the cached ones are shown at once.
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
