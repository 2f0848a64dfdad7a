/*
 * Binds the ticket filter activity layout: an apply button, a container and a form container, an
 * empty-state image and view, a remove-filters text, a scroll view and a toolbar, all under a
 * ConstraintLayout root. The one-argument inflate inflates without any parent, and the
 * three-argument form takes an optional parent and can attach to it. Both forms finish in bind,
 * which resolves the eight children in declaration order and throws on the first that is missing.
 * A returned binding therefore has every field non-null for its whole lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

public final class FilterTicketsActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView applyFiltersButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final TextViewCF removeFilters;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  private FilterTicketsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView applyFiltersButton, @NonNull LinearLayout container,
      @NonNull ImageView emptyImage, @NonNull LinearLayout emptyView,
      @NonNull LinearLayout formContainer, @NonNull TextViewCF removeFilters,
      @NonNull ScrollView scrollView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.applyFiltersButton = applyFiltersButton;
    this.container = container;
    this.emptyImage = emptyImage;
    this.emptyView = emptyView;
    this.formContainer = formContainer;
    this.removeFilters = removeFilters;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterTicketsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the inflated root gets no layout parameters from a parent and
    // nothing is attached, so this overload never touches a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterTicketsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachment happens only through the explicit addView
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_filter_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterTicketsActivityBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run from apply_filters to toolbar; for example, if only scroll_view is absent,
    // the first six succeed, break leaves id equal to R.id.scroll_view, and toolbar is never
    // searched.
    missingId: {
      id = R.id.apply_filters;
      ButtonView applyFiltersButton = ViewBindings.findChildViewById(rootView, id);
      if (applyFiltersButton == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.form_container;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.remove_filters;
      TextViewCF removeFilters = ViewBindings.findChildViewById(rootView, id);
      if (removeFilters == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind on a view with another root type throws
      // ClassCastException after all eight lookups succeed.
      return new FilterTicketsActivityBinding((ConstraintLayout) rootView, applyFiltersButton,
          container, emptyImage, emptyView, formContainer, removeFilters, scrollView, toolbar);
    }
    // The message carries the full resource name of the one child that could not be found, not a
    // list of every missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
