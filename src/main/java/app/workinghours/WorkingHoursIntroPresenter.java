/*
 * Presenter contract for the working-hours intro pager: starts loading, tracks the selected page,
 * advances or finishes on Next, reports whether dismissal is allowed and forwards errors.
 */
package app.workinghours;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.WorkingHourCardsResponse;

public interface WorkingHoursIntroPresenter {
    void onStart();
    void onPageSelected(int position);
    void restoreState(Bundle savedInstanceState);
    void showCards(WorkingHourCardsResponse onStatusLoaded);
    void onNextClicked();
    boolean isDismissAllowed();
    void errorService(HappyException e);
}
