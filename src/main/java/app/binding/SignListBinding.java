/*
 * Provides typed views of the list_sign_fragment layout: an EmptyView, a tab row with completed
 * and pending labels, and a RecyclerView. They sit under a ConstraintLayout root returned by
 * getRoot. Only the three-argument inflate exists, and it delegates to bind. bind checks the five
 * ids in order and throws, naming the first absent view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.empty_view.EmptyView;

public final class SignListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final LinearLayout layoutTabs;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCompleted;

  @NonNull
  public final TextView tvPending;

  private SignListBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyView emptyView,
      @NonNull LinearLayout layoutTabs, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCompleted, @NonNull TextView tvPending) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.layoutTabs = layoutTabs;
    this.recyclerView = recyclerView;
    this.tvCompleted = tvCompleted;
    this.tvPending = tvPending;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, so bind sees the fragment layout's own root; attaching
    // is done separately. Passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_sign_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignListBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, which lets the shared error path below report the
    // right resource.
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.layout_tabs;
      LinearLayout layoutTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabs == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_completed;
      TextView tvCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleted == null) {
        break missingId;
      }

      id = R.id.tv_pending;
      TextView tvPending = ViewBindings.findChildViewById(rootView, id);
      if (tvPending == null) {
        break missingId;
      }

      // The root cast runs last. A root that is not a ConstraintLayout throws ClassCastException
      // instead of the missing-view exception.
      return new SignListBinding((ConstraintLayout) rootView, emptyView, layoutTabs, recyclerView,
          tvCompleted, tvPending);
    }
    // Example: without tv_pending, every earlier lookup succeeds and id holds R.id.tv_pending, so
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
