/*
 * Drives the login screen: it reads launch extras, restores a saved client configuration, and
 * builds login, registration or client-login request bodies that it hands to the session
 * repository, passing outcomes back to the view. The constructor's order matters: handleIntent
 * runs before checkSavedSession so that fromNotification and resumed are already set when deciding
 * whether to verify a saved session. View callbacks fill the shared fields email, password,
 * userSession, pendingAction and requestCode, and the request methods read them later. Any method
 * that reads userSession's client id needs userSession to be set first, by checkSavedSession,
 * setSelected or showResult.
 */
package app.login.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ecoveritas.veritaspeople.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import app.model2.ClientConfig;
import app.model2.UserSession;

import login.LoginHeaderBuilder;
import login2.GoogleLoginPresenter;
import login2.SignInView;

import java.util.ArrayList;

import app.auth.AuthPresenter;
import app.auth.AuthView;

import app.login.session.LogoutReason;

import app.resources.BaseActivity;

import app.util.AppUtils;
import app.util.Logger2;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

import ui.login.links.LoginFieldStyler;

import strings.StringDecoder;

import com.google.android.gms.tasks.Task;

/**
 * Presenter for the login screen.
 */
public class LoginPresenter implements SessionView, AuthView, SignInView {

    private static final String TAG = StringDecoder.decode(1689774192878079294L);

    private final SessionErrorView view;
    private final SessionModel repository;
    private final LoginHeaderBuilder sessionManager;
    /**
     * Holds the selected client configuration. Its client id feeds every client-login,
     * registration, public-login and verification request, so those calls need it to be non-null.
     */
    private ClientConfig userSession;
    private GoogleLoginPresenter googleAuth;

    /**
     * Both flags come from intent extras. resumed also blocks checkSavedSession, makes showUser
     * clear the stored session, and is what isLoading reports.
     */
    private boolean fromNotification = false;
    private boolean resumed = false;

    // Selects the request sent by retryPendingAction().
    private int pendingAction = 0;

    private String email = StringDecoder.decode(1689776194332839230L);
    private String password = StringDecoder.decode(1689776190037871934L);
    private String screenTitle = StringDecoder.decode(1689776185742904638L);

    private final String[] languageCodes;
    /**
     * Set to 100 by onEmailEntered and to 101 by requestCodeVerification. The same numbers come
     * back as the status in showResult, which branches on them.
     */
    private int requestCode = 101;
    /**
     * True only after requestRegistration and reset by requestClientLogin; requestLogin leaves it
     * as it was. showUser passes it on to saveSession.
     */
    private boolean isNewUser = false;
    /**
     * Stays null unless the intent carries the logout-reason extra; the constructor turns the two
     * known reasons into an alert.
     */
    private LogoutReason errorType = null;

    /**
     * Constructor to initialize the LoginPresenter with view and intent.
     *
     * @param view   The view interface for handling UI actions.
     * @param intent The intent containing data to configure the presenter.
     */
    public LoginPresenter(SessionErrorView view, Intent intent) {
        this.view = view;

        // Created before handleIntent because the resume branch there reads the saved client
        // configuration from this repository.
        repository = new SessionPresenter(view.getContext());
        repository.setView(this);

        handleIntent(intent);

        ServerExperiments.getInstace(view.getContext());

        view.showScreenTitle(screenTitle);
        // Must exist before checkSavedSession, which asks it for the saved configuration through
        // buildLogoHeader.
        sessionManager = new LoginHeaderBuilder((LoginActivity) view.getActivity());

        checkSavedSession();

        languageCodes = view.getContext().getResources().getStringArray(R.array.abbreviation_language_option);

        // Only the authorization-error and delete-account reasons replace the default text, and
        // the alert appears only when the resulting message is non-empty.
        String errorMessage = StringDecoder.decode(1689776181447937342L);
        if (errorType == LogoutReason.ERROR_AUTHORIZATION) {
            errorMessage = TranslationManager.getTranslation(StringDecoder.decode(1689776177152970046L));
        } else if (errorType == LogoutReason.DELETE_ACCOUNT) {
            errorMessage = TranslationManager.getTranslation(StringDecoder.decode(1689776108433493310L));
        }

        if (!TextUtils.isEmpty(errorMessage)) {
            view.showAlert(TranslationManager.getTranslation(StringDecoder.decode(1689775983879441726L)), errorMessage);
        }
    }

    /**
     * Builds and sends the login request with email and password credentials.
     *
     */
    private void requestLogin() {
        // Sends the MD5 hex of the stored password with null extra credentials, so
        // repository.sendLoginRequest gets no raw user or password here.
        String body = RequestBodyBuilder.buildOsVersionBodyX0(null, email,
                com.valtevel.woworker.utils.AppUtils.md5Hex(password),
                AppUtils.getVersionCode(view.getContext()),
                AppUtils.getStoredSession(view.getContext()));

        repository.sendLoginRequest(body, null, null);
    }

    /**
     * Sends a registration request with provided credentials.
     */
    private void requestRegistration(String user, String pass, int clientId) {
        // Unlike requestLogin, the password goes into the body as given, and the raw user and
        // password are also passed to sendLoginRequest.
        String body = RequestBodyBuilder.buildOsVersionBodyW0(null, user, pass, clientId,
                AppUtils.getVersionCode(view.getContext()),
                AppUtils.getStoredSession(view.getContext()));

        isNewUser = true;
        repository.sendLoginRequest(body, user, pass);
    }

    /**
     * Checks if a user session is saved and requests its client data.
     */
    private void checkSavedSession() {
        // Skipped entirely for a resumed launch. A saved configuration starts a verification
        // request with code 101 unless the screen was opened from a notification; in every other
        // case the public login is hidden.
        if (!resumed) {
            userSession = sessionManager.buildLogoHeader(null);
            if (userSession != null && !fromNotification && !resumed) {
                requestCodeVerification();
            } else {
                view.hidePublicLogin();
            }
        }
    }

    /**
     * Processes the intent for specific data handling based on available extras.
     *
     * @param intent The intent to process.
     */
    private void handleIntent(Intent intent) {
        // The notification extra and the resume extra are exclusive branches, while the
        // logout-reason extra is checked on its own, so it can accompany either one.
        if (intent.getExtras() != null) {
            if (intent.hasExtra(StringDecoder.decode(1689775949519703358L))) {
                fromNotification = intent.getExtras().getBoolean(
                        StringDecoder.decode(1689775897980095806L), false);
                screenTitle = TranslationManager.getTranslation(StringDecoder.decode(1689775846440488254L));
                view.hidePublicLogin();
            } else if (intent.hasExtra(StringDecoder.decode(1689775794900880702L))) {
                try {
                    // If parsing fails, the catch only logs, so resumed stays false and
                    // screenTitle keeps its default.
                    ClientConfig userSession = ResponseParser.parseClientConfig(repository.getSavedClientConfig());
                    setSelected(userSession);
                    // Login type 2 resets pendingAction to 0, so a later submit goes through plain
                    // requestLogin.
                    if (userSession.getTypeLogin() == 2) {
                        setPendingAction(0);
                    }
                    resumed = intent.getExtras().getBoolean(
                            StringDecoder.decode(1689775704706567486L), false);
                    screenTitle = TranslationManager.getTranslation(StringDecoder.decode(1689775614512254270L));
                    view.hidePublicLogin();
                } catch (HappyException e) {
                    Logger2.error(StringDecoder.decode(1689775554382712126L), StringDecoder.decode(1689775489958202686L), e);
                }
            }

            if (intent.hasExtra(StringDecoder.decode(1689775442713562430L))) {
                errorType = (LogoutReason) intent
                        .getSerializableExtra(StringDecoder.decode(1689775391173954878L));
            }
        }
    }

    /**
     * Handles retrying pending actions like login or registration.
     */
    private void retryPendingAction() {
        // Dispatch by pendingAction: 1 passes the raw credentials and database to
        // sessionManager.onAction, 3 sends a client login with the hashed password, and 4
        // registers. Any other value, including 0 and 2, falls back to requestLogin; for example,
        // after showResult sets 0, submitting sends the MD5 login body.
        if (pendingAction == 1) {
            sessionManager.onAction(email, password, repository.getDataBase());
        } else if (pendingAction == 3) {
            requestClientLogin(email, com.valtevel.woworker.utils.AppUtils.md5Hex(password), userSession.getClientId());
        } else if (pendingAction == 4) {
            requestRegistration(email, password, userSession.getClientId());
        } else {
            requestLogin();
        }
    }

    @Override
    public void showUser(UserSession userSession, String jwt) {
        // A resumed session is cleared before the new one is saved.
        if (resumed) {
            repository.clearSession();
        }
        // If the company does not list the current language, the app switches to the language
        // resolved from the current one and the company.
        if (!userSession.getCompany().existInLanguages(
                TranslationManager.getCurrentLanguage())) {
            TranslationManager.changeLanguage(TranslationManager.resolveCompanyLanguage(
                    TranslationManager.getCurrentLanguage(), userSession.getCompany()));
        }
        repository.saveSession(userSession, email, password, jwt, this.userSession, isNewUser);

        view.hideKeyboard();

        // A notification launch ends this screen with success, and any other launch opens the main
        // screen using the menu type from the user's config.
        if (fromNotification) {
            view.finishWithSuccess();
        } else {
            int menuType = userSession.getConfig().getMenuType();
            view.openMainScreen(menuType, true);
        }
    }

    @Override
    public void selectLanguage(int position) {
        // The position indexes the array loaded in the constructor, so an out-of-range position
        // throws ArrayIndexOutOfBoundsException.
        String language = languageCodes[position];

        TranslationManager.changeLanguage(language);

        view.clearErrors();
    }

    @Override
    public void submitCredentials(String email, String password) {
        // validateCredentials also stores both values in the fields that retryPendingAction reads,
        // so validation has to run before the retry.
        String errorMessage = validateCredentials(email, password);

        if (errorMessage.length() == 0) {
            retryPendingAction();
        } else {
            String attention = TranslationManager.getTranslation(StringDecoder.decode(1689775279504805182L));
            attention += StringDecoder.decode(1689775215080295742L);
            attention += TranslationManager.getTranslation(StringDecoder.decode(1689775202195393854L));
            view.showAlert(attention, errorMessage);
        }
    }

    @Override
    public void startGoogleLogin(String clientApi) {
        googleAuth = new GoogleLoginPresenter(this, clientApi, StringDecoder.decode(1689775309569576254L));
        view.showMessage(StringDecoder.decode(1689775283799772478L));
    }

    /**
     * Collects a message for each empty field and replaces that field with a decoded value. When
     * both fields are empty, the result is the email message, a separator and then the password
     * message; when neither is empty, the result is empty.
     */
    private String validateCredentials(String email, String password) {
        this.email = email;
        this.password = password;

        StringBuilder errorMessage = new StringBuilder();

        if (this.email.length() == 0) {
            this.email = StringDecoder.decode(1689774441986182462L);
            errorMessage.append(TranslationManager.getTranslation(StringDecoder.decode(1689774437691215166L)));
            errorMessage.append(StringDecoder.decode(1689774343201934654L));
        }

        if (password.length() == 0) {
            this.password = StringDecoder.decode(1689774334612000062L);
            errorMessage.append(TranslationManager.getTranslation(StringDecoder.decode(1689774330317032766L)));
        }

        return errorMessage.toString();
    }

    @Override
    public void onEmailEntered(String clientClean) {
        email = clientClean;

        // Only input that matches containsHexColor switches requestCode to 100 and loads a client
        // configuration.
        if (com.valtevel.woworker.utils.AppUtils.containsHexColor(email)) {
            requestCode = 100;
            // The id is the text after the first occurrence of the decoded marker. If the marker
            // is missing, indexOf gives -1, which plus one is 0, so the whole input becomes the
            // id.
            int startIndex = email.indexOf(StringDecoder.decode(1689775176425590078L)) + 1;
            String clientCleanId = email.substring(startIndex);

            repository.loadClientConfig(StringDecoder.decode(1689775167835655486L), clientCleanId,
                    100, sessionManager);
        }
    }

    @Override
    public void onLoginSuccess(String token, String signature, String clientCleanApp) {
        email = clientCleanApp;
        requestClientLogin(token, signature, userSession.getClientId());
    }

    @Override
    public void checkEmailDomain() {
        // Does nothing when there is no configuration or it lists no domains.
        if (userSession != null && !TextUtils.isEmpty(userSession.getDomains())) {
            String currentEmail = view.getEmail();
            boolean hasValidDomain = false;

            if (currentEmail.contains(StringDecoder.decode(1689774880072846654L))) {
                String[] domains = userSession.getDomains().split(
                        StringDecoder.decode(1689774871482912062L));
                // The text after the first marker, lowercased, is compared case-insensitively with
                // each configured domain.
                String extractedDomain = currentEmail.substring(
                        currentEmail.indexOf(StringDecoder.decode(1689774858598010174L)) + 1).toLowerCase();

                for (String domain : domains) {
                    // A matching domain alone is not enough; the login type must also be 2 or 5 to
                    // offer external login. Any other outcome, including input without the marker,
                    // falls through to password login.
                    if (domain.toLowerCase().equals(extractedDomain)
                            && (userSession.getTypeLogin() == 2 || userSession.getTypeLogin() == 5)) {
                        view.showExternalLogin(userSession.getTypeLogin());
                        hasValidDomain = true;
                        break;
                    }
                }
            }

            if (!hasValidDomain) {
                view.showPasswordLogin();
            }
        }
    }

    @Override
    public void applyCompanyColors() {
        UserSession userSession = repository.getUserData();

        if (userSession != null) {
            com.valtevel.woworker.utils.AppUtils.setColors(userSession.getCompany().getColor(),
                    userSession.getCompany().getSecondColor(),
                    userSession.getCompany().getThirdColor());
        }
    }

    @Override
    public void requestClientLogin(String email, String password, int clientId) {
        String body = RequestBodyBuilder.buildOsVersionBodyW0(null, email, password, clientId,
                AppUtils.getVersionCode(view.getContext()),
                AppUtils.getStoredSession(view.getContext()));

        isNewUser = false;
        repository.sendLoginRequest(body, null, null);
    }

    @Override
    public void onSignInSuccess(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed. On success, the account email is
            // stored and the client id and ID token go to googleAuth, which startGoogleLogin must
            // have created.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            email = account.getEmail();

            googleAuth.login(String.valueOf(userSession.getClientId()), account.getIdToken());
        } catch (ApiException e) {
            // Loading stops for every failure code. Codes 4 and 12501 start a new Google login
            // presenter, 12500 shows an alert and then starts one, 7 only shows an alert, and any
            // other code does nothing more.
            view.finishLoading();
            if (e.getStatusCode() == 4) {
                new GoogleLoginPresenter(this, userSession.getClientApi(), StringDecoder.decode(1689774850008075582L));
            } else if (e.getStatusCode() == 12500) {
                String attention = TranslationManager.getTranslation(StringDecoder.decode(1689774819943304510L));
                String message = TranslationManager.getTranslation(StringDecoder.decode(1689774734043958590L));
                view.showAlert(attention, message);
                new GoogleLoginPresenter(this, userSession.getClientApi(), StringDecoder.decode(1689774600899972414L));
            } else if (e.getStatusCode() == 12501) {
                new GoogleLoginPresenter(this, userSession.getClientApi(), StringDecoder.decode(1689774570835201342L));
            } else if (e.getStatusCode() == 7) {
                String attention = TranslationManager.getTranslation(StringDecoder.decode(1689774540770430270L));
                String message = TranslationManager.getTranslation(StringDecoder.decode(1689774515000626494L));
                view.showAlert(attention, message);
            }
        }
    }

    /**
     * Requests the data of the current client with request code 101.
     *
     */
    public void requestCodeVerification() {
        // Needs userSession to be set, because its client id is read here.
        requestCode = 101;
        repository.loadClientConfig(String.valueOf(userSession.getClientId()),
                StringDecoder.decode(1689775129180949822L),
                101, sessionManager);
    }

    @Override
    public void showResult(ClientConfig clientConfig, int status) {
        // When handleMaintenance returns true, the result is dropped: userSession stays unchanged
        // and no status branch runs.
        if (!((BaseActivity) view.getActivity()).handleMaintenance(clientConfig.getMode(), clientConfig.getModeMsg())) {
            view.showResult(clientConfig, status);
            userSession = clientConfig;

            // Status 100 follows an email-derived lookup, so domain rules decide the login form.
            // Status 101 follows saved-session verification, where login type 2 resets
            // pendingAction to 0.
            if (status == 100) {
                view.hideKeyboard();

                checkEmailDomain();
            } else if (status == 101) {
                if (clientConfig.getTypeLogin() == 2) {
                    setPendingAction(0);
                }
            }
        }
    }

    @Override
    public void requestPermission() {
        // Granting the permission makes the view refresh its fields, while denying it does
        // nothing.
        new TedPermission(view.getContext()).setPermissionListener(dialogCallback)
                .setDeniedMessage(TranslationManager.getTranslation(StringDecoder.decode(1689775124885982526L)))
                .setPermissions(StringDecoder
                        .decode(1689775060461473086L))
                .check();
    }

    @Override
    public void startMicrosoftLogin(String clientApi) {
        new AuthPresenter(this, null, clientApi, StringDecoder.decode(1689775339634347326L));
        view.showMessage(StringDecoder.decode(1689775313864543550L));
    }

    PermissionListener dialogCallback = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
            view.notifyFieldsChanged();
        }

        @Override
        public void onPermissionDenied(ArrayList<String> selectedItems) {

        }
    };

    @Override
    public ClientConfig getSelected() {
        return userSession;
    }

    @Override
    public void showProgress() {
        view.showMessage(StringDecoder.decode(1689775163540688190L));
    }

    @Override
    public void showMessage(String apiError) {
        view.showAlert(TranslationManager.getTranslation(StringDecoder.decode(1689774218647883070L)), apiError);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    /**
     * Unlike pendingAction 3 in retryPendingAction, the password is forwarded as given, not hashed
     * here.
     */
    @Override
    public void onLoginSuccess(String email, String password) {
        requestClientLogin(email, password, userSession.getClientId());
    }

    @Override
    public boolean isLoading() {
        // Reports the resumed flag read from the launch intent.
        return resumed;
    }

    @Override
    public void loginAsPublicUser() {
        repository.requestPublicLogin(
                String.valueOf(userSession.getClientId()));
    }

    @Override
    public Intent createForgotIntent(ClientConfig item) {
        return sessionManager.createForgotIntent(item);
    }

    @Override
    public Intent createRegisterIntent(ClientConfig item) {
        return sessionManager.createRegisterIntent(item);
    }

    @Override
    public Intent createIntent() {
        return sessionManager.createNoIntent();
    }

    @Override
    public Activity getContext() {
        return view.getActivity();
    }

    @Override
    public void setPendingAction(int action) {
        pendingAction = action;
    }

    @Override
    public int getRequestCode() {
        return requestCode;
    }

    @Override
    public LoginFieldStyler getFieldStyler() {
        return sessionManager;
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void promptSignIn() {
        view.finishLoading();
    }

    @Override
    public void onSignInResult(Task<GoogleSignInAccount> task) {
        onSignInSuccess(task);
    }

    @Override
    public void hideLoading() {
        view.finishLoading();
    }

    @Override
    public int getLanguageVisibility() {
        return sessionManager.getLanguageVisibility();
    }

    @Override
    public void setSelected(ClientConfig clientConfig) {
        userSession = clientConfig;
    }
}
