/*
 * Gives typed access to the process_lis_fragment layout under a ConstraintLayout root. Its
 * children are a RelativeLayout data container, an EmptyView, a LinearLayout of tabs, a
 * NestedScrollView, a RecyclerView and three TextViews. inflate builds the layout and passes the
 * root to bind. bind checks all eight children in a fixed order and either returns a fully
 * populated instance or throws for the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.empty_view.EmptyView;

import androidx.viewbinding.ViewBindings;

public final class ProcessListFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout containerData;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final LinearLayout layoutTabs;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAvailabledProcess;

  @NonNull
  public final TextView tvCompletedProcess;

  @NonNull
  public final TextView tvPendingProcess;

  private ProcessListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout containerData, @NonNull EmptyView emptyView,
      @NonNull LinearLayout layoutTabs, @NonNull NestedScrollView nestedScroll,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAvailabledProcess,
      @NonNull TextView tvCompletedProcess, @NonNull TextView tvPendingProcess) {
    this.rootView = rootView;
    this.containerData = containerData;
    this.emptyView = emptyView;
    this.layoutTabs = layoutTabs;
    this.nestedScroll = nestedScroll;
    this.recyclerView = recyclerView;
    this.tvAvailabledProcess = tvAvailabledProcess;
    this.tvCompletedProcess = tvCompletedProcess;
    this.tvPendingProcess = tvPendingProcess;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProcessListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new root. Attaching happens below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.process_lis_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProcessListFragmentBinding bind(@NonNull View rootView) {
    // Reassigned before each of the eight lookups so that, after a break, it still identifies the
    // view that was not found.
    int id;
    // A labeled block replaces eight nested ifs: any null breaks straight to the error path,
    // skipping the remaining lookups.
    missingId: {
      id = R.id.container_data;
      // findChildViewById searches rootView's descendants, not rootView itself, and returns null
      // when nothing matches.
      RelativeLayout containerData = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.container_data);
      if (containerData == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = (EmptyView) ViewBindings.findChildViewById(rootView, R.id.empty_view);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.layout_tabs;
      LinearLayout layoutTabs = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_tabs);
      if (layoutTabs == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.nested_scroll);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_availabled_process;
      // A matching view that is not a TextView fails the cast with ClassCastException rather than
      // reaching the null check.
      TextView tvAvailabledProcess = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_availabled_process);
      if (tvAvailabledProcess == null) {
        break missingId;
      }

      id = R.id.tv_completed_process;
      TextView tvCompletedProcess = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_completed_process);
      if (tvCompletedProcess == null) {
        break missingId;
      }

      id = R.id.tv_pending_process;
      TextView tvPendingProcess = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_pending_process);
      if (tvPendingProcess == null) {
        break missingId;
      }

      // All eight views exist by this point. A root other than ConstraintLayout throws
      // ClassCastException in this cast.
      return new ProcessListFragmentBinding((ConstraintLayout) rootView, containerData, emptyView,
          layoutTabs, nestedScroll, recyclerView, tvAvailabledProcess, tvCompletedProcess,
          tvPendingProcess);
    }
    // Example: if only empty_view is absent, the container_data check passes. id then holds
    // empty_view, getResourceName resolves it, and the message ends in id/empty_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
