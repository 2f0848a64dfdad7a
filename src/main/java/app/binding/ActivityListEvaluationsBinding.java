/*
 * Connects the activity_list_evaluations layout, whose root is a CoordinatorLayout, to typed
 * fields for its app bar, collapsing toolbar, toolbar, nested scroll view, data container and
 * expandable list. inflate creates the tree and delegates to bind. bind resolves the six children
 * by id and constructs the binding only once all are found; any absent id ends in a
 * NullPointerException carrying that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valtevel.woworker.customviews.CustomExpandableListView;

public final class ActivityListEvaluationsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout containerData;

  @NonNull
  public final CustomExpandableListView list;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  private ActivityListEvaluationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RelativeLayout containerData,
      @NonNull CustomExpandableListView list, @NonNull NestedScrollView nestedScroll,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.containerData = containerData;
    this.list = list;
    this.nestedScroll = nestedScroll;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  public static ActivityListEvaluationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers without a container: no parent is used and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static ActivityListEvaluationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. The explicit addView below
    // then attaches it, so a true attachToParent with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_list_evaluations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityListEvaluationsBinding bind(@NonNull View rootView) {
    int id;
  // Lookups run in declaration order and break on the first null. For example, if both toolbar and
  // toolbar_layout were absent, id would still hold toolbar's id and the message would name only
  // toolbar.
  missingId:
    {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.container_data;
      RelativeLayout containerData = ViewBindings.findChildViewById(rootView, id);
      if (containerData == null) {
        break missingId;
      }

      id = R.id.list;
      CustomExpandableListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast happens only after all six children are found, so a root of the wrong type
      // surfaces as a ClassCastException rather than as a missing-id message.
      return new ActivityListEvaluationsBinding((CoordinatorLayout) rootView, appBar,
          containerData, list, nestedScroll, toolbar, toolbarLayout);
    }
    // getResourceName turns the int id into its readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
