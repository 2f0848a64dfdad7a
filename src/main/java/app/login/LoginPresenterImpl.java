/*
 * Logic for the login screen. At construction it checks the launch intent for one extra and shows
 * the form only when that extra is absent. checkPermissions verifies two runtime permissions and,
 * if either is missing, requests both through TedPermission; the flag set on a grant lets onResume
 * continue the flow. submitEmail shows a translated alert for empty input and otherwise lets the
 * view proceed.
 */
package app.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.ArrayList;

import strings.StringDecoder;

import app.util.TranslationManager;

public class LoginPresenterImpl implements LoginPresenter {

    /**
     * Set only on a grant and never reset in this class; onResume reads it.
     */
    private boolean permissionsGranted = false;
    /**
     * Fixed in the constructor from the launch intent and exposed through hasLoginExtra.
     */
    private boolean hasIntentExtra = false;

    private final LoginView view;

    public LoginPresenterImpl(LoginView view, Intent intent) {
        this.view = view;
        // The extra check must run before the form decision, since the flag starts false and the
        // form would otherwise always be shown.
        checkIntentExtras(intent);
        if (!hasIntentExtra)
            view.showLoginForm();
    }

    private void checkIntentExtras(Intent i) {
        if(i.hasExtra(StringDecoder.decode(1689733927559679294L))){
            this.hasIntentExtra = true;
        }
    }

    @Override
    public void onResume() {
        // Continues only after checkPermissions has recorded a grant; otherwise resuming does
        // nothing.
        if (permissionsGranted) view.continueIfPermitted();
    }

    @Override
    public void submitEmail(String email) {
        // TextUtils.isEmpty treats null and the empty string alike, so both raise the alert, while
        // text made only of whitespace passes.
        if (TextUtils.isEmpty(email)) {

            String title = TranslationManager.getTranslation(StringDecoder.decode(1689733047091383614L));
            String message = TranslationManager.getTranslation(StringDecoder.decode(1689733012731645246L));
            view.showAlert(title, message);

        } else {
            view.proceedWithEmail();
        }
    }

    @Override
    public void checkPermissions() {
        boolean firstPermission = ContextCompat.checkSelfPermission(view.getContext(), StringDecoder.decode(1689733867430137150L)) == PackageManager.PERMISSION_GRANTED;
        boolean secondPermission = ContextCompat.checkSelfPermission(view.getContext(), StringDecoder.decode(1689733687041510718L)) == PackageManager.PERMISSION_GRANTED;

        // Both permissions must already be granted; if only one is, both are requested again
        // together.
        if (firstPermission && secondPermission) {
            permissionsGranted = true;
            view.setPermissionsGranted(true);
        } else {
            new TedPermission(view.getContext())
                    .setPermissionListener(new PermissionListener() {
                        // A denial leaves the flag false and does not notify the view.
                        @Override
                        public void onPermissionDenied(ArrayList<String> selected) {

                        }

                        @Override
                        public void onPermissionGranted() {
                            permissionsGranted = true;
                            view.setPermissionsGranted(permissionsGranted);
                        }
                    })
                    .setDeniedMessage(TranslationManager.getTranslation(StringDecoder.decode(1689733515242818878L)))
                    .setPermissions(StringDecoder.decode(1689733399278701886L), StringDecoder.decode(1689733218890075454L))
                    .check();
        }
    }

    @Override
    public boolean hasLoginExtra(){
        return hasIntentExtra;
    }
}
