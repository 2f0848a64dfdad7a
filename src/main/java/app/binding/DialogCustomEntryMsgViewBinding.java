/*
 * Binds the dialog_custom_entry_msg_view layout: a title, an edit text, a switch, a separator and
 * a ButtonView under a RelativeLayout root. Either inflate path ends in bind, which resolves all
 * five children in order or throws, naming the first missing one.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

public final class DialogCustomEntryMsgViewBinding {
  private final RelativeLayout rootView;

  public final ButtonView button;

  public final EditText fieldEditText;

  public final SwitchCompat fieldSwitch;

  public final View separator;

  public final TextView title;

  private DialogCustomEntryMsgViewBinding(RelativeLayout rootView,
      ButtonView button, EditText fieldEditText,
      SwitchCompat fieldSwitch, View separator, TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.fieldEditText = fieldEditText;
    this.fieldSwitch = fieldSwitch;
    this.separator = separator;
    this.title = title;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogCustomEntryMsgViewBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so this form never reaches addView.
    return inflate(inflater, null, false);
  }

  public static DialogCustomEntryMsgViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true, the root is added through
    // parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_custom_entry_msg_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCustomEntryMsgViewBinding bind(View rootView) {
    int id;
    // id tracks the ID being checked; a break after a failed lookup leaves the first missing ID in
    // the order button, field_edit_text, field_switch, separator, title.
    missingId: {
      id = R.id.button;
      // ViewBindings.findChildViewById is assumed to return null when no view has this ID; a wrong view type throws
      // ClassCastException instead.
      ButtonView button = (ButtonView) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.field_edit_text;
      EditText fieldEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (fieldEditText == null) {
        break missingId;
      }

      id = R.id.field_switch;
      SwitchCompat fieldSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (fieldSwitch == null) {
        break missingId;
      }

      id = R.id.separator;
      // No cast here, so the separator can be any View subclass; only its absence fails.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogCustomEntryMsgViewBinding((RelativeLayout) rootView, button, fieldEditText,
          fieldSwitch, separator, title);
    }
    // If field_switch is missing, id still equals R.id.field_switch here, and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
