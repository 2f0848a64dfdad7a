package invitation;

import app.mvp.FormMessageView;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * A form view that shows the password level, the logo or a service error.
 */
public interface InvitationErrorView extends FormMessageView {

    void showPasswordLevel(int passwordLevel);

    void errorService(HappyException exception);

    void showLogo(String logoUrl);

    void onSuccess();
}
