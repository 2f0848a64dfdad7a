/*
 * Binds the dialog_selector layout, exposing the GridLayout listadoHorizontal, the LinearLayout
 * listadoVertical and a title as typed fields. Either inflate overload builds the tree and hands
 * it to bind, which checks the three children in order and throws naming the first missing one.
 * getRoot returns the LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class SelectorDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridLayout listadoHorizontal;

  @NonNull
  public final LinearLayout listadoVertical;

  @NonNull
  public final TextViewCF title;

  private SelectorDialogBinding(@NonNull LinearLayout rootView,
      @NonNull GridLayout listadoHorizontal, @NonNull LinearLayout listadoVertical,
      @NonNull TextViewCF title) {
    this.rootView = rootView;
    this.listadoHorizontal = listadoHorizontal;
    this.listadoVertical = listadoVertical;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means no layout params come from a container; attachToParent
    // false skips the addView call, which would need a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectorDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.listadoHorizontal;
      // The GridLayout here is android.widget.GridLayout, so a layout using another GridLayout
      // class under this ID fails the assignment with ClassCastException.
      GridLayout listadoHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (listadoHorizontal == null) {
        break missingId;
      }

      id = R.id.listadoVertical;
      LinearLayout listadoVertical = ViewBindings.findChildViewById(rootView, id);
      if (listadoVertical == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCF title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new SelectorDialogBinding((LinearLayout) rootView, listadoHorizontal, listadoVertical,
          title);
    }
    // Reached only via break, with id set to the failed lookup; e.g. a missing title reports
    // R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
