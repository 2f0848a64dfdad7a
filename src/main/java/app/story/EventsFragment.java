/*
 * Shows one month of stories as a calendar plus a list inside a RecyclerView, with a floating
 * button that opens the add-event screen. onCreateView builds a StoryCalendarPresenter with this
 * fragment as its view, hands it the arguments, refreshes it and asks for the current month. The
 * presenter then drives the screen by calling the view methods below. showCalendar creates the
 * list adapter on its first call and only swaps data afterwards. Results from the add and detail
 * screens come back through resultLauncher and, for the accepted result codes, call
 * loadCurrentMonth(false).
 */
package app.story;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.ui.events.event_create.AddEventActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.binding.EventsFragmentBinding;
import app.resources.BaseActivity;
import app.resources.BaseFragment;
import app.util.DateUtils;
import app.util.TranslationManager;

import calendar.CellTag;

import strings.StringDecoder;
import dialogs.DialogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Each view method here is a callback the presenter can invoke. Most of them need binding, which
 * onCreateView sets up.
 */
public class EventsFragment extends BaseFragment implements FabStoryView {

    /**
     * Set in onCreateView. The FAB, reveal menu and RecyclerView are all reached through it
     * afterwards.
     */
    private EventsFragmentBinding binding;
    /**
     * Holds a StoryCalendarPresenter, which is recreated each time the view is created.
     */
    private StoryView presenter;
    /**
     * Null until the first showCalendar call. showBadge and findPosition dereference it, so they
     * depend on showCalendar having run.
     */
    private StoryListAdapter adapter;

    /**
     * Puts the area and category into the arguments Bundle as Serializable values. onCreateView
     * later passes that whole Bundle to presenter.restoreState.
     */
    static public EventsFragment newInstance(CompanyArea order, Category category) {
        EventsFragment fragment = new EventsFragment();
        Bundle extras = new Bundle();
        extras.putSerializable(StringDecoder.decode(1689738725038148926L), order);
        extras.putSerializable(StringDecoder.decode(1689738703563312446L), category);
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        binding = EventsFragmentBinding.inflate(inflater,container, false);
        RelativeLayout view = binding.getRoot();
        presenter = new StoryCalendarPresenter(this);

        // The arguments reach the presenter before refresh and loadCurrentMonth run.
        presenter.restoreState(getArguments());
        presenter.refresh();

        // The layout manager is installed before loadCurrentMonth. Any adapter that showCalendar
        // attaches therefore already has a manager to lay it out.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        presenter.loadCurrentMonth(true);
        binding.newEvent.setBackgroundTintList(ColorStateList.valueOf(AppUtils.colorPrimary));
        return view;
    }

    private void onAddEventResult(ActivityResult result) {
        // Result code 129 or RESULT_OK from the add screen counts as a change and makes the
        // presenter call loadCurrentMonth(false).
        if (result.getResultCode() == 129 || result.getResultCode() == Activity.RESULT_OK) {
            presenter.loadCurrentMonth(false);
        }
    }

    private void onDetailResult(ActivityResult result) {
        // Only result codes 122 and 109 from the detail screen lead to loadCurrentMonth(false).
        if (result.getResultCode() == 122 || result.getResultCode() == 109) {
            presenter.loadCurrentMonth(false);
        }
    }

    /**
     * itemIndex indexes cellTag.getEvents(), and each entry is cast to Story. The dialog is closed
     * before navigating. Stories the presenter allows editing open the detail screen through
     * showEventSummary with a translated title; any other story goes to presenter.openStory.
     */
    private void onStoryDialogItemClick(CellTag cellTag, DialogInterface dialog, int itemIndex) {
        Story story = (Story) cellTag.getEvents().get(itemIndex);
        dialog.dismiss();
        if (presenter.canEdit(story)) {
            showEventSummary(
                story.getId(),
                TranslationManager.translate(StringDecoder.decode(1689737350648614206L)),
                story.getEventId(),
                story.getIdEventDate(),
                story.getState()
            );
        } else {
            presenter.openStory(story);
        }
    }

    /**
     * The clicked view is ignored. The signature only exists to fit the confirm dialog's click
     * callback.
     */
    private void onAddToCalendarClick(String title, String startDate, String endDate, View view) {
        addToCalendar(title, startDate, endDate);
    }

    /**
     * Empty handler passed as the second button action in showDateRange.
     */
    private static void onCancelClick(View v) {

    }

    /**
     * The view argument is unused. Area and category are the values captured when showFilters
     * bound the listener.
     */
    private void onAddClick(CompanyArea companyArea, Category category, View view) {
        showSelection(companyArea, category);
    }

    /**
     * Opens DetailPostActivity with the story id, title, two false flags, the event and event-date
     * ids and the coworker state. The launch goes through resultLauncher so that onDetailResult
     * can reload on result code 122 or 109.
     */
    @Override
    public void showEventSummary(String storyId, String title, int eventId, int idEventDate, String coworkerState) {
        Intent intent = new Intent(getActivity(), DetailPostActivity.class);
        intent.putExtra(StringDecoder.decode(1689738664908606782L), storyId);
        intent.putExtra(StringDecoder.decode(1689738634843835710L), title);
        intent.putExtra(StringDecoder.decode(1689738600484097342L), false);
        intent.putExtra(StringDecoder.decode(1689738553239457086L), false);
        intent.putExtra(StringDecoder.decode(1689738484519980350L), eventId);
        intent.putExtra(StringDecoder.decode(1689738450160241982L), idEventDate);
        intent.putExtra(StringDecoder.decode(1689738398620634430L), coworkerState);
        resultLauncher.launch(intent, this::onDetailResult);
    }

    /**
     * getActivity() is null when the fragment is detached, so a late error callback is dropped
     * instead of crashing. The cast requires the host activity to be a BaseActivity.
     */
    @Override
    public void errorService(HappyException exception) {
        if (getActivity() != null) {
            ((BaseActivity)getActivity()).handleError(exception);
        }
    }

    /**
     * Shows a list dialog built from cellTag. Tapping an entry calls onStoryDialogItemClick with
     * the same cellTag and the tapped index.
     */
    @Override
    public void setSortMode(CellTag cellTag) {
        DialogUtils.showListDialog((BaseActivity)getActivity(), cellTag, (dialog, itemIndex) -> this.onStoryDialogItemClick(cellTag, dialog, itemIndex));
    }

    /**
     * Rebinds the FAB click so that it opens the add screen with this component and category.
     * Until this runs, the fragment sets no click listener on the FAB.
     */
    @Override
    public void showFilters(CompanyArea component, Category category) {
        binding.newEvent.setOnClickListener((view) -> this.onAddClick(component, category, view));
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    /**
     * Paired with finishLoading: this shows the blocking progress with the message, and
     * finishLoading hides it.
     */
    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }

    /**
     * Wraps the presenter's message and listener in a confirm dialog with a translated title and a
     * translated button label.
     */
    @Override
    public void showConfirm(String message, DialogInterface.OnClickListener onClickListener) {
        DialogUtils.showConfirmDialog((BaseActivity)getActivity(), TranslationManager.translate(StringDecoder.decode(1689737458022796606L)), message, TranslationManager.translate(StringDecoder.decode(1689737380713385278L)), onClickListener);
    }

    /**
     * index refers to the adapter's full story list. The adapter shifts it by two rows when it
     * redraws.
     */
    @Override
    public void showBadge(int index) {
        adapter.toggleFavourite(index);
    }

    /**
     * The message is a translated label, a separator and the formatted start date, then a
     * separator, a second translated label, another separator and the formatted end date. The
     * dialog's first action adds the range to the device calendar, and its second action does
     * nothing.
     */
    @Override
    public void showDateRange(String name, String startDate, String endDate) {
        String message = TranslationManager.translate(StringDecoder.decode(1689738282656517438L)) + StringDecoder.decode(1689738256886713662L) + DateUtils.formatDateString(startDate, StringDecoder.decode(1689738244001811774L)) + StringDecoder.decode(1689738158102465854L) + TranslationManager.translate(StringDecoder.decode(1689738136627629374L)) + StringDecoder.decode(1689738119447760190L) + DateUtils.formatDateString(endDate, StringDecoder.decode(1689738106562858302L));
        DialogUtils.showConfirmDialog(
            (BaseActivity)getActivity(),
            name,
            message,
            null,
            TranslationManager.translate(StringDecoder.decode(1689738020663512382L)),
            TranslationManager.translate(StringDecoder.decode(1689737934764166462L)),
            AppUtils.colorPrimary,
            (view) -> this.onAddToCalendarClick(name, startDate, endDate, view),
            EventsFragment::onCancelClick,
            true);
    }

    /**
     * Opens AddEventActivity with the component and category as extras. A result code of 129 or
     * RESULT_OK makes onAddEventResult reload the month.
     */
    @Override
    public void showSelection(CompanyArea component, Category category) {
        Intent intent = new Intent(getActivity(), AddEventActivity.class);
        intent.putExtra(StringDecoder.decode(1689738342786059582L), component);
        intent.putExtra(StringDecoder.decode(1689738321311223102L), category);
        resultLauncher.launch(intent, result -> this.onAddEventResult(result));
    }

    /**
     * Returns the index in the adapter's full list. A missing id also yields 0, the same as a
     * match on the first story.
     */
    @Override
    public int findPosition(String eventId) {
        return adapter.indexOfId(eventId);
    }

    @Override
    public FloatingActionButton getFab() {
        return binding.newEvent;
    }

    @Override
    public FABRevealMenu getRevealMenu() {
        return binding.fabMenu;
    }

    /**
     * Hides only the FAB; the reveal menu is left as it is.
     */
    @Override
    public void hideMenu() {
        binding.newEvent.hide();
    }

    /**
     * On the first call the adapter is built around this list and the presenter's category. Later
     * calls copy the new stories into the adapter's own list and reuse the attached adapter.
     */
    @Override
    public void showCalendar(ArrayList<Story> stories, Calendar day) {
        if (adapter == null) {
            adapter = new StoryListAdapter(getActivity(), presenter.getCategory(), stories, presenter, day);
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.updateStories(stories, day);
        }
    }

    /**
     * Builds a calendar insert Intent aimed at CalendarContract.Events.CONTENT_URI. The start and
     * end are passed as milliseconds from DateUtils.parseToMillis, followed by several fixed
     * extras and the default time zone's display name.
     */
    public void addToCalendar(String title, String startDate, String endDate) {
        Intent intent = new Intent(StringDecoder.decode(1689737904699395390L));
        intent.setData(CalendarContract.Events.CONTENT_URI);
        intent.putExtra(StringDecoder.decode(1689737780145343806L), title);
        intent.putExtra(StringDecoder.decode(1689737754375540030L), DateUtils.parseToMillis(startDate));
        // With an empty endDate, the end extra gets the start time, which gives a zero-length
        // event. For example, with startDate s and endDate "", both extras hold parseToMillis(s).
        if (TextUtils.isEmpty(endDate)) {
            intent.putExtra(StringDecoder.decode(1689737711425867070L), DateUtils.parseToMillis(startDate));
        } else {
            intent.putExtra(StringDecoder.decode(1689737668476194110L), DateUtils.parseToMillis(endDate));
        }
        intent.putExtra(StringDecoder.decode(1689737634116455742L), false);
        intent.putExtra(StringDecoder.decode(1689737604051684670L), 1);
        intent.putExtra(StringDecoder.decode(1689737565396979006L), TimeZone.getDefault().getDisplayName());
        intent.putExtra(StringDecoder.decode(1689737505267436862L), Color.GREEN);
        AndroidApplication.counter = 1;
        startActivity(intent);
    }
}
