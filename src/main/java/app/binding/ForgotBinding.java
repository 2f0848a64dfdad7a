/*
 * Binds the forgot layout: an email entry row with its EditTextCF, a logo, a label, a next button
 * and a toolbar on a ConstraintLayout root. inflate creates the tree, optionally attaches it to a
 * parent and passes the root to bind, which resolves all six children before building the holder.
 * A missing child stops binding with a NullPointerException naming its resource ID, and a child of
 * the wrong type stops it with ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

public final class ForgotBinding {
  private final ConstraintLayout rootView;

  public final ButtonView buttonNext;

  public final LinearLayout contentLayoutEmail;

  public final EditTextCF email;

  public final TextViewCF labelRegister;

  public final ImageView registerLogo;

  public final Toolbar toolbar;

  private ForgotBinding(ConstraintLayout rootView, ButtonView buttonNext,
      LinearLayout contentLayoutEmail, EditTextCF email,
      TextViewCF labelRegister, ImageView registerLogo,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.contentLayoutEmail = contentLayoutEmail;
    this.email = email;
    this.labelRegister = labelRegister;
    this.registerLogo = registerLogo;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ForgotBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static ForgotBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, supplies layout params only; attachment is the explicit addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.forgot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ForgotBinding bind(View rootView) {
    int id;
    // Lookups use the R.id constants exactly as declared, mixing snake_case (button_next,
    // register_logo) and camelCase (contentLayoutEmail, labelRegister). id is updated before each
    // one, so the break exits with the first missing one.
    missingId: {
      id = R.id.button_next;
      ButtonView buttonNext = (ButtonView) ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.contentLayoutEmail;
      LinearLayout contentLayoutEmail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayoutEmail == null) {
        break missingId;
      }

      id = R.id.email;
      EditTextCF email = (EditTextCF) ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.labelRegister;
      TextViewCF labelRegister = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (labelRegister == null) {
        break missingId;
      }

      id = R.id.register_logo;
      ImageView registerLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (registerLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only after all six lookups succeed.
      return new ForgotBinding((ConstraintLayout) rootView, buttonNext, contentLayoutEmail, email,
          labelRegister, registerLogo, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
