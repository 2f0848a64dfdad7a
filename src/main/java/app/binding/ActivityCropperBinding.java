/*
 * Holds direct references to the views of the activity_cropper layout so callers use fields
 * instead of repeated lookups. Both inflate methods end in bind, and callers with an already
 * inflated view can call bind directly. bind looks up each child by id in a fixed order and passes
 * the results to the private constructor. If any lookup returns null, no instance is built and
 * bind throws instead, so every field of a returned binding holds a view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.touch_image.TouchImageView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances can only come from bind, because the constructor is private.
 */
public final class ActivityCropperBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerFrames;

  @NonNull
  public final RelativeLayout cropper;

  @NonNull
  public final RelativeLayout cropperContainer;

  @NonNull
  public final FrameLayout cropperGuides;

  @NonNull
  public final TextView error;

  @NonNull
  public final ImageView frame;

  /**
   * The view under R.id.image must be a TouchImageView; a plain ImageView there fails the typed
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final TouchImageView image;

  @NonNull
  public final HorizontalScrollView scrollFrames;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Nothing here checks for null, so bind is the only place that ensures every field is filled.
   */
  private ActivityCropperBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerFrames, @NonNull RelativeLayout cropper,
      @NonNull RelativeLayout cropperContainer, @NonNull FrameLayout cropperGuides,
      @NonNull TextView error, @NonNull ImageView frame, @NonNull TouchImageView image,
      @NonNull HorizontalScrollView scrollFrames, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.containerFrames = containerFrames;
    this.cropper = cropper;
    this.cropperContainer = cropperContainer;
    this.cropperGuides = cropperGuides;
    this.error = error;
    this.frame = frame;
    this.image = image;
    this.scrollFrames = scrollFrames;
    this.toolbar = toolbar;
  }

  /**
   * Returns the ConstraintLayout that bind received, which is the top of the bound hierarchy.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is built without parent layout params and starts detached.
   */
  @NonNull
  public static ActivityCropperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because inflating with attaching returns the parent
    // rather than the layout root, and bind needs the root. addView below attaches it instead, so
    // a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_cropper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropperBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container_frames;
      LinearLayout containerFrames = ViewBindings.findChildViewById(rootView, id);
      if (containerFrames == null) {
        break missingId;
      }

      id = R.id.cropper;
      RelativeLayout cropper = ViewBindings.findChildViewById(rootView, id);
      if (cropper == null) {
        break missingId;
      }

      id = R.id.cropper_container;
      RelativeLayout cropperContainer = ViewBindings.findChildViewById(rootView, id);
      if (cropperContainer == null) {
        break missingId;
      }

      id = R.id.cropper_guides;
      FrameLayout cropperGuides = ViewBindings.findChildViewById(rootView, id);
      if (cropperGuides == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.frame;
      ImageView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = com.ecoveritas.veritaspeople.R.id.image;
      TouchImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.scroll_frames;
      HorizontalScrollView scrollFrames = ViewBindings.findChildViewById(rootView, id);
      if (scrollFrames == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine children are found, so a root of
      // another type fails here with ClassCastException rather than with the missing-view message.
      return new ActivityCropperBinding((ConstraintLayout) rootView, containerFrames, cropper,
          cropperContainer, cropperGuides, error, frame, image, scrollFrames, toolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message
    // names the view. Only the first missing view is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
