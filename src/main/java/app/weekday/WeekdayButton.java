/*
 * Builds one square, tappable weekday cell labelled with a translated day name, toggled between an
 * unselected grey style and a selected primary-colour style. The constructor loads seven labels,
 * and init then inflates the layout, sizes it, adjusts margins, paints the unselected background
 * and binds the label and click handler, in that order. day runs from 1 to 7: it picks the label,
 * and days 1 and 7 get rounded outer corners so adjacent cells read as one bar. Callers read the
 * result through isDaySelected and getWeekday.
 */
package app.weekday;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.WorkingHoursSettingsWeekdayBinding;
import strings.StringDecoder;
import app.util.TranslationManager;

public class WeekdayButton extends LinearLayout {

    private WorkingHoursSettingsWeekdayBinding binding;
    /**
     * day must be 1 to 7 because it indexes labels as day - 1; size is the cell's width and height
     * in pixels; selectedDay marks which cell starts selected.
     */
    private int day, size, selectedDay;
    /**
     * Starts unselected; only toggleSelected changes it, including the initial selection made in
     * bindLabel.
     */
    private boolean selected = false, readOnly;
    private Activity activity;
    private String[] labels;

    public WeekdayButton(Activity activity, int selectedDay, int day, int size, boolean readOnly) {
        super(activity);
        this.activity = activity;
        this.selectedDay = selectedDay;
        this.day = day;
        this.size = size;
        this.readOnly = readOnly;

        // Index 0 is the label for day 1, so the seven keys must stay in day order.
        labels = new String[] { TranslationManager.getTranslation(StringDecoder.decode(1689494384348679486L)),
                                TranslationManager.getTranslation(StringDecoder.decode(1689494315629202750L)),
                                TranslationManager.getTranslation(StringDecoder.decode(1689494246909726014L)),
                                TranslationManager.getTranslation(StringDecoder.decode(1689494178190249278L)),
                                TranslationManager.getTranslation(StringDecoder.decode(1689494109470772542L)),
                                TranslationManager.getTranslation(StringDecoder.decode(1689494040751295806L)),
                                TranslationManager.getTranslation(StringDecoder.decode(1689493972031819070L)) };

        this.init();
    }

    /**
     * Each call flips both the background colour and the text colour together with the flag, so
     * the three always agree.
     */
    private void toggleSelected() {
        if (selected) {
            this.setRoundCorners(getContext().getResources().getColor(R.color.table_header));

            binding.weekday.setTextColor(getContext().getResources().getColor(R.color.grey_800));
            selected = false;
        } else {
            this.setRoundCorners(AppUtils.colorPrimary);

            binding.weekday.setTextColor(getContext().getResources().getColor(R.color.text_white));
            selected = true;
        }
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689493903312342334L));
        binding = WorkingHoursSettingsWeekdayBinding.inflate(inflater, this, true);

        this.applySize();
        this.adjustMargins();
        // Paints the unselected background; a cell that starts selected is switched over by
        // bindLabel's simulated click.
        this.setRoundCorners(getContext().getResources().getColor(R.color.table_header));
        this.bindLabel();
    }

    private void bindLabel() {
        // A day outside 1 to 7 throws ArrayIndexOutOfBoundsException here.
        binding.weekday.setText(labels[day - 1]);

        binding.layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelected();
            }
        });

        // The simulated click runs toggleSelected to mark the initial day, which is why it must
        // happen before readOnly removes the listener.
        if (selectedDay == day) {
            binding.layout.performClick();
        }

        // Read-only cells keep their initial selection but can no longer be toggled.
        if (readOnly) {
            binding.layout.setOnClickListener(null);
        }
    }

    private void adjustMargins() {
        // Only the last cell has its margins cleared, removing trailing space after the row's
        // final day.
        if (day == 7) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.layout.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            binding.layout.setLayoutParams(params);
        }
    }

    private void applySize() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.layout.getLayoutParams();
        // Width and height both take size, making the cell square.
        layoutParams.width = layoutParams.height = size;
        binding.layout.setLayoutParams(layoutParams);
    }

    private void applyCorners(LinearLayout layout, int topLeft, int topRight, int bottomRight, int bottomLeft, int color) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        // GradientDrawable takes an x and y radius per corner, in the order top-left, top-right,
        // bottom-right, bottom-left.
        gd.setCornerRadii(new float[] { topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft });

        layout.setBackground(gd);
    }

    private void setRoundCorners(int color) {
        // Day 1 rounds its left corners and day 7 its right corners, 12 pixels each; days 2 to 6
        // stay square.
        if (day == 1) {
            this.applyCorners(binding.layout, 12, 0, 0, 12, color);
        } else if (day == 7) {
            this.applyCorners(binding.layout, 0, 12, 12, 0, color);
        } else {
            this.applyCorners(binding.layout, 0, 0, 0, 0, color);
        }
    }

    public boolean isDaySelected() {
        return selected;
    }

    /**
     * Returns AppUtils.getNextValue(day) rather than day itself.
     */
    public int getWeekday() {
        return AppUtils.getNextValue(day);
    }

}
