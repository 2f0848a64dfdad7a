/*
 * Binds the dialog_change_data layout, a LinearLayout with two EditTextCF inputs and three
 * TextViewCF labels, to public fields. Inflation through either overload ends in bind. bind checks
 * the five children in a fixed order and throws on the first missing one, so a returned instance
 * has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.TextViewCF;

public final class DialogChangeDataBinding {
    /**
     * Filled from the view with id actv, not from an id that matches the field name.
     */
    public final EditTextCF autoCompleteText;

    public final EditTextCF fieldTitle;

    public final TextViewCF help;

    public final TextViewCF labelTitle;

    private final LinearLayout rootView;

    public final TextViewCF title;

    private DialogChangeDataBinding(LinearLayout rootView, EditTextCF autoCompleteText, EditTextCF fieldTitle, TextViewCF help, TextViewCF labelTitle, TextViewCF title) {
        this.rootView = rootView;
        this.autoCompleteText = autoCompleteText;
        this.fieldTitle = fieldTitle;
        this.help = help;
        this.labelTitle = labelTitle;
        this.title = title;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Lookup order is actv, field_title, help, label_title, title, and i is updated before each
     * lookup, so the thrown message names whichever of these is missing first. For example, a
     * layout lacking both help and title reports help, because the chain stops there.
     */
    public static DialogChangeDataBinding bind(View view) {
        int i = R.id.actv;
        EditTextCF editTextCF = (EditTextCF) ViewBindings.findChildViewById(view, i);
        if (editTextCF != null) {
            i = R.id.field_title;
            EditTextCF editTextCF2 = (EditTextCF) ViewBindings.findChildViewById(view, i);
            if (editTextCF2 != null) {
                i = R.id.help;
                TextViewCF textViewCF = (TextViewCF) ViewBindings.findChildViewById(view, i);
                if (textViewCF != null) {
                    i = R.id.label_title;
                    TextViewCF textViewCF2 = (TextViewCF) ViewBindings.findChildViewById(view, i);
                    if (textViewCF2 != null) {
                        i = R.id.title;
                        TextViewCF textViewCF3 = (TextViewCF) ViewBindings.findChildViewById(view, i);
                        if (textViewCF3 != null) {
                            return new DialogChangeDataBinding((LinearLayout) view, editTextCF, editTextCF2, textViewCF, textViewCF2, textViewCF3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Overload for callers with no container: the root is inflated without a parent and left
     * detached.
     */
    public static DialogChangeDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogChangeDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_change_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
