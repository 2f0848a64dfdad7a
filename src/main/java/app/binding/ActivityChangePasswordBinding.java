/*
 * Binds the change-password screen layout: inflate builds the view tree, bind looks up seven
 * required children by id, and the private constructor stores them in final fields. Both inflate
 * overloads end in bind, so any instance holds a non-null reference in every field. bind throws
 * NullPointerException naming the first id it cannot find. The root is cast to ConstraintLayout,
 * so the layout's top view must be that type.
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
import com.valtevel.woworker.customviews.login.PasswordView;

import androidx.viewbinding.ViewBindings;

public final class ActivityChangePasswordBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView buttonChange;

  @NonNull
  public final PasswordView currentPassword;

  @NonNull
  public final LinearLayout layoutText;

  @NonNull
  public final PasswordView newPassword;

  @NonNull
  public final TextView passwordLevel;

  @NonNull
  public final PasswordView repeatPassword;

  @NonNull
  public final Toolbar toolbar;

  private ActivityChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView buttonChange, @NonNull PasswordView currentPassword,
      @NonNull LinearLayout layoutText, @NonNull PasswordView newPassword,
      @NonNull TextView passwordLevel, @NonNull PasswordView repeatPassword,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonChange = buttonChange;
    this.currentPassword = currentPassword;
    this.layoutText = layoutText;
    this.newPassword = newPassword;
    this.passwordLevel = passwordLevel;
    this.repeatPassword = repeatPassword;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, and the new root
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed false even when attaching, because a true value would make inflate
    // return the parent instead of the new root. The parent still supplies layout params.
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup stores its id first, so a break leaves id holding the view that was not found.
    // For example, if button_change is found but currentPassword is not, id is
    // R.id.currentPassword and the later lookups never run.
    missingId: {
      id = R.id.button_change;
      ButtonView buttonChange = ViewBindings.findChildViewById(rootView, id);
      if (buttonChange == null) {
        break missingId;
      }

      id = R.id.currentPassword;
      PasswordView currentPassword = ViewBindings.findChildViewById(rootView, id);
      if (currentPassword == null) {
        break missingId;
      }

      id = R.id.layout_text;
      LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.newPassword;
      PasswordView newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.passwordLevel;
      TextView passwordLevel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLevel == null) {
        break missingId;
      }

      id = R.id.repeatPassword;
      PasswordView repeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (repeatPassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityChangePasswordBinding((ConstraintLayout) rootView, buttonChange,
          currentPassword, layoutText, newPassword, passwordLevel, repeatPassword, toolbar);
    }
    // getResourceName turns the int id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
