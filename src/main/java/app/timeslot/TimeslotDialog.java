/*
 * Builds a bottom-anchored dialog for choosing weekdays and a check-in and check-out time, either
 * filled from an existing Timeslot or starting at the default hours. The constructor inflates the
 * binding and wires everything through initView; the caller must then call show() on this builder,
 * since show() stores the dialog that the close and save handlers use. Two horizontal scroll views
 * act as time scales at one dp per minute: scrolling updates startTime, endTime, the hour texts
 * and the duration label. Saving turns each selected day into a Timeslot and hands the list to the
 * TimeslotListener.
 */
package app.timeslot;

import static app.screen2.DisplayUtils.getScreenWidth;
import static app.screen2.DisplayUtils.dpToPx;
import static app.util.AppUtils.pxToDp;
import static com.valtevel.woworker.utils.AppUtils.colorPrimary;
import static com.valtevel.woworker.utils.AppUtils.formatDuration;
import static com.valtevel.woworker.utils.AppUtils.formatHoursMinutes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Timeslot;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.util.DateUtils;
import app.util.TranslationManager;

import dialogs.DialogUtils;

import app.weekday.WeekdayButton;

import app.binding.DialogWorkingHoursTimeslotViewBinding;

import app.resources.BaseActivity;

import ui.timeslot.TimeslotListener;

import strings.StringDecoder;

public class TimeslotDialog extends AlertDialog.Builder {
    /**
     * Chosen times are floored to this step, five minutes.
     */
    private static final int SNAP_INTERVAL_SEC = 300;
    /**
     * Offset in dp between a scale's scroll position and the time it shows; at one dp per minute
     * it equals one hour.
     */
    private static final int SCROLL_ALIGN_OFFSET_DP = 60;
    private static final int SECONDS_PER_MINUTE = 60;
    private static final int SECONDS_PER_HOUR = 3600;
    private static final int DEFAULT_START_HOUR = 9;
    private static final int DEFAULT_END_HOUR = 14;
    private final TimeslotListener callback;
    private final ArrayList<WeekdayButton> dayViews = new ArrayList<>();
    private final int mode;
    private final int dialogWidth;
    private final Timeslot timeslot;
    /**
     * Set only by show(); onCancelClick and onSave depend on it.
     */
    private AlertDialog dialog;
    private DialogWorkingHoursTimeslotViewBinding binding;
    private int innerWidth;
    private int handlePadding;
    /**
     * Last snapped check-in and check-out times in seconds from midnight; both stay 0 until their
     * scale first scrolls.
     */
    private float startTime;
    private float endTime;
	private final Activity activity;

	public TimeslotDialog(Activity activity, int mode, Timeslot timeslot, TimeslotListener callback) {
		super(activity);
		this.activity = activity;
		this.mode = mode;
		this.timeslot = timeslot;
		this.callback = callback;
		// 95 percent of the screen width, e.g. 1026 px on a 1080 px screen; it is also the window
		// width set in show().
		this.dialogWidth = getScreenWidth(activity) * 95 / 100;
		initView();
	}

	/**
	 * setupLayout fills innerWidth and handlePadding, which the scroll listeners read when they
	 * map positions to times.
	 */
	private void initView() {
		binding = DialogWorkingHoursTimeslotViewBinding.inflate(LayoutInflater.from(activity), null, false);
		setView(binding.getRoot());

		setupTimeFields();
		createDayViews();
		setupLayout();
		scrollToInitialPositions();
		setupSaveButton();

		// Both listeners do nothing.
		setOnDismissListener(TimeslotDialog::onDismissed);
		setOnCancelListener(TimeslotDialog::onCancelled);
	}

	private void setupTimeFields() {
		binding.checkInIcon.setColorFilter(colorPrimary, PorterDuff.Mode.SRC_ATOP);
		binding.checkOutIcon.setColorFilter(colorPrimary, PorterDuff.Mode.SRC_ATOP);

		if (timeslot != null) {
			// An existing timeslot gets one translated title and a new one another.
			binding.dialogTitle.setText(TranslationManager.getTranslation(StringDecoder.decode(1689914883121794366L)));
		} else {
			binding.dialogTitle.setText(TranslationManager.getTranslation(StringDecoder.decode(1689914822992252222L)));
		}

		binding.close.setColorFilter(colorPrimary, PorterDuff.Mode.SRC_ATOP);
		binding.close.setOnClickListener(this::onCancelClick);
	}

	private void setupLayout() {
		computeInnerWidth();
		computeHandlePadding();
		applyHandlePadding();
		bindScrollListeners();
	}

	/**
	 * Adds weekdays 1 to 7, each followed by a 2 dp white divider. Example: a 1026 px dialog where
	 * dpToPx(1) is 3 px gives (1026 - 72 - 36) / 7 = 131 px per button.
	 */
	private void createDayViews() {
		// The inner width is shared by the seven days and the dividers between them.
		int buttonSize = (dialogWidth - dpToPx(12) * 2 - dpToPx(2) * 6) / 7;
		for (int i = 1; i <= 7; i++) {
			// The last argument tells the button whether a timeslot was passed in.
			WeekdayButton dayView = new WeekdayButton(activity, mode, i, buttonSize, timeslot != null);
			dayViews.add(dayView);
			binding.weekdaysContainer.addView(dayView);
			binding.weekdaysContainer.addView(createDivider());
		}
	}

	private LinearLayout createDivider() {
		LinearLayout divider = new LinearLayout(activity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx(2), LinearLayout.LayoutParams.MATCH_PARENT);
		divider.setLayoutParams(params);
		divider.setBackgroundColor(Color.WHITE);
		return divider;
	}

	/**
	 * Converts the start and end into minutes and scrolls each scale that many dp, since the
	 * scales run at one dp per minute.
	 */
	private void scrollToInitialPositions() {
		int startMinute;
		int endMinute;

		if (timeslot != null) {
			// Each time string is split at a decoded separator into an hour part and a minute
			// part.
			String[] startParts = timeslot.getHourIn().split(StringDecoder.decode(1689914767157677374L));
			String[] endParts = timeslot.getHourOut().split(StringDecoder.decode(1689914758567742782L));

			float startSeconds = Integer.parseInt(startParts[0]) * SECONDS_PER_HOUR + Integer.parseInt(startParts[1]) * SECONDS_PER_MINUTE;
			float endSeconds = Integer.parseInt(endParts[0]) * (float) SECONDS_PER_HOUR + Integer.parseInt(endParts[1]) * (float) SECONDS_PER_MINUTE;

			// Seconds back to minutes: hour 8 and minute 30 give 30600 s and 510 minutes, so the
			// scale scrolls 510 dp.
			startMinute = (int) ((startSeconds / SECONDS_PER_HOUR) * 60);
			endMinute = (int) ((endSeconds / SECONDS_PER_HOUR) * 60);
		} else {
			startMinute = DEFAULT_START_HOUR * 60;
			endMinute = DEFAULT_END_HOUR * 60;
		}

		// Scrolling waits for the first global layout, when the scale content has been measured,
		// and the check-in listener then removes itself so later layouts do not reset the user's
		// choice. A resulting scroll change reaches onStartScrolled, which fills in the hour text.
		binding.scrollCheckInHour.getViewTreeObserver()
				.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override public void onGlobalLayout() {
						binding.scrollCheckInHour.scrollTo(dpToPx(startMinute), 0);
						binding.scrollCheckInHour.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}
				});

		binding.scrollCheckInHour.getViewTreeObserver()
				.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override public void onGlobalLayout() {
						binding.scrollCheckOutHour.scrollTo(dpToPx(endMinute), 0);
						binding.scrollCheckOutHour.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}
				});
	}

	private void setupSaveButton() {
		binding.buttonSave.setText(TranslationManager.getTranslation(StringDecoder.decode(1689914685553298750L)));
		binding.buttonSave.setColorButton(colorPrimary);
		binding.buttonSave.setClickListener(this::onSave);
	}

	/**
	 * Each scale drives its own value: check-in sets startTime, check-out sets endTime.
	 */
	private void bindScrollListeners() {
		binding.scrollCheckInHour.getViewTreeObserver()
				.addOnScrollChangedListener(this::onStartScrolled);
		binding.scrollCheckOutHour.getViewTreeObserver()
				.addOnScrollChangedListener(this::onEndScrolled);
	}

	@SuppressLint("InflateParams")
	@Override
	public AlertDialog show() {
		dialog = super.show();

		GradientDrawable gd = new GradientDrawable();
		gd.setShape(GradientDrawable.RECTANGLE);
		gd.setCornerRadius(20);
		if (dialog.getWindow() != null) {
			dialog.getWindow().setBackgroundDrawable(gd);
		}

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.gravity = Gravity.BOTTOM;
		lp.width = dialogWidth;
		lp.windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setAttributes(lp);

		return dialog;
	}

	private static void onDismissed(DialogInterface dialogInterface) {}

	private static void onCancelled(DialogInterface dialogInterface) {}

	private void computeInnerWidth() {
		// Dialog width less the 12 dp margin on each side.
		innerWidth = dialogWidth - dpToPx(12) * 2;
	}

	private void computeHandlePadding() {
		// Half the inner width less 60 dp, so half the inner width minus handlePadding is 60 dp
		// and the two branches in onStartScrolled give the same result.
		handlePadding = innerWidth / 2 - dpToPx(SCROLL_ALIGN_OFFSET_DP);
	}

	private void applyHandlePadding() {
		binding.containerCheckInHour.setPadding(handlePadding, 0, handlePadding, 0);
		binding.containerCheckOutHour.setPadding(handlePadding, 0, handlePadding, 0);
	}

	private void onCancelClick(View view) {
		dialog.dismiss();
	}

	/**
	 * Builds one Timeslot per selected day, all with the same check-in and check-out text, and
	 * passes them with the original timeslot (null for a new one) and the dialog to the callback.
	 * With no day selected, a message is shown over the dialog and nothing is saved; the activity
	 * must be a BaseActivity for that.
	 */
	private void onSave(View v) {
		boolean daySelected = false;
		ArrayList<Timeslot> timeslots = new ArrayList<>();

		for (WeekdayButton dayView : dayViews) {
			if (dayView.isDaySelected()) {
				daySelected = true;

				Timeslot timeslot = new Timeslot();
				timeslot.setWeekday(com.valtevel.woworker.utils.AppUtils.getPreviousLevel(dayView.getWeekday()));
				timeslot.setHourIn(normalizeHour(binding.checkInHour.getText().toString()));
				timeslot.setHourOut(normalizeHour(binding.checkOutHour.getText().toString()));

				timeslots.add(timeslot);
			}
		}

		if (daySelected) {
			callback.onTimeslotConfirm(timeslots, this.timeslot, dialog);
		} else {
			DialogUtils.showMessageDialog((BaseActivity) activity,
					TranslationManager.getTranslation(StringDecoder.decode(1689914612538854718L)),
					TranslationManager.getTranslation(StringDecoder.decode(1689914578179116350L)));
		}
	}

	/**
	 * Replaces one specific decoded time text with another; any other input is returned unchanged.
	 */
	private String normalizeHour(String input) {
		return input.equals(StringDecoder.decode(1689914664078462270L)) ? StringDecoder.decode(1689914638308658494L) : input;
	}

	/**
	 * Maps the scroll position to a time. Example: an inner width of 320 dp gives offset 160 and
	 * handlePadding 100 dp; scrollX at 547 dp gives centerOffset 607, (607 / 60 - 1) * 3600 =
	 * 32820 s, floored to 32700 s, which is 9 h 5 min.
	 */
	private void onStartScrolled() {
		int scrollX = binding.scrollCheckInHour.getScrollX();
		float offset = pxToDp(innerWidth) / 2f;
		float posDp = pxToDp(scrollX);
		float centerOffset = (posDp < offset ? posDp + SCROLL_ALIGN_OFFSET_DP : offset + posDp - pxToDp(handlePadding));
		// Dividing by 60 turns dp into hours at one dp per minute; subtracting one hour removes
		// the 60 dp alignment offset.
		float seconds = (centerOffset / 60f - 1) * SECONDS_PER_HOUR;
		startTime = seconds - seconds % SNAP_INTERVAL_SEC;
		setStartText((long) startTime);
		updateDurationText();
	}

	/**
	 * Same mapping as onStartScrolled, for the check-out scale and endTime.
	 */
	private void onEndScrolled() {
		int scrollX = binding.scrollCheckOutHour.getScrollX();
		float offset = pxToDp(innerWidth) / 2f;
		float posDp = pxToDp(scrollX);
		float centerOffset = (posDp < offset ? posDp + SCROLL_ALIGN_OFFSET_DP : offset + posDp - pxToDp(handlePadding));
		float seconds = (centerOffset / 60f - 1) * SECONDS_PER_HOUR;
		endTime = seconds - seconds % SNAP_INTERVAL_SEC;
		setEndText((long) endTime);
		updateDurationText();
	}

	/**
	 * Reads both hour texts back, places them on today's date and measures the gap. Example: start
	 * at 22 h and end at 6 h make endTime less than startTime, so the end moves to the next day
	 * and the duration is 8 hours instead of negative.
	 */
	private void updateDurationText() {
		String[] inParts = binding.checkInHour.getText().toString().split(StringDecoder.decode(1689914749977808190L));
		String[] outParts = binding.checkOutHour.getText().toString().split(StringDecoder.decode(1689914741387873598L));

		Calendar calIn = Calendar.getInstance();
		calIn.set(Calendar.HOUR_OF_DAY, Integer.parseInt(inParts[0]));
		calIn.set(Calendar.MINUTE, Integer.parseInt(inParts[1]));

		Calendar calOut = Calendar.getInstance();
		// An end before the start means the slot ends on the following day.
		if (endTime < startTime) {
			calOut.add(Calendar.DATE, 1);
			calOut.set(Calendar.HOUR_OF_DAY, Integer.parseInt(outParts[0]));
			calOut.set(Calendar.MINUTE, Integer.parseInt(outParts[1]));
		} else {
			calOut.set(Calendar.HOUR_OF_DAY, Integer.parseInt(outParts[0]));
			calOut.set(Calendar.MINUTE, Integer.parseInt(outParts[1]));
		}

		Date base = calIn.getTime();
		Date endOfBase = calOut.getTime();

		// millisBetween gives milliseconds, and dividing by 1000 hands formatDuration seconds; the
		// label is a translated prefix, a decoded separator, then the duration.
		long diffMs = DateUtils.millisBetween(base, endOfBase);
		StringBuilder sb = new StringBuilder();
		sb.append(TranslationManager.getTranslation(StringDecoder.decode(1689914732797939006L)));
		sb.append(StringDecoder.decode(1689914694143233342L));
		sb.append(formatDuration(diffMs / 1000));
		binding.duration.setText(sb);
	}

	/**
	 * Receives the snapped second count since midnight.
	 */
	private void setStartText(long startTime) {
		binding.checkInHour.setText(formatHoursMinutes(startTime));
	}

	private void setEndText(long endTime) {
		binding.checkOutHour.setText(formatHoursMinutes(endTime));
	}

}
