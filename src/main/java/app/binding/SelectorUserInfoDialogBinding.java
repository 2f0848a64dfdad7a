/*
 * Binds the dialog_selector_user_info layout to typed fields for its title, help text, field
 * label, editable field and spinner. inflate builds the tree from the layout and passes the root
 * to bind, which looks up each of the five children by id and casts it to its declared type.
 * Construction happens only when every lookup succeeds; the first absent id becomes a
 * NullPointerException, so callers can rely on every public field being set. The root must be a
 * ConstraintLayout, and getRoot returns it.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.TextViewCF;

public final class SelectorUserInfoDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditTextCF fieldTitle;

  @NonNull
  public final TextViewCF help;

  @NonNull
  public final TextViewCF labelTitle;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final TextViewCF title;

  private SelectorUserInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditTextCF fieldTitle, @NonNull TextViewCF help, @NonNull TextViewCF labelTitle,
      @NonNull AppCompatSpinner spinner, @NonNull TextViewCF title) {
    this.rootView = rootView;
    this.fieldTitle = fieldTitle;
    this.help = help;
    this.labelTitle = labelTitle;
    this.spinner = spinner;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectorUserInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectorUserInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only; attaching is the separate addView step, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_selector_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectorUserInfoDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that is reported.
    int id;
    // Lookup order decides what is reported: with both help and spinner absent, the break after
    // help fires first and id holds R.id.help.
    missingId: {
      EditTextCF fieldTitle = (EditTextCF) ViewBindings.findChildViewById(rootView, R.id.field_title);
      if (fieldTitle == null) {
        id = R.id.field_title;
        break missingId;
      }

      TextViewCF help = (TextViewCF) ViewBindings.findChildViewById(rootView, R.id.help);
      if (help == null) {
        id = R.id.help;
        break missingId;
      }

      TextViewCF labelTitle = (TextViewCF) ViewBindings.findChildViewById(rootView, R.id.label_title);
      if (labelTitle == null) {
        id = R.id.label_title;
        break missingId;
      }

      AppCompatSpinner spinner = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, R.id.spinner);
      if (spinner == null) {
        id = R.id.spinner;
        break missingId;
      }

      TextViewCF title =
          (TextViewCF) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // The root is cast here, after the child checks, so a root of another type fails with
      // ClassCastException instead of the missing-view message.
      return new SelectorUserInfoDialogBinding((ConstraintLayout) rootView, fieldTitle, help,
          labelTitle, spinner, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
