/*
 * Inflates or wraps the PIN request dialog layout, exposing a description, an error text, two
 * PasswordView fields for entering and repeating the PIN, and the enclosing ScrollView. Both
 * inflate overloads call bind on the new root. bind checks the five children in order and throws
 * on the first absent one, so a returned binding has all fields non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.login.PasswordView;

public final class DialogRequestPinBinding {
  private final ConstraintLayout rootView;

  public final TextView description;

  public final TextView error;

  /**
   * pin and repeatPin share one view class and differ only by ID (R.id.pin and R.id.repeat_pin),
   * so each must keep its own ID in the layout.
   */
  public final PasswordView pin;

  public final PasswordView repeatPin;

  public final ScrollView scroll;

  private DialogRequestPinBinding(ConstraintLayout rootView, TextView description, TextView error,
      PasswordView pin, PasswordView repeatPin, ScrollView scroll) {
    this.rootView = rootView;
    this.description = description;
    this.error = error;
    this.pin = pin;
    this.repeatPin = repeatPin;
    this.scroll = scroll;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the dialog root is built without parent layout parameters and left
   * detached.
   */
  public static DialogRequestPinBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogRequestPinBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Returns the dialog's own root because attachToRoot is false; a true attachToParent then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_request_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogRequestPinBinding bind(View rootView) {
    int id;
    // Every lookup records its ID in id first, so the error path below can report exactly which
    // view was not found.
    missingId: {
      id = R.id.description;
      // findChildViewById searches below the root and returns null on no match; a match of another
      // class fails with ClassCastException.
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.pin;
      PasswordView pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.repeat_pin;
      PasswordView repeatPin = ViewBindings.findChildViewById(rootView, id);
      if (repeatPin == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // The root cast demands that the layout root be a ConstraintLayout.
      return new DialogRequestPinBinding((ConstraintLayout) rootView, description, error, pin,
          repeatPin, scroll);
    }
    // Example: if scroll is absent, the first four lookups succeed and are thrown away, id equals
    // R.id.scroll, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
