/*
 * Gives typed access to the seven children of the dialog_incidence_view layout, among them a
 * ButtonView, a Spinner and a MultiAutoCompleteTextView. inflate creates the layout and hands its
 * root to bind, which resolves each child in turn and casts the root to RelativeLayout. Either
 * every field is filled or bind throws, so an instance never carries a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import androidx.viewbinding.ViewBindings;

public final class DialogIncidenceBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonView buttonSave;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final LinearLayout dialogContainer;

  @NonNull
  public final RelativeLayout dialogHeader;

  @NonNull
  public final MultiAutoCompleteTextView message;

  @NonNull
  public final Spinner spinner;

  private DialogIncidenceBinding(@NonNull RelativeLayout rootView, @NonNull ButtonView buttonSave,
      @NonNull ImageView close, @NonNull ImageView delete, @NonNull LinearLayout dialogContainer,
      @NonNull RelativeLayout dialogHeader, @NonNull MultiAutoCompleteTextView message,
      @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.close = close;
    this.delete = delete;
    this.dialogContainer = dialogContainer;
    this.dialogHeader = dialogHeader;
    this.message = message;
    this.spinner = spinner;
  }

  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind was given. dialogHeader, also a RelativeLayout, is a
    // separate child field.
    return rootView;
  }

  @NonNull
  public static DialogIncidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent instead of the new root. The attach
    // step is done afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_incidence_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIncidenceBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the error path below can name whichever view was missing
    // first.
    int id;
    missingId: {
      id = R.id.button_save;
      // Null here means no descendant of rootView carries button_save, and the break skips all
      // later lookups.
      ButtonView buttonSave = (ButtonView) ViewBindings.findChildViewById(rootView, R.id.button_save);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, R.id.close);
      if (close == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = (ImageView) ViewBindings.findChildViewById(rootView, R.id.delete);
      if (delete == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      LinearLayout dialogContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.dialog_container);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.dialog_header;
      RelativeLayout dialogHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.dialog_header);
      if (dialogHeader == null) {
        break missingId;
      }

      id = com.ecoveritas.veritaspeople.R.id.message;
      MultiAutoCompleteTextView message = (MultiAutoCompleteTextView) ViewBindings.findChildViewById(rootView,
          com.ecoveritas.veritaspeople.R.id.message);
      if (message == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = (Spinner) ViewBindings.findChildViewById(rootView, R.id.spinner);
      if (spinner == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. A root that is not a RelativeLayout fails
      // this cast with ClassCastException.
      return new DialogIncidenceBinding((RelativeLayout) rootView, buttonSave, close, delete,
          dialogContainer, dialogHeader, message, spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message ends with the resource
    // name, for example one ending in id/spinner when only the spinner is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
