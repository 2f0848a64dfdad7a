/*
 * Binds the meeting_room_wall_fragment layout, whose root is a SwipeRefreshLayout above a
 * RecyclerView. inflate builds the tree and hands it to bind. bind looks up the recycler view
 * below the root and uses the root itself as swipeRefresh, so getRoot() and swipeRefresh return
 * the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ecoveritas.veritaspeople.R;

import androidx.viewbinding.ViewBindings;

public final class MeetingRoomWallFragmentBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private MeetingRoomWallFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingRoomWallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate so bind receives the SwipeRefreshLayout root; a non-null parent is needed
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.meeting_room_wall_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingRoomWallFragmentBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById never matches the view it
      // is called on; the cast throws ClassCastException if the root is another type.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new MeetingRoomWallFragmentBinding((SwipeRefreshLayout) rootView, recyclerView, swipeRefresh);
    }
    // Reached only when recycler_view is missing, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
