/*
 * Presenter contract called by the screen for user actions and by LegalModel for results, plus
 * restoring state from an Intent and tracking the chosen answer.
 */
package legal;

import android.content.Intent;

import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.login.session.SessionManager;

public interface LegalView {

    void start();

    void restoreState(Intent intent);

    void openDocument();

    void proceed();

    void submit();

    void next();

    void onAnswered(int id, boolean accepted);

    boolean hasPosition();

    void addLegal(Legal legal);

    void errorService(HappyException error);

    void finishLoading();

    SessionManager getDialog();

    void setAccepted(boolean accepted);

    void startLoading(String text, boolean value);
}
