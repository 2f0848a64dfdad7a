/*
 * Screen contract for the working-hours intro: sets the Next button text and pager adapter,
 * scrolls to a page, shows errors and closes the intro.
 */
package app.workinghours;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

public interface WorkingHoursView extends FormMessageView {
    void setNextButtonText(String text);
    void setAdapter(WorkingHoursPagerAdapter adapter);
    void scrollToPage(int currentPage);
    void errorService(HappyException error);
    void finishIntro();
}
