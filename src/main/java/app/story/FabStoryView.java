/*
 * Declares what a story screen built around a floating action button and its reveal menu must
 * offer. The screen must expose the button and menu, hide the menu, take a sort mode, and look up
 * an item's position by id. It must also show date ranges, event summaries, filters, selections,
 * confirmation dialogs, a badge count and a calendar of stories. Because it extends
 * FormMessageView, an implementer must also provide that interface's methods.
 */
package app.story;

import android.content.DialogInterface;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Calendar;

import app.mvp.FormMessageView;
import calendar.CellTag;

public interface FabStoryView extends FormMessageView {

    FloatingActionButton getFab();

    FABRevealMenu getRevealMenu();

    void hideMenu();

    void setSortMode(CellTag sortMode);

    int findPosition(String id);

    void showDateRange(String name, String startDate, String endDate);

    void showEventSummary(String storyId, String title, int eventId, int idEventDate, String coworkerState);

    void errorService(HappyException e);

    void showFilters(CompanyArea area, Category category);

    void showSelection(CompanyArea area, Category category);

    void showConfirm(String message, DialogInterface.OnClickListener onClickListener);

    void showBadge(int itemSize);

    void showCalendar(ArrayList<Story> stories, Calendar selectedDate);
}
