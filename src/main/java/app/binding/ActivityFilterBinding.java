/*
 * Holds typed references to the views of the activity_filter layout so callers do not have to look
 * them up again. Either inflate overload builds the view tree and hands its root to bind. bind
 * finds the apply ButtonView, the cancel TextView, the content LinearLayout and the toolbar below
 * that root, and wraps them with the ConstraintLayout root in a new instance whose fields never
 * change. bind can also wrap a tree inflated elsewhere; in either case one missing view stops
 * binding with a NullPointerException that names its resource ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import androidx.viewbinding.ViewBindings;

public final class ActivityFilterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView buttonApply;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final Toolbar toolbar;

  private ActivityFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView buttonApply, @NonNull TextView buttonCancel,
      @NonNull LinearLayout content, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonApply = buttonApply;
    this.buttonCancel = buttonCancel;
    this.content = content;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false keeps the root detached so bind sees it as the top of the tree; a given
    // parent only supplies layout params here. Attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Each step sets id before searching, so breaking out of this block leaves id on the first
    // view that was not found; with several missing views, only the earliest in this order is
    // reported.
    missingId: {
      id = R.id.button_apply;
      ButtonView buttonApply = ViewBindings.findChildViewById(rootView, R.id.button_apply);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, R.id.button_cancel);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityFilterBinding((ConstraintLayout) rootView, buttonApply, buttonCancel,
          content, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
