/*
 * Binds the working_hours_detail_fragment layout. Its RelativeLayout root holds an ImageView and a
 * LinearLayout for the empty state, a RecyclerView and a SwipeRefreshLayout. inflate builds the
 * view tree and passes its root to bind. bind looks up the four children in order and returns an
 * object holding them, or throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;

public final class WorkingHoursDetailBinding3 {
  private final RelativeLayout rootView;

  public final ImageView emptyImage;

  public final LinearLayout emptyView;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  private WorkingHoursDetailBinding3(RelativeLayout rootView,
      ImageView emptyImage, LinearLayout emptyView,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static WorkingHoursDetailBinding3 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the fragment's own root; attaching is done by hand only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.working_hours_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WorkingHoursDetailBinding3 bind(View rootView) {
    int id;
    // Each failed check leaves id set to the missing view and breaks to the error path after this
    // block.
    missingId: {
      id = R.id.empty_image;
      ImageView emptyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // SwipeRefreshLayout is found as a child of the root, not as the root itself.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a root of another type throws ClassCastException after
      // all four lookups succeed.
      return new WorkingHoursDetailBinding3((RelativeLayout) rootView, emptyImage, emptyView,
          recyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
