/*
 * Gives typed access to the activity_working_hours_introduction layout: a toolbar, a ViewPager, a
 * page indicator, and next and previous texts under a ConstraintLayout root. The root is built by
 * either inflate overload, or passed in by the caller, and bind looks up the five children in a
 * fixed order. bind returns the holder only when all are found, and otherwise throws naming the
 * first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.ComponentViewPagerPoints;

public final class WorkingHoursIntroBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComponentViewPagerPoints indicator;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView previous;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; bind calls this only after all five lookups succeed, so none of the fields is null.
   */
  private WorkingHoursIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComponentViewPagerPoints indicator, @NonNull TextView next,
      @NonNull TextView previous, @NonNull Toolbar toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.next = next;
    this.previous = previous;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkingHoursIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkingHoursIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root for bind; when attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_working_hours_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkingHoursIntroBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup leaves this block with id holding that lookup's ID. For example, if
    // indicator and next exist but previous does not, the error names previous.
    missingId: {
      id = R.id.indicator;
      ComponentViewPagerPoints indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.previous;
      TextView previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new WorkingHoursIntroBinding((ConstraintLayout) rootView, indicator, next, previous,
          toolbar, viewPager);
    }
    // Converts the failing ID to its resource name so the exception shows a readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
