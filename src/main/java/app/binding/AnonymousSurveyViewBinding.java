/*
 * Gives typed access to the seven named children of the anonymous_survey_view layout, whose root
 * is a LinearLayout: three containers, two text views and two ButtonView instances. The single
 * inflate overload inflates the layout detached, adds it to the given parent if requested, and
 * delegates to bind. bind performs the child lookups in a fixed order and builds the binding only
 * when all seven are found, so every public field of an instance is non-null. The class declares
 * no getter for its root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

public final class AnonymousSurveyViewBinding {
    public final LinearLayout additionalInfo;

    public final LinearLayout anonymousLayout;

    public final TextView anonymousText;

    public final ButtonView buttonIterationDocument;

    public final ButtonView buttonStart;

    public final TextView dateEnd;

    public final LinearLayout layoutStatistics;

    private final LinearLayout rootView;

    /**
     * The arguments follow the order of the lookups in bind. Both ButtonView parameters share one
     * type, so swapping buttonIterationDocument and buttonStart would still compile but wire the
     * buttons to the wrong fields.
     */
    private AnonymousSurveyViewBinding(LinearLayout rootView, LinearLayout additionalInfo, LinearLayout anonymousLayout, TextView anonymousText, ButtonView buttonIterationDocument, ButtonView buttonStart, TextView dateEnd, LinearLayout layoutStatistics) {
        this.rootView = rootView;
        this.additionalInfo = additionalInfo;
        this.anonymousLayout = anonymousLayout;
        this.anonymousText = anonymousText;
        this.buttonIterationDocument = buttonIterationDocument;
        this.buttonStart = buttonStart;
        this.dateEnd = dateEnd;
        this.layoutStatistics = layoutStatistics;
    }

    /**
     * Seven lookups nest inside one another, and i is overwritten just before each. The thrown
     * message therefore reports the first id that was not found in the sequence additionalInfo,
     * anonymous_layout, anonymous_text, button_iteration_document, button_start, date_end,
     * layout_statistics. A root that is not a LinearLayout fails with a ClassCastException, but
     * only once every child has been found.
     */
    public static AnonymousSurveyViewBinding bind(View view) {
        int i = R.id.additionalInfo;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = R.id.anonymous_layout;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout2 != null) {
                i = R.id.anonymous_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.button_iteration_document;
                    ButtonView buttonView = (ButtonView) ViewBindings.findChildViewById(view, i);
                    if (buttonView != null) {
                        i = R.id.button_start;
                        ButtonView buttonView2 = (ButtonView) ViewBindings.findChildViewById(view, i);
                        if (buttonView2 != null) {
                            i = R.id.date_end;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                i = R.id.layout_statistics;
                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                if (linearLayout3 != null) {
                                    return new AnonymousSurveyViewBinding((LinearLayout) view, linearLayout, linearLayout2, textView, buttonView, buttonView2, textView2, linearLayout3);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * parent must be non-null whenever attachToParent is true, because addView is called on it.
     * With false, a null parent is passed through to inflate.
     */
    public static AnonymousSurveyViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.anonymous_survey_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
