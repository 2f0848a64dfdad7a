/*
 * Wires the add-settlement screen layout to typed view references. inflate builds the tree from
 * activity_add_settlement and hands its root to bind. bind finds the save button, the recycler
 * view and the toolbar and stores them in final fields next to the ConstraintLayout root. Callers
 * that already have an inflated tree can call bind directly and skip inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

public final class ActivityAddSettlementBinding {
  /**
   * Exposed only through getRoot. bind casts the layout root to ConstraintLayout, so a root of any
   * other type fails with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final ButtonView buttonSave;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  private ActivityAddSettlementBinding(ConstraintLayout rootView,
      ButtonView buttonSave, RecyclerView recyclerView,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityAddSettlementBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static ActivityAddSettlementBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that LayoutInflater returns the layout root rather than the
    // parent. A given parent still supplies layout params. When attachToParent is true, attaching
    // happens below, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.activity_add_settlement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAddSettlementBinding bind(View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out of this block while id still holds that view's id, which lets
    // the code after the block name it.
    missingId: {
      id = R.id.button_save;
      ButtonView buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed.
      return new ActivityAddSettlementBinding((ConstraintLayout) rootView, buttonSave, recyclerView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
