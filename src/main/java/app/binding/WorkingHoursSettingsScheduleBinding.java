/*
 * Binds the working_hours_settings_schedule layout, a ConstraintLayout root with a LinearLayout
 * container and a Toolbar, to public fields. Both inflate overloads inflate the layout detached,
 * attach it on request and lead to bind. bind requires both children and names the first missing
 * one in its exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;

public final class WorkingHoursSettingsScheduleBinding {
    public final LinearLayout container;

    private final ConstraintLayout rootView;

    public final Toolbar toolbar;

    private WorkingHoursSettingsScheduleBinding(ConstraintLayout rootView, LinearLayout container, Toolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * container is checked before toolbar, and i is updated before each lookup, so if both are
     * absent the message names container.
     */
    public static WorkingHoursSettingsScheduleBinding bind(View view) {
        int i = R.id.container;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
            if (toolbar != null) {
                return new WorkingHoursSettingsScheduleBinding((ConstraintLayout) view, linearLayout, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Without a parent, the root is neither attached nor given parent-derived layout parameters.
     */
    public static WorkingHoursSettingsScheduleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static WorkingHoursSettingsScheduleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.working_hours_settings_schedule, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
