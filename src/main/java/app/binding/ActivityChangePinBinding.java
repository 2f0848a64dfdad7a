/*
 * Gives typed access to the eight views of the activity_change_pin layout through final fields.
 * inflate creates the layout from its resource and always ends by calling bind. bind can also be
 * handed a root view that already exists. bind looks up each required view in turn. It either
 * builds the object through the private constructor or throws, naming the first id it failed to
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.customviews.login.PasswordView;

import androidx.viewbinding.ViewBindings;

public final class ActivityChangePinBinding {
  /**
   * The layout's root. bind casts its argument to ConstraintLayout only after every lookup
   * succeeds, so a root of another type fails with ClassCastException rather than as a missing
   * view.
   */
  private final ConstraintLayout rootView;

  public final ButtonView buttonChange;

  public final TextView buttonForgot;

  public final PasswordView currentPin;

  public final TextViewCF labelCurrentPin;

  public final LinearLayout layoutText;

  public final PasswordView newPin;

  public final PasswordView repeatPin;

  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Reached only from bind, after every lookup has returned non-null, so none of these fields is
   * ever null.
   */
  private ActivityChangePinBinding(ConstraintLayout rootView,
      ButtonView buttonChange, TextView buttonForgot,
      PasswordView currentPin, TextViewCF labelCurrentPin,
      LinearLayout layoutText, PasswordView newPin,
      PasswordView repeatPin, Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonChange = buttonChange;
    this.buttonForgot = buttonForgot;
    this.currentPin = currentPin;
    this.labelCurrentPin = labelCurrentPin;
    this.layoutText = layoutText;
    this.newPin = newPin;
    this.repeatPin = repeatPin;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no ViewGroup to build layout params for the root
   * from, and nothing is attached.
   */
  public static ActivityChangePinBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityChangePinBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent, while parent still supplies layout params. Attaching is done by hand below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id before searching, so when a lookup returns null and breaks out, id
   * still holds the view that failed. For example, if currentPin is absent, the message names
   * currentPin even when newPin and repeatPin are also absent, because the search stops at the
   * first gap.
   */
  public static ActivityChangePinBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.button_change;
      ButtonView buttonChange = (ButtonView) ViewBindings.findChildViewById(rootView, id);
      if (buttonChange == null) {
        break missingId;
      }

      id = R.id.button_forgot;
      TextView buttonForgot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonForgot == null) {
        break missingId;
      }

      id = R.id.currentPin;
      PasswordView currentPin = (PasswordView) ViewBindings.findChildViewById(rootView, id);
      if (currentPin == null) {
        break missingId;
      }

      id = R.id.label_current_pin;
      TextViewCF labelCurrentPin = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (labelCurrentPin == null) {
        break missingId;
      }

      id = R.id.layout_text;
      LinearLayout layoutText = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.newPin;
      PasswordView newPin = (PasswordView) ViewBindings.findChildViewById(rootView, id);
      if (newPin == null) {
        break missingId;
      }

      id = R.id.repeatPin;
      PasswordView repeatPin = (PasswordView) ViewBindings.findChildViewById(rootView, id);
      if (repeatPin == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityChangePinBinding((ConstraintLayout) rootView, buttonChange, buttonForgot,
          currentPin, labelCurrentPin, layoutText, newPin, repeatPin, toolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
