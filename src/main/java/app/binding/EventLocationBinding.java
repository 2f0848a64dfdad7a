/*
 * Binds the two children of an event location row, a check image and a location text, to fields.
 * inflate builds the row and bind looks up both, throwing with the missing view's resource name if
 * either is absent.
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

import com.ecoveritas.veritaspeople.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the "event_location" layout.
 */
public final class EventLocationBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView textLocation;

  private EventLocationBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
      @NonNull TextView textLocation) {
    this.rootView = rootView;
    this.check = check;
    this.textLocation = textLocation;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is the check view first, then the location text, so when both are absent the
   * exception names the check view.
   */
  @NonNull
  public static EventLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check;
      ImageView check = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.text_location;
      TextView textLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new EventLocationBinding((LinearLayout) rootView, check, textLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
