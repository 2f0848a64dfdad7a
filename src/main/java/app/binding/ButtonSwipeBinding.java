/*
 * Gives typed access to the views of the button_swipe_view layout. inflate creates the layout and
 * passes its root to bind, which checks eight children in a fixed order before building the
 * holder. The root LinearLayout is kept twice, as the private root and as the public container
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ecoveritas.veritaspeople.R;

public final class ButtonSwipeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final RelativeLayout layoutImage;

  @NonNull
  public final HorizontalScrollView layoutSwipe;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView swipeText;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textShimmer;

  /**
   * Reached only from bind once every lookup has returned a view, so all fields are non-null.
   */
  private ButtonSwipeBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout container, @NonNull RelativeLayout layoutButton,
      @NonNull RelativeLayout layoutImage, @NonNull HorizontalScrollView layoutSwipe,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TextView swipeText,
      @NonNull TextView text, @NonNull TextView textShimmer) {
    this.rootView = rootView;
    this.image = image;
    this.container = container;
    this.layoutButton = layoutButton;
    this.layoutImage = layoutImage;
    this.layoutSwipe = layoutSwipe;
    this.shimmerViewContainer = shimmerViewContainer;
    this.swipeText = swipeText;
    this.text = text;
    this.textShimmer = textShimmer;
  }

  @NonNull
  public static ButtonSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; attaching afterwards
    // requires a non-null parent, otherwise addView throws NullPointerException.
    View root = inflater.inflate(com.ecoveritas.veritaspeople.R.layout.button_swipe_view, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonSwipeBinding bind(@NonNull View rootView) {
    int id;
    // Each null result leaves this block with id set to the ID that failed, so the exception names
    // the first missing view in the order checked here.
    missingId: {
      // R.id.image and the fully qualified R.id references below resolve to the same imported R
      // class; the two spellings look up IDs in the same table.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // container is the root itself, cast rather than searched for; findChildViewById only
      // searches descendants and would not find the root. The cast throws ClassCastException
      // before any further lookup if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = com.ecoveritas.veritaspeople.R.id.layout_button;
      RelativeLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = com.ecoveritas.veritaspeople.R.id.layout_image;
      RelativeLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = com.ecoveritas.veritaspeople.R.id.layout_swipe;
      HorizontalScrollView layoutSwipe = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipe == null) {
        break missingId;
      }

      id = com.ecoveritas.veritaspeople.R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = com.ecoveritas.veritaspeople.R.id.swipe_text;
      TextView swipeText = ViewBindings.findChildViewById(rootView, id);
      if (swipeText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = com.ecoveritas.veritaspeople.R.id.text_shimmer;
      TextView textShimmer = ViewBindings.findChildViewById(rootView, id);
      if (textShimmer == null) {
        break missingId;
      }

      // The root is passed twice: once as the private root and once as container, so both fields
      // refer to the same object.
      return new ButtonSwipeBinding((LinearLayout) rootView, image, container, layoutButton,
          layoutImage, layoutSwipe, shimmerViewContainer, swipeText, text, textShimmer);
    }
    // Reached only through a break; reports the failed ID by its resource name instead of its
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
