/*
 * Drives PollPresenter with a FakePollView whose options and end date the tests fill directly, and
 * which records the submitted poll, the end date set and the last alert message. publish reads the
 * options and end date from the view and, in these tests, either submits a Poll or shows an alert,
 * never both. setEndDateChecked tests a chosen date against the allowed window and either stores
 * it on the view or shows an alert, leaving the stored date untouched. Spanish translations are
 * loaded before each presenter is created.
 */
package app.poll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.PollOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.poll.view.PollOptionEditView;
import app.util.TestTranslations;

/**
 * Writing a poll: the poll presenter publishes only a poll with at least two options and an
 * end date, and accepts an end date only between 59 minutes and 7 days from now.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PollPresenterTest {

    /**
     * A fresh view and presenter per test, so the recorded fields start empty.
     */
    private FakePollView view;
    private PollPresenter presenter;

    @Before
    public void setUp() throws Exception {
        TestTranslations.useSpanish();
        view = new FakePollView();
        presenter = new PollPresenter(view);
    }

    @Test
    public void publishSubmitsPollWithItsOptionsAndUtcEndDate() {
        view.options.add(new PollOptions("1", "Yes", 0));
        view.options.add(new PollOptions("2", "No", 0));
        // The UTC calendar is cleared first so seconds and milliseconds are zero. The year 2030 is
        // far beyond the 7-day window, so publish itself must not apply that window; only
        // setEndDateChecked does.
        Calendar end = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        end.clear();
        end.set(2030, Calendar.JANUARY, 2, 10, 30, 0);
        view.endDate = end.getTime();

        presenter.publish();

        assertNotNull(view.submitted);
        assertEquals(2, view.submitted.getOptions().size());
        // Options are submitted in the order the view lists them.
        assertEquals("No", view.submitted.getOptions().get(1).getText());
        // The end date is written as "yyyy-MM-dd HH:mm:ss" text, here 2030-01-02 10:30:00 from the
        // UTC calendar above.
        assertEquals("2030-01-02 10:30:00", view.submitted.getDate_to());
        assertNull(view.alertMessage);
    }

    @Test
    public void publishWithOneOptionAndNoDateShowsErrorsInstead() {
        // One option and no end date both fail; the test checks only that an alert appears and
        // nothing is submitted.
        view.options.add(new PollOptions("1", "Only", 0));

        presenter.publish();

        assertNull(view.submitted);
        assertNotNull(view.alertMessage);
    }

    @Test
    public void endDateOutsideAllowedRangeIsRejected() {
        // Ten minutes ahead is below the 59-minute floor, so the date is rejected and the view's
        // end date stays null.
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.MINUTE, 10);
        presenter.setEndDateChecked(soon.getTime());
        assertNull(view.endDate);
        assertNotNull(view.alertMessage);

        // The alert is cleared between cases so each assertion sees only its own result.
        view.alertMessage = null;
        Calendar late = Calendar.getInstance();
        // Eight days ahead is past the 7-day ceiling.
        late.add(Calendar.DATE, 8);
        presenter.setEndDateChecked(late.getTime());
        assertNull(view.endDate);
        assertNotNull(view.alertMessage);

        view.alertMessage = null;
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        presenter.setEndDateChecked(tomorrow.getTime());
        // A date one day ahead is inside the window and reaches the view unchanged.
        assertEquals(tomorrow.getTime(), view.endDate);
        assertNull(view.alertMessage);
    }

    private static class FakePollView implements PollView {
        final ArrayList<PollOptions> options = new ArrayList<>();
        Date endDate;
        Poll submitted;
        String alertMessage;

        @Override public void hideLoading() { }
        /**
         * A new empty layout on each call, so option views are not tracked by this fake.
         */
        @Override public LinearLayout getOptionContainer() { return new LinearLayout(getContext()); }
        @Override public void addOptionView(int index, PollOptions pollOption) { }
        @Override public Date getEndDate() { return endDate; }
        @Override public int getOptionCount() { return options.size(); }
        @Override public ArrayList<PollOptions> getOptions() { return options; }
        @Override public void hideAddOption() { }
        @Override public void showAddOption() { }
        @Override public void setEndDate(Date endDate) { this.endDate = endDate; }
        @Override public void submitPoll(Poll poll) { submitted = poll; }
        @Override public void removeOption(int index) { }
        @Override public ArrayList<PollOptionEditView> getOptionViews() { return new ArrayList<>(); }
        @Override public void initNewPoll() { }
        @Override public Activity getActivity() { return null; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showAlert(String title, String message) { alertMessage = message; }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
    }
}
