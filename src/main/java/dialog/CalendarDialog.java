/*
 * Builds a dialog anchored to the bottom of the screen around a calendar view, and reports the day
 * the user taps as a Date to a PickerListener. The constructor inflates the layout and wires the
 * title, the close button and the calendar's cell clicks before any dialog exists. show() then
 * creates the AlertDialog, keeps it in the dialog field and restyles its window. A tap goes
 * through onCellClick to notifyDateSelected, which builds a date string, parses it and hands the
 * result to the listener. Dismissing uses the dialog field, which stays null until show() has run.
 */
package dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.DatePickerDialogBinding;
import app.calendar.FieldAvailability;
import app.screen2.DisplayUtils;
import app.util.DateUtils;

import calendar.CellTag;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;
import com.valtevel.woworker.utils.AppUtils;

import java.util.Calendar;
import java.util.Date;

import strings.StringDecoder;

public class CalendarDialog extends AlertDialog.Builder {

    private DatePickerDialogBinding binding;

    private PickerListener listener;
    private TextView titleView;
    private CalendarEvents calendar;

    private AlertDialog dialog;
    private String title;
    private int width;
    private boolean dismissOnSelect;
    private int color;

    public CalendarDialog(Activity activity, String title, PickerListener listener, boolean dismissOnSelect, int color) {
        super(activity);

        this.title = title;
        this.listener = listener;
        this.dismissOnSelect = dismissOnSelect;
        // Width is 95% of the screen in integer arithmetic, multiplied before dividing: a 1080 px
        // screen gives 1080 * 95 / 100 = 1026 px.
        this.width = DisplayUtils.getScreenWidth(activity) * 95 / 100;
        this.color = color;
        initView();
    }

    private void notifyDateSelected(int year, int month, int day) {
        // The month is incremented before formatting, so the callback's month is treated as
        // zero-based: month 0 and day 5 become the padded parts 01 and 05. These are joined with
        // the decoded separators and read back with the decoded pattern.
        String dateSelected = year + StringDecoder.decode(1689532145701145918L) + AppUtils.padTwoDigits(month + 1) + StringDecoder.decode(1689532137111211326L) + AppUtils.padTwoDigits(day);
        listener.onDateSelected(DateUtils.parseDate(dateSelected, StringDecoder.decode(1689532128521276734L)));

        // When dismissOnSelect is false the dialog stays open, and each further tap notifies the
        // listener again.
        if (dismissOnSelect)
            dialog.dismiss();
    }

    private void setupCalendar() {
        titleView.setText(title);
        calendar.setColor(color);
        // The calendar is made 24 dp narrower than the dialog width computed in the constructor.
        calendar.setWidth(width - app.util.AppUtils.dpToPx(24));
        calendar.setShowYearSelector(true);
        calendar.refreshCalendar();
        // The lambda forwards to onCellClick, which drops the cell tag and uses only year, month
        // and day.
        calendar.setClickCell((year, month, day, calendarTag) -> onCellClick(year, month, day, calendarTag));
    }

    private void bindViews() {
        titleView = binding.titleHeader;
        calendar = binding.calendarView;

        ImageView close = binding.close;
        close.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        close.setOnClickListener(this::onCloseClick);
    }

    private void initView() {
        // The root is inflated with no parent and is not attached, because setView hands it to the
        // builder to place later.
        binding = DatePickerDialogBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689532214420622654L)), null, false);
        setView(binding.getRoot());
        // bindViews must run first, because setupCalendar reads the titleView and calendar it
        // assigns.
        bindViews();
        setupCalendar();

        setOnDismissListener(CalendarDialog::onDismiss);
        setOnCancelListener(CalendarDialog::onCancel);
    }

    /**
     * This checks isShowing before dismissing, but it still needs show() to have set the dialog
     * field.
     */
    public void dismissDialog() {
        if (dialog.isShowing())
            dialog.dismiss();
    }

    public void setEvents(FieldAvailability fieldAvailability) {
        // Each data change is followed by refreshCalendar so the view redraws with the new
        // availability.
        calendar.setData(fieldAvailability);
        calendar.refreshCalendar();
    }

    public void setSelectedDate(Date date){
        // The range starts at the current moment and ends at the given date, so a past date gives
        // a start later than its end.
        calendar.setDateRange(Calendar.getInstance().getTime(),date);
        calendar.refreshCalendar();
    }

    @Override
    @SuppressLint("InflateParams")
    public AlertDialog show() {
        // The window can only be restyled once super.show() has created the dialog; the result is
        // kept for later dismissals.
        dialog = super.show();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The corner radius is in pixels, not dp, so the rounding looks smaller on denser screens.
        drawable.setCornerRadius(20f);

        dialog.getWindow().setBackgroundDrawable(drawable);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps every other window setting, so only gravity,
        // width and animation change.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());

        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = width;
        layoutParams.windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setAttributes(layoutParams);

        return dialog;
    }

    private void onCellClick(int year, int month, int day, CellTag calendarTag) {
        notifyDateSelected(year, month, day);
    }

    private void onCloseClick(View v) {
        dialog.dismiss();
    }

    private static void onDismiss(DialogInterface dialog) {
    }

    private static void onCancel(DialogInterface dialog) {
    }
}
