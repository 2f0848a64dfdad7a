/*
 * Binds the change_password layout to typed fields. Either inflate overload produces the tree and
 * hands its root to bind, which resolves eight required children by id and stores them with the
 * ConstraintLayout root. The one-argument inflate builds a detached tree with no parent. bind
 * stops at the first child that is absent and throws, so an instance exists only when all eight
 * were found; getRoot returns the root for the caller to place.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.customviews.login.PasswordView;

public final class ChangePasswordBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView changeButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextViewCF registerLabel;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final PasswordView password;

  @NonNull
  public final TextView passwordLevel;

  @NonNull
  public final PasswordView rePassword;

  @NonNull
  public final Toolbar toolbar;

  private ChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView changeButton, @NonNull LinearLayout contentLayout,
      @NonNull TextViewCF registerLabel, @NonNull ImageView logo, @NonNull PasswordView password,
      @NonNull TextView passwordLevel, @NonNull PasswordView rePassword,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.changeButton = changeButton;
    this.contentLayout = contentLayout;
    this.registerLabel = registerLabel;
    this.logo = logo;
    this.password = password;
    this.passwordLevel = passwordLevel;
    this.rePassword = rePassword;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, and attachToParent false
    // keeps the later addView from running on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the call returns the layout root, not the parent; attaching
    // separately keeps bind working on the inflated tree.
    View root = inflater.inflate(R.layout.change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    // id of the view being looked up, reported if it is missing
    int id;
    // id is reassigned before every lookup so the thrown message names the view that failed. If
    // rePassword were absent, the first six finds succeeded and the message reports the rePassword
    // id.
    missingId: {
      id = R.id.button_change;
      ButtonView changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      // Field names differ from the ids: contentLayout comes from contentLayoutRegistro and
      // registerLabel from labelRegister.
      id = R.id.contentLayoutRegistro;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.labelRegister;
      TextViewCF registerLabel = ViewBindings.findChildViewById(rootView, id);
      if (registerLabel == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // password and rePassword share the PasswordView type and are told apart only by their two
      // ids.
      id = R.id.password;
      PasswordView password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordLevel;
      TextView passwordLevel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLevel == null) {
        break missingId;
      }

      id = R.id.rePassword;
      PasswordView rePassword = ViewBindings.findChildViewById(rootView, id);
      if (rePassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new ChangePasswordBinding((ConstraintLayout) rootView, changeButton, contentLayout,
          registerLabel, logo, password, passwordLevel, rePassword, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
