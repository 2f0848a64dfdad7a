/*
 * Callbacks that RequestDetailPresenter implements and RequestPresenter invokes: button events,
 * results and two error paths, plus setExtras for the incoming request id.
 */
package app.request3;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.MeetingResponse;

public interface RequestView {
    void onApproveClicked();

    void onDismissClicked();

    void showHappyError(HappyException happyException);

    void errorService(HappyException exception);

    void openNextScreen();

    void showDetail(MeetingResponse detail);

    void onCancelClicked();

    void onRejectClicked();

    void onBackClicked();

    void setExtras(Bundle extras);
}
