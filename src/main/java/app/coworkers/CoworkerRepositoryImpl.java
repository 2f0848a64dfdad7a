/*
 * Runs the coworker list's requests and reports back to the presenter through the loader callbacks
 * it implements. requestAction and addMember build a request body from the session, show a loading
 * message and start their loader, while fetchProfile loads the profile without a message. Each
 * callback does nothing when no presenter is set, and otherwise ends with finishLoading. The
 * encrypted key-value store holds the profile response that getSettings reads.
 */
package app.coworkers;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.BundleRequestLoader;
import app.api2.FormLoader;
import app.api2.VoidActionLoader;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.UserProfile;
import app.model2.UserSession;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.Logger2;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

class CoworkerRepositoryImpl implements CoworkerRepository,
        VoidActionLoader.VoidCallback, BundleRequestLoader.BundleRequestCallback, FormLoader.ItemCallback {

    private final EncryptedKeyValueDb database;
    private final Context context;
    private static final String tag = StringDecoder.decode(1689930761615887678L);
    private CoworkerListPresenter2 presenter;

    public CoworkerRepositoryImpl(Context context) {
        this.context = context;
        database = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }

    @Override
    public UserProfile getSettings() {
        // Falls back to a new empty UserProfile when there is no session or the stored JSON fails
        // to parse; loadProfile checks the status before using it.
        UserSession userData = getUserData();
        UserProfile profile = new UserProfile();
        if (userData != null) {
            // The cached profile is read by user id through readSimpleValue, in the key format
            // onFormLoaded writes by profile id.
            String json = database.readSimpleValue(userData.getId());
            try {
                profile = ResponseParser.parseBaseModel14(json);
            } catch (HappyException e) {
                Logger2.error(StringDecoder.decode(1689931040788761918L), StringDecoder.decode(1689930954889415998L), e);
            }
        }
        return profile;
    }

    @Override
    public void setPresenter(CoworkerListPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestAction(String areaId, String coworkerId) {
        UserSession userData = getUserData();
        if (userData != null) {
            // The body carries the session id, area id, coworker id, app version code and stored
            // session.
            String body = RequestBodyBuilder.buildFourFieldBodyD0(userData.getSessionId(), areaId, coworkerId, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            if (presenter != null) {
                // The loading message is shown before the request starts; onVoidActionDone or
                // failureCall ends it with finishLoading.
                presenter.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689930834630331710L)), false);
            }
            VoidActionLoader.runVoidAction(body, this);
        }
    }

    @Override
    public void onVoidActionDone() {
        if (presenter != null) {
            // The list is reloaded before the progress is hidden.
            presenter.refreshList();
            presenter.finishLoading();
        }
    }

    @Override
    public void fetchProfile() {
        UserSession userData = getUserData();
        if (userData != null) {
            // The profile request carries the user id, session id, app version code and stored
            // session; no loading message is shown for it.
            String body = RequestBodyBuilder.buildFourFieldBodyX1(userData.getId(), userData.getSessionId(), AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            FormLoader.loadForm(body, this);
        }
    }

    @Override
    public void failureCall(HappyException he) {
        // Failures from each loader arrive here: the error goes to the view and the progress is
        // hidden.
        if (presenter != null) {
            presenter.errorService(he);
            presenter.finishLoading();
        }
    }

    @Override
    public void onBundleRequestDone(Bundle bundle) {
        if (presenter != null) {
            // Reads a coworker from the bundle it is given and removes it from the list before
            // hiding the progress.
            presenter.removeCoworker((Coworker) bundle.getSerializable(StringDecoder.decode(1689930800270593342L)));
            presenter.finishLoading();
        }
    }

    @Override
    public void onFormLoaded(UserProfile profile, String jsonResponse) {
        if (presenter != null) {
            presenter.showProfileStatus(profile);
            // Saves the response under the profile id, in the key format getSettings reads by user
            // id, so the next loadProfile uses this cache when the two ids are the same.
            database.putValue(MessageFormatter.formatPrefix26(profile.getId()), jsonResponse);
            presenter.finishLoading();
        }
    }

    @Override
    public void addMember(String areaId, String coworkerId, Coworker coworker) {
        UserSession userData = getUserData();
        if (userData != null) {
            String body = RequestBodyBuilder.buildFourStringBodyS1(userData.getSessionId(), areaId, coworkerId, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            if (presenter != null) {
                presenter.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689930907644775742L)), false);
            }
            Bundle bundle = new Bundle();
            // The coworker is packed with the request; onBundleRequestDone removes the coworker it
            // finds in its bundle.
            bundle.putSerializable(StringDecoder.decode(1689930873285037374L), coworker);
            BundleRequestLoader.fetchBundleRequest(body, bundle, this);
        }
    }
}
