/*
 * Binds the activity_client_code layout. inflate builds the tree, attaching it to a parent
 * afterwards when asked, and bind collects six required children by id into final fields next to
 * the ConstraintLayout root. The lookups run in a fixed order, and the first absent one aborts
 * binding with an exception, so a returned instance never holds a null view.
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
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

public final class ClientCodeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView checkButton;

  @NonNull
  public final EditTextCF codeInput;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextViewCF registerLabel;

  @NonNull
  public final Toolbar toolbar;

  private ClientCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView checkButton, @NonNull EditTextCF codeInput,
      @NonNull LinearLayout contentLayout, @NonNull ImageView logo, @NonNull TextViewCF registerLabel,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.checkButton = checkButton;
    this.codeInput = codeInput;
    this.contentLayout = contentLayout;
    this.logo = logo;
    this.registerLabel = registerLabel;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is left detached with no parent; getRoot returns it for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the inflated views the parent's layout params while
    // still returning the layout root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_client_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientCodeBinding bind(@NonNull View rootView) {
    // id of the view being looked up, reported if it is missing
    int id;
    missingId: {
      id = R.id.button_check;
      ButtonView checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.code;
      // If the view with id code is not an EditTextCF, this assignment throws ClassCastException
      // rather than returning null.
      EditTextCF codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.contentLayoutEmail;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // logo is bound to imageView2 and contentLayout to contentLayoutEmail; the field names do
      // not mirror these ids.
      id = R.id.imageView2;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.labelRegister;
      TextViewCF registerLabel = ViewBindings.findChildViewById(rootView, id);
      if (registerLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ClientCodeBinding((ConstraintLayout) rootView, checkButton, codeInput,
          contentLayout, logo, registerLabel, toolbar);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
