/*
 * Builds the card shown in a dialog after clocking in or out. It gives the registration time and
 * today's and this week's totals, and it may also ask the user for a mood. The constructor calls
 * setUp, which inflates the binding, fills the texts in bindInfo and then runs setMoodInfo.
 * setMoodInfo decides whether a mood prompt is pending and, if so, creates a MoodIconsAnimator
 * with this view as its listener. A pick flows through onMoodSelected and sendMood into ItemLoader
 * with this view as the result listener. onLoaded then shows the result, failureCall shows an
 * error and the icons again, and onFinished closes the host dialog.
 */
package app.ui.attendance;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import androidx.core.graphics.ColorUtils;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.MoodSettings;
import com.valtevel.woworker.beans.Timeslot;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.binding.WorkingHoursMoodViewBinding;
import app.feed.MoodIconsAnimator;
import app.model2.UserSession;
import app.model2.WorkingDayStatus;
import app.prefs.BaseResponse;
import app.prefs.SecurePrefs;
import app.remote.workhours.ItemLoader;
import app.resources.BaseActivity;
import app.util.DateUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

import java.util.ArrayList;
import java.util.Date;

import strings.StringDecoder;
import dialogs.DialogUtils;

/**
 * Acts both as the animator's listener (selection, finish) and as the ItemLoader callback for the
 * mood request, so the two flows meet in this one object.
 */
public class MoodCardView extends LinearLayout implements app.feed.MoodCardView, ItemLoader.ItemListener {
    private WorkingDayStatus attendance;
    private WorkingHoursMoodViewBinding binding;
    /**
     * Set only by setMoodInfo; together with readOnly it decides whether the mood layout is shown
     * and the animator is created.
     */
    private boolean moodPending = false;
    private Activity activity;
    /**
     * Stays null unless the mood layout is made visible, and both network callbacks dereference
     * it.
     */
    private MoodIconsAnimator animator;
    private AlertDialog dialog;
    private boolean readOnly;
    /**
     * 0 for a prompt on an open interval and 1 for one on a closed interval; sent as the first int
     * of the mood request.
     */
    private int moodType;

    public MoodCardView(Activity activity, AlertDialog dialog, WorkingDayStatus attendance, boolean readOnly) {
        super(activity);
        this.activity = activity;
        this.dialog = dialog;
        this.attendance = attendance;
        this.readOnly = readOnly;
        setUp();
    }

    private void setUp() {
        // The binding must exist before bindInfo and setMoodInfo run; inflating with attach set to
        // true places the layout inside this view.
        binding = WorkingHoursMoodViewBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689495767328148798L)), this, true);
        bindInfo();
        setMoodInfo(binding.getRoot());
    }

    private void sendMood(MoodIconsAnimator.MoodTag tag) {
        UserSession session = UserSession.getInstance(activity);
        if (session != null) {
            // Nothing is sent when there is no session, so the animator keeps its current state
            // and no callback arrives.
            ItemLoader.load(RequestBodyBuilder.buildTwoIntBodyX2(session.getSessionId(), moodType, tag.getPosition(), attendance.getInterval().getDay(), app.util.AppUtils.getVersionCode(activity), app.util.AppUtils.getStoredSession(activity)), this);
        }
    }

    private void bindInfo() {
        GradientDrawable shape = new GradientDrawable();
        int color = getContext().getResources().getColor(R.color.green);
        // Alpha 25 out of 255 gives the green about a tenth of its opacity, a light tint behind
        // the success block.
        shape.setColor(ColorUtils.setAlphaComponent(color, 25));
        // Eight values are four corners, each with an x and a y radius, so every corner gets the
        // same 12-pixel rounding.
        shape.setCornerRadii(new float[]{12.0f, 12.0f, 12.0f, 12.0f, 12.0f, 12.0f, 12.0f, 12.0f});
        binding.layoutSuccess.setBackground(shape);

        // An open interval reports its clock-in time and a closed one its clock-out time, each
        // placed into a translated template.
        if (attendance.isIntervalOpen()) {
            binding.textRegister.setText(AppUtils.replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689495698608672062L)), DateUtils.formatDateString(attendance.getInterval().getDateIn(), StringDecoder.decode(1689495595529456958L))));
        } else {
            binding.textRegister.setText(AppUtils.replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689495569759653182L)), DateUtils.formatDateString(attendance.getInterval().getDateOut(), StringDecoder.decode(1689495462385470782L))));
        }
        binding.textToday.setText(AppUtils.replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689495436615667006L)), AppUtils.formatDuration(attendance.getDayTotal())));
        binding.textWeek.setText(AppUtils.replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689495307766648126L)), AppUtils.formatDuration(attendance.getWeekTotal())));
    }

    private void setMoodInfo(View view) {
        if (attendance.getConfig().getMoodIcons() != null) {
            // A prompt on an open interval is pending only when the day total is empty and the
            // random draw in shouldShowMood passes; it also writes a stored flag as false.
            if (attendance.isIntervalOpen()) {
                moodType = 0;
                binding.textMood.setText(TranslationManager.getTranslation(StringDecoder.decode(1689495183212596542L)));
                if (attendance.isDayTotalEmpty() && shouldShowMood()) {
                    moodPending = true;
                    SecurePrefs.putBoolean(activity, StringDecoder.decode(1689495088723316030L), false);
                }
            } else {
                // A prompt on a closed interval is considered only while a stored flag reads
                // false; the branch below writes a flag as true once the prompt is set pending.
                if (!SecurePrefs.getBoolean(activity, StringDecoder.decode(1689494959874297150L))) {
                    moodType = 1;
                    binding.textMood.setText(TranslationManager.getTranslation(StringDecoder.decode(1689494831025278270L)));
                    // The weekday of the interval's day is mapped through getPreviousLevel, and
                    // the timeslots of the resulting day are looked up.
                    int previousDay = DateUtils.getDayOfWeek(DateUtils.parseDate(attendance.getInterval().getDay(), StringDecoder.decode(1689494732241030462L)));
                    previousDay = com.valtevel.woworker.utils.AppUtils.getPreviousLevel(previousDay);
                    ArrayList<Timeslot> timeslots = attendance.getConfig().getTimeslotsByDay(previousDay);
                    if (timeslots.size() > 0) {
                        // The end hour of the last timeslot is moved onto today's date so that it
                        // can be compared with the clock-out time.
                        Date realHourOut = timeslots.get(timeslots.size() - 1).hourOutToCurrentDate();
                        // The prompt is shown when the clock-out is within 5 minutes before that
                        // end, or when isAfter holds for the end against the clock-out, and also
                        // only when the server's showMood value is 1.
                        if ((DateUtils.isWithinMinutesBefore(5, realHourOut, DateUtils.parseDate(attendance.getInterval().getDateOut(), StringDecoder.decode(1689494684996390206L))) || DateUtils.isAfter(realHourOut, DateUtils.parseDate(attendance.getInterval().getDateOut(), StringDecoder.decode(1689494599097044286L)))) && attendance.getShowMood() == 1) {
                            // Show feedback screen
                            moodPending = true;
                            SecurePrefs.putBoolean(activity, StringDecoder.decode(1689494513197698366L), true);
                        }
                    }
                }
            }
        }
        // In read-only mode the prompt stays hidden even when it is pending.
        if (!moodPending || readOnly) {
            binding.layoutMood.setVisibility(View.GONE);
        } else {
            binding.layoutMood.setVisibility(View.VISIBLE);
            MoodSettings settings = attendance.getConfig().getMoodIcons();
            animator = new MoodIconsAnimator(activity, view, settings, -1, this);
        }
    }

    @Override
    public void fadeIn() {
        // The single animation object is shared by all three views. fillAfter keeps the final
        // alpha, so after fadeOut (200 ms) the views stay invisible until fadeIn (100 ms) runs.
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(100);
        fadeIn.setFillAfter(true);
        binding.layoutSuccess.startAnimation(fadeIn);
        binding.textMood.startAnimation(fadeIn);
        binding.textAnonymous.startAnimation(fadeIn);
    }

    @Override
    public void fadeOut() {
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(200);
        fadeOut.setFillAfter(true);
        binding.layoutSuccess.startAnimation(fadeOut);
        binding.textMood.startAnimation(fadeOut);
        binding.textAnonymous.startAnimation(fadeOut);
    }

    @Override
    public void failureCall(HappyException e) {
        DialogUtils.showError((BaseActivity) activity);
        // The icons are shown again so that the user can pick once more after the error.
        animator.showIcons();
    }

    private boolean shouldShowMood() {
        // For example, with a moodPercent of 30, a draw of 29 shows the prompt and a draw of 30
        // does not; a percent of 0 never shows it.
        int iterations = com.valtevel.woworker.utils.AppUtils.randomInRange(0, 100);
        return iterations < attendance.getConfig().getMoodPercent();
    }

    @Override
    public void onFinished() {
        // Called when the animator ends, and closes the dialog that hosts this card.
        dialog.dismiss();
    }

    @Override
    public void onMoodSelected(MoodIconsAnimator.MoodTag tag) {
        sendMood(tag);
    }

    @Override
    public void onLoaded(BaseResponse response) {
        // The response body is not read; any successful load only triggers the centred result
        // animation.
        animator.showCenterResult();
    }
}
