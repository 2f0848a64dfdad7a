/*
 * Builds a square-ish tile that shows worked time in one of three modes. Mode 0 is a registry
 * summary with start and end hours, mode 1 is today's worked time against the scheduled day, and
 * mode 2 is the week's worked time against the scheduled week. setUp works out the displayed day
 * and elapsedSeconds from the interval state and isFinished, sizes the tile, and then dispatches
 * on mode. In modes 1 and 2, after 300 ms a green ring is drawn with the percentage of the
 * schedule worked, capped at 100. When that percentage is non-zero, 2.5 s later the time worked
 * beyond the schedule is redrawn as a red arc over a green outer ring.
 */
package app.ui.attendance;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.WorkingHoursChartBinding;
import app.model2.WorkingDayStatus;
import app.util.DateUtils;
import app.util.TranslationManager;

import java.util.Calendar;
import java.util.Date;

import strings.StringDecoder;

public class WorkTimerView extends LinearLayout {
    private WorkingDayStatus attendance;
    private String day;
    private WorkingHoursChartBinding binding;
    /**
     * The day total in seconds, read once at construction; later changes to attendance are not
     * reflected.
     */
    private int baseSeconds;
    /**
     * Seconds added on top of the stored totals. It is 0 when there is no interval, or when the
     * interval is closed and isFinished is false.
     */
    private long elapsedSeconds;
    /**
     * 0, 1 or 2 selects the display; any other value leaves the inflated layout unfilled.
     */
    private int mode;
    /**
     * The width of the content tile in pixels; updateWidth derives the height from it.
     */
    private int width;
    /**
     * When true, the interval's stored duration is subtracted from the totals and replaced by the
     * locally measured elapsedSeconds.
     */
    private boolean isFinished;
    /**
     * Its role depends on the state. It is the start of measuring for an open interval, the end of
     * measuring for a closed one, and the end hour label in mode 0.
     */
    private Date startDate;

    public WorkTimerView(Context context, WorkingDayStatus attendance, boolean isFinished, int mode, int width, Date startDate) {
        super(context);
        this.attendance = attendance;
        this.isFinished = isFinished;
        this.mode = mode;
        this.width = width;
        this.startDate = startDate;
        setUp();
    }

    private void setUp() {
        binding = WorkingHoursChartBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689496523242392894L)), this, true);
        baseSeconds = attendance.getDayTotal();
        // With no interval, today's date is used and nothing is added to the totals.
        if (attendance.getInterval() == null) {
            day = DateUtils.formatDate(Calendar.getInstance().getTime(), StringDecoder.decode(1689496454522916158L));
            elapsedSeconds = 0L;
        } else if (attendance.isIntervalOpen()) {
            day = attendance.getInterval().getDay();
            if (this.isFinished) {
                // Dividing the milliseconds by 1000 truncates, so 90 500 ms counts as 90 s.
                elapsedSeconds = (DateUtils.millisBetween(this.startDate, Calendar.getInstance().getTime())) / 1000;
            } else {
                elapsedSeconds = attendance.getInterval().getElapsedSecondsFromInitDate(this.startDate);
            }
        } else {
            if (this.isFinished) {
                day = attendance.getInterval().getDay();
                // For a closed interval the elapsed span runs from the clock-in time to startDate.
                elapsedSeconds = (DateUtils.millisBetween(DateUtils.parseDate(attendance.getInterval().getDateIn()), this.startDate)) / 1000;
            } else {
                day = DateUtils.formatDate(Calendar.getInstance().getTime(), StringDecoder.decode(1689496407278275902L));
                elapsedSeconds = 0L;
            }
        }
        // Sizing is applied before any mode is drawn, so every mode uses the same tile dimensions.
        updateWidth();
        switch (mode) {
            case 0:
                showNotStarted();
                break;
            case 1:
                showInProgress();
                break;
            case 2:
                showFinished();
                break;
        }
    }

    private void showInProgress() {
        if (!attendance.isIntervalOpen() && !isFinished) {
            // The left corners are rounded only when the interval is closed and not finished;
            // otherwise all corners are square.
            applyCornerRadii(binding.contentLayout, 12, 0, 0, 12);
        } else {
            applyCornerRadii(binding.contentLayout, 0, 0, 0, 0);
        }
        binding.chartLayout.setVisibility(View.VISIBLE);
        binding.registryLayout.setVisibility(View.GONE);
        Date date = DateUtils.parseDate(day, StringDecoder.decode(1689496158170172734L));
        // Today's date gets a translated label; any other day shows the reformatted date string.
        if (DateUtils.isToday(date)) {
            binding.registryHeader.setText(TranslationManager.getTranslation(StringDecoder.decode(1689496110925532478L)));
        } else {
            binding.registryHeader.setText(DateUtils.reformatDate(day, StringDecoder.decode(1689496085155728702L), StringDecoder.decode(1689496037911088446L)));
        }
        if (isFinished) {
            // For example, a base of 3600 s, 1800 s elapsed and a stored duration of 1200 s
            // display 4200 s.
            binding.workedValue.setText(AppUtils.formatDuration(baseSeconds + elapsedSeconds - attendance.getInterval().getDuration()));
        } else {
            binding.workedValue.setText(AppUtils.formatDuration(baseSeconds + elapsedSeconds));
        }
        long dayDuration = attendance.getDayDuration();
        binding.totalValue.setText(AppUtils.replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689495964896644414L)), AppUtils.formatDuration(dayDuration)));
        // With no scheduled duration, the ring and the total are hidden and the worked value is
        // enlarged to 25 sp.
        if (dayDuration == 0) {
            binding.workedValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            binding.circularProgress.setVisibility(INVISIBLE);
            binding.totalValue.setVisibility(INVISIBLE);
        } else {
            // Handler() binds to the calling thread's looper, so the delayed drawing runs on the
            // thread that built the view.
            final Handler delayedHandler = new Handler();
            delayedHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scheduleProgressUpdate(getProgress());
                }
            }, 300);
        }
    }

    private void showFinished() {
        // The right corners are rounded and the margins are cleared for the weekly tile.
        applyCornerRadii(binding.contentLayout, 0, 12, 12, 0);
        binding.chartLayout.setVisibility(View.VISIBLE);
        binding.registryLayout.setVisibility(View.GONE);
        LayoutParams params = (LayoutParams) binding.contentLayout.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        binding.contentLayout.setLayoutParams(params);

        Date today = Calendar.getInstance().getTime();
        Date date = DateUtils.parseDate(day, StringDecoder.decode(1689495926241938750L));
        // The week numbers of today and of the interval's day are compared; for any other week the
        // header ends with that week number.
        if (DateUtils.getWeekOfYear(today) == DateUtils.getWeekOfYear(date)) {
            binding.registryHeader.setText(TranslationManager.getTranslation(StringDecoder.decode(1689495878997298494L)));
        } else {
            binding.registryHeader.setText(TranslationManager.getTranslation(StringDecoder.decode(1689495836047625534L)) + StringDecoder.decode(1689495814572789054L) + DateUtils.getWeekOfYear(date));
        }
        if (isFinished) {
            // The same swap applies to the week total: the interval's stored duration is replaced
            // by elapsedSeconds.
            binding.workedValue.setText(AppUtils.formatDuration(attendance.getWeekTotal() + elapsedSeconds - attendance.getInterval().getDuration()));
        } else {
            binding.workedValue.setText(AppUtils.formatDuration(attendance.getWeekTotal() + elapsedSeconds));
        }
        long weekDuration = attendance.getWeekDuration();
        binding.totalValue.setText(AppUtils.replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689495805982854462L)), AppUtils.formatDuration(weekDuration)));
        if (weekDuration == 0) {
            binding.workedValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            binding.circularProgress.setVisibility(INVISIBLE);
            binding.totalValue.setVisibility(INVISIBLE);
        } else {
            final Handler delayedHandler = new Handler();
            delayedHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scheduleTotalUpdate(getTotalProgress());
                }
            }, 300);
        }
    }

    /**
     * updateProgress runs exactly once: at once when progress is 0, or inside the posted runnable
     * after 2500 ms otherwise.
     */
    private void scheduleProgressUpdate(final int progress) {
        if (progress == 0) {
            updateProgress();
        }
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progress != 0) {
                    updateProgress();
                }
            }
        }, 2500);
    }

    /**
     * Only the registry layout is shown here, giving the elapsed time, the clock-in hour and the
     * hour taken from startDate.
     */
    private void showNotStarted() {
        applyCornerRadii(binding.contentLayout, 12, 0, 0, 12);
        binding.chartLayout.setVisibility(View.GONE);
        binding.registryLayout.setVisibility(View.VISIBLE);
        binding.registryHeader.setText(TranslationManager.getTranslation(StringDecoder.decode(1689496360033635646L)));
        binding.workedHours.setText(AppUtils.formatDuration(elapsedSeconds));
        binding.startHour.setText(AppUtils.replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689496287019191614L)), DateUtils.formatDateString(attendance.getInterval().getDateIn(), StringDecoder.decode(1689496244069518654L))));
        binding.endHour.setText(AppUtils.replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689496218299714878L)), DateUtils.formatDate(startDate, StringDecoder.decode(1689496183939976510L))));
    }

    private void scheduleTotalUpdate(final int progress) {
        if (progress == 0) {
            updateTotalProgress();
        }
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progress != 0) {
                    updateTotalProgress();
                }
            }
        }, 2500);
    }

    /**
     * Below 120 dp the height is the width plus 40 dp; at or above it the height is capped at 160
     * dp. For example, a width of 100 dp gives a height of 140 dp.
     */
    private void updateWidth() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.contentLayout.getLayoutParams();
        params.width = width;
        if (params.width < app.util.AppUtils.dpToPx(120)) {
            params.height = params.width + app.util.AppUtils.dpToPx(40);
        } else {
            params.height = app.util.AppUtils.dpToPx(120) + app.util.AppUtils.dpToPx(40);
        }
        binding.contentLayout.setLayoutParams(params);
    }

    /**
     * Draws only overtime, that is the worked time minus dayDuration, as a percentage of
     * dayDuration. For example, 9 h worked against 8 h gives 1 h over, about 12 percent. Nothing
     * is drawn when the worked time does not exceed the schedule.
     */
    private void updateProgress() {
        long dayDuration = attendance.getDayDuration();
        long workedTime = 0L;
        if (isFinished) {
            workedTime = (baseSeconds + elapsedSeconds - attendance.getInterval().getDuration()) - dayDuration;
        } else {
            workedTime = (baseSeconds + elapsedSeconds) - dayDuration;
        }
        if (workedTime > 0) {
            int progress = 0;
            if (dayDuration > 0) {
                progress = computePercent(workedTime, dayDuration);
            } else {
                progress = 100;
            }
            setRedColor();
            setProgressValue(progress);
        }
    }

    /**
     * Draws the full worked percentage in green and returns it, so that the caller can decide
     * whether the red overtime pass is scheduled.
     */
    private int getProgress() {
        long dayDuration = attendance.getDayDuration();
        long workedTime = 0L;
        if (isFinished) {
            workedTime = (baseSeconds + elapsedSeconds - attendance.getInterval().getDuration());
        } else {
            workedTime = (baseSeconds + elapsedSeconds);
        }
        int progress = computePercent(workedTime, dayDuration);
        setGreenColor();
        setProgressValue(progress);
        return progress;
    }

    private void applyCornerRadii(LinearLayout layout, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        // The background uses the table header color; the radii are in pixels.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(getContext().getResources().getColor(R.color.table_header));
        // Debes especificar los radios en float[8] = {topLeft, topLeft, topRight, topRight, bottomRight,...
        shape.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        layout.setBackground(shape);
    }

    /**
     * The weekly counterpart of updateProgress: only time beyond weekDuration is drawn in red, and
     * the percentage is 100 when weekDuration is 0.
     */
    private void updateTotalProgress() {
        long weekDuration = attendance.getWeekDuration();
        long workedTime = 0L;
        if (isFinished) {
            workedTime = (attendance.getWeekTotal() + elapsedSeconds - attendance.getInterval().getDuration() - weekDuration);
        } else {
            workedTime = attendance.getWeekTotal() + elapsedSeconds - weekDuration;
        }
        if (workedTime > 0) {
            int progress = 0;
            if (weekDuration > 0) {
                progress = computePercent(workedTime, weekDuration);
            } else {
                progress = 100;
            }
            setRedColor();
            setProgressValue(progress);
        }
    }

    /**
     * The weekly counterpart of getProgress, based on the week total instead of the day total.
     */
    private int getTotalProgress() {
        long weekDuration = attendance.getWeekDuration();
        long workedTime = 0L;
        if (isFinished) {
            workedTime = (attendance.getWeekTotal() + elapsedSeconds - attendance.getInterval().getDuration());
        } else {
            workedTime = (attendance.getWeekTotal() + elapsedSeconds);
        }
        int progress = computePercent(workedTime, weekDuration);
        setGreenColor();
        setProgressValue(progress);
        return progress;

    }

    public void setGreenColor() {
        binding.circularProgress.setProgressColor(getContext().getResources().getColor(R.color.green));
        binding.circularProgress.setExternalColor(Color.LTGRAY);
    }

    public void setRedColor() {
        // reset runs first so that the red arc starts from an empty ring over the green outer
        // ring, which marks a full schedule.
        binding.circularProgress.reset();
        binding.circularProgress.setProgressColor(getContext().getResources().getColor(R.color.red));
        binding.circularProgress.setExternalColor(getContext().getResources().getColor(R.color.green));
    }

    /**
     * The result is 0 when maxTime is 0 and is capped at 100. For example, a rounded 9000 against
     * 7200 gives 125, which becomes 100.
     */
    private int computePercent(long seconds, long maxTime) {
        int progress = 0;
        if (maxTime != 0) {
            progress = (int) ((AppUtils.roundToNearestMinute(seconds) * 100) / maxTime);
            progress = progress > 100 ? 100 : progress;
        }
        return progress;
    }

    public void setProgressValue(int progress) {
        binding.circularProgress.setProgress(progress);
    }
}
