/*
 * Sits between the room-selection screen and the model: it starts loading, keeps the last room
 * list received, and rebuilds the adapter contents whenever a new list arrives or the search text
 * changes. Filtering keeps only the areas that hold at least one room whose name, or one of whose
 * users' names, contains the search text. A click on a room either returns it at once, shows an
 * alert for a closed room, or asks the user to confirm a join. The model then sends the join,
 * which ends in returnRoom on success. The adapter is created once and afterwards only updated.
 */
package com.valtevel.woworker.ui.personal_groups.selector_meeting_room;

import android.text.TextUtils;

import app.meeting.view.MeetingRoomDetailView;
import app.meeting.view.MeetingRoomListener;
import app.meeting.view.MeetingRoomView;
import app.model2.CompanyAreaList;
import strings.StringDecoder;
import app.util.TranslationManager;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import meetingroom.MeetingRoomAdapter;

import java.util.ArrayList;

class MeetingRoomPresenter implements MeetingRoomView {

    private final MeetingRoomListener model;
    private final MeetingRoomDetailView view;

    /**
     * Last search text; an empty value shows every area unfiltered.
     */
    private CharSequence searchText = StringDecoder.decode(1689451426085784894L);

    private MeetingRoomAdapter adapter;
    /**
     * Null until the first list arrives; until then search only stores the text.
     */
    private CompanyAreaList companyAreaList;

    public MeetingRoomPresenter(MeetingRoomDetailView view) {
        this.view = view;
        this.model = new MeetingRoomModel(view.getContext());
        model.setView(this);
    }

    @Override
    public void start() {
        view.setupList();
        view.setupSearch();
        // Setup runs before loading so that the list and the search field are ready when results
        // arrive.
        model.loadRooms();
    }

    @Override
    public void onRoomClick(int groupPosition, int childPosition) {
        MeetingRoom model = (MeetingRoom) adapter.getChild(groupPosition, childPosition);
        // A room that has join data is returned as it is, with no request. For example, empty
        // joinData with isClosed false leads to the confirm dialog instead.
        if (!TextUtils.isEmpty(model.getJoinData())) {
            view.returnRoom(model);
        } else {
            if (model.isClosed()) {
                view.showAlert(TranslationManager.getTranslation(StringDecoder.decode(1689451421790817598L)),
                        TranslationManager.getTranslation(StringDecoder.decode(1689451387431079230L)));
            } else {
                // The translated text has its token replaced by the room name.
                String message = AppUtils.replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689451232812256574L)),
                        model.getName());
                view.confirmJoin(message, model);
            }
        }
    }


    @Override
    public void search(String newText, boolean reload) {
        searchText = newText;
        if (companyAreaList != null) {
            updateList();
        }
    }

    /**
     * Expects companyAreaList to be set; a search typed before the first load finishes is applied
     * once the list arrives.
     */
    private void updateList() {
        ArrayList<CompanyArea> areas = getFilteredAreas();

        // Si es el primer render
        if (adapter == null) {
            adapter = new MeetingRoomAdapter(areas);
            view.setAdapter(adapter);
        } else {
            // Para detectar cambios
            adapter.setAreas(areas);
        }

        // Para mostrar cambios
        view.expandGroups(areas.size());
    }

    private ArrayList<CompanyArea> getFilteredAreas() {
        // The unfiltered case still copies the list, so the adapter never holds the list object
        // that companyAreaList returns.
        return TextUtils.isEmpty(searchText) ? new ArrayList<>(companyAreaList.getAreas()) : filterAreas(companyAreaList.getAreas());
    }

    private ArrayList<CompanyArea> filterAreas(ArrayList<CompanyArea> areas) {
        ArrayList<CompanyArea> filtered = new ArrayList<>();

        for (CompanyArea sourceArea : areas) {
            // Each area builds a fresh copy with only the name and icon, so the source areas and
            // their room lists stay untouched.
            CompanyArea destinationArea = new CompanyArea();
            destinationArea.setName(sourceArea.getName());
            destinationArea.setIcon(sourceArea.getIcon());

            ArrayList<MeetingRoom> rooms = new ArrayList<>();
            for (MeetingRoom meetingRoom : sourceArea.getMeetingRoomList()) {
                // contains is case-sensitive: searching for a lowercase word misses a capitalized
                // room name.
                if (meetingRoom.getName().contains(searchText)) {
                    rooms.add(meetingRoom);
                } else {
                    // Buscamos en la lista de usuarios
                    for (Coworker user : meetingRoom.getUsers()) {
                        if (user.getName().contains(searchText)) {
                            rooms.add(meetingRoom);
                            // Stop at the first matching user, so a room is added at most once.
                            break;
                        }
                    }
                }
            }

            // Si tenemos al menos una coincidencia
            if (!rooms.isEmpty()) {
                destinationArea.getMeetingRoomList().addAll(rooms);
                filtered.add(destinationArea);
            }
        }

        return filtered;
    }

    @Override
    public void showList(CompanyAreaList meetingRoomList) {
        this.companyAreaList = meetingRoomList;
        // Replaces the previous list entirely and reapplies the current search text to it.
        updateList();
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void joinRoom(MeetingRoom selectedMeetingRoom) {
        model.joinRoom(selectedMeetingRoom);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void onRoomJoined(MeetingRoom model) {
        view.returnRoom(model);
    }
}
