/*
 * Carries out the login model. Requests go out through PairLoader, DetailsLoader and
 * DocumentLoader with this object as the callback, and their results are forwarded to the
 * SessionView. saveSession writes per-user entries to EncryptedKeyValueDb and SecurePrefs and
 * keeps a delimited list of user ids that have logged in. setView must be called before any
 * request, because most paths use the view without a null check.
 */
package app.login.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ClientConfig;
import app.model2.UserSession;

import strings.StringDecoder;

import app.api2.DetailsLoader;
import app.api2.DocumentLoader;
import app.api2.PairLoader;

import app.util.AppUtils;

import ui.login.links.LoginFieldStyler;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.prefs.SecurePrefs;
import app.util.RequestBodyBuilder;

public class SessionPresenter implements SessionModel, PairLoader.PairCallback, DocumentLoader.Callback, DetailsLoader.Callback {
    private final EncryptedKeyValueDb database;
    private final Context context;
    private SessionView view;

    public SessionPresenter(Context context) {
        this.context = context;
        this.database = EncryptedKeyValueDb.getInstance(context);
    }

    /**
     * Returns true when userId is not among the stored parts, meaning it still needs appending.
     * Example: for a stored "a<sep>b", the user "b" gives false and "c" gives true. String.split
     * treats the separator as a regular expression.
     */
    private boolean containsUser(String storedValue, String userId) {
        String[] parts = storedValue.split(StringDecoder.decode(1689776602354732350L));
        boolean result = true;
        for (String part : parts) {
            if (part.equals(userId)) {
                result = false;
                break;
            }
        }
        return result;
    }

    @Override
    public void onPublicLogin(UserSession value, String sessionId) {
        this.view.finishLoading();
        // A null session or any status other than 1 is reported as a connection error.
        if (value == null || value.getStatus() != 1) {
            ConnectionServiceException x = new ConnectionServiceException();
            this.view.errorService(x);
            return;
        }
        value.setDefaults();
        this.view.showUser(value, sessionId);
    }

    @Override
    public void onLoginError(HappyException x, Bundle args) {
        // Args exist only when sendLoginRequest had both an email and a password. In that case the
        // failure is retried through the view's client login with the MD5 hex of the password and
        // 0.
        if (args != null) {
            String email = args.getString(StringDecoder.decode(1689776370426498366L));
            String password = args.getString(StringDecoder.decode(1689776344656694590L));
            this.view.requestClientLogin(email, com.valtevel.woworker.utils.AppUtils.md5Hex(password), 0);
            return;
        }
        this.failureCall(x);
    }

    @Override
    public void onDetailsLoaded(ClientConfig value, int status, LoginFieldStyler results, String responseBody) {
        // Only configs with status 1 reach the view, and otherwise nothing is shown. The raw
        // response body becomes the config token, which saveSession later stores under the user's
        // login-token key.
        if (value != null && value.getStatus() == 1) {
            value.setToken(responseBody);
            this.view.showResult(value, status);
        }
    }

    @Override
    public void onLoggedIn(UserSession userData, String companyId) {
        this.view.finishLoading();
        if (userData != null) {
            this.view.showUser(userData, companyId);
        }
    }

    @Override
    public String getSavedClientConfig() {
        UserSession currentUser = getUserData();
        // Reads the token saved by saveSession for the current user, or returns a fixed string
        // when no user is stored.
        return currentUser != null ? this.database.readValue(MessageFormatter.loginTokenKey(currentUser.getId())) : StringDecoder.decode(1689776374721465662L);
    }

    @Override
    public void sendLoginRequest(String body, String email, String password) {
        this.view.showProgress();
        Bundle args = null;
        // Both email and password must be non-empty for the credentials to be attached;
        // onLoginError depends on this to decide between retrying and failing.
        if (!(TextUtils.isEmpty(email) || TextUtils.isEmpty(password))) {
            args = new Bundle();
            args.putString(StringDecoder.decode(1689776593764797758L), email);
            args.putString(StringDecoder.decode(1689776567994993982L), password);
        }
        PairLoader.login(body, args, this);
    }

    @Override
    public void clearSession() {
        // Once the current-user entry is removed, getUserData returns null until the next
        // saveSession.
        this.database.deleteEntry(MessageFormatter.sessionIdsKey());
        this.database.deleteEntry(MessageFormatter.currentUserIdKey());
        UserSession.clearInstance();
        this.database.deleteEntry(StringDecoder.decode(1689776529340288318L));
        this.database.deleteEntry(StringDecoder.decode(1689776477800680766L));
        this.database.deleteEntry(StringDecoder.decode(1689776426261073214L));
    }

    @Override
    public void loadClientConfig(String clientId, String clientCode, int requestCode, LoginFieldStyler results) {
        String request;
        // A non-empty client code takes precedence. For example, clientId "x" with clientCode "y"
        // builds the request from "y", while an empty code falls back to "x".
        if (TextUtils.isEmpty(clientCode)) {
            request = RequestBodyBuilder.buildThreeFieldNoAuthBodyP(clientId, AppUtils.getVersionCode(this.context), AppUtils.getStoredSession(this.context));
        } else {
            request = RequestBodyBuilder.buildThreeFieldNoAuthBodyO(clientCode, AppUtils.getVersionCode(this.context), AppUtils.getStoredSession(this.context));
        }
        DetailsLoader.fetchDetails(request, requestCode, results, this);
    }

    @Override
    public void requestPublicLogin(String clientId) {
        String request = RequestBodyBuilder.buildThreeNoAuthBodyJ0(clientId, AppUtils.getVersionCode(this.context), AppUtils.getStoredSession(this.context));
        this.view.showProgress();
        DocumentLoader.publicLogin(request, this);
    }

    @Override
    public void failureCall(HappyException x) {
        this.view.finishLoading();
        if (this.view != null) {
            this.view.errorService(x);
        }
    }

    @Override
    public void saveSession(UserSession userData, String username, String password, String companyId, ClientConfig clientConfig, boolean saveCredentials) {
        // By default, the password is kept as its MD5 hex.
        String encryptedPassword = com.valtevel.woworker.utils.AppUtils.md5Hex(password);

        if(clientConfig != null) {
            this.database.putValue(MessageFormatter.loginTokenKey(userData.getId()), clientConfig.getToken());
            // For type 4 with saveCredentials, a saved-credentials flag is stored and the password
            // is kept as given. For type 0 with a non-empty password, the token just written is
            // deleted again. Other types keep the token.
            if(clientConfig.getTypeLogin() == 4){
                if(saveCredentials){
                    this.database.putValue(MessageFormatter.savedCredentialsKey(userData.getId()), StringDecoder.decode(1689776744088653118L));
                    encryptedPassword = password;
                }
            }else if (clientConfig.getTypeLogin() == 0) {
                if(!TextUtils.isEmpty(password))
                    this.database.deleteEntry(MessageFormatter.loginTokenKey(userData.getId()));
            }
        } else {
            this.database.deleteEntry(MessageFormatter.loginTokenKey(userData.getId()));
        }

        SecurePrefs.putString(context, StringDecoder.decode(1689776722613816638L) + userData.getId(), username);
        SecurePrefs.putString(context, StringDecoder.decode(1689776679664143678L) + userData.getId(), encryptedPassword);
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            // Example: username "Ann" with password "x" stores the MD5 hex of "annx".
            this.database.putValue(MessageFormatter.credentialsHashKey(userData.getId()), com.valtevel.woworker.utils.AppUtils.md5Hex(username.toLowerCase() + password));
        }
        this.database.putValue(MessageFormatter.companyIdKey(userData.getId()), companyId);
        this.database.putValue(MessageFormatter.sessionFlagKey(), StringDecoder.decode(1689776636714470718L));
        this.database.putValue(MessageFormatter.currentUserIdKey(), userData.getId());

        String sessionIds = this.database.readValue(MessageFormatter.sessionIdsKey());
        // The id is appended only when absent. The list is written back either way, unchanged if
        // the user was already present.
        if (sessionIds == null || containsUser(sessionIds, userData.getId())) {
            if (TextUtils.isEmpty(sessionIds)) {
                sessionIds = userData.getId();
            } else {
                sessionIds = sessionIds + StringDecoder.decode(1689776610944666942L) + userData.getId();
            }
        }
        this.database.putValue(MessageFormatter.sessionIdsKey(), sessionIds);
    }

    @Override
    public UserSession getUserData() {
        String userId = this.database.readValue(MessageFormatter.currentUserIdKey());
        // Returns null when no current user id is stored; otherwise it returns the shared
        // UserSession instance.
        return TextUtils.isEmpty(userId) ? null : UserSession.getInstance(this.context);
    }

    @Override
    public void onPublicLoginFailed(HappyException x) {
        failureCall(x);
    }

    @Override
    public void onFailure(HappyException x) {

    }

    @Override
    public void setView(SessionView view) {
        this.view = view;
    }

    @Override
    public EncryptedKeyValueDb getDataBase() {
        return this.database;
    }
}
