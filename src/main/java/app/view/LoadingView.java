package app.view;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ClientConfig;
import app.model2.CompanyConfig;

/**
 * Contract for a register flow: progress dialog control, the next step, errors and the email sent.
 */
public interface LoadingView {
    void finishLoading();

    void startLoading(String message, boolean cancelableFromTouchOutside);

    void showNextStep(int nextStep, CompanyConfig companyConfig);

    ClientConfig getBranding();

    void errorService(HappyException ex);

    void submitEmail(String email);
}
