/*
 * Wraps the register_user layout, a ConstraintLayout with a ButtonView, a LinearLayout, a logo
 * ImageView and a Toolbar, in final fields. Callers inflate it or bind an existing view. bind
 * finds the four children in a fixed order and constructs the binding only when all are present.
 * Otherwise it throws with the resource name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import androidx.viewbinding.ViewBindings;

public final class RegisterUserBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under R.id.button_register must be a ButtonView; any other class there fails the
   * typed assignment in bind.
   */
  @NonNull
  public final ButtonView buttonRegister;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Toolbar toolbar;

  private RegisterUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView buttonRegister, @NonNull LinearLayout layoutContent,
      @NonNull ImageView logo, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonRegister = buttonRegister;
    this.layoutContent = layoutContent;
    this.logo = logo;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is inflated detached and without parent layout params.
   */
  @NonNull
  public static RegisterUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because inflating with attaching returns the parent while bind
    // needs the layout root. A true flag therefore requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.register_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_register;
      ButtonView buttonRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found.
      return new RegisterUserBinding((ConstraintLayout) rootView, buttonRegister, layoutContent,
          logo, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
