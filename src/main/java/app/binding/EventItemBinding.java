/*
 * Binds the item_event layout, a RelativeLayout row. Its children are a background view, a day
 * label, favourite, hidden, status and type icons, a RoundedImageView for the event image, an
 * inner RelativeLayout, a LinearLayout for old events and a text label. Only the three-argument
 * inflate exists, so callers always pass a parent argument, which may be null. bind looks up the
 * ten children in declaration order and yields a complete instance, or throws an exception naming
 * the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.RoundedImageView;

public final class EventItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View background;

  @NonNull
  public final TextView day;

  @NonNull
  public final ImageView iconFavourite;

  @NonNull
  public final ImageView iconHidden;

  @NonNull
  public final ImageView iconStatus;

  @NonNull
  public final ImageView iconType;

  @NonNull
  public final RoundedImageView imageEvent;

  /**
   * Unlike the layout field in CommentViewBinding, this one is a child found by R.id.layout and is
   * a different view from the root.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final LinearLayout layoutOldEvent;

  @NonNull
  public final TextView text;

  private EventItemBinding(@NonNull RelativeLayout rootView, @NonNull View background,
      @NonNull TextView day, @NonNull ImageView iconFavourite, @NonNull ImageView iconHidden,
      @NonNull ImageView iconStatus, @NonNull ImageView iconType,
      @NonNull RoundedImageView imageEvent, @NonNull RelativeLayout layout,
      @NonNull LinearLayout layoutOldEvent, @NonNull TextView text) {
    this.rootView = rootView;
    this.background = background;
    this.day = day;
    this.iconFavourite = iconFavourite;
    this.iconHidden = iconHidden;
    this.iconStatus = iconStatus;
    this.iconType = iconType;
    this.imageEvent = imageEvent;
    this.layout = layout;
    this.layoutOldEvent = layoutOldEvent;
    this.text = text;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters to the row while the inflater is told not to attach.
    // Passing true for attachToParent requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order. When several views are missing, only the first one in this
    // sequence is reported.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.icon_favourite;
      ImageView iconFavourite = ViewBindings.findChildViewById(rootView, id);
      if (iconFavourite == null) {
        break missingId;
      }

      id = R.id.icon_hidden;
      ImageView iconHidden = ViewBindings.findChildViewById(rootView, id);
      if (iconHidden == null) {
        break missingId;
      }

      id = R.id.icon_status;
      ImageView iconStatus = ViewBindings.findChildViewById(rootView, id);
      if (iconStatus == null) {
        break missingId;
      }

      id = R.id.icon_type;
      ImageView iconType = ViewBindings.findChildViewById(rootView, id);
      if (iconType == null) {
        break missingId;
      }

      id = R.id.image_event;
      RoundedImageView imageEvent = ViewBindings.findChildViewById(rootView, id);
      if (imageEvent == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_old_event;
      LinearLayout layoutOldEvent = ViewBindings.findChildViewById(rootView, id);
      if (layoutOldEvent == null) {
        break missingId;
      }

      // This is the same R class as the imported one, written with its full package name, and the
      // lookup behaves like the others.
      id = com.ecoveritas.veritaspeople.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new EventItemBinding((RelativeLayout) rootView, background, day, iconFavourite,
          iconHidden, iconStatus, iconType, imageEvent, layout, layoutOldEvent, text);
    }
    // getResourceName turns the numeric id into a readable package:id/name string. It throws
    // Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
