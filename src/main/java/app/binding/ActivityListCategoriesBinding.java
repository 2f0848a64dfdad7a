/*
 * Binds the category-list screen. inflate builds activity_list_categories, and bind resolves eight
 * required views: the app bar, the collapsing toolbar layout, the toolbar, the nested scroll view,
 * the grid, and the empty-state container, icon and text. These are kept with the
 * CoordinatorLayout root. bind throws at the first id it cannot find, so a binding it returns has
 * every public view field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valtevel.woworker.customviews.TextViewCF;

public final class ActivityListCategoriesBinding {
  /**
   * bind casts the layout root to CoordinatorLayout before storing it here, so the layout's root
   * element must be of that type.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final ImageView emptyIcon;

  public final LinearLayout emptyView;

  public final GridLayout gridLayout;

  public final NestedScrollView nestedScroll;

  public final TextViewCF textViewEmpty;

  public final Toolbar toolbar;

  public final CollapsingToolbarLayout toolbarLayout;

  private ActivityListCategoriesBinding(CoordinatorLayout rootView,
      AppBarLayout appBar, ImageView emptyIcon, LinearLayout emptyView,
      GridLayout gridLayout, NestedScrollView nestedScroll,
      TextViewCF textViewEmpty, Toolbar toolbar,
      CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.emptyIcon = emptyIcon;
    this.emptyView = emptyView;
    this.gridLayout = gridLayout;
    this.nestedScroll = nestedScroll;
    this.textViewEmpty = textViewEmpty;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityListCategoriesBinding inflate(LayoutInflater inflater) {
    // Detached form: the root is built with no parent, so it takes no layout params from a
    // container and is not attached.
    return inflate(inflater, null, false);
  }

  public static ActivityListCategoriesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the call returns the layout root and not the parent. The
    // parent, if any, still provides layout params. Manual attaching follows, and it fails at
    // addView if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_list_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityListCategoriesBinding bind(View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    // The order of the checks decides which id the exception names when several are absent. For
    // example, with both app_bar and toolbar missing, app_bar is reported because it is checked
    // first.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.grid_layout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.text_view_empty;
      TextViewCF textViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpty == null) {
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

      // The root is cast only after all eight lookups succeed, so a wrong root type shows up as
      // ClassCastException, not as a missing-view message.
      return new ActivityListCategoriesBinding((CoordinatorLayout) rootView, appBar, emptyIcon,
          emptyView, gridLayout, nestedScroll, textViewEmpty, toolbar, toolbarLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form, and that form is the
    // part of the message that identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
