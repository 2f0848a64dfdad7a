/*
 * Declares the operations a legal-texts screen offers to the code driving it: showing a title,
 * description, HTML or a list of legal entries, progress and retry states, messages, snackbars,
 * errors and success, plus access to its Context and Activity for work that needs them.
 */
package app.whatsup;

import android.app.Activity;
import android.content.Context;

import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserSession;
import app.model2.WorkingDayStatus;

import java.util.ArrayList;

import progress.LegalUtils;

/**
 * View contract for the legal texts screen.
 */
public interface LegalView {

    void showTitle(String title);

    void showDescription(String description);

    void showHtml(String html);

    void showLegals(ArrayList<Legal> legals);

    void clearList();

    void showRetry();

    void showProgressValue(int value, String message, float dimension);

    void showTypeProgress(LegalUtils.Item type, String url, float progressValue);

    void showMessage(String message);

    Context getContext();

    Activity getActivity();

    void hideLoading();

    void showDetail(WorkingDayStatus status, UserSession userData);

    void showSuccess();

    void errorService(HappyException exception);

    void dismiss();

    void showUrl(String url);

    void showSnackbar(String message);

    void refresh();
}
