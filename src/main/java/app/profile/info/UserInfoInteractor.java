/*
 * Acts as the presenter for the profile-info screen. Each load or save builds a request body from
 * the current UserSession's id, the app version code and the stored session, passes it to a loader
 * with itself as the callback, and routes the reply to the attached UserInfoView. The view is set
 * through attachView and may be null; every callback checks for it, so replies that arrive with no
 * view are dropped. When no session exists, no request is sent and no view method is called. Info
 * responses are cached under a key derived from the session id, and loadCachedData reads that key
 * back.
 */
package app.profile.info;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.DetailLoader;
import app.api2.UserInfoRequest;
import app.api2.UserListLoader;
import app.api2.UserListRequest;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.UserInfoResponse;
import app.model2.UserSession;
import app.prefs.BaseResponse;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.Logger2;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

import java.util.ArrayList;

public class UserInfoInteractor implements UserInfoPresenter, UserListLoader.UserListCallback, UserListRequest.UserListCallback, UserInfoRequest.UserInfoCallback, DetailLoader.DetailCallback {

    private static final String TAG = StringDecoder.decode(1689951098286034238L);
    private final Context context;
    private final EncryptedKeyValueDb database;
    private UserInfoView view;

    public UserInfoInteractor(Context context) {
        this.context = context;
        this.database = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void attachView(UserInfoView view) {
        this.view = view;
    }

    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }

    /**
     * Sends the request without calling startLoading first; the reply arrives in onUserInfoLoaded
     * together with its raw text.
     */
    @Override
    public void loadUserInfoList() {
        UserSession session = getUserData();

        if (session != null) {
            String body = RequestBodyBuilder.buildOptionalPairBodyI(
                    session.getSessionId(),
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context)
            );

            UserInfoRequest.fetch(
                    body,
                    this
            );
        }
    }

    /**
     * Handles the reply to saveUserInfo's detail request, and only status-ok responses reach the
     * view. The extras carry an entry and a string: an empty string reports the entry as edited,
     * any other value as deleted.
     */
    @Override
    public void onDetailLoaded(BaseResponse response, Bundle extra) {
        if (view != null && response.isStatusOk()) {
            UserInfo info =
                    (UserInfo) extra.getSerializable(
                            StringDecoder.decode(1689951162710543678L)
                    );
            String itemId =
                    extra.getString(
                            StringDecoder.decode(1689951119760870718L)
                    );
            if (TextUtils.isEmpty(itemId)) {
                view.onItemEdited(info);
            } else {
                view.onItemDeleted(info);
            }
        }
    }

    /**
     * Both list replies behave the same way: the list replaces the view's content, then the
     * loading state ends.
     */
    @Override
    public void onUsersLoaded(ArrayList<UserInfo> users) {
        if (view != null) {
            view.showList(users);
            view.finishLoading();
        }
    }

    @Override
    public void onFilteredUsersLoaded(ArrayList<UserInfo> users) {
        if (view != null) {
            view.showList(users);
            view.finishLoading();
        }
    }

    @Override
    public void loadFilteredList(int profileId, int itemId, int detailId, String query, boolean includeAll) {
        UserSession session = getUserData();

        if (session != null) {
            String body = RequestBodyBuilder.buildIntFlagFieldsBody(
                    session.getSessionId(),
                    profileId,
                    itemId,
                    detailId,
                    query,
                    includeAll,
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context)
            );

            if (view != null) {
                view.startLoading(
                        TranslationManager.getTranslation(
                                StringDecoder.decode(1689951304444464446L)
                        ),
                        false
                );
            }

            UserListLoader.fetchUsers(
                    body,
                    this
            );
        }
    }

    /**
     * Reports the error and then ends the loading state, so a failed request still clears any
     * indicator started before it.
     */
    @Override
    public void failureCall(HappyException error) {
        if (view != null) {
            view.errorService(error);
            view.finishLoading();
        }
    }

    /**
     * Returns a new empty UserInfoResponse when there is no session or when parsing the stored
     * text throws. Otherwise it returns the parse of whatever is stored under formatPrefix6 of the
     * session id, the same key onUserInfoLoaded writes.
     */
    @Override
    public UserInfoResponse loadCachedData() {
        UserInfoResponse response = new UserInfoResponse();
        UserSession session = getUserData();

        if (session != null) {
            String cached = database.readValue(
                    MessageFormatter.formatPrefix6(
                            session.getId()
                    )
            );
            try {
                response = ResponseParser.parseCoworkerDetail(cached);
            } catch (HappyException e) {
                Logger2.error(
                        StringDecoder.decode(1689951476243156286L),
                        StringDecoder.decode(1689951351689104702L),
                        e
                );
            }
        }
        return response;
    }

    /**
     * Fetches a single item by id through UserListRequest, after showing a translated loading
     * message.
     */
    @Override
    public void loadRemoteItem(int id) {
        UserSession session = getUserData();

        if (session != null) {
            String body = RequestBodyBuilder.buildIntFirstBodyV1(
                    session.getSessionId(),
                    id,
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context)
            );

            if (view != null) {
                view.startLoading(
                        TranslationManager.getTranslation(
                                StringDecoder.decode(1689951270084726078L)
                        ),
                        false
                );
            }

            UserListRequest.fetch(
                    body,
                    this
            );
        }
    }

    /**
     * Sends the new raw value for the entry, identified by its userInfoId followed by a decoded
     * suffix. The raw value and the entry travel as extras of the DetailLoader call.
     */
    @Override
    public void saveUserInfo(UserInfo info, String rawValue) {
        UserSession session = getUserData();

        if (session != null) {
            String body = RequestBodyBuilder.buildFourFieldBodyH3(
                    session.getSessionId(),
                    "" + info.getUserInfoId() + StringDecoder.decode(1689951231430020414L),
                    rawValue,
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context)
            );

            Bundle extra = new Bundle();
            extra.putString(
                    StringDecoder.decode(1689951227135053118L),
                    rawValue
            );
            extra.putSerializable(
                    StringDecoder.decode(1689951205660216638L),
                    info
            );

            DetailLoader.loadDetail(
                    body,
                    extra,
                    this
            );
        }
    }

    /**
     * The view shows the parsed result before the raw text is stored. The cache is written only
     * while a view is attached and a session exists, and loading ends last.
     */
    @Override
    public void onUserInfoLoaded(UserInfoResponse result, String rawValue) {
        if (view != null) {
            view.showResult(result);

            UserSession session = getUserData();

            if (session != null) {
                database.putValue(
                        MessageFormatter.formatPrefix6(
                                session.getId()
                        ),
                        rawValue
                );
            }

            view.finishLoading();
        }
    }
}
