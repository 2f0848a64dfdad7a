/*
 * Binds the activity_vacations_calendar screen to typed fields: a collapsing toolbar inside an app
 * bar, a scroll view and a RecyclerView, an empty-state view with icon and text, a floating action
 * button with its reveal menu, and a requests button. inflate builds the view tree and hands the
 * root to bind, which resolves eleven children by id in a fixed order. Either all are found and
 * the binding is constructed with a CoordinatorLayout root, or the first absent id ends binding
 * with a NullPointerException naming it, so no public field is ever null.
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
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

public final class VacationsCalendarBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FABRevealMenu fabMenu;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ButtonView requestsButton;

  @NonNull
  public final TextViewCF textViewEmpty;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * Called only from bind once all eleven lookups have succeeded; it just stores the references.
   */
  private VacationsCalendarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView emptyIcon,
      @NonNull LinearLayout emptyView, @NonNull FloatingActionButton fab,
      @NonNull FABRevealMenu fabMenu, @NonNull NestedScrollView nestedScroll,
      @NonNull RecyclerView recyclerView, @NonNull ButtonView requestsButton,
      @NonNull TextViewCF textViewEmpty, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.emptyIcon = emptyIcon;
    this.emptyView = emptyView;
    this.fab = fab;
    this.fabMenu = fabMenu;
    this.nestedScroll = nestedScroll;
    this.recyclerView = recyclerView;
    this.requestsButton = requestsButton;
    this.textViewEmpty = textViewEmpty;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VacationsCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and stays unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VacationsCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is inflated against parent for layout
    // parameters and attached by the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vacations_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VacationsCalendarBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that is reported.
    int id;
    // A break from any null check skips the return and lands on the throw; id is assigned just
    // before each break, so it names exactly the lookup that failed.
    missingId: {
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.app_bar);
      if (appBar == null) {
        id = R.id.app_bar;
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

      FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.fab);
      if (fab == null) {
        id = R.id.fab;
        break missingId;
      }

      // fab and fabMenu are resolved as separate views; this code only finds both and does not
      // connect them to each other.
      FABRevealMenu fabMenu = (FABRevealMenu) ViewBindings.findChildViewById(rootView, R.id.fabMenu);
      if (fabMenu == null) {
        id = R.id.fabMenu;
        break missingId;
      }

      NestedScrollView nestedScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.nested_scroll);
      if (nestedScroll == null) {
        id = R.id.nested_scroll;
        break missingId;
      }

      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        id = R.id.recycler_view;
        break missingId;
      }

      ButtonView requestsButton = (ButtonView) ViewBindings.findChildViewById(rootView, R.id.requests_button);
      if (requestsButton == null) {
        id = R.id.requests_button;
        break missingId;
      }

      TextViewCF textViewEmpty = (TextViewCF) ViewBindings.findChildViewById(rootView, R.id.text_view_empty);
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

      // The root is cast to CoordinatorLayout only after all children were found, so another root
      // type throws ClassCastException here.
      return new VacationsCalendarBinding((CoordinatorLayout) rootView, appBar, emptyIcon,
          emptyView, fab, fabMenu, nestedScroll, recyclerView, requestsButton, textViewEmpty,
          toolbar, toolbarLayout);
    }
    // getResourceName gives the failed id's full resource name in package:type/name form, e.g. the
    // fab entry when the fab lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
