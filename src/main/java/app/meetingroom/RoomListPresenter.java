/*
 * Mediates between the room list fragment and RoomDataManager, which it creates and registers
 * itself with as the data view. Loads go to the data source with the restored category's id;
 * results land in roomsResponse, and showRooms builds the adapter once and afterwards only swaps
 * its data. An item click either opens the chat, shows a closed-room alert or asks to join. A
 * confirmed join returns through openRoomChat after a successful response.
 */
package app.meetingroom;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.MeetingRoomsResponse;
import app.util.TranslationManager;
import strings.StringDecoder;

public class RoomListPresenter implements RoomListView {

    private final RoomListFragmentView fragmentView;
    private final RoomDataSource dataSource;
    private MeetingRoomsResponse roomsResponse;
    private CompanyArea area;
    private Category category;
    private MeetingRoomAdapter adapter;

    public RoomListPresenter(RoomListFragmentView fragmentView) {
        this.fragmentView = fragmentView;
        this.dataSource = new RoomDataManager(this.fragmentView.getContext());
        this.dataSource.setView(this);
    }

    /**
     * The room is read from the clicked view's tag; a tag that is not a MeetingRoom is ignored.
     */
    private void onItemClicked(View view) {
        Object tag = view.getTag();
        handleItemClick(tag);
    }

    private void handleItemClick(Object arg) {
        if (arg instanceof MeetingRoom) {
            MeetingRoom meetingRoom = (MeetingRoom) arg;
            // Non-empty join data means the room is opened directly without a join request; the
            // closed check applies only otherwise.
            if (!TextUtils.isEmpty(meetingRoom.getJoinData())) {
                openChatForRoom(meetingRoom);
            } else if (meetingRoom.isClosed()) {
                String title = TranslationManager.getTranslation(StringDecoder.decode(1689847769962827070L));
                String content = TranslationManager.getTranslation(StringDecoder.decode(1689847735603088702L));
                fragmentView.showAlert(title, content);
            } else {
                String template = TranslationManager.getTranslation(StringDecoder.decode(1689847580984266046L));
                // The room name is substituted into the translated template to build the dialog
                // text.
                String parsedContent = com.valtevel.woworker.utils.AppUtils.replaceTokens(template, meetingRoom.getName());
                fragmentView.showJoinDialog(parsedContent, meetingRoom);
            }
        }
    }

    private void openChatForRoom(MeetingRoom meetingRoom) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(1689847465020149054L), meetingRoom);
        fragmentView.openChat(bundle);
    }

    private void showRooms() {
        // A null or empty result leaves the current list untouched rather than clearing it.
        if (roomsResponse != null && !roomsResponse.getMeetingRooms().isEmpty()) {
            // The adapter is created once with the item width of that moment; later results only
            // replace its data.
            if (adapter == null) {
                adapter = new MeetingRoomAdapter(
                        fragmentView.getActivity(),
                        roomsResponse.getMeetingRooms(),
                        fragmentView.getItemWidth(),
                        this::onItemClicked
                );
                fragmentView.setAdapter(adapter);
            } else {
                adapter.setData(roomsResponse.getMeetingRooms());
            }
        }
    }


    @Override
    public void restoreState(Bundle arguments) {
        if (arguments != null) {
            this.category = (Category) arguments.getSerializable(StringDecoder.decode(1689847834387336510L));
            this.area = (CompanyArea) arguments.getSerializable(StringDecoder.decode(1689847795732630846L));
        }
    }

    @Override
    public void loadData() {
        // Requires restoreState to have set category. The cached result returned here is shown at
        // once, while newer data comes through setRooms.
        roomsResponse = this.dataSource.loadRooms(category.getId());
        showRooms();
    }

    @Override
    public void setRooms(MeetingRoomsResponse baseModel) {
        this.roomsResponse = baseModel;
        showRooms();
    }

    @Override
    public void setupViews() {
        fragmentView.setupViews();
    }

    @Override
    public void showMessage(String message) {
        fragmentView.showMessage(message);
    }

    @Override
    public void refreshData() {
        // Unlike loadData, the returned cache is discarded; only the fetched result reaches the
        // list, via setRooms.
        dataSource.loadRooms(category.getId());
    }

    @Override
    public void errorService(HappyException e) {
        fragmentView.errorService(e);
    }

    @Override
    public void onJoinRequested(MeetingRoom meetingRoom) {
        dataSource.joinRoom(meetingRoom);
    }

    @Override
    public void finishLoading() {
        fragmentView.finishLoading();
    }

    @Override
    public void openRoomChat(MeetingRoom meetingRoom) {
        openChatForRoom(meetingRoom);
    }
}
