/*
 * Binds the fragment_notification_list layout, whose LinearLayout root holds a read-all button, a
 * swipe-refresh container and an expandable list with swipe menus. inflate creates the tree and
 * bind finds the three children by id and casts each. bind throws a NullPointerException named
 * after the first absent id. getRoot returns the LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.android.swipe.allen.expandablelistview.SwipeMenuExpandableListView;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import androidx.viewbinding.ViewBindings;

public final class NotificationListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView buttonReadAll;

  @NonNull
  public final SwipeMenuExpandableListView listNotifications;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private NotificationListBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView buttonReadAll, @NonNull SwipeMenuExpandableListView listNotifications,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.buttonReadAll = buttonReadAll;
    this.listNotifications = listNotifications;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the value passed to bind. When attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_read_all;
      ButtonView buttonReadAll = (ButtonView) ViewBindings.findChildViewById(rootView, id);
      if (buttonReadAll == null) {
        break missingId;
      }

      id = R.id.listNotifications;
      SwipeMenuExpandableListView listNotifications =
          (SwipeMenuExpandableListView) ViewBindings.findChildViewById(rootView, id);
      if (listNotifications == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      // Every lookup starts from rootView, so how swipeRefresh and listNotifications are nested in
      // the layout does not change what is found.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups succeed.
      return new NotificationListBinding((LinearLayout) rootView, buttonReadAll, listNotifications,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
