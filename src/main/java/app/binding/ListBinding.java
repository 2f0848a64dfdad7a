/*
 * Wraps a list screen inside a ConstraintLayout root: a toolbar, a search box with a clearable
 * text field, and a RecyclerView. One inflate overload uses no parent, and the other can attach
 * the tree to one. Both end in bind, which checks the four child ids in order and throws naming
 * the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.ClearableEditText;

import androidx.viewbinding.ViewBindings;

public final class ListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A public alias of the private rootView; bind assigns both from the same cast.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchBox;

  @NonNull
  public final ClearableEditText searchField;

  @NonNull
  public final Toolbar toolbar;

  private ListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout searchBox,
      @NonNull ClearableEditText searchField, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.searchBox = searchBox;
    this.searchField = searchField;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given layout params by a container nor attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the one that is missing.
    int id;
    missingId: {
      // The container is taken from the root rather than searched, so this step cannot fail a
      // lookup. The cast still throws ClassCastException, before any lookup runs, if the root is
      // not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchBox;
      LinearLayout searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      // searchField is looked up from the root, not from searchBox, so it is found anywhere below
      // the root.
      id = R.id.searchField;
      ClearableEditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ListBinding((ConstraintLayout) rootView, container, recyclerView, searchBox,
          searchField, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
