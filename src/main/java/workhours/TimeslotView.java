/*
 * One row of a day's working hours, fully built in the constructor. It inflates its layout and
 * joins two translated hour texts from the Timeslot into one line. When editable is 1, it shows an
 * options icon whose tap reports the view, timeslot and index to the TimeslotListener. No method
 * rebinds the row afterwards.
 */
package workhours;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Timeslot;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.TimeslotBinding;
import ui.timeslot.TimeslotListener;
import strings.StringDecoder;
import app.util.TranslationManager;

public class TimeslotView extends LinearLayout {

    private Activity activity;
    private Timeslot timeslot;
    /**
     * Holds whatever number the caller passes; WorkingHoursView passes its day number here.
     */
    private int index;
    private int editable;
    private TimeslotListener listener;
    private TimeslotBinding binding;

    public TimeslotView(Activity activity, Timeslot timeslot, int index, int editable, TimeslotListener listener) {
        super(activity);

        this.activity = activity;
        this.timeslot = timeslot;
        this.index = index;
        this.editable = editable;
        this.listener = listener;

        bindView();
    }

    private void bindView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689493834592865598L));
        binding = TimeslotBinding.inflate(inflater, this, true);

        String hourFormat = TranslationManager.getTranslation(StringDecoder.decode(1689493765873388862L));
        // Each hour value is substituted into its own translated format before the two are joined.
        String in = AppUtils.replaceTokens(hourFormat, timeslot.getHourIn());
        String minuteFormat = TranslationManager.getTranslation(StringDecoder.decode(1689493714333781310L));
        String out = AppUtils.replaceTokens(minuteFormat, timeslot.getHourOut());

        String timeString = in + StringDecoder.decode(1689493722923715902L) + out;
        // Upper-cases only the first character and leaves the rest unchanged. The joined text must
        // be non-empty, or substring throws.
        timeString = timeString.substring(0, 1).toUpperCase() + timeString.substring(1);
        binding.timeslot.setText(timeString);

        // Any value other than 1 hides the options icon, so the row cannot be edited.
        if (editable == 1) {
            binding.options.setVisibility(View.VISIBLE);
            binding.options.setColorFilter(activity.getResources().getColor(R.color.text_normal), PorterDuff.Mode.SRC_ATOP);
            binding.options.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onTimeslotClick(view, timeslot, index);
                }
            });
        } else binding.options.setVisibility(View.GONE);
    }
}
