/*
 * Binds the activity_list_reviews layout, a CoordinatorLayout root holding an AppBarLayout, a
 * CollapsingToolbarLayout and a Toolbar, a NestedScrollView, a RecyclerView, an emptyView
 * LinearLayout with its icon and text, and a FloatingActionButton. Either inflate overload builds
 * the tree and passes the layout root to bind. bind finds all nine children by id in a fixed order
 * and throws on the first that is absent. A returned instance therefore has every field set, and
 * getRoot hands back the root to place on screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valtevel.woworker.customviews.TextViewCF;

public final class ReviewsListBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final FloatingActionButton filterButton;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextViewCF emptyText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  private ReviewsListBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView emptyIcon, @NonNull LinearLayout emptyView,
      @NonNull FloatingActionButton filterButton, @NonNull NestedScrollView nestedScroll,
      @NonNull RecyclerView recyclerView, @NonNull TextViewCF emptyText,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.emptyIcon = emptyIcon;
    this.emptyView = emptyView;
    this.filterButton = filterButton;
    this.nestedScroll = nestedScroll;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params, and attachToParent false keeps addView
    // from running on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root. Attaching via addView afterwards,
    // only when asked, keeps bind on the inflated tree.
    View root = inflater.inflate(R.layout.activity_list_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewsListBinding bind(@NonNull View rootView) {
    // id of the view being looked up, reported if it is missing
    int id;
    // Nine lookups share one id variable, and after a break it names the view that failed. For
    // example, if nested_scroll is absent after four successes, the message names nested_scroll.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // emptyIcon, emptyView and emptyText come from empty_icon, empty_view and text_view_empty.
      // The text field is a TextViewCF, so that id must name a view of that type or the assignment
      // throws ClassCastException.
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

      id = R.id.filter_button;
      FloatingActionButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_empty;
      TextViewCF emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // toolbar and toolbar_layout are separate ids: the first is the Toolbar, the second the
      // CollapsingToolbarLayout.
      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout or the cast throws.
      return new ReviewsListBinding((CoordinatorLayout) rootView, appBar, emptyIcon, emptyView,
          filterButton, nestedScroll, recyclerView, emptyText, toolbar, toolbarLayout);
    }
    // getResourceName gives the id's package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
