/*
 * Gives typed access to the views of activity_compare_vacations. These include month and year
 * spinners with previous and next image views, a container for the user, a recycler view,
 * empty-state views and a toolbar. Both inflate overloads end in bind. bind resolves fifteen
 * children by id and takes the sixteenth field, constraintRoot, from the root itself, so
 * constraintRoot and the private rootView always refer to the same object. Any missing child stops
 * binding with an exception that names its id. A root of the wrong type stops it with a
 * ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class CompareVacationsBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout baseLayoutMonth;

  public final LinearLayout baseLayoutYear;

  public final LinearLayout containerUser;

  public final TextViewCF emptyTextView;

  public final LinearLayout emptyView;

  public final ImageView ivEmpty;

  /**
   * The same object as rootView, exposed as a public field, while rootView is reachable only
   * through getRoot.
   */
  public final ConstraintLayout constraintRoot;

  public final LinearLayout layoutSpinners;

  public final ImageView nextMonth;

  public final ImageView nextYear;

  public final ImageView previousMonth;

  public final ImageView previousYear;

  public final RecyclerView recyclerView;

  public final Spinner spinnerMonth;

  public final Spinner spinnerYear;

  public final Toolbar toolbar;

  private CompareVacationsBinding(ConstraintLayout rootView,
      LinearLayout baseLayoutMonth, LinearLayout baseLayoutYear,
      LinearLayout containerUser, TextViewCF emptyTextView,
      LinearLayout emptyView, ImageView ivEmpty,
      ConstraintLayout constraintRoot, LinearLayout layoutSpinners,
      ImageView nextMonth, ImageView nextYear, ImageView previousMonth,
      ImageView previousYear, RecyclerView recyclerView,
      Spinner spinnerMonth, Spinner spinnerYear, Toolbar toolbar) {
    this.rootView = rootView;
    this.baseLayoutMonth = baseLayoutMonth;
    this.baseLayoutYear = baseLayoutYear;
    this.containerUser = containerUser;
    this.emptyTextView = emptyTextView;
    this.emptyView = emptyView;
    this.ivEmpty = ivEmpty;
    this.constraintRoot = constraintRoot;
    this.layoutSpinners = layoutSpinners;
    this.nextMonth = nextMonth;
    this.nextYear = nextYear;
    this.previousMonth = previousMonth;
    this.previousYear = previousYear;
    this.recyclerView = recyclerView;
    this.spinnerMonth = spinnerMonth;
    this.spinnerYear = spinnerYear;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CompareVacationsBinding inflate(LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned root is detached and has no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  public static CompareVacationsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root and not the parent; attaching is done below
    // only on request.
    View root = inflater.inflate(R.layout.activity_compare_vacations, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static CompareVacationsBinding bind(View rootView) {
    // Updated before every lookup, so when a check breaks out it names exactly the view that
    // failed.
    int id;
    missingId: {
      id = R.id.base_layout_month;
      LinearLayout baseLayoutMonth = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (baseLayoutMonth == null) {
        break missingId;
      }

      id = R.id.base_layout_year;
      LinearLayout baseLayoutYear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (baseLayoutYear == null) {
        break missingId;
      }

      id = R.id.container_user;
      LinearLayout containerUser = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerUser == null) {
        break missingId;
      }

      id = R.id.emptyTextView;
      TextViewCF emptyTextView = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      // Not looked up, so it can never be the missing view. Because the cast sits between lookups,
      // a root that is not a ConstraintLayout throws ClassCastException after the first six
      // lookups succeed, and the remaining nine never run.
      ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

      id = R.id.layout_spinners;
      LinearLayout layoutSpinners = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinners == null) {
        break missingId;
      }

      id = R.id.next_month;
      ImageView nextMonth = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.next_year;
      ImageView nextYear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nextYear == null) {
        break missingId;
      }

      id = R.id.previous_month;
      ImageView previousMonth = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (previousMonth == null) {
        break missingId;
      }

      id = R.id.previous_year;
      ImageView previousYear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (previousYear == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner_month;
      Spinner spinnerMonth = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spinnerMonth == null) {
        break missingId;
      }

      id = R.id.spinner_year;
      Spinner spinnerYear = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spinnerYear == null) {
        break missingId;
      }

      // Cast to the androidx.appcompat Toolbar; a view of another Toolbar class with this id would
      // fail the cast rather than count as missing.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Repeats the root cast done for constraintRoot, so the first and eighth constructor
      // arguments are the same object.
      return new CompareVacationsBinding((ConstraintLayout) rootView, baseLayoutMonth,
          baseLayoutYear, containerUser, emptyTextView, emptyView, ivEmpty, constraintRoot,
          layoutSpinners, nextMonth, nextYear, previousMonth, previousYear, recyclerView,
          spinnerMonth, spinnerYear, toolbar);
    }
    // Reached only through a break. getResourceName gives the readable name of the id recorded
    // last, which is the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
