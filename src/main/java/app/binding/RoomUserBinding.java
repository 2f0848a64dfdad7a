/*
 * Wraps the room_user_view layout: a LinearLayout root containing a container_users LinearLayout
 * and a status_door image. inflate creates the tree, and bind returns an instance once both
 * children are found or otherwise throws with the missing id's name. No getRoot exists, so the
 * root is not reachable through this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;

public final class RoomUserBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerUsers;

  @NonNull
  public final ImageView statusDoor;

  private RoomUserBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerUsers,
      @NonNull ImageView statusDoor) {
    this.rootView = rootView;
    this.containerUsers = containerUsers;
    this.statusDoor = statusDoor;
  }

  @NonNull
  public static RoomUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_user_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomUserBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as an early exit: a null lookup breaks out with id naming the
    // missing view and skips construction.
    missingId: {
      id = R.id.container_users;
      LinearLayout containerUsers = ViewBindings.findChildViewById(rootView, id);
      if (containerUsers == null) {
        break missingId;
      }

      id = R.id.status_door;
      ImageView statusDoor = ViewBindings.findChildViewById(rootView, id);
      if (statusDoor == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new RoomUserBinding((LinearLayout) rootView, containerUsers, statusDoor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
