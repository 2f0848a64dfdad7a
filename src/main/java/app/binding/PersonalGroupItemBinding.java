/*
 * Binds one item_personal_group row with ten required children, such as count, date, image, last
 * message, name, status icons and a leave action, under a LinearLayout root. inflate always
 * inflates detached and then passes the root to bind. bind tries each id in a fixed order and
 * stops at the first one that is absent, throwing a NullPointerException that names it. Only when
 * all ten are found does it build the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PersonalGroupItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCF countMsg;

  @NonNull
  public final TextViewCF dateGroup;

  @NonNull
  public final CircleImageView imageGroup;

  @NonNull
  public final TextViewCF lastMessage;

  /**
   * This LinearLayout is found by the id layout below the root, so it is a different view from
   * rootView.
   */
  @NonNull
  public final LinearLayout layout;

  /**
   * A second inner LinearLayout, looked up by layout_container and kept apart from both layout and
   * the root.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  /**
   * Unlike the other text fields, this is a plain TextView, so a TextViewCF or any other TextView
   * subclass under that id still fits.
   */
  @NonNull
  public final TextView leaveMeetingRoom;

  @NonNull
  public final TextViewCF nameGroup;

  @NonNull
  public final ImageView recommended;

  @NonNull
  public final ImageView userAvailability;

  private PersonalGroupItemBinding(@NonNull LinearLayout rootView, @NonNull TextViewCF countMsg,
      @NonNull TextViewCF dateGroup, @NonNull CircleImageView imageGroup,
      @NonNull TextViewCF lastMessage, @NonNull LinearLayout layout,
      @NonNull LinearLayout layoutContainer, @NonNull TextView leaveMeetingRoom,
      @NonNull TextViewCF nameGroup, @NonNull ImageView recommended,
      @NonNull ImageView userAvailability) {
    this.rootView = rootView;
    this.countMsg = countMsg;
    this.dateGroup = dateGroup;
    this.imageGroup = imageGroup;
    this.lastMessage = lastMessage;
    this.layout = layout;
    this.layoutContainer = layoutContainer;
    this.leaveMeetingRoom = leaveMeetingRoom;
    this.nameGroup = nameGroup;
    this.recommended = recommended;
    this.userAvailability = userAvailability;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the row's own root. A non-null parent only supplies
    // layout params, as a list adapter would need.
    View root = inflater.inflate(R.layout.item_personal_group, parent, false);
    if (attachToParent) {
      // If parent is null and attachToParent is true, this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalGroupItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    // The order of lookups decides which error is reported. For example, if both namegroup and
    // recommended are missing, the loop breaks at namegroup, the eighth lookup, and only that id
    // is named.
    missingId: {
      id = R.id.count_msg;
      TextViewCF countMsg = ViewBindings.findChildViewById(rootView, id);
      if (countMsg == null) {
        break missingId;
      }

      // The id names here are all lowercase, such as dategroup, imagegroup and namegroup. A change
      // to them in the layout has to be matched on these lines.
      id = R.id.dategroup;
      TextViewCF dateGroup = ViewBindings.findChildViewById(rootView, id);
      if (dateGroup == null) {
        break missingId;
      }

      id = R.id.imagegroup;
      CircleImageView imageGroup = ViewBindings.findChildViewById(rootView, id);
      if (imageGroup == null) {
        break missingId;
      }

      id = R.id.lastMessage;
      TextViewCF lastMessage = ViewBindings.findChildViewById(rootView, id);
      if (lastMessage == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.leave_meeting_room;
      TextView leaveMeetingRoom = ViewBindings.findChildViewById(rootView, id);
      if (leaveMeetingRoom == null) {
        break missingId;
      }

      id = R.id.namegroup;
      TextViewCF nameGroup = ViewBindings.findChildViewById(rootView, id);
      if (nameGroup == null) {
        break missingId;
      }

      id = R.id.recommended;
      ImageView recommended = ViewBindings.findChildViewById(rootView, id);
      if (recommended == null) {
        break missingId;
      }

      id = R.id.user_availability;
      ImageView userAvailability = ViewBindings.findChildViewById(rootView, id);
      if (userAvailability == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all ten lookups succeed. A root of another type
      // therefore throws ClassCastException at this point.
      return new PersonalGroupItemBinding((LinearLayout) rootView, countMsg, dateGroup, imageGroup,
          lastMessage, layout, layoutContainer, leaveMeetingRoom, nameGroup, recommended,
          userAvailability);
    }
    // The numeric id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
