/*
 * Drives sign-in with the Microsoft Authentication Library for one app user. The constructor
 * creates an MsalClient asynchronously and then loads its cached accounts. Depending on
 * accountMode, it either starts login or signs out the account whose username is stored in
 * SecurePrefs under a key ending in the user's id. startLogin requests a token silently for the
 * cached account that matches that stored username, and otherwise falls back to an interactive
 * request; the presenter itself is the callback for both. msalClient and accounts are filled only
 * by callbacks, so startLogin and onError depend on those calls having finished.
 */
package app.auth;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.valtevel.woworker.AndroidApplication;

import app.model2.UserSession;
import app.prefs.SecurePrefs;
import app.util.Logger2;
import app.util.TranslationManager;

import java.util.List;

import strings.StringDecoder;

public class AuthPresenter implements AuthCallback<IAuthenticationResult> {

    private static final String LOG_TAG = StringDecoder.decode(1689781790675225918L);

    public static final String ACCOUNT_PREF_KEY = StringDecoder.decode(1689781721955749182L);
    public static final String AUTH_PREF_KEY = StringDecoder.decode(1689781696185945406L);

    private final AuthView view;
    /**
     * Set from the creation callback; loadAccounts does nothing while it is still null.
     */
    private MsalClient msalClient;
    /**
     * Chosen in startLogin or taken from the last successful result; buildAuthParams passes it as
     * the account of every request, and null means no account.
     */
    private IAccount currentAccount;
    private final UserSession user;
    /**
     * Cached accounts as reported by getAccounts; null until that callback arrives.
     */
    private List<IAccount> accounts;
    private String clientId;

    private final String accountMode;

    public AuthPresenter(AuthView view, UserSession user, String clientId, String accountMode){
        this.view = view;
        this.user = user;
        this.clientId = clientId;
        this.accountMode = accountMode;

        // Creation is asynchronous, so the constructor returns before msalClient exists; only on
        // success are accounts loaded, and loading may in turn start login.
        MsalClient.create(view.getContext(), clientId, new AuthCallback<MsalClient>() {
            @Override
            public void onSuccess(final MsalClient result) {
                msalClient = result;
                loadAccounts();
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        });
    }

    /**
     * Removes each cached account whose username equals the value stored under the per-user key;
     * if nothing is stored, no account is removed. The outcome of each removal is ignored.
     */
    private void signOutStoredAccount(){
        String currentAcc = SecurePrefs.getString(view.getContext(), StringDecoder.decode(1689782301776334142L) + user.getId());

        for (IAccount account:accounts) {
            if(currentAcc != null && currentAcc.equals(account.getUsername())){
                msalClient.removeAccount(account, new AuthCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) { }

                    @Override
                    public void onError(String error) { }
                });
            }
        }
    }

    /**
     * Shared by the silent and interactive paths: the current account (possibly null),
     * forceRefresh false and the default settings.
     */
    private AuthRequest buildAuthParams(){
        return new AuthRequest(
                currentAccount,
                StringDecoder.decode(1689782349020974398L),
                false,
                StringDecoder.decode(1689782306071301438L),
                AuthSettings.DEFAULT
        );
    }

    /**
     * A missing package counts the same as a disabled one, and either makes startLogin show a
     * message instead of signing in.
     */
    private boolean isPackageEnabled(){
        try {
            PackageInfo packageInfo = view.getContext().getPackageManager().getPackageInfo(StringDecoder.decode(1689782202992086334L), 0);
            return packageInfo.applicationInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True only when an active network exists and is connected; no active network gives false.
     */
    private boolean isNetworkConnected(){
        ConnectivityManager connMgr = (ConnectivityManager) view.getContext().getSystemService(StringDecoder.decode(1689782258826661182L));
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Fetches cached accounts, then branches on accountMode: one constant value starts login, and
     * any other value signs out the stored account.
     */
    private void loadAccounts(){
        if (msalClient != null){
            msalClient.getAccounts(new AuthCallback<List<IAccount>>() {
                @Override
                public void onSuccess(List<IAccount> result) {
                    accounts = result;

                    if(StringDecoder.decode(1689781666121174334L).equals(accountMode)) {
                        startLogin();
                    } else {
                        signOutStoredAccount();
                    }
                }

                @Override
                public void onError(final String error) {
                    showToast(error);
                }
            });
        }
    }

    /**
     * Handles every token failure from both request paths. An error containing one constant
     * retries interactively with this presenter as the callback again. Otherwise, when the device
     * is online and the error lacks a second constant, the view is asked to prompt sign-in. Every
     * remaining case, including offline, shows a translated message.
     */
    @Override
    public void onError(final String error) {
        // Reset on every completion, success or failure; startLogin sets it to 1 just before each
        // interactive request.
        AndroidApplication.counter = 0;
        Logger2.info(StringDecoder.decode(1689782121387707710L), error);

        if (error.contains(StringDecoder.decode(1689782052668230974L)) ) {
            msalClient.acquireToken(view.getContext(), buildAuthParams(), this);

        } else if (isNetworkConnected() && !error.contains(StringDecoder.decode(1689781949589015870L))) {
            view.promptSignIn();

        } else {
            String msg = TranslationManager.getTranslation(StringDecoder.decode(1689781863689669950L));
            view.showMessage(msg);
        }
    }

    /**
     * With exactly one cached account and a known user, the matching account is used silently.
     * With zero or several accounts, or when no match leaves currentAccount null, an interactive
     * request starts instead. If the package check fails, only a message is shown.
     */
    public void startLogin(){

        if (isPackageEnabled()) {
            try  {
                if (accounts != null && accounts.size() == 1) {
                    if(user != null) {
                        String userPrefKey = SecurePrefs.getString(view.getContext(), StringDecoder.decode(1689783066280512830L) + user.getId());

                        // Only an account whose username equals the stored value is used. A
                        // missing stored value matches no account.
                        for (IAccount account : accounts) {
                            if (userPrefKey != null && userPrefKey.equals(account.getUsername())) {
                                currentAccount = account;
                                // Runs once for each matching account; with exactly one cached
                                // account this is at most one silent request.
                                msalClient.acquireTokenSilently(buildAuthParams(), this);
                            }
                        }
                    }

                    // Skipped when a match was found, because currentAccount is then set and the
                    // silent request is already under way.
                    if(currentAccount == null) {
                        AndroidApplication.counter = 1;
                        msalClient.acquireToken(view.getContext(), buildAuthParams(), this);
                    }

                } else {
                    AndroidApplication.counter = 1;
                    msalClient.acquireToken(view.getContext(), buildAuthParams(), this);
                }

            } catch (IndexOutOfBoundsException e) {
                // Each exception type is logged with its own message and none is rethrown, so in
                // these cases the view receives no callback.
                Logger2.info(StringDecoder.decode(1689783023330839870L), StringDecoder.decode(1689782954611363134L) + e.toString());

            } catch (IllegalStateException e2) {
                Logger2.info(StringDecoder.decode(1689782787107638590L), StringDecoder.decode(1689782718388161854L) + e2.toString());

            } catch (Exception e3) {
                Logger2.info(StringDecoder.decode(1689782602424044862L), StringDecoder.decode(1689782533704568126L) + e3.toString());
            }
        } else {
            String msg = TranslationManager.getTranslation(StringDecoder.decode(1689782482164960574L));
            view.showMessage(msg);
        }
    }

    /**
     * Keeps the authenticated account so later requests reuse it, then passes the account id, the
     * access token and the username, in that order, to the view.
     */
    @Override
    public void onSuccess(IAuthenticationResult result) {
        AndroidApplication.counter = 0;
        currentAccount = result.getAccount();
        String accountPrefKey = result.getAccount().getId();
        String accessTokenMs = result.getAccessToken();
        String email = currentAccount.getUsername();
        view.onLoginSuccess(accountPrefKey, accessTokenMs, email);
    }

    /**
     * Used for client-creation and account-loading failures, which never reach onError.
     */
    private void showToast(String msg){
        Toast.makeText(view.getContext(),msg,Toast.LENGTH_LONG).show();
    }
}
