/*
 * Binds the item_gallery layout: an ImageView, a title TextView and the RelativeLayout root, which
 * is also exposed as container. inflate creates the tree and calls bind. bind looks up image_one
 * and title below the root and reuses the root itself for container, so rootView and container
 * always refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ecoveritas.veritaspeople.R;

import androidx.viewbinding.ViewBindings;

public final class ItemGalleryBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView title;

  private ItemGalleryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageOne,
      @NonNull RelativeLayout container, @NonNull TextView title) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.container = container;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root stays detached so bind sees it as the top of the tree; attachToParent true requires a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.item_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.image_one;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, R.id.image_one);
      if (imageOne == null) {
        break missingId;
      }

      // container is the root, not a child: findChildViewById searches only below rootView, so no
      // lookup could return it. A failed cast here surfaces as ClassCastException, not as the
      // missing-ID exception.
      RelativeLayout container = (RelativeLayout) rootView;

      id = com.ecoveritas.veritaspeople.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, com.ecoveritas.veritaspeople.R.id.title);
      if (title == null) {
        break missingId;
      }

      return new ItemGalleryBinding((RelativeLayout) rootView, imageOne, container, title);
    }
    // Only image_one or title can leave id set here, since container is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
