package app.workinghours2;

import android.app.Activity;
import android.content.Context;

import com.valtevel.woworker.beans.Timeslot;
import com.valtevel.woworker.utils.AppUtils;

import app.resources.BaseActivity;
import app.model2.UserSession;
import app.model2.WorkingDayStatus;
import app.prefs.SecurePrefs;
import status.StatusChecker;
import strings.StringDecoder;
import app.util.DateUtils;
import app.util.Logger2;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Decides whether the working hours dialog should be shown for the current timeslots
 * and shows it.
 */
public class WorkingHoursChecker {

    private static final String TAG_CHECK = StringDecoder.decode(1689927252627606846L);

    private UserSession user;
    private Context context;
    private WorkingDayStatus workingHours;
    private WorkingHoursDialogListener listener;

    private String currentDay;

    /**
     * Constructs a {@code WorkingHoursChecker} with necessary parameters.
     *
     * @param activity The activity context from which this checker is invoked.
     * @param user The user session containing user-specific settings and information.
     * @param workingHours The working day status containing the user's current working hours.
     * @param listener The listener handed to the working hours dialog.
     */
    public WorkingHoursChecker(Activity activity, UserSession user, WorkingDayStatus workingHours, WorkingHoursDialogListener listener) {
        this.context = activity;
        this.user = user;
        this.workingHours = workingHours;
        this.listener = listener;
    }

    /**
     * Shows the working hours dialog when the current time is close to the start or end
     * of one of today's timeslots, or when an open interval exceeds the day's duration.
     */
    public void checkAndShowDialog() {
        if ( user.getConfig().isWorkingHoursEnabled() && workingHours.isWorkingAvailable()) {
            if (!workingHours.isCurrentDayPlanned()) {
                if (workingHours.getInterval() == null) {
                    // With no interval, or a closed one, the day is today; an open interval keeps
                    // its own day so a shift crossing midnight is matched to its start day.
                    currentDay = DateUtils.formatDate(Calendar.getInstance().getTime(), StringDecoder.decode(1689927836743159102L));
                } else {
                    if (workingHours.isIntervalOpen())
                        currentDay = workingHours.getInterval().getDay();
                    else
                        currentDay = DateUtils.formatDate(Calendar.getInstance().getTime(), StringDecoder.decode(1689927789498518846L));
                }

                StatusChecker statusChecker = new StatusChecker(context);

                // Nothing is shown when the status check fails.
                if (!statusChecker.check(0, 0))
                    return;

                String last = SecurePrefs.getString(context, StringDecoder.decode(1689927742253878590L) + user.getId());
                // A missing or unreadable stored time stays 0, which passes the five minute gap.
                long lastTime = 0L;

                try {
                    lastTime = Long.parseLong(last);
                } catch (Exception e) {
                    Logger2.error(StringDecoder.decode(1689927626289761598L), StringDecoder.decode(1689927493145775422L), e);
                }

                // at least five minutes since the stored time
                if (System.currentTimeMillis() - lastTime > (1000 * 60 * 5) && !SecurePrefs.getBoolean(context, StringDecoder.decode(1689927445901135166L))) {

                    int dayOfWeek = DateUtils.getDayOfWeek(DateUtils.parseDate( currentDay, StringDecoder.decode(1689927299872247102L)));

                    // The day of week is mapped through getPreviousLevel before looking up the
                    // timeslots.
                    List<Timeslot> times = workingHours.getConfig().getTimeslotsByDay(AppUtils.getPreviousLevel(dayOfWeek));
                    for (Timeslot timeslot : times) {
                        if (workingHours.isIntervalOpen()) {
                            Date intervalInDate = timeslot.hourOutToCurrentDate();
                            // Time worked today: the stored day total plus the seconds elapsed in
                            // the open interval.
                            long totalDayTime = workingHours.getDayTotal() + workingHours.getInterval().getElapsedSecondsFromInitDate(Calendar.getInstance().getTime());

                            // With an open interval, the dialog shows within five minutes of a
                            // slot's end or when the day total is exceeded.
                            if (DateUtils.isNowWithinMinutesBefore(5, intervalInDate) || DateUtils.isNowWithinMinutesAfter(5, intervalInDate) || totalDayTime > workingHours.getConfig().getTotalDayDuration(AppUtils.getPreviousLevel(dayOfWeek))) {
                                showDialog(1, 0, null);
                            }

                        } else {
                            Date intervalInDate = timeslot.hourInToCurrentDate();
                            if (DateUtils.isNowWithinMinutesBefore(5, intervalInDate) || DateUtils.isNowWithinMinutesAfter(5, intervalInDate)) {
                                // With no open interval, only nearness to a slot's start counts.
                                showDialog(1, 0, null);
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the working hours dialog unless one is already showing or the activity is finishing.
     */
    public void showDialog(int type, int state, String zoneId) {
        if ((((BaseActivity) context).workingHoursDialog == null || !((BaseActivity) context).workingHoursDialog.isDialogShowing()) && !((BaseActivity) context).isFinishing() && user.getConfig().isWorkingHoursEnabled()) {
            ((BaseActivity) context).workingHoursDialog = new WorkingHoursDialog(((Activity) context), user, workingHours, listener, type, state, zoneId);
            ((BaseActivity) context).workingHoursDialog.show();
        }
    }

}
