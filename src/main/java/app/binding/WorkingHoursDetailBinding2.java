/*
 * Gives typed access to the working_hours_detail layout: a RelativeLayout root with a ViewPager, a
 * TabLayout, and a LinearLayout emptyView with an ImageView. inflate builds the tree, and bind
 * looks up the four children by id, throwing at the first that is absent, so no field is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ecoveritas.veritaspeople.R;
import com.google.android.material.tabs.TabLayout;

public final class WorkingHoursDetailBinding2 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabs;

  private WorkingHoursDetailBinding2(@NonNull RelativeLayout rootView,
      @NonNull ImageView emptyImage, @NonNull LinearLayout emptyView, @NonNull ViewPager pager,
      @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyView = emptyView;
    this.pager = pager;
    this.tabs = tabs;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkingHoursDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root. addView attaches it only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.working_hours_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkingHoursDetailBinding2 bind(@NonNull View rootView) {
    // id of the view being looked up, reported if it is missing
    int id;
    // Lookups run empty_image, empty_view, pager, tabs. If pager is absent, the message names
    // pager and tabs is never searched.
    missingId: {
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

      id = R.id.pager;
      // pager and tabs are only found and stored here; nothing in this class links them, so any
      // pairing is left to the caller.
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new WorkingHoursDetailBinding2((RelativeLayout) rootView, emptyImage, emptyView, pager,
          tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
