/*
 * Gives the activity_process_list layout's app bar, collapsing toolbar layout, toolbar and content
 * container as typed fields on a CoordinatorLayout root. inflate creates the tree without
 * attaching it, optionally adds it to parent, then bind resolves every child or throws.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ecoveritas.veritaspeople.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityProcessListBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final FrameLayout container;

  public final Toolbar toolbar;

  public final CollapsingToolbarLayout toolbarLayout;

  private ActivityProcessListBinding(CoordinatorLayout rootView,
      AppBarLayout appBar, FrameLayout container, Toolbar toolbar,
      CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityProcessListBinding inflate(LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and is never attached.
    return inflate(inflater, null, false);
  }

  public static ActivityProcessListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it shape layout params while leaving attachment
    // to the explicit addView below; parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_process_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityProcessListBinding bind(View rootView) {
    int id;
    // Lookups run in the order app_bar, container, toolbar, toolbar_layout. id is reassigned
    // before each one, so after a break it names the first view not found, and that ID's resource
    // name goes into the exception message.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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

      return new ActivityProcessListBinding((CoordinatorLayout) rootView, appBar, container,
          toolbar, toolbarLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
