/*
 * Drives a calendar screen of stories for one company area and category. It sits between a
 * FabStoryView and a StoryListPresenter, which it creates and registers itself with, so loaded
 * data comes back through showStories, selectTab, errorService and finishLoading. setDate stores
 * the chosen month in the calendar field and asks the loader for that month's stories, and the
 * same calendar is reused whenever stories are drawn, including later network results. area and
 * category are assigned only in restoreState, so refresh and setDate depend on it having run with
 * a saved bundle. refresh either hides the floating menu or builds the creation menu from the
 * filtered area-category pairs.
 */
package app.story;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.ecoveritas.veritaspeople.R;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserSession;

import java.util.ArrayList;
import java.util.Calendar;

import calendar.CellTag;

import app.util.TranslationManager;

import app.composer.AreaCategory;

import app.company.area.CompanyAreaPresenter;

import app.thumb.Thumbnail;

import com.hlab.fabrevealmenu.enums.Direction;

import strings.StringDecoder;

public class StoryCalendarPresenter implements StoryView {

    private final FabStoryView view;
    private final StoriesDataSource storyLoader;
    private final UserSession userData;

    private CompanyArea area;
    private Category category;
    private Calendar calendar;
    private ArrayList<AreaCategory> areaCategories;

    /**
     * Creates its own loader from the view's context and makes this presenter its callback target;
     * the session is read once here and kept for the presenter's lifetime, so every later null
     * check tests this value.
     */
    public StoryCalendarPresenter(FabStoryView view) {
        this.view = view;
        this.storyLoader = new StoryListPresenter(view.getContext());
        this.storyLoader.setPresenter(this);
        this.userData = this.storyLoader.getUserData();
    }

    /**
     * Menu ids line up with list positions: the first entry has id -1 and the creation label, and
     * each pair gets its index i, so with two pairs the ids are -1, 0, 1 and onMenuItemSelected
     * can map an id straight back into areaCategories. Each label joins the category name and the
     * area name with a decoded string between them.
     */
    private ArrayList<Thumbnail> buildMenuItems(String createEvents, ArrayList<AreaCategory> areaCategories) {
        ArrayList<Thumbnail> menuItems = new ArrayList<>();
        menuItems.add(new Thumbnail(-1, createEvents, 0, AppUtils.colorPrimary));
        for(int i = 0; i < areaCategories.size(); i++) {
            AreaCategory areaCategory = areaCategories.get(i);
            menuItems.add(new Thumbnail(i, areaCategory.getCategory().getName() + StringDecoder.decode(1689739575441673534L) + areaCategory.getArea().getName(), 0, 0));
        }
        return menuItems;
    }

    /**
     * Keeps only pairs whose area allows interaction and whose category allows creation, in their
     * original order; an empty input gives an empty list.
     */
    private ArrayList<AreaCategory> filterCreatable(ArrayList<AreaCategory> areaCategories) {
        ArrayList<AreaCategory> filteredList = new ArrayList<>();
        for(int i = 0; i < areaCategories.size(); i++) {
            AreaCategory areaCategory = areaCategories.get(i);
            if(areaCategory.getArea().isInteractiveEnabled() && areaCategory.getCategory().isCreateEnabled()) {
                filteredList.add(areaCategory);
            }
        }
        return filteredList;
    }

    /**
     * With no session the empty list passes through the filter unchanged, so the menu logic sees
     * no creatable pairs.
     */
    private ArrayList<AreaCategory> loadAreaCategories() {
        CompanyAreaPresenter companyAreaPresenter = new CompanyAreaPresenter();
        ArrayList<AreaCategory> areaCategories = new ArrayList<>();
        if(userData != null) {
            areaCategories = companyAreaPresenter.getAreaCategories(userData.getCompany().getAreas(), 10);
        }
        return filterCreatable(areaCategories);
    }

    /**
     * Negative ids come from the leading creation entry and are ignored. Other ids index into the
     * areaCategories field, which must still be the list the menu was built from; showCreateMenu
     * assigns it just before building the menu.
     */
    private void onMenuItemSelected(final View view, int index) {
        if (index < 0) {
            return;
        }
        AreaCategory areaCategory = areaCategories.get(index);
        this.view.showSelection(areaCategory.getArea(), areaCategory.getCategory());
    }

    /**
     * Reloads the pairs on every call and needs area and category to be non-null, which refresh
     * checks before calling. Comparing the area id with "-9" chooses between offering every
     * creatable pair and opening the filters for the current area and category directly.
     */
    private void showCreateMenu() {
        areaCategories = loadAreaCategories();
        if(userData != null && userData.getConfig().isInteractiveEnabled() && category.isCreateEnabled()) {
            if (area.getId().equals(String.valueOf(-9))) {
                // With exactly one creatable pair the filters open directly; with none, nothing
                // opens.
                if (areaCategories.size() > 1) {
                    // The reveal menu is anchored to the floating button, opens upward over an
                    // overlay, and sends each selection to onMenuItemSelected.
                    FABRevealMenu fabMenu = this.view.getRevealMenu();
                    ArrayList<Thumbnail> menuItems = buildMenuItems(TranslationManager.getTranslation(StringDecoder.decode(1689739777305136446L)), areaCategories);
                    fabMenu.setMenuItems(menuItems);
                    fabMenu.bindAnchorView(this.view.getFab());
                    fabMenu.setOnFABMenuSelectedListener((view, index) -> onMenuItemSelected(view, index));
                    fabMenu.setMenuDirection(Direction.UP);
                    fabMenu.setTitleVisible(true);
                    fabMenu.setShowOverlay(true);
                    fabMenu.setOverlayBackground(R.color.colorWhite);
                    fabMenu.setMenuBackground(R.color.colorBlack);
                } else if (!areaCategories.isEmpty()) {
                    AreaCategory areaCategory = areaCategories.get(0);
                    this.view.showFilters(areaCategory.getArea(), areaCategory.getCategory());
                }
            } else {
                this.view.showFilters(area, category);
            }
        }
    }

    /**
     * Looks up the story's list position so that, when the loader's request finishes,
     * StoryListPresenter passes it back to selectTab and the view badges that position; 1 is sent
     * as the fromIndex.
     */
    private void requestStoryDetail(Story story) {
        String eventId = String.valueOf(story.getEventId());
        int position = view.findPosition(story.getId());
        storyLoader.refreshStories(eventId, 1, position);
    }

    // Points the calendar at the last day of the given month; true when year and month are both not before the current ones
    private boolean setCalendarMonth(int month, int year) {
        // Calendar.MONTH is zero-based, so month 1 is February and the day is set to its last day,
        // 28 or 29 depending on the year.
        Calendar now = Calendar.getInstance();
        int currentYear =  now.get(Calendar.YEAR);
        int currentMonth = now.get(Calendar.MONTH);

        boolean nextMonth;
        if (year >= currentYear && month >= currentMonth) {
            nextMonth = true;
        } else {
            nextMonth = false;
        }

        now.set(Calendar.YEAR, year);
        now.set(Calendar.MONTH, month);
        now.set(Calendar.DAY_OF_MONTH, now.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar = now;
        return nextMonth;
    }

    @Override
    public void showStories(ArrayList<Story> stories) {
        // Also reached from StoryListPresenter when fresh network stories arrive, so it always
        // draws with whatever month setCalendarMonth stored last.
        view.finishLoading();
        view.showCalendar(stories, calendar);
    }

    @Override
    public void loadCurrentMonth(boolean showMonth) {
        // Passes the zero-based current month, the form setDate expects.
        Calendar now = Calendar.getInstance();
        int month = now.get(Calendar.MONTH);
        int year = now.get(Calendar.YEAR);
        setDate(month, year, showMonth);
    }

    @Override
    public String getUserId() {
        // Falls back to a decoded constant when no session was captured at construction.
        return userData != null ? userData.getId() : StringDecoder.decode(1689739579736640830L);
    }

    @Override
    public void openStory(Story story) {
        // Stories that are not informative notes open their event summary; notes only show their
        // title and start and finish dates.
        if(canEdit(story)) {
            view.showEventSummary(
                    story.getId(),
                    TranslationManager.getTranslation(StringDecoder.decode(1689739734355463486L)),
                    story.getEventId(),
                    story.getIdEventDate(),
                    story.getState()
            );
        } else {
            view.showDateRange(story.getTitle(), story.getEventDateStart(), story.getEventDateFinish());
        }
    }

    @Override
    public void setDate(int newMonth, int newYear, boolean showMonth) {
        // The calendar must be set before loading, since showStories and any later network
        // callback draw with it, and area must already be non-null. The loader takes a one-based
        // month, so index 0 becomes 1. It returns the cached stories at once, possibly null, and
        // also starts a request whose result arrives later through showStories; with showMonth
        // false the cached list is not drawn here.
        boolean nextDate = setCalendarMonth(newMonth, newYear);
        ArrayList<Story> stories = storyLoader.getStories(area.getId(), newMonth + 1, newYear, nextDate);
        if(showMonth) {
            showStories(stories);
        }
    }

    @Override
    public void refresh() {
        // Nothing happens until restoreState has supplied area and category and a session exists.
        // The menu is built only when the session config, the area and the category all allow it,
        // and for the area with id "-9" the company must also allow creating events; otherwise the
        // menu is hidden.
        if(userData != null && area != null && category != null) {
            if (userData.getConfig().isInteractiveEnabled() && area.isInteractiveEnabled() && category.isCreateEnabled() && (!area.getId().equals(String.valueOf(-9)) || userData.getCompany().hasCreateEvents())) {
                this.showCreateMenu();
            } else {
                this.view.hideMenu();
            }
        }
    }

    @Override
    public void restoreState(Bundle saveInstanceState) {
        if(saveInstanceState != null) {
            // Both values are read back as Serializable under decoded keys; a null bundle leaves
            // them null on a fresh presenter.
            area = (CompanyArea) saveInstanceState.getSerializable(StringDecoder.decode(1689739837434678590L));
            category = (Category) saveInstanceState.getSerializable(StringDecoder.decode(1689739815959842110L));
        }
    }

    private void confirmStory(Story story, DialogInterface dialog, int button) {
       requestStoryDetail(story);
    }

    @Override
    public void setSortMode(CellTag sortMode) {
        view.setSortMode(sortMode);
    }

    @Override
    public void editStory(Story story) {
        // The detail request for the story starts only from the confirmation callback, through
        // confirmStory.
        view.showConfirm(TranslationManager.getTranslation(StringDecoder.decode(1689739704290692414L)), (dialog, button) -> confirmStory(story, dialog, button));
    }

    @Override
    public boolean canEdit(Story story) {
        // Informative notes are read-only; every other story counts as editable, and openStory
        // uses the same test.
        return !story.isInformativeNote();
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void selectTab(int index) {
        // Called back by the loader with the position stored in requestStoryDetail.
        view.showBadge(index);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public Category getCategory() {
        return category;
    }

    @Override
    public void startLoading(String message, boolean showNoMoreData) {
        // Only the message is forwarded; showNoMoreData has no effect here.
        view.showMessage(message);
    }
}
