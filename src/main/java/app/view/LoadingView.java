package app.view;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ClientConfig;
import app.model2.CompanyConfig;

/**
 * Screen contract for a loading flow: progress dialog control, item display, errors and messages.
 */
public interface LoadingView {
    void finishLoading();

    void startLoading(String message, boolean cancelableFromTouchOutside);

    void showItem(int id, CompanyConfig companyConfig);

    ClientConfig getProfile();

    void errorService(HappyException ex);

    void showMessage(String message);
}
