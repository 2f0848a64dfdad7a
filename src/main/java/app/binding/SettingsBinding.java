/*
 * Binds the activity_settings layout, whose CoordinatorLayout root holds an app bar, a collapsing
 * toolbar layout with a toolbar, and a scrolling settings container. The one-argument inflate
 * builds the tree with no parent, and the three-argument form optionally attaches it; both call
 * bind. bind requires all four children, checking app_bar, settings_container, toolbar and
 * toolbar_layout in that order, and throws a NullPointerException naming the first one missing.
 * getRootView returns the root for use as the screen content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class SettingsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * App bar found under the ID app_bar; the binding only exposes it and sets no scroll or collapse
   * behaviour itself.
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * Scrolling container under the ID settings_container; the binding only exposes it, and filling
   * it is left to the caller.
   */
  @NonNull
  public final NestedScrollView settingsContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  private SettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull NestedScrollView settingsContainer, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.settingsContainer = settingsContainer;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the CoordinatorLayout itself; attaching happens
    // only through addView.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // Every lookup sets id first, so the exception below always names the view whose search
    // returned null.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.settings_container;
      NestedScrollView settingsContainer = ViewBindings.findChildViewById(rootView, R.id.settings_container);
      if (settingsContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbar_layout);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, otherwise this cast throws even though all children
      // were found.
      return new SettingsBinding((CoordinatorLayout) rootView, appBar, settingsContainer, toolbar,
          toolbarLayout);
    }
    // Reached only through a break, with id holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
