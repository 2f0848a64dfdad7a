/*
 * Binds the six views of R.layout.register_verification_code, among them a ButtonView, an
 * EditTextCF and an androidx Toolbar, to final fields of a holder whose root is a
 * ConstraintLayout. Both inflate overloads inflate the layout and pass its root to bind. bind
 * throws a NullPointerException naming the first id it cannot find, so no returned instance has a
 * null field.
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
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import androidx.viewbinding.ViewBindings;

public final class RegisterVerificationCodeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView buttonVerify;

  @NonNull
  public final LinearLayout contentLayoutEmail;

  @NonNull
  public final TextViewCF labelRegister;

  @NonNull
  public final ImageView registerLogo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditTextCF verificationCode;

  /**
   * Called only from bind after every lookup succeeds; arguments are positional, so their order
   * must match the call at the end of bind.
   */
  private RegisterVerificationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView buttonVerify, @NonNull LinearLayout contentLayoutEmail,
      @NonNull TextViewCF labelRegister, @NonNull ImageView registerLogo,
      @NonNull Toolbar toolbar, @NonNull EditTextCF verificationCode) {
    this.rootView = rootView;
    this.buttonVerify = buttonVerify;
    this.contentLayoutEmail = contentLayoutEmail;
    this.labelRegister = labelRegister;
    this.registerLogo = registerLogo;
    this.toolbar = toolbar;
    this.verificationCode = verificationCode;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root gets no container layout params and the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static RegisterVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root for bind rather than the
    // parent.
    View root = inflater.inflate(R.layout.register_verification_code, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView cannot be called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterVerificationCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run from button_verify to verificationCode. If both toolbar and verificationCode
    // were absent, toolbar would be reported because its break comes first.
    missingId: {
      id = R.id.button_verify;
      ButtonView buttonVerify = (ButtonView) ViewBindings.findChildViewById(rootView, R.id.button_verify);
      if (buttonVerify == null) {
        break missingId;
      }

      id = R.id.contentLayoutEmail;
      LinearLayout contentLayoutEmail = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.contentLayoutEmail);
      if (contentLayoutEmail == null) {
        break missingId;
      }

      id = R.id.labelRegister;
      TextViewCF labelRegister = (TextViewCF) ViewBindings.findChildViewById(rootView, R.id.labelRegister);
      if (labelRegister == null) {
        break missingId;
      }

      id = R.id.register_logo;
      ImageView registerLogo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.register_logo);
      if (registerLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Cast to the androidx appcompat Toolbar, so the layout must declare this id with that
      // class.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.verificationCode;
      EditTextCF verificationCode = (EditTextCF) ViewBindings.findChildViewById(rootView, R.id.verificationCode);
      if (verificationCode == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the final check; a root of another class throws
      // ClassCastException even when all six views are found.
      return new RegisterVerificationCodeBinding((ConstraintLayout) rootView, buttonVerify,
          contentLayoutEmail, labelRegister, registerLogo, toolbar, verificationCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
