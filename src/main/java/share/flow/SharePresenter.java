/*
 * Contract for the share screen's presenter: restore saved state, find the target company area,
 * deliver the post action, and expose share content, current area id and session.
 */
package share.flow;

import android.os.Bundle;

import com.valtevel.woworker.beans.CompanyArea;

import app.model2.UserSession;

import app.chat2.ChatDraft;

import drawer.action.MenuAction;

public interface SharePresenter {

    void loadArea();

    void restoreState(Bundle savedInstanceState);

    void deliverPost(MenuAction action);

    void onAreaLoaded(CompanyArea area, boolean people, boolean remote);

    void startSync();

    ChatDraft getShareContent();

    String getCurrentAreaId();

    UserSession getUserData();
}
