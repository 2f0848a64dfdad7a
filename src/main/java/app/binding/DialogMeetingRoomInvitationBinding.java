/*
 * Binds the dialog_meeting_room_invitation layout, whose ConstraintLayout root contains a child
 * with ID root that is itself bound through DialogCustomViewBinding. inflate creates the layout
 * unattached, optionally adds it to the parent, then calls bind. The root is exposed both through
 * getRootView and as rootLayout, while rootBinding gives typed access to the nested dialog views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;

public final class DialogMeetingRoomInvitationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final DialogCustomViewBinding rootBinding;

  private DialogMeetingRoomInvitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull DialogCustomViewBinding rootBinding) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.rootBinding = rootBinding;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static DialogMeetingRoomInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeetingRoomInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_meeting_room_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeetingRoomInvitationBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root of the wrong type fails with a
    // ClassCastException before any child is checked.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    // id holds the view being looked up, for the error message below.
    int id;
    missingId: {
      id = R.id.root;
      // This looks for a child with the ID root, which is different from the rootView argument;
      // the child is the container of the nested dialog layout.
      View root = ViewBindings.findChildViewById(rootView, R.id.root);
      if (root == null) {
        break missingId;
      }
      // The nested binding runs its own required-view checks, so a child missing inside the dialog
      // content is reported from DialogCustomViewBinding.bind, not from this method.
      DialogCustomViewBinding binding_root = DialogCustomViewBinding.bind(root);

      return new DialogMeetingRoomInvitationBinding((ConstraintLayout) rootView, rootLayout,
          binding_root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
