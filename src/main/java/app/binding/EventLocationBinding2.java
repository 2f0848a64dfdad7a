/*
 * Collects the views of the activity_event_location screen. These are a toolbar, save and settings
 * buttons, a location text field, and a map section with a CustomMapView, a pin image and its
 * shadow. There are also a show-map switch, a permissions area with its message, and three titles.
 * Both inflate paths end in bind, which looks up each required child in a fixed order and casts
 * the root to ConstraintLayout. It returns an instance only when every lookup succeeded; any
 * absent view ends construction with an exception that carries its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.ButtonViewCF;
import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.ui.events.event_map_location.CustomMapView;

public final class EventLocationBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView buttonSave;

  @NonNull
  public final ButtonViewCF buttonSettings;

  /**
   * Holds the root itself, cast inside bind, so this field and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final EditText editTextLocation;

  @NonNull
  public final RelativeLayout layoutMap;

  @NonNull
  public final RelativeLayout layoutPermissions;

  @NonNull
  public final ImageView locationPin;

  @NonNull
  public final ImageView locationPinShadow;

  /**
   * The concrete CustomMapView type is required. A view with this id of another class would throw
   * ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final CustomMapView mapView;

  @NonNull
  public final SwitchCF showMap;

  @NonNull
  public final TextViewCF textViewPermissions;

  @NonNull
  public final TextViewCF titleLocation;

  @NonNull
  public final TextViewCF titleMap;

  @NonNull
  public final Toolbar toolbar;

  private EventLocationBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView buttonSave, @NonNull ButtonViewCF buttonSettings,
      @NonNull ConstraintLayout layout, @NonNull EditText editTextLocation,
      @NonNull RelativeLayout layoutMap, @NonNull RelativeLayout layoutPermissions,
      @NonNull ImageView locationPin, @NonNull ImageView locationPinShadow,
      @NonNull CustomMapView mapView, @NonNull SwitchCF showMap,
      @NonNull TextViewCF textViewPermissions, @NonNull TextViewCF titleLocation,
      @NonNull TextViewCF titleMap, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.buttonSettings = buttonSettings;
    this.layout = layout;
    this.editTextLocation = editTextLocation;
    this.layoutMap = layoutMap;
    this.layoutPermissions = layoutPermissions;
    this.locationPin = locationPin;
    this.locationPinShadow = locationPinShadow;
    this.mapView = mapView;
    this.showMap = showMap;
    this.textViewPermissions = textViewPermissions;
    this.titleLocation = titleLocation;
    this.titleMap = titleMap;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventLocationBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no layout parameters derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventLocationBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so bind always gets the inflated ConstraintLayout. A
    // null parent with attachToParent set to true throws at addView.
    View root = inflater.inflate(R.layout.activity_event_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventLocationBinding2 bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, the break skips the constructor and lands on the error path with id set
    // to the failing resource.
    missingId: {
      id = R.id.button_save;
      ButtonView buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.button_settings;
      ButtonViewCF buttonSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettings == null) {
        break missingId;
      }

      // This cast sits between the lookups, so a root of the wrong class throws only after
      // button_save and button_settings were found. It throws ClassCastException rather than
      // taking the missing-id path.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.edit_text_location;
      EditText editTextLocation = ViewBindings.findChildViewById(rootView, id);
      if (editTextLocation == null) {
        break missingId;
      }

      id = R.id.layout_map;
      RelativeLayout layoutMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutMap == null) {
        break missingId;
      }

      id = R.id.layout_permissions;
      RelativeLayout layoutPermissions = ViewBindings.findChildViewById(rootView, id);
      if (layoutPermissions == null) {
        break missingId;
      }

      id = R.id.location_pin;
      ImageView locationPin = ViewBindings.findChildViewById(rootView, id);
      if (locationPin == null) {
        break missingId;
      }

      id = R.id.location_pin_shadow;
      ImageView locationPinShadow = ViewBindings.findChildViewById(rootView, id);
      if (locationPinShadow == null) {
        break missingId;
      }

      id = R.id.mapview;
      CustomMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.show_map;
      SwitchCF showMap = ViewBindings.findChildViewById(rootView, id);
      if (showMap == null) {
        break missingId;
      }

      id = R.id.textView_permissions;
      TextViewCF textViewPermissions = ViewBindings.findChildViewById(rootView, id);
      if (textViewPermissions == null) {
        break missingId;
      }

      id = R.id.title_location;
      TextViewCF titleLocation = ViewBindings.findChildViewById(rootView, id);
      if (titleLocation == null) {
        break missingId;
      }

      id = R.id.title_map;
      TextViewCF titleMap = ViewBindings.findChildViewById(rootView, id);
      if (titleMap == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root and the layout argument are the same view passed twice; the thirteen children
      // found above follow in field order.
      return new EventLocationBinding2((ConstraintLayout) rootView, buttonSave, buttonSettings,
          layout, editTextLocation, layoutMap, layoutPermissions, locationPin, locationPinShadow,
          mapView, showMap, textViewPermissions, titleLocation, titleMap, toolbar);
    }
    // Example: a layout without location_pin_shadow breaks out with id equal to
    // R.id.location_pin_shadow. The thrown NullPointerException message is then the fixed prefix
    // followed by that resource's package:id/location_pin_shadow name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
