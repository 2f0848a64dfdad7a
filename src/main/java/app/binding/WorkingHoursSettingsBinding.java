/*
 * Binds the working hours settings screen under a ConstraintLayout root: a toolbar, a switch, a
 * progress bar, several LinearLayout sections, and custom titles and labels. The inflate overloads
 * create the tree, with or without a parent, and pass its root to bind. bind looks up thirteen
 * views by ID in a fixed order and returns a binding only when each is found; the first null stops
 * the search and becomes an exception naming that ID. Callers reach the views through the public
 * fields and the root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * Binding de vistas del layout working_hours_settings
 */
public final class WorkingHoursSettingsBinding {
    /**
     * The inflated root; bind casts it to ConstraintLayout, so the layout root must be of that
     * type.
     */
    private final ConstraintLayout rootView;

    
    public final TextViewCF defaultSchedule;
    
    /**
     * Declared as SwitchCF, so the view under enable_popup must be of that type, or the assignment
     * in bind throws a ClassCastException.
     */
    public final SwitchCF enablePopup;
    
    public final LinearLayout layoutLoading;
    
    public final LinearLayout layoutNotices;
    
    public final LinearLayout layoutSchedule;
    
    public final LinearLayout pushContainer;
    
    /**
     * A ProgressBar found under push_progress; like every field here, it is non-null after a
     * successful bind.
     */
    public final ProgressBar pushProgress;
    
    public final TextViewCF reportTicket;
    
    public final TextViewCF showHelp;
    
    public final TextViewCF titleNotices;
    
    public final TextViewCF titleOthers;
    
    public final TextViewCF titleSchedule;
    
    /**
     * An androidx appcompat Toolbar, so the view under the toolbar ID must be that class or a
     * subclass of it.
     */
    public final Toolbar toolbar;

    private WorkingHoursSettingsBinding(ConstraintLayout rootView,
      TextViewCF defaultSchedule, SwitchCF enablePopup, LinearLayout layoutLoading,
      LinearLayout layoutNotices, LinearLayout layoutSchedule, LinearLayout pushContainer,
      ProgressBar pushProgress, TextViewCF reportTicket, TextViewCF showHelp,
      TextViewCF titleNotices, TextViewCF titleOthers, TextViewCF titleSchedule, Toolbar toolbar) {
        this.rootView = rootView;
        this.defaultSchedule = defaultSchedule;
        this.enablePopup = enablePopup;
        this.layoutLoading = layoutLoading;
        this.layoutNotices = layoutNotices;
        this.layoutSchedule = layoutSchedule;
        this.pushContainer = pushContainer;
        this.pushProgress = pushProgress;
        this.reportTicket = reportTicket;
        this.showHelp = showHelp;
        this.titleNotices = titleNotices;
        this.titleOthers = titleOthers;
        this.titleSchedule = titleSchedule;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root gets no layout params from a parent and is not attached.
     */
    public static WorkingHoursSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WorkingHoursSettingsBinding inflate(
      LayoutInflater inflater,  ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching, so it returns the layout root that bind
        // needs; the addView that follows requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.working_hours_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WorkingHoursSettingsBinding bind( View rootView) {
        int id;
        // Each of the thirteen lookups sets id first; a break skips the constructor and falls
        // through to the exception below, with id holding the missing view's ID.
        missingId: {
            id = R.id.default_schedule;
            TextViewCF defaultSchedule = ViewBindings.findChildViewById(rootView, id);
            if (defaultSchedule == null) {
                break missingId;
            }

            id = R.id.enable_popup;
            SwitchCF enablePopup = ViewBindings.findChildViewById(rootView, id);
            if (enablePopup == null) {
                break missingId;
            }

            // layout_loading is third in the order. With default_schedule and enable_popup present
            // and layout_loading absent, the search stops here and the remaining ten views are
            // never looked up.
            id = R.id.layout_loading;
            LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoading == null) {
                break missingId;
            }

            id = R.id.layout_notices;
            LinearLayout layoutNotices = ViewBindings.findChildViewById(rootView, id);
            if (layoutNotices == null) {
                break missingId;
            }

            id = R.id.layout_schedule;
            LinearLayout layoutSchedule = ViewBindings.findChildViewById(rootView, id);
            if (layoutSchedule == null) {
                break missingId;
            }

            id = R.id.push_container;
            LinearLayout pushContainer = ViewBindings.findChildViewById(rootView, id);
            if (pushContainer == null) {
                break missingId;
            }

            id = R.id.push_progress;
            ProgressBar pushProgress = ViewBindings.findChildViewById(rootView, id);
            if (pushProgress == null) {
                break missingId;
            }

            id = R.id.report_ticket;
            TextViewCF reportTicket = ViewBindings.findChildViewById(rootView, id);
            if (reportTicket == null) {
                break missingId;
            }

            id = R.id.show_help;
            TextViewCF showHelp = ViewBindings.findChildViewById(rootView, id);
            if (showHelp == null) {
                break missingId;
            }

            id = R.id.title_notices;
            TextViewCF titleNotices = ViewBindings.findChildViewById(rootView, id);
            if (titleNotices == null) {
                break missingId;
            }

            id = R.id.title_others;
            TextViewCF titleOthers = ViewBindings.findChildViewById(rootView, id);
            if (titleOthers == null) {
                break missingId;
            }

            id = R.id.title_schedule;
            TextViewCF titleSchedule = ViewBindings.findChildViewById(rootView, id);
            if (titleSchedule == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups succeed; the cast of rootView happens here,
            // after the children are known to exist.
            return new WorkingHoursSettingsBinding((ConstraintLayout) rootView, defaultSchedule,
                enablePopup, layoutLoading, layoutNotices, layoutSchedule, pushContainer,
                pushProgress, reportTicket, showHelp, titleNotices, titleOthers,
                titleSchedule, toolbar);
        }
        // getResourceName maps the numeric ID to its package:type/entry name, which concat joins
        // to the fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
