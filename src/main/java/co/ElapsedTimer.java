/*
 * Keeps one shared timer that rewrites a working-hours label once a minute while a shift interval
 * is still open. startTimer stops any running schedule before it creates a fresh Timer, so through
 * startTimer a single task drives the label at a time, and stopTimer cancels it. Each tick hops
 * onto the UI thread of the HomeView's activity, because the label is a view and java.util.Timer
 * runs its tasks on its own background thread.
 */
package co;

import android.text.TextUtils;

import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import app.model2.WorkingDayStatus;

import app.util.DateUtils;
import app.util.TranslationManager;

import home.menu.HomeView;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import strings.StringDecoder;

public class ElapsedTimer {

    /**
     * Lazily created by getInstance. The private constructor leaves this as the only instance.
     */
    private static ElapsedTimer instance;
    private Timer timer;
    private TimerTask timerTask;

    private ElapsedTimer() {
    }

    public static ElapsedTimer getInstance() {
        if (instance == null) {
            instance = new ElapsedTimer();
        }
        return instance;
    }

    public void startTimer(final HomeView homeView, final TextViewCF workingHoursTitle , final WorkingDayStatus status) {


        this.stopTimer();
        this.timer = new Timer();

        this.timerTask = new TimerTask() {
            @Override
            public void run() {

                homeView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An interval without a dateOut counts as still open. Once it has one,
                        // ticks leave the label unchanged.
                        if (status.getInterval() != null && TextUtils.isEmpty(status.getInterval().getDateOut())) {
                            workingHoursTitle.setText(AppUtils.formatDuration(status.getInterval().getElapsedSecondsFromInitDate(Calendar.getInstance().getTime())) + StringDecoder.decode(1689663953952492862L) +  AppUtils.replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689663945362558270L)), DateUtils.formatDateString(status.getInterval().getDateIn(), StringDecoder.decode(1689663919592754494L))));
                        }
                    }
                });

            }

        };

        // Refresh every minute
        this.timer.schedule(timerTask, 0, 1000 * 60);
    }

    public void stopTimer() {
        if (this.timer != null && this.timerTask != null) {
            this.timerTask.cancel();
            this.timer.cancel();
            this.timer.purge();
        }
    }
}
