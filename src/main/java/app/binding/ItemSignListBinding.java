/*
 * Binds one row of a signing list: inflate builds the row from its layout, and bind fetches the
 * sign button, the document container and two text views into final fields. Only the
 * three-argument inflate is offered, so callers always pass a parent argument, which may be null.
 * A row lacking any of the four views makes bind throw NullPointerException with that view's
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import androidx.viewbinding.ViewBindings;

public final class ItemSignListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView buttonSign;

  @NonNull
  public final LinearLayout documentContainer;

  @NonNull
  public final TextView signedInProcess;

  @NonNull
  public final TextView text;

  private ItemSignListBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonView buttonSign,
      @NonNull LinearLayout documentContainer, @NonNull TextView signedInProcess,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.buttonSign = buttonSign;
    this.documentContainer = documentContainer;
    this.signedInProcess = signedInProcess;
    this.text = text;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the row take layout params from it without being attached. Attaching
    // happens only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sign_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // After a break, id names the absent view. For example, a row layout lacking signed_in_process
    // fails with that name even though text was never checked.
    missingId: {
      id = R.id.button_sign;
      ButtonView buttonSign = ViewBindings.findChildViewById(rootView, id);
      if (buttonSign == null) {
        break missingId;
      }

      id = R.id.document_container;
      LinearLayout documentContainer = ViewBindings.findChildViewById(rootView, id);
      if (documentContainer == null) {
        break missingId;
      }

      id = R.id.signed_in_process;
      TextView signedInProcess = ViewBindings.findChildViewById(rootView, id);
      if (signedInProcess == null) {
        break missingId;
      }

      // The id is written with the fully qualified R class, which is the same class imported
      // above, so it resolves like the other ids.
      id = com.ecoveritas.veritaspeople.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemSignListBinding((ConstraintLayout) rootView, buttonSign, documentContainer,
          signedInProcess, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
