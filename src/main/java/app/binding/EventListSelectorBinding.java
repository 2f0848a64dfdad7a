/*
 * Wraps one row of the event_list_selector layout: a check image, an image with its container, a
 * map container and a text view. Only the three-argument inflate exists, so each caller must state
 * its parent and attach choice. bind finds the children by id in order, stops at the first one
 * missing and reports it, and otherwise returns a binding whose fields are all set.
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

public final class EventListSelectorBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  /**
   * Refers to the same LinearLayout as rootView; bind assigns the root itself here, not a child.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout imageContainer;

  @NonNull
  public final LinearLayout mapContainer;

  @NonNull
  public final TextView text;

  private EventListSelectorBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
      @NonNull LinearLayout itemLayout, @NonNull ImageView image,
      @NonNull LinearLayout imageContainer, @NonNull LinearLayout mapContainer,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.check = check;
    this.itemLayout = itemLayout;
    this.image = image;
    this.imageContainer = imageContainer;
    this.mapContainer = mapContainer;
    this.text = text;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventListSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does that below, and passing attachToParent true with a
    // null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.event_list_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventListSelectorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      // No id lookup: the root is cast and reused, so a root that is not a LinearLayout throws
      // ClassCastException once check has been found.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = com.ecoveritas.veritaspeople.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The field imageContainer is bound from the layout_image id, so renaming either side must
      // keep this lookup in step.
      id = R.id.layout_image;
      LinearLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.map_container;
      LinearLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      // text is the last required view; if both map_container and text were missing, the message
      // would name map_container.
      id = com.ecoveritas.veritaspeople.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // itemLayout and the root argument are the same object, so getRoot and itemLayout return the
      // same view.
      return new EventListSelectorBinding((LinearLayout) rootView, check, itemLayout, image,
          imageContainer, mapContainer, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
