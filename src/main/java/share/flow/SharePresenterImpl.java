/*
 * Works out which company area a shared post goes to and hands the resulting action to the view.
 * restoreState picks one of three modes from the saved bundle: share content, a notification
 * identifier handled by NotificationRouter, or a saved area or group id. loadArea must run after
 * it to act on that mode. Areas come from AreaProvider, either returned at once or through
 * onAreaLoaded, and each delivered area passes through deliverPost, which records and saves its id
 * before calling showPost. The NavigationCallback methods handle login and deep links coming from
 * the router.
 */
package share.flow;

import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Destination;

import app.model2.UserSession;

import app.navigation.NavigationCallback;
import app.navigation.NotificationRouter;

import app.chat2.ChatDraft;

import app.login.session.SessionManager;

import drawer.action.CompanyAreaAction;
import drawer.action.MenuAction;

public class SharePresenterImpl implements SharePresenter, NavigationCallback {

    private final ShareView2 view;

    private final AreaProvider areaProvider;

    private NotificationRouter identifierPresenter;

    private CompanyArea area;

    private ChatDraft shareContent;

    private String groupId;

    private boolean chat;

    private String currentAreaId;

    private boolean fromIdentifier = false;

    public SharePresenterImpl (ShareView2 view) {
        this.view = view;
        this.areaProvider = new AreaProviderImpl(view.getActivity(), this);
    }

    @Override
    public void loadArea() {
        // Share content wins. In identifier mode nothing happens here. Otherwise a restored area
        // is used directly, or else the group id is looked up, and nothing is shown if that lookup
        // fails.
        if (shareContent != null) {
            loadDestinationArea();
        } else if (!fromIdentifier) {
            if (area != null) {
                currentAreaId = area.getId();
                deliverPost(new CompanyAreaAction(area, areaProvider.getUserData(), chat, false, -1));
            } else if (!TextUtils.isEmpty(groupId)) {
                CompanyArea localArea = areaProvider.findArea(groupId, chat, false);

                if (localArea != null) {
                    area = localArea;
                    deliverPost(new CompanyAreaAction(area, areaProvider.getUserData(), chat, false, -1));
                }
            }
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Keys are checked in priority order, so share content hides any identifier or group
            // entries; group_id is read only when no area was saved under group.
            if (savedInstanceState.containsKey("share_content")) {
                shareContent = (ChatDraft) savedInstanceState.getSerializable("share_content");
            } else if (savedInstanceState.containsKey("identifier")) {
                fromIdentifier = true;
                identifierPresenter = new NotificationRouter(view.getActivity(), this, true);
                identifierPresenter.onCreate(savedInstanceState);
            } else {
                area = (CompanyArea) savedInstanceState.getSerializable("group");
                chat = savedInstanceState.getBoolean("chat", false);

                if (area == null) {
                    groupId = savedInstanceState.getString("group_id");
                }
            }
        }
    }

    @Override
    public void deliverPost(MenuAction action) {
        CompanyArea area = action.getCompanyArea();
        // Reset first so an action without an area leaves an empty id instead of the previous one;
        // before any delivery getCurrentAreaId returns null.
        currentAreaId = "";

        if (area != null) {
            currentAreaId = area.getId();
            areaProvider.saveUserToken(area.getId());
        }

        view.showPost(action);
    }

    @Override
    public void onAreaLoaded(CompanyArea area, boolean people, boolean remote) {
        if (area != null) {
            deliverPost(new CompanyAreaAction(area, areaProvider.getUserData(), people, false, -1));
        } else if (remote) {
            view.showEmptyState();
        } else {
            view.showError();
        }
    }

    @Override
    public void startSync() {
        if (areaProvider.getUserData() != null) {
            identifierPresenter.routePending();
        }
    }

    @Override
    public void onRequestLogin(String deviceToken, String username) {
        // The device token is saved and the session reloaded before the welcome reads the user's
        // full name from it.
        areaProvider.saveDeviceToken(deviceToken);
        areaProvider.refreshUserData();

        SessionManager sessionManager = new SessionManager(view.getActivity());
        sessionManager.checkBiometricLock(false);

        UserSession session = areaProvider.getUserData();
        if (session != null)
            view.showWelcome(session.getFullName());
    }

    @Override
    public void onOpenDeepLink(String type, String categoryId, String postId) {
        // Type 7 clears people; type 9 clears people and sets opinary; any other type, such as 3,
        // gives people true and opinary false. A non-numeric type or postId makes Integer.parseInt
        // throw NumberFormatException.
        boolean people = Integer.parseInt(type) != 7;
        boolean opinary;
        if (Integer.parseInt(type) == 9) {
            people = false;
            opinary = true;
        } else {
            opinary = false;
        }

        // remote is true here, unlike loadArea's lookup, and postId becomes the action's final
        // argument.
        CompanyArea area = areaProvider.findArea(categoryId, people, true);

        if (area != null) {
            deliverPost(new CompanyAreaAction(area, areaProvider.getUserData(), people, opinary, Integer.parseInt(postId)));
        }
    }

    @Override
    public ChatDraft getShareContent() {
        return shareContent;
    }

    @Override
    public String getCurrentAreaId() {
        return currentAreaId;
    }

    @Override
    public UserSession getUserData() {
        return areaProvider.getUserData();
    }

    private void loadDestinationArea() {
        Destination destination = shareContent.getDestination();
        CompanyArea area = shareContent.getDestination().getCompanyArea();
        // People mode applies when the destination has no category or its category type is 8.
        boolean people = (destination.getCategory() == null || destination.getCategory().getType() == 8);
        // An area without a type is looked up by id; one that has a type is used as given.
        CompanyArea localArea = TextUtils.isEmpty(area.getType()) ? areaProvider.findArea(area.getId(), people, false) : area;

        if (localArea != null) {
            deliverPost(new CompanyAreaAction(localArea, areaProvider.getUserData(), people, false, 0));
        }
    }
}
