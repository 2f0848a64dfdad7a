/*
 * Builds one weekday block of the working-hours screen from a WorkingHoursConfig. The block has a
 * header with the day name and its total duration, and a TimeslotView for each of the day's
 * timeslots. When the config type is 1, it also gets an on/off switch and an add-timeslot control.
 * initView runs these steps in a fixed order, and the last step draws the day as enabled or
 * disabled. User actions reach the TimeslotListener with this block's day number.
 */
package workhours;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.Timeslot;
import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import app.binding.WorkingHoursWeekdayBinding;
import ui.timeslot.TimeslotListener;
import strings.StringDecoder;
import app.util.TranslationManager;

public class WorkingHoursView extends LinearLayout {

    private Activity activity;
    private WorkingHoursConfig config;
    private int day;
    private TimeslotListener listener;
    private WorkingHoursWeekdayBinding binding;
    /**
     * Seven translated names read with day-1, so day must be from 1 to 7 or showTotalHours throws.
     */
    private String[] dayNames;

    public WorkingHoursView(Activity activity, WorkingHoursConfig config, int day, TimeslotListener listener) {
        super(activity);

        this.activity = activity;
        this.config = config;
        this.day = day;
        this.listener = listener;

        dayNames = new String[]{TranslationManager.getTranslation(StringDecoder.decode(1689493679974042942L)), TranslationManager.getTranslation(StringDecoder.decode(1689493649909271870L)), TranslationManager.getTranslation(StringDecoder.decode(1689493615549533502L)), TranslationManager.getTranslation(StringDecoder.decode(1689493572599860542L)), TranslationManager.getTranslation(StringDecoder.decode(1689493533945154878L)), TranslationManager.getTranslation(StringDecoder.decode(1689493503880383806L)), TranslationManager.getTranslation(StringDecoder.decode(1689493465225678142L))};

        initView();
    }

    private void addTimeslots() {
        // The day goes through two AppUtils helpers before the lookup, the same conversion
        // showTotalHours uses. The raw day is still what TimeslotView and the listener receive.
        ArrayList<Timeslot> timeslots = config.getTimeslotsByDay(AppUtils.getPreviousLevel(AppUtils.getNextValue(day)));

        // Any timeslot enables the day; an empty list disables it and hides the add control.
        if (timeslots.size() > 0) {
            enableDay();

            for (Timeslot timeslot : timeslots) {
                // Each row gets the config type as its editable flag, so rows show their options
                // only when the type is 1, matching the toggle.
                TimeslotView timeslotView = new TimeslotView(activity, timeslot, day, config.getType(), listener);
                binding.container.addView(timeslotView);
            }
        } else disableDay();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689493435160907070L));
        binding = WorkingHoursWeekdayBinding.inflate(inflater, this, true);

        showTotalHours();
        // setupToggle must run before addTimeslots. disableDay hides the add control that
        // setupToggle made visible, so swapping them would leave it showing on a day without
        // timeslots.
        setupToggle();
        addTimeslots();
    }

    private void showTotalHours() {
        long totalTimeDay = config.getTotalDayDuration(AppUtils.getPreviousLevel(AppUtils.getNextValue(day)));

        // A total of zero or less shows only the day name.
        if (totalTimeDay > 0) {
            String time = AppUtils.formatDuration(totalTimeDay);
            binding.weekdayText.setText(dayNames[day-1] + StringDecoder.decode(1689493366441430334L) + time + StringDecoder.decode(1689493353556528446L));
        } else binding.weekdayText.setText(dayNames[day-1]);
    }

    private void setupToggle() {
        if (config.getType() == 1) {
            binding.weekdaySwitch.setVisibility(View.VISIBLE);
            binding.weekdaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    // The switch recolours itself on every change and then reports the day and its
                    // new state.
                    if (checked) AppUtils.tintSwitch(binding.weekdaySwitch, AppUtils.colorPrimary);
                    else AppUtils.tintSwitch(binding.weekdaySwitch, Color.GRAY);

                    listener.onTimeslotToggled(day, checked);
                }
            });

            binding.addTimeslot.setVisibility(VISIBLE);
            binding.addTimeslot.setText(StringDecoder.decode(1689493344966593854L) + TranslationManager.getTranslation(StringDecoder.decode(1689493332081691966L)));
            binding.addTimeslot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onTimeslotRemoved(day);
                }
            });
        } else {
            binding.weekdaySwitch.setVisibility(View.GONE);
            binding.addTimeslot.setVisibility(View.GONE);
        }
    }

    private void disableDay() {
        binding.weekdayText.setTextColor(Color.GRAY);
        binding.weekdaySwitch.setCheckedSilently(false, false);
        AppUtils.tintSwitch(binding.weekdaySwitch, Color.GRAY);
        binding.addTimeslot.setVisibility(GONE);
    }

    private void enableDay() {
        binding.weekdayText.setTextColor(AppUtils.colorPrimary);
        binding.weekdaySwitch.setCheckedSilently(true, false);
        AppUtils.tintSwitch(binding.weekdaySwitch, AppUtils.colorPrimary);
        // Only recolours the add control; its visibility stays as setupToggle set it.
        binding.addTimeslot.setTextColor(AppUtils.colorPrimary);
    }
}
