/*
 * Gives typed access to the dialog_accounts layout, a LinearLayout root holding a ButtonView, a
 * GridView and a TextViewCF title. Callers inflate it, with or without a parent, or bind an
 * existing view. In every case bind resolves the three children in order and only then builds the
 * instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import androidx.viewbinding.ViewBindings;

public final class DialogAccountsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView addAccountButton;

  @NonNull
  public final GridView listadoVertical;

  @NonNull
  public final TextViewCF title;

  private DialogAccountsBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView addAccountButton, @NonNull GridView listadoVertical,
      @NonNull TextViewCF title) {
    this.rootView = rootView;
    this.addAccountButton = addAccountButton;
    this.listadoVertical = listadoVertical;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no parent layout params until the caller adds it
   * somewhere.
   */
  @NonNull
  public static DialogAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is attached with addView instead,
    // which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.dialog_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.addAccountButton;
      ButtonView addAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (addAccountButton == null) {
        break missingId;
      }

      id = R.id.listadoVertical;
      GridView listadoVertical = ViewBindings.findChildViewById(rootView, id);
      if (listadoVertical == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCF title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, after all three children are found.
      return new DialogAccountsBinding((LinearLayout) rootView, addAccountButton, listadoVertical,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
