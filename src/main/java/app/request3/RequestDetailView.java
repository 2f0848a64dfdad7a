/*
 * Screen contract that RequestDetailPresenter drives: text, icon and loading setters, navigation,
 * two error paths, and the Context used to build the RequestPresenter.
 */
package app.request3;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface RequestDetailView {
    Context getContext();

    void showError(HappyException happyException);

    void openNextScreen(Bundle extras);

    void close();

    void errorService(HappyException exception);

    void setMessage(String proMessage);

    void setIcon(String icon);

    void setApproveLabel(String proApprove);

    void setCancelLabel(String proCancel);

    void setRejectLabel(String noReject);

    void setTitle(String reservationRequest);

    void setLoading(boolean loading);
}
