/*
 * Gives typed access to the views of the activity_profile_option_detail layout, whose
 * CoordinatorLayout root contains an AppBarLayout, a CollapsingToolbarLayout, a Toolbar, a
 * NestedScrollView, a RecyclerView, a RelativeLayout data container and a FloatingActionButton.
 * Either inflate overload produces the view tree and passes its root to bind. bind resolves all
 * seven views by ID before calling the constructor, so a returned binding never holds a null
 * field. If any view is absent, bind throws a NullPointerException naming it and no instance is
 * created.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class ActivityProfileOptionDetailBinding {
  /**
   * The view given to bind, as opposed to a looked-up child; it is exposed only through getRoot().
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout containerData;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  private ActivityProfileOptionDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RelativeLayout containerData,
      @NonNull FloatingActionButton fab, @NonNull NestedScrollView nestedScroll,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.containerData = containerData;
    this.fab = fab;
    this.nestedScroll = nestedScroll;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileOptionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileOptionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind gets the layout root itself and the add below stays under
    // this method's control; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_profile_option_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileOptionDetailBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // findChildViewById searches only the children of rootView and their descendants, never
    // rootView itself, and takes the first match in child order, so if an ID appears twice the
    // earlier copy is bound.
    missingId: {
      id = R.id.app_bar;
      // The found view is cast to the declared type on assignment, so a view with this ID but
      // another class throws ClassCastException instead of the missing-view error.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.container_data;
      RelativeLayout containerData = ViewBindings.findChildViewById(rootView, R.id.container_data);
      if (containerData == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, R.id.fab);
      if (fab == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, R.id.nested_scroll);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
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

      // All seven lookups passed at this point; the cast fails with ClassCastException if the root
      // is not a CoordinatorLayout.
      return new ActivityProfileOptionDetailBinding((CoordinatorLayout) rootView, appBar,
          containerData, fab, nestedScroll, recyclerView, toolbar, toolbarLayout);
    }
    // getResourceName turns the numeric ID held in id into a package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
