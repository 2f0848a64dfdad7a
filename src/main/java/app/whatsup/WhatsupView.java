/*
 * Declares the screen operations that whatsup code drives. WhatsupPresenterImpl uses showSurveys
 * for loaded data, errorService for failures and getActivity to host the logout confirmation.
 */
package app.whatsup;

import android.app.Activity;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.WhatsupHomeResponse;
import app.model2.WorkingDayStatus;

public interface WhatsupView {

    void errorService(HappyException exception);

    Activity getActivity();

    void sendResult(String key, Object value);

    void restoreState(Bundle savedInstanceState);

    void showLegal(WorkingDayStatus dayStatus);

    void hideEmpty();

    void showProgress();

    void hideProgress();

    void restartSession();

    void showSurveys(WhatsupHomeResponse response);

    void showEmpty();
}
