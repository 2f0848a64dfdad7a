package app.meeting.view;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

import meetingroom.MeetingRoomAdapter;

/**
 * Detail screen for one meeting room, adding booking, schedule and empty state to form messages.
 */
public interface MeetingRoomDetailView extends FormMessageView {

    void showBookingRoom(String bookingDate, MeetingRoom meetingRoom);

    void showRoomUpdated(MeetingRoom meetingRoom);

    void showBookingError(int error);

    void errorService(HappyException e);

    void showSchedule(MeetingRoomAdapter adapter);

    void showEmptyState();

    void hideBooking();
}
