/*
 * Declares the presenter contract between AreaSelectView and AreaSelectModel. The fragment calls
 * user-action methods such as searchAreas, addArea, onAreaRemoved and onMenuItemSelected. The
 * model calls result methods such as setAreas, onConversationLoaded, onLoadFailed and
 * finishLoading.
 */
package app.areas;

import android.os.Bundle;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.CompanyAreasResponse;
import app.thumb.Thumbnail;

import java.util.ArrayList;

public interface AreaSelectPresenter
{

    void loadInitialData();

    void showLoadingMessage(String message);

    void initFromArguments(Bundle arguments);

    void onAreaRemoved(CompanyArea area);

    /**
     * The fragment passes false for notifyList when reporting an area returned from a group
     * screen.
     */
    void onAreaSaved(CompanyArea area, boolean notifyList);

    void errorService(HappyException e);

    void onSaveComplete();

    void finishLoading();

    /**
     * The fragment passes true for fromButton only from the keyboard search action.
     */
    void searchAreas(String query, boolean fromButton);

    void addArea();

    void onMenuItemSelected(Thumbnail item);

    void onMemberAdded(Coworker coworker);

    void onLoadFailed(HappyException exception);

    void onConversationLoaded(CompanyAreasResponse areas);

    void onAreaCreated(CompanyArea area);

    void onAreaUpdated(CompanyArea area);

    void onRefresh();

    /**
     * When this returns true, AreaSelectFragment.validate fails and posts
     * setRefreshEnabled(false).
     */
    boolean isNameTaken(String name);

    void setCurrentArea(CompanyArea area);

    void onDismissDialog();

    void setAreas(ArrayList<CompanyArea> areas);

    void setRefreshEnabled(boolean value);

    void onMeetingRoomLoaded(MeetingRoom room);
}
