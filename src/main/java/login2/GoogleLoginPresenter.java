/*
 * Runs Google sign-in for SignInView and exchanges the resulting credentials for an app token. The
 * constructor chooses the path: with a non-empty idToken it builds a sign-in client, and then
 * either signs in (silently when an account is cached, otherwise through the sign-in screen) or
 * signs out, depending on loginType. Sign-in results go back to the view, which later calls login;
 * TokenLoader then answers through onTokenLoaded or failureCall, and each failure path hides
 * loading and signs out.
 */
package login2;

import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.valtevel.woworker.beans.AccessToken;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.TokenLoader;

import strings.StringDecoder;

import com.google.android.gms.tasks.Task;

import app.resources.BaseActivity;

import app.util.AppUtils;
import app.util.Logger2;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

public class GoogleLoginPresenter implements TokenLoader.Callback {

    private static final String TAG = StringDecoder.decode(1689781331113725246L);

    public static final String ID_TOKEN_KEY = StringDecoder.decode(1689781258099281214L);

    public static final String LOGIN_KEY = StringDecoder.decode(1689781232329477438L);

    private final SignInView view;

    /**
     * Set only when idToken is non-empty; silentSignIn, startSignInIntent and signOut depend on
     * it.
     */
    GoogleSignInClient signInClient;

    private final String loginType;

    /**
     * Passed to requestIdToken, which asks Google for an ID token issued for that server client
     * ID.
     */
    private String idToken;

    public GoogleLoginPresenter(SignInView view, String idToken, String loginType){
        this.view = view;
        this.idToken = idToken;
        this.loginType = loginType;

        // With an empty value no client is built, and the view only hides loading and shows a
        // translated message.
        if(!TextUtils.isEmpty(idToken)) {
            GoogleSignInOptions gso = new GoogleSignInOptions
                    .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(this.idToken)
                    .build();

            signInClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(view.getContext(), gso);

            // Any other loginType clears the Google session instead of signing in.
            if(loginType.equals(StringDecoder.decode(1689781640351370558L))) {
                GoogleSignInAccount googleSignInAccount =
                        com.google.android.gms.auth.api.signin.GoogleSignIn.getLastSignedInAccount(view.getContext());
                if(googleSignInAccount != null){
                    silentSignIn();
                }else {
                    startSignInIntent();
                }
            } else {
                signOut();
            }
        }else{
            view.hideLoading();
            view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689781614581566782L)));
        }
    }

    /**
     * Bound to the activity, the listener is dropped if that activity stops before the task
     * completes.
     */
    private void silentSignIn() {
        signInClient.silentSignIn()
                .addOnCompleteListener(view.getContext(), view::onSignInSuccess);
    }

    /**
     * When the returned intent has no data, the view is not called.
     */
    private void onSignInActivityResult(ActivityResult result) {
        Intent intent = result.getData();
        if(intent != null) {
            Task<GoogleSignInAccount> task = com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(intent);
            if (view != null) {
                view.onSignInResult(task);
            }
        }
    }

    /**
     * The context must be a BaseActivity, since launchIntent is what routes the result to
     * onSignInActivityResult.
     */
    private void startSignInIntent() {
        Intent intent = signInClient.getSignInIntent();
        ((BaseActivity)view.getContext()).launchIntent(intent, this::onSignInActivityResult);
    }

    private void signOut() {
        signInClient.signOut()
                .addOnCompleteListener(view.getContext(), task -> logTaskFailure(task));
    }

    public void login(String email, String accessToken){
        // The request body combines the email, the access token, the app version code and the
        // stored session.
        TokenLoader.loadToken(RequestBodyBuilder.buildFourFieldBodyG(email, accessToken, AppUtils.getVersionCode(view.getContext()), AppUtils.getStoredSession(view.getContext())), this);
    }



    // region Callback
    @Override
    public void failureCall(HappyException error) {
        view.hideLoading();
        view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689781541567122750L)));
        signOut();
    }

    @Override
    public void onTokenLoaded(AccessToken token) {
        // Only status 1 counts as success; any other status, or a null token, hides loading and
        // signs out without a message.
        if(token != null && token.getStatus() == 1){
            view.onLoginSuccess(token.getId(), token.getAccessToken());
        }else{
            view.hideLoading();
            signOut();
        }
    }
    // endregion

    private static void logTaskFailure(Task task) {
        // Writes a fixed debug entry when sign-out completes, without reading the task's outcome.
        Logger2.debug(StringDecoder.decode(1689781468552678718L), StringDecoder.decode(1689781395538234686L));
    }

}
