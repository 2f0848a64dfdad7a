/*
 * Splits stories into active, to-do and declined lists using the invitation state held for one
 * coworker, then reorders each list around the current moment and a selected date. The constructor
 * and reload both run distribute, which fills the lists, records the to-do count and then calls
 * sortLists. getStories hands the lists out by tab position. Each Story object is changed in
 * place: its status event and its timeline slot are set during these passes.
 */
package app.story;

import android.text.TextUtils;

import com.valtevel.woworker.beans.Invitation;
import com.valtevel.woworker.beans.Story;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import app.story.util.StoryDateComparator;
import app.util.DateUtils;
import strings.StringDecoder;

public class StoryTimeline {
    private final String coworkerId;
    private static final String constantText = StringDecoder.decode(1689739566851738942L);
    /**
     * Counted before sorting, so it counts distinct to-do stories even when sortByTimeline lists
     * one story twice.
     */
    private int pendingCount = 0;
    private ArrayList<Story> activeStories = new ArrayList<>();
    private ArrayList<Story> todoStories = new ArrayList<>();
    private ArrayList<Story> declinedStories = new ArrayList<>();
    /**
     * Splits future stories into timeline slot 2 (up to this date) and slot 3 (after it); reload
     * replaces it.
     */
    private Calendar selectedDate;


    public StoryTimeline(ArrayList<Story> stories, String coworkerId, Calendar selectedDate) {
        this.coworkerId = coworkerId;
        this.selectedDate = selectedDate;
        distribute(stories);
    }

    /**
     * Only appends to the lists, so they must be empty first; the constructor starts with empty
     * lists and reload clears them.
     */
    private void distribute(ArrayList<Story> stories) {

        for (Story story : stories) {
            boolean isMineInvitation = false;
            // The loop stops at the first invitation whose coworker id matches, so later
            // invitations for the same coworker are ignored.
            for (int i = 0; i < story.getInvitations().size() && !isMineInvitation; i++) {
                //Encuentra la invitación del coworker indicado
                Invitation invitation = story.getInvitations().get(i);
                if (invitation.getCoworker().getId().equals(this.coworkerId)) {
                    // States are compared as strings: "2" means declined, and "0" on a
                    // non-informative event also means to-do. Any other state, such as "1", goes
                    // to active only.
                    if (String.valueOf(2).equals(invitation.getState())) {
                        declinedStories.add(story);
                    } else {
                        activeStories.add(story);
                        if (String.valueOf(0).equals(invitation.getState())) {
                            if (!story.isEventInformative()) {
                                todoStories.add(story);
                            }
                        }
                    }
                    story.setStatusEvent(invitation.getState());
                    isMineInvitation = true;
                }
            }
            // A story with no invitation for this coworker counts as state "0": it is active, and
            // it is to-do unless the event is informative.
            if (!isMineInvitation) {
                activeStories.add(story);
                if (!story.isEventInformative()) {
                    todoStories.add(story);
                }
                story.setStatusEvent(String.valueOf(0));
            }
        }

        pendingCount = todoStories.size();

        sortLists();
    }

    /**
     * Returns a new list ordered as today's stories (slot 0), upcoming up to the selected date
     * (slot 2), upcoming after it (slot 3), then past ones (slot 1). Each group is sorted by
     * StoryDateComparator. For example, an event that started yesterday and finishes tomorrow
     * appears twice: once as a today copy and once in the past group.
     */
    private ArrayList<Story> sortByTimeline(ArrayList<Story> items) {

        ArrayList<Story> afterStories = new ArrayList<>();
        ArrayList<Story> beforeStories = new ArrayList<>();
        ArrayList<Story> pointerStories = new ArrayList<>();
        ArrayList<Story> allAfterStories = new ArrayList<>();

        for (Story story : items) {
            boolean startsInToday = DateUtils.isToday(story.getEventDateStart());
            boolean endsInToday = false;
            // With a finish date, "today" means running right now, meaning it started before now
            // and finishes after now. Without a finish date, it only means the start falls today.
            if (!TextUtils.isEmpty(story.getEventDateFinish())) {
                if (DateUtils.isBeforeNow(story.getEventDateStart()) && DateUtils.isAfterNow(story.getEventDateFinish())) {
                    endsInToday = true;
                }
            } else {
                endsInToday = startsInToday;
            }

            if (startsInToday || endsInToday) {
                // A copy carries today's date, so the original Story, which may also land in the
                // past group, keeps its own fields.
                Story copied = new Story(story);
                copied.setTodayDate(DateUtils.formatNow());
                pointerStories.add(copied);
                story.setEventTimeLine(0);
            }

            // This can overwrite slot 0 just set above, for a running event that began on an
            // earlier day.
            if (DateUtils.isBeforeToday(story.getEventDateStart())) {
                story.setEventTimeLine(1);
                beforeStories.add(story);
            }

            // The startsInToday check keeps events later today out of the upcoming groups, since
            // they are already in the today group.
            if (DateUtils.isAfterNow(story.getEventDateStart()) && !startsInToday) {

                Calendar start = DateUtils.parseCalendar(story.getEventDateStart());
                boolean isSelectedTimeline = DateUtils.isAfter(start, this.selectedDate);

                if (isSelectedTimeline) {
                    story.setEventTimeLine(3);
                    allAfterStories.add(story);
                } else {
                    story.setEventTimeLine(2);
                    afterStories.add(story);
                }
            }
        }

        Collections.sort(pointerStories, new StoryDateComparator());
        Collections.sort(afterStories, new StoryDateComparator());
        Collections.sort(allAfterStories, new StoryDateComparator());
        Collections.sort(beforeStories, new StoryDateComparator());

        // This concatenation fixes the on-screen order: today, upcoming, beyond the selected date,
        // then past.
        pointerStories.addAll(afterStories);
        pointerStories.addAll(allAfterStories);
        pointerStories.addAll(beforeStories);

        return pointerStories;
    }

    /**
     * Each field is replaced by a new list, so a list obtained earlier from getStories is not the
     * sorted one.
     */
    private void sortLists() {
        this.activeStories = sortByTimeline(this.activeStories);
        this.todoStories = sortByTimeline(this.todoStories);
        this.declinedStories = sortByTimeline(this.declinedStories);
    }

    /**
     * Position 0 is active and 1 is to-do; any other value, such as 2 or -1, returns declined.
     */
    public ArrayList<Story> getStories(int position) {
        if (position == 0)
            return this.activeStories;
        else if (position == 1)
            return this.todoStories;
        else
            return this.declinedStories;
    }

    /**
     * Clearing first is required because distribute only appends; the new date changes where
     * future stories fall.
     */
    public void reload(ArrayList<Story> originalList, Calendar selectedDate) {
        this.activeStories.clear();
        this.todoStories.clear();
        this.declinedStories.clear();
        this.selectedDate = selectedDate;
        distribute(originalList);
    }

    public int getPendingCount() {
        return pendingCount;
    }
}
