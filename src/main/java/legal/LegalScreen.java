/*
 * UI contract the presenter drives: titles, a legal with or without accept controls,
 * confirmations, alerts, errors and ending the flow.
 */
package legal;

import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

public interface LegalScreen extends FormMessageView {
    void setTitle(String text, boolean isPrivacyPolicy);
    void showLegal(Legal legal, boolean allowAccept);
    void finishFlow();
    void errorService(HappyException error);
    void showConfirm(Legal legal);
    void showDocumentButton(int questions);
    void onAccepted();
    void onDeclined();
    boolean canShowNegative();
}
