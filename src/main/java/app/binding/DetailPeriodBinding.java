/*
 * Gives typed access to the floating notes button, the RecyclerView and the toolbar of the
 * detail_period layout, whose root is a ConstraintLayout. Either inflate overload ends in bind.
 * bind looks up the three ids in order and returns the binding only if all are found, otherwise
 * throwing with the name of the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class DetailPeriodBinding {
  /**
   * Returned unchanged by getRoot; it is the same view object that was passed to bind.
   */
  private final ConstraintLayout rootView;

  public final FloatingActionButton notesButton;

  public final RecyclerView recyclerView;

  public final androidx.appcompat.widget.Toolbar toolbar;

  private DetailPeriodBinding(ConstraintLayout rootView,
      FloatingActionButton notesButton, RecyclerView recyclerView,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.notesButton = notesButton;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching, so the root gets no layout params from a
   * container.
   */
  public static DetailPeriodBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the result is the layout root itself, then attaches by
   * hand when asked; a null parent with attachToParent true makes addView throw.
   */
  public static DetailPeriodBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run as notes_button, then recycler_view, then toolbar. If notes_button is missing,
   * neither of the others is searched, and the error names notes_button.
   */
  public static DetailPeriodBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.notes_button;
      FloatingActionButton notesButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (notesButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root is cast to ConstraintLayout here.
      return new DetailPeriodBinding((ConstraintLayout) rootView, notesButton, recyclerView,
          toolbar);
    }
    // id still holds the view whose lookup returned null, since each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
