/*
 * Inflates or wraps the add-notes layout and gives callers typed references to its root, its notes
 * text field and its toolbar. Both inflate overloads end in bind, which looks up each required
 * child view and either returns a fully populated binding or throws. Every public field of a
 * returned instance is therefore non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MultiAutoCompleteTextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;

public final class ActivityAddNotesBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final MultiAutoCompleteTextView notes;

  public final Toolbar toolbar;

  private ActivityAddNotesBinding(ConstraintLayout rootView, ConstraintLayout container,
      MultiAutoCompleteTextView notes, Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.notes = notes;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with attach set to false, so the root gets no layout parameters from a
   * parent and is not added to any view.
   */
  public static ActivityAddNotesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAddNotesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // which is what bind expects; the parent only supplies layout parameters. Attaching is done by
    // hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAddNotesBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first view that was not found.
    missingId: {
      // container is the same object as the root; the cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.notes;
      MultiAutoCompleteTextView notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAddNotesBinding((ConstraintLayout) rootView, container, notes, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
