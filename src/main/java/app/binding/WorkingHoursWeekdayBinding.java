/*
 * Binds one weekday row of a working hours schedule layout: a LinearLayout root with a weekday
 * label, a switch, an add-timeslot text and a LinearLayout container. inflate builds the row from
 * the layout and may attach it to a parent. bind resolves the four children by ID and throws a
 * NullPointerException with the resource name of the first one missing. Each inflate call creates
 * a new, independent row and binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for working_hours_settings_schedule_weekday.xml
 */
public final class WorkingHoursWeekdayBinding {
    private final LinearLayout rootView;
    public final TextViewCF addTimeslot;
    /**
     * Found by the ID container. Lookups go depth-first, so the first descendant carrying that ID
     * is the one bound.
     */
    public final LinearLayout container;
    /**
     * Custom SwitchCF. The ID weekday_switch must refer to that class or the cast in bind fails.
     */
    public final SwitchCF weekdaySwitch;
    public final TextView weekdayText;

    private WorkingHoursWeekdayBinding(final LinearLayout rootView, final TextViewCF addTimeslot,
            final LinearLayout container, final SwitchCF weekdaySwitch, final TextView weekdayText) {
        this.rootView = rootView;
        this.addTimeslot = addTimeslot;
        this.container = container;
        this.weekdaySwitch = weekdaySwitch;
        this.weekdayText = weekdayText;
    }

    /**
     * The lookup order (add_timeslot, container, weekday_switch, weekday_text) decides which ID a
     * failure names.
     */
    public static WorkingHoursWeekdayBinding bind(final View rootView) {
        int k;

        k = R.id.add_timeslot;
        final TextViewCF addTimeslot = (TextViewCF) ViewBindings.findChildViewById(rootView, k);
        if (addTimeslot == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.container;
        final LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, k);
        if (container == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.weekday_switch;
        final SwitchCF weekdaySwitch = (SwitchCF) ViewBindings.findChildViewById(rootView, k);
        if (weekdaySwitch == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.weekday_text;
        final TextView weekdayText = (TextView) ViewBindings.findChildViewById(rootView, k);
        if (weekdayText == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new WorkingHoursWeekdayBinding((LinearLayout) rootView, addTimeslot, container, weekdaySwitch, weekdayText);
    }

    /**
     * The only overload. With addToRoot true, container must be non-null since addView is called
     * on it.
     */
    public static WorkingHoursWeekdayBinding inflate(final LayoutInflater inflater, final ViewGroup container,
            final boolean addToRoot) {
        // attachToRoot false keeps the row as the returned view. Passing container lets the
        // inflater produce layout params suited to it, so a row added with addView gets params
        // matching that parent.
        final View rootView = inflater.inflate(R.layout.working_hours_settings_schedule_weekday, container, false);
        if (addToRoot) {
            container.addView(rootView);
        }
        return bind(rootView);
    }
}
