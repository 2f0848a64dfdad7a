/*
 * Binds item_settlement_header: an EditText and two TextViews under a ConstraintLayout root.
 * inflate builds the layout, and bind requires all three children, throwing at the first one it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;

public final class ItemSettlementHeaderBinding {
  private final ConstraintLayout rootView;

  /**
   * Bound from the id field_edit_text. It is the only editable view in this binding.
   */
  public final EditText fieldEditText;

  public final TextView labelTitle;

  public final TextView text;

  private ItemSettlementHeaderBinding(ConstraintLayout rootView,
      EditText fieldEditText, TextView labelTitle, TextView text) {
    this.rootView = rootView;
    this.fieldEditText = fieldEditText;
    this.labelTitle = labelTitle;
    this.text = text;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSettlementHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the call returns the layout root rather than the parent.
    // Manual attaching below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_settlement_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSettlementHeaderBinding bind(View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The checks run in this order: field_edit_text, label_title, text. When several views are
      // missing, only the first one in this order is reported.
      id = R.id.field_edit_text;
      EditText fieldEditText = ViewBindings.findChildViewById(rootView, id);
      if (fieldEditText == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = com.ecoveritas.veritaspeople.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast only after all three views are found. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ItemSettlementHeaderBinding((ConstraintLayout) rootView, fieldEditText, labelTitle,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
