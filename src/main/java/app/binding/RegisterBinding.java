/*
 * Binds the register layout: a scroll view with an email field, label, logo and next button, plus
 * a toolbar. Callers either inflate, which always ends in bind, or bind a root they already have.
 * bind resolves seven ids in a fixed order and returns an instance only when every view is
 * present. The first absent id becomes the exception message, so layout changes that drop or
 * rename any of these views fail at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

public final class RegisterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView buttonNext;

  @NonNull
  public final LinearLayout contentLayoutEmail;

  @NonNull
  public final EditTextCF email;

  @NonNull
  public final TextViewCF labelRegister;

  @NonNull
  public final ImageView registerLogo;

  /**
   * Bound from the scrollView2 id, not an id matching the field name.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes through bind with all seven views verified.
   */
  private RegisterBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonView buttonNext,
      @NonNull LinearLayout contentLayoutEmail, @NonNull EditTextCF email,
      @NonNull TextViewCF labelRegister, @NonNull ImageView registerLogo,
      @NonNull ScrollView scrollView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.contentLayoutEmail = contentLayoutEmail;
    this.email = email;
    this.labelRegister = labelRegister;
    this.registerLogo = registerLogo;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root is created without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps attaching out of the inflater; addView does it below, and attachToParent true
    // with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookup order is button_next, contentLayoutEmail, email, labelRegister, register_logo,
      // scrollView2, toolbar; with email and toolbar both missing, the message names email.
      id = R.id.button_next;
      ButtonView buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.contentLayoutEmail;
      LinearLayout contentLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (contentLayoutEmail == null) {
        break missingId;
      }

      id = R.id.email;
      // The email view has to be an EditTextCF; a plain EditText here throws ClassCastException on
      // assignment instead of the missing-view message.
      EditTextCF email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.labelRegister;
      TextViewCF labelRegister = ViewBindings.findChildViewById(rootView, id);
      if (labelRegister == null) {
        break missingId;
      }

      id = R.id.register_logo;
      ImageView registerLogo = ViewBindings.findChildViewById(rootView, id);
      if (registerLogo == null) {
        break missingId;
      }

      // The id and the field name differ, so renaming either side needs this line updated.
      id = R.id.scrollView2;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root throws ClassCastException after all
      // seven lookups succeed.
      return new RegisterBinding((ConstraintLayout) rootView, buttonNext, contentLayoutEmail, email,
          labelRegister, registerLogo, scrollView, toolbar);
    }
    // getResourceName gives the package:id/entry form, so a missing toolbar yields a message
    // ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
