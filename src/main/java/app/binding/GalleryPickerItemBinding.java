/*
 * Binds a gallery_picker_item cell: a preview image, a selection frame, a selected image and icon,
 * and a path text. inflate inflates without attaching, optionally adds the root to the parent, and
 * hands the root to bind. bind looks up all five children in a fixed order and builds the object
 * only when each is present, else it throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.utils.SquareImageView;

/**
 * Each field points into rootView; the binding holds no state beyond these view references.
 */
public final class GalleryPickerItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameSelected;

  @NonNull
  public final SquareImageView imagePreview;

  @NonNull
  public final ImageView imageSelected;

  @NonNull
  public final RelativeLayout imageSelectedIcon;

  @NonNull
  public final TextView textPath;

  private GalleryPickerItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameSelected, @NonNull SquareImageView imagePreview,
      @NonNull ImageView imageSelected, @NonNull RelativeLayout imageSelectedIcon,
      @NonNull TextView textPath) {
    this.rootView = rootView;
    this.frameSelected = frameSelected;
    this.imagePreview = imagePreview;
    this.imageSelected = imageSelected;
    this.imageSelectedIcon = imageSelectedIcon;
    this.textPath = textPath;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps attaching in this method's hands; the parent, when given, supplies layout
    // params, and attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.gallery_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryPickerItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // frame_selected is checked first, so a layout missing it and any later view reports
      // frame_selected.
      id = R.id.frame_selected;
      FrameLayout frameSelected = ViewBindings.findChildViewById(rootView, id);
      if (frameSelected == null) {
        break missingId;
      }

      id = R.id.image_preview;
      // The view under image_preview has to be a SquareImageView; any other class throws
      // ClassCastException on this assignment rather than the missing-view message.
      SquareImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.image_selected;
      ImageView imageSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageSelected == null) {
        break missingId;
      }

      id = R.id.image_selected_icon;
      // image_selected_icon is a RelativeLayout, separate from the image_selected ImageView above;
      // both ids are required.
      RelativeLayout imageSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectedIcon == null) {
        break missingId;
      }

      id = R.id.text_path;
      TextView textPath = ViewBindings.findChildViewById(rootView, id);
      if (textPath == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException after all five
      // children were found.
      return new GalleryPickerItemBinding((FrameLayout) rootView, frameSelected, imagePreview,
          imageSelected, imageSelectedIcon, textPath);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
