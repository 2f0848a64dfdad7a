/*
 * Ends the current user session and routes the app to the login or main screen.
 * validateSessionAndRoute reads the stored client config for the session and either wipes local
 * state through resetSession or calls logout. logout sends a request through FlaggedItemLoader
 * with this object as callback. With confirm, it shows a blocking progress and waits for
 * onLogoutResponse. Without confirm, it goes straight to loginWithToken. loginWithToken either
 * clears storage and opens LoginActivity, or reloads the session and opens the main screen. The
 * fields session and logoutReason are shared across these steps, and logoutReason ends up as an
 * extra on whichever screen is started next.
 */
package app.login.session;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.ui.biometric.BiometricActivity;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.utils.AppLifecycleListener;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.FlaggedItemLoader;
import app.auth.AuthPresenter;
import app.auth.AuthView;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.ClientConfig;
import app.model2.UserSession;
import app.prefs.BaseResponse;
import app.prefs.SecurePrefs;
import app.rating.RatePrompt;
import app.resources.BaseActivity;
import app.util.AppUtils;
import app.util.Logger2;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.ShortcutHelper;
import app.util.TranslationManager;
import login2.GoogleLoginPresenter;
import login2.SignInView;

import strings.StringDecoder;

import dialogs.DialogUtils;

public class SessionManager implements AuthView, SignInView, FlaggedItemLoader.FlaggedItemCallback {

    private static final String tag = StringDecoder.decode(1689768682435038526L);

    /**
     * Host screen. Most UI paths cast it to BaseActivity, and redirectToLogin and openMainScreen
     * finish it.
     */
    private final Activity                      activity;
    private final EncryptedKeyValueDb           preferences;
    /**
     * Current user. It is replaced by reloadInstance in loginWithToken and openMainScreen, or
     * directly through setSession.
     */
    private       UserSession                   session;
    /**
     * Stays NORMAL until logout stores a new reason. It is then put as an extra on the
     * LoginActivity or MainLeftActivity intent.
     */
    private       LogoutReason                  logoutReason         = LogoutReason.NORMAL;
    /**
     * Invoked by handleBiometricResult when BiometricActivity returns the expected code. It may be
     * null, in which case the result is ignored.
     */
    private       ConfirmListener               confirmListener;

    /**
     * Uses the UserSession singleton for the current user.
     */
    public SessionManager(Activity activity) {
        this.activity = activity;
        this.preferences = EncryptedKeyValueDb.getInstance(activity);
        session = UserSession.getInstance(activity);
    }

    /**
     * Uses the given user instead of the singleton. If it is null, logout skips all of its work.
     */
    public SessionManager(Activity activity, UserSession user) {
        this.activity = activity;
        this.preferences = EncryptedKeyValueDb.getInstance(activity);
        session = user;
    }

    /**
     * Deletes the stored entries and clears the UserSession singleton before writing the
     * SecurePrefs pairs. The redirect comes last, so LoginActivity starts after local state is
     * gone.
     */
    private void resetSession() {
        preferences.deleteEntry(MessageFormatter.constantText1());
        preferences.deleteEntry(MessageFormatter.constantText10());
        UserSession.clearInstance();
        preferences.deleteEntry(StringDecoder.decode(1689769206421048638L));
        SecurePrefs.putString(activity, StringDecoder.decode(1689769141996539198L), StringDecoder.decode(1689769090456931646L));
        SecurePrefs.putString(activity, StringDecoder.decode(1689769086161964350L), StringDecoder.decode(1689769034622356798L));
        redirectToLogin();
    }

    /**
     * Despite its name, this only calls ShortcutHelper.removeAllShortcuts; it runs just before the
     * local logout in loginWithToken.
     */
    private void showPendingDialog() {
        new ShortcutHelper(activity).removeAllShortcuts();
    }

    /**
     * Any result code other than the one checked here leaves confirmListener untouched.
     */
    private void handleBiometricResult(ActivityResult result) {
        // 136 is the result code BiometricActivity finishes with for this case
        if (result.getResultCode() == 136) {
            if (confirmListener != null) {
                confirmListener.onConfirmed();
            }
        }
    }

    /**
     * Starts BiometricActivity through BaseActivity.launchIntent with a callback that hands the
     * ActivityResult to handleBiometricResult.
     */
    private void launchBiometric() {
        Intent intent = new Intent(activity, BiometricActivity.class);
        ((BaseActivity) activity).launchIntent(intent, result -> handleBiometricResult(result));
    }

    public void checkBiometricLock(boolean required) {
        // The lock flag is read per user because session.getId() is appended to the key. The lock
        // starts only when that flag is true, required is false, and BiometricActivity.active is
        // not set, so a second prompt is not stacked on one already showing.
        if (SecurePrefs.getBoolean(activity, StringDecoder.decode(1689768755449482558L) + session.getId()) && !required && !BiometricActivity.active) {
            launchBiometric();
        }
    }

    @Override
    public void onLogoutError(HappyException e, boolean success) {
        // Does nothing unless the success flag is true and the activity is neither finishing nor
        // destroyed, so the UI of a dead screen is not touched; otherwise it hides the progress
        // and shows the error.
        if (success && !activity.isFinishing() && !activity.isDestroyed()) {
            ((BaseActivity) activity).hideBlockingProgress();
            showError(e);
        }
    }

    /**
     * Consumes the value stored under keySuffix and routes on it. With no value, it clears all
     * storage and goes to login. With a value, it reloads the session and goes to the main screen.
     */
    public void loginWithToken(String keySuffix) {
        String stored = preferences.removeKey(keySuffix);
        // Empty or null stored value: clears preferences and translations, writes the SecurePrefs
        // defaults, then opens LoginActivity.
        if (TextUtils.isEmpty(stored)) {
            preferences.clearAll();
            TranslationManager.reset(activity.getApplicationContext());
            SecurePrefs.putString(activity, StringDecoder.decode(1689769030327389502L), StringDecoder.decode(1689768978787781950L));
            SecurePrefs.putString(activity, StringDecoder.decode(1689768974492814654L), StringDecoder.decode(1689768922953207102L));
            redirectToLogin();
            return;
        }

        // The record is deleted before parsing, so a second call with the same key lands in the
        // empty branch above.
        preferences.deleteRecord(keySuffix);
        String[] parts = stored.split(StringDecoder.decode(1689768918658239806L));

        // Only the first split part is kept, under the constantText10 key that
        // UserSession.reloadInstance runs after.
        preferences.putValue(MessageFormatter.constantText10(), parts[0]);

        session = UserSession.reloadInstance(activity);
        if (session != null) {
            // An activity that is already MainLeftActivity is told to navigate in place; any other
            // activity starts MainLeftActivity through openMainScreen.
            if (activity instanceof MainLeftActivity) {
                ((AuthNavigator) activity).navigateToMain(session, logoutReason);
            } else {
                openMainScreen();
            }
        } else {
            // No session could be built, so the reason is reset and the method repeats with the
            // first part as the new key.
            logoutReason = LogoutReason.NORMAL;
            loginWithToken(parts[0]);
        }
    }

    /**
     * The reason is stored before anything else, so it reaches the next screen even when the guard
     * below skips the request.
     */
    public void logout(boolean confirm, LogoutReason logoutReason) {
        this.logoutReason = logoutReason;
        // The request parameters come from the session id, a preferences value keyed by
        // formatPrefix2 of the user id, and two AppUtils values, in that order.
        if (session != null && activity != null) {
            String sessionId = session.getSessionId();
            String simCountryIso = preferences.readValue(MessageFormatter.formatPrefix2(session.getId()));
            String versionName = AppUtils.getVersionCode(activity);
            String versionCode = AppUtils.getStoredSession(activity);
            // With confirm, the result arrives in onLogoutResponse; without it, local logout runs
            // at once without waiting.
            FlaggedItemLoader.logout(RequestBodyBuilder.buildDefaultedFieldBodyY0(sessionId, simCountryIso, versionName, versionCode), confirm, this);
            if (confirm) {
                ((BaseActivity) activity).setProgressMessage(TranslationManager.getTranslation(StringDecoder.decode(1689769249370721598L)));
                ((BaseActivity) activity).showBlockingProgress();
            } else {
                showPendingDialog();
                loginWithToken(session.getId());
            }
        }
    }

    /**
     * Resets AppLifecycleListener, opens LoginActivity in a new task, finishes the current screen,
     * and resets the RatePrompt counter.
     */
    public void redirectToLogin() {
        AppLifecycleListener.reset();
        Intent intent = new Intent(activity, LoginActivity.class);

        // CLEAR_TASK together with NEW_TASK makes LoginActivity the root of a fresh task, so Back
        // cannot return to the logged-out screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra(StringDecoder.decode(1689768910068305214L), logoutReason);

        activity.startActivity(intent);
        activity.finish();

        // This lets a host that implements AuthNavigator react after the LoginActivity intent has
        // been started.
        if (activity instanceof AuthNavigator) {
            ((AuthNavigator) activity).navigateToLogin();
        }

        new RatePrompt(activity).resetCounter();
    }

    /**
     * Logs out locally without waiting for the server, tagged ERROR_AUTHORIZATION.
     */
    public void onAuthorizationError() {
        logout(false, LogoutReason.ERROR_AUTHORIZATION);
        // The counter is set after logout has already begun routing away.
        AndroidApplication.counter = 1;
    }

    /**
     * Reloads the session first, then starts MainLeftActivity as the root of a cleared task, with
     * a true flag and the current logoutReason, and finishes this screen.
     */
    public void openMainScreen() {
        session = UserSession.reloadInstance(activity);
        Intent intent = new Intent(activity, MainLeftActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(1689768858528697662L), true);
        intent.putExtra(StringDecoder.decode(1689768806989090110L), logoutReason);
        activity.startActivity(intent);
        activity.finish();
    }


    /**
     * Picks the logout path from the user's stored client config. Restriction 1 wins over the
     * config; typeLogin 2 and 5 each build a presenter bound to this object first; every other
     * case logs out with confirmation.
     */
    public void validateSessionAndRoute() {
        String clientConfigJson = preferences.readValue(MessageFormatter.formatPrefix30(session.getId()));
        ClientConfig config;

        // A parse failure is logged and treated like a missing config, so routing falls through to
        // the plain logout(true) branch.
        try {
            config = ResponseParser.parseClientConfig(clientConfigJson);
        } catch (HappyException e) {
            Logger2.error(StringDecoder.decode(1689769421169413438L), StringDecoder.decode(1689769356744903998L), e);
            config = null;
        }

        // Example: restriction 1 with typeLogin 2 still goes to resetSession and never reaches the
        // presenter branches.
        if (session.getRestriction() == 1) {
            resetSession();
        } else if (config != null && config.getTypeLogin() == 2) {
            new AuthPresenter(this, session, config.getClientApi(), StringDecoder.decode(1689769309500263742L));
            logout(true, LogoutReason.NORMAL);
        } else if (config != null && config.getTypeLogin() == 5) {
            new GoogleLoginPresenter(this, config.getClientApi(), StringDecoder.decode(1689769279435492670L));
            logout(true, LogoutReason.NORMAL);
        } else {
            logout(true, LogoutReason.NORMAL);
        }
    }

    /**
     * Acts only on a successful call while the activity is alive. A response whose status is not
     * ok just hides the progress and leaves the user signed in.
     */
    @Override
    public void onLogoutResponse(BaseResponse response, boolean success) {
        if (success && !activity.isFinishing() && !activity.isDestroyed()) {
            ((BaseActivity) activity).hideBlockingProgress();
            if (response.isStatusOk()) {
                // Same local steps as logout without confirm: shortcuts removed, then
                // loginWithToken with the user id.
                showPendingDialog();
                loginWithToken(session.getId());
            }
        }
    }

    /**
     * The login and sign-in callbacks of AuthView and SignInView are empty; this class reacts only
     * to logout results and errors.
     */
    @Override
    public void onLoginSuccess(String result, String message, String code) {
    }

    @Override
    public void onLoginSuccess(String message, String code) {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Presenter failures are shown through the same BaseActivity error handling as logout errors.
     */
    @Override
    public void failureCall(HappyException e) {
        showError(e);
    }

    /**
     * Presenters built in validateSessionAndRoute receive the host activity through this method.
     */
    @Override
    public Activity getContext() {
        return activity;
    }

    /**
     * Requires the activity to be a BaseActivity.
     */
    public void showError(HappyException e) {
        ((BaseActivity) activity).handleError(e);
    }

    @Override
    public void onSignInSuccess(Task<GoogleSignInAccount> result) {
    }

    @Override
    public void onSignInResult(Task<GoogleSignInAccount> result) {
    }

    @Override
    public void promptSignIn() {
    }

    /**
     * Used by handleBiometricResult after a successful biometric check.
     */
    public void setConfirmListener(ConfirmListener listener) {
        confirmListener = listener;
    }

    /**
     * This value lasts only until loginWithToken or openMainScreen reloads the session.
     */
    public void setSession(UserSession value) {
        session = value;
    }

    /**
     * Shows a confirm dialog with four translated texts, and its listener runs onRetryClicked.
     */
    public void showLogoutConfirm() {
        DialogUtils.showConfirmDialog((BaseActivity) activity, TranslationManager.getTranslation(StringDecoder.decode(1689769558608366910L)), TranslationManager.getTranslation(StringDecoder.decode(1689769528543595838L)), TranslationManager.getTranslation(StringDecoder.decode(1689769481298955582L)), TranslationManager.getTranslation(StringDecoder.decode(1689769451234184510L)), (dialog, which) -> onRetryClicked(dialog, which));
    }

    /**
     * Ignores which button was reported and re-runs the whole validateSessionAndRoute flow.
     */
    private void onRetryClicked(DialogInterface dialog, int which) {
        validateSessionAndRoute();
    }

    /**
     * Messages sent to this view are dropped.
     */
    @Override
    public void showMessage(String message) {
    }
}
