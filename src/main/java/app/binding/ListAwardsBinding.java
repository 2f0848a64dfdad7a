/*
 * Binds the activity_list_awards screen to typed public fields: a CoordinatorLayout root with a
 * collapsing app bar, a scrolling container list, an empty-state view with icon and text, and a
 * catalog button. inflate turns the layout into a view tree and hands the root to bind, which is
 * also the entry point for a tree inflated elsewhere. bind looks up nine children in a fixed
 * order. It either builds the binding holding all of them or throws NullPointerException naming
 * the first id it could not find, so a constructed binding never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

public final class ListAwardsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ButtonView catalogButton;

  @NonNull
  public final RelativeLayout containerList;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final TextView textViewEmpty;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * Private, so instances come only from bind, which supplies a non-null view for each parameter.
   */
  private ListAwardsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ButtonView catalogButton, @NonNull RelativeLayout containerList,
      @NonNull ImageView emptyIcon, @NonNull LinearLayout emptyView,
      @NonNull NestedScrollView nestedScroll, @NonNull TextView textViewEmpty,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.catalogButton = catalogButton;
    this.containerList = containerList;
    this.emptyIcon = emptyIcon;
    this.emptyView = emptyView;
    this.nestedScroll = nestedScroll;
    this.textViewEmpty = textViewEmpty;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAwardsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without parent layout parameters and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAwardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the optional add below does that instead, so the root is
    // in parent only when attachToParent is true. A null parent with true throws on addView.
    View root = inflater.inflate(R.layout.activity_list_awards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAwardsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that is reported.
    int id;
    // The labeled block turns each failed lookup into a jump to the throw after it. id is written
    // only on those failure paths, so it is always assigned when the throw runs.
    missingId: {
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.app_bar);
      if (appBar == null) {
        id = R.id.app_bar;
        break missingId;
      }

      ButtonView catalogButton = (ButtonView) ViewBindings.findChildViewById(rootView, R.id.catalog_button);
      if (catalogButton == null) {
        id = R.id.catalog_button;
        break missingId;
      }

      RelativeLayout containerList = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.container_list);
      if (containerList == null) {
        id = R.id.container_list;
        break missingId;
      }

      ImageView emptyIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.empty_icon);
      if (emptyIcon == null) {
        id = R.id.empty_icon;
        break missingId;
      }

      LinearLayout emptyView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.empty_view);
      if (emptyView == null) {
        id = R.id.empty_view;
        break missingId;
      }

      NestedScrollView nestedScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.nested_scroll);
      if (nestedScroll == null) {
        id = R.id.nested_scroll;
        break missingId;
      }

      TextView textViewEmpty = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_view_empty);
      if (textViewEmpty == null) {
        id = R.id.text_view_empty;
        break missingId;
      }

      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      CollapsingToolbarLayout toolbarLayout =
          (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, R.id.toolbar_layout);
      if (toolbarLayout == null) {
        id = R.id.toolbar_layout;
        break missingId;
      }

      // The root is cast only here, after all nine children were found, so a root that is not a
      // CoordinatorLayout fails with ClassCastException rather than the missing-view message.
      return new ListAwardsBinding((CoordinatorLayout) rootView, appBar, catalogButton,
          containerList, emptyIcon, emptyView, nestedScroll, textViewEmpty, toolbar,
          toolbarLayout);
    }
    // Reports the id in package:type/name form, taken from the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
