/*
 * Gives typed access to eight views of the activity_list_profile_info layout, whose root is a
 * CoordinatorLayout. inflate builds the layout from its resource and hands the root to bind, and
 * bind also accepts a root created elsewhere. bind checks every required id in a fixed sequence.
 * It either returns a filled binding or throws a NullPointerException naming the first id absent
 * under the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.ecoveritas.veritaspeople.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valtevel.woworker.customviews.CustomExpandableListView;

import androidx.viewbinding.ViewBindings;

public final class ActivityListProfileInfoBinding {
  /**
   * bind casts its argument to CoordinatorLayout only after all eight lookups succeed, so a wrong
   * root type surfaces as ClassCastException, not as a missing view.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final RelativeLayout containerData;

  /**
   * fab and log are both FloatingActionButton and differ only by the id each was found under.
   */
  public final FloatingActionButton fab;

  public final CustomExpandableListView list;

  public final FloatingActionButton log;

  public final NestedScrollView nestedScroll;

  /**
   * Written fully qualified, but it is the same Toolbar class that is imported and used in the
   * constructor's parameter list.
   */
  public final androidx.appcompat.widget.Toolbar toolbar;

  public final com.google.android.material.appbar.CollapsingToolbarLayout toolbarLayout;

  private ActivityListProfileInfoBinding(CoordinatorLayout rootView,
      AppBarLayout appBar, RelativeLayout containerData,
      FloatingActionButton fab, CustomExpandableListView list,
      FloatingActionButton log, NestedScrollView nestedScroll,
      Toolbar toolbar, CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.containerData = containerData;
    this.fab = fab;
    this.list = list;
    this.log = log;
    this.nestedScroll = nestedScroll;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityListProfileInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument inflate delegates here with a null parent and false. Inflation always uses
   * attachToRoot false, so the returned View is the layout root that bind expects; with
   * attachToParent true it is then added to parent, which must not be null.
   */
  public static ActivityListProfileInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_list_profile_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All eight ids are required. A layout lacking any one of them, such as log, fails here even if
   * the caller never touches that field, and only the first gap in the sequence below is reported.
   */
  public static ActivityListProfileInfoBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The labeled block gives a single exit. Any null lookup breaks past the return straight to
    // the error code after the block.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.container_data;
      RelativeLayout containerData = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerData == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.list;
      CustomExpandableListView list = (CustomExpandableListView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.log;
      FloatingActionButton log = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (log == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast is the only check made on the
      // root's type.
      return new ActivityListProfileInfoBinding((CoordinatorLayout) rootView, appBar, containerData,
          fab, list, log, nestedScroll, toolbar, toolbarLayout);
    }
    // Converts the last id tried into its resource name so the exception identifies the view, not
    // just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
