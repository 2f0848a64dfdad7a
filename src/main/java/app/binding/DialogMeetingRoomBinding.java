/*
 * Binds the eight views of the dialog_meeting_room layout (a barrier, a round icon, a background
 * image, a close image and four text views) to typed fields under a ConstraintLayout root. The
 * inflate overloads build the view tree and hand it to bind, which resolves each id in turn. bind
 * either returns an instance with every field set or throws a NullPointerException naming the
 * first id it could not find, so callers never receive a partly bound object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ecoveritas.veritaspeople.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class DialogMeetingRoomBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that draws nothing, yet it is looked up like any other
   * child, so the layout must keep its id for bind to succeed.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView maxTimeInRoom;

  @NonNull
  public final TextView roomDescription;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final TextView statusDoor;

  /**
   * Private; only bind calls it, after each argument has been found.
   */
  private DialogMeetingRoomBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull CircleImageView icon, @NonNull ImageView imageBackground,
      @NonNull ImageView ivClose, @NonNull TextView maxTimeInRoom,
      @NonNull TextView roomDescription, @NonNull TextView roomName,
      @NonNull TextView statusDoor) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.icon = icon;
    this.imageBackground = imageBackground;
    this.ivClose = ivClose;
    this.maxTimeInRoom = maxTimeInRoom;
    this.roomDescription = roomDescription;
    this.roomName = roomName;
    this.statusDoor = statusDoor;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeetingRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeetingRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters; false keeps the inflater from attaching
    // the root itself.
    View root = inflater.inflate(R.layout.dialog_meeting_room, parent, false);
    // Attaching requires a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeetingRoomBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    missingId: {
      // The order of lookups decides which id is reported: a layout lacking only status_door
      // passes seven lookups before failing on the eighth, while one lacking both barrier and
      // room_name reports barrier.
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.icon;
      CircleImageView icon = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image_background;
      ImageView imageBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.max_time_in_room;
      TextView maxTimeInRoom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxTimeInRoom == null) {
        break missingId;
      }

      id = R.id.room_description;
      TextView roomDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (roomDescription == null) {
        break missingId;
      }

      id = R.id.room_name;
      TextView roomName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.status_door;
      TextView statusDoor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusDoor == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of another type fails with
      // ClassCastException rather than the missing-view message.
      return new DialogMeetingRoomBinding((ConstraintLayout) rootView, barrier, icon,
          imageBackground, ivClose, maxTimeInRoom, roomDescription, roomName, statusDoor);
    }
    // Reached only by a break; the id still holds the value of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
