/*
 * Resolves company areas for the share flow, first from the cached user session's company and
 * otherwise through a CompanyAreaPresenter. Tokens are kept in an encrypted key-value store. Area
 * results that reach this object as a CompanyAreaCallback are passed on to the SharePresenter.
 * refreshUserData sends a reloaded session to the activity, the area loader and the app colours.
 */
package share.flow;

import android.app.Activity;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.AppUtils;

import app.model2.UserSession;

import app.resources.BaseActivity;

import app.company.area.CompanyAreaCallback;
import app.company.area.CompanyAreaPresenter;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;

public class AreaProviderImpl implements AreaProvider, CompanyAreaCallback {

    private final EncryptedKeyValueDb sessionStore;

    private final Activity activity;

    private final CompanyAreaPresenter areaLoader;

    private SharePresenter presenter;

    public AreaProviderImpl(Activity activity, SharePresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
        this.sessionStore = EncryptedKeyValueDb.getInstance(activity);
        // activity is assigned before this line because getUserData reads it to build the session
        // handed to the loader.
        this.areaLoader = new CompanyAreaPresenter(activity, getUserData(), this);
    }

    // region implements CompanyAreaCallback

    @Override
    public void showCompanyArea(CompanyArea area, boolean people, boolean safety, boolean opinary) {
        // The result goes to the presenter passed to the constructor; without one it is dropped.
        if (presenter != null) {
            // Only people and opinary are forwarded, with opinary as the third argument; the
            // safety flag is dropped.
            presenter.onAreaLoaded(area, people, opinary);
        }
    }

    @Override
    public void onCoworkerAreaReady(CompanyArea area, boolean people, Coworker coworker) {


    }

    // endregion

    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(activity);
    }

    @Override
    public void refreshUserData() {
        // The activity must be a BaseActivity; the reloaded session replaces both its session
        // field and the loader's, so later fetches use it.
        UserSession session = UserSession.reloadInstance(activity);
        ((BaseActivity) activity).session = session;
        areaLoader.setSession(session);

        // App colours are reset from the reloaded company's three colours.
        AppUtils.setColors(session.getCompany().getColor(), session.getCompany().getSecondColor(), session.getCompany().getThirdColor());
    }

    @Override
    public CompanyArea findArea(String groupId, boolean people, boolean remote) {
        CompanyArea area = null;
        UserSession userData = getUserData();

        if (userData != null) {
            area = userData.getCompany().getAreaById(groupId);

            // Only areas missing from the cached company go through the loader; with no session
            // the method returns null.
            if (area == null) {
                area = areaLoader.fetchArea(
                        groupId,
                        people,
                        false,
                        remote,
                        1550);
            }
        }

        return area;
    }

    @Override
    public void saveUserToken(String areaId) {
        UserSession userData = getUserData();
        if (userData != null) {
            // The area id is stored under a key built from the user id, so each user's value is
            // kept apart; nothing is saved without a session.
            final String groupKey = MessageFormatter.areaKey(userData.getId());
            sessionStore.putValue(groupKey, areaId);
        }
    }

    @Override
    public void saveDeviceToken(String token) {
        // The device token's key takes no user id, so one value is shared across users.
        sessionStore.putValue(MessageFormatter.deviceTokenKey(), token);
    }

}
