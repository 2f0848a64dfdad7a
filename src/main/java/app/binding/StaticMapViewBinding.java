/*
 * Binds a static map card: a map container holding a placeholder image and a location pin, plus
 * texts for the location and for an error, all inside a CardView root. inflate creates the tree
 * and passes it to bind. bind resolves the five children by id in a fixed order, returning them as
 * public final fields or throwing NullPointerException for the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

/** Static map view layout. */
public final class StaticMapViewBinding {
    /**
     * Cast from the view given to bind. A root that is not a CardView throws ClassCastException.
     */
    private final CardView rootView;

    public final ImageView locationPin;

    public final RelativeLayout mapContainer;

    /**
     * Shown in place of the map image; callers switch between it and the real image.
     */
    public final ImageView mapPlaceholder;

    public final TextViewCF textError;

    public final TextViewCF textLocation;

    private StaticMapViewBinding(
            CardView rootView,
            ImageView locationPin,
            RelativeLayout mapContainer,
            ImageView mapPlaceholder,
            TextViewCF textError,
            TextViewCF textLocation
    ) {
        this.rootView = rootView;
        this.locationPin = locationPin;
        this.mapContainer = mapContainer;
        this.mapPlaceholder = mapPlaceholder;
        this.textError = textError;
        this.textLocation = textLocation;
    }

    /**
     * Lookup order is pin, container, placeholder, error text, location text. For example, a
     * layout lacking the error and location texts reports the error text.
     */
    public static StaticMapViewBinding bind(View rootView) {
        // Each required child is looked up in turn; the first one missing leaves its id in "id".
        int id;
        missingId: {
            id = R.id.location_pin;
            ImageView locationPin = ViewBindings.findChildViewById(rootView, R.id.location_pin);
            if (locationPin == null) {
                break missingId;
            }

            id = R.id.map_container;
            RelativeLayout mapContainer = ViewBindings.findChildViewById(rootView, R.id.map_container);
            if (mapContainer == null) {
                break missingId;
            }

            id = R.id.map_placeholder;
            ImageView mapPlaceholder = ViewBindings.findChildViewById(rootView, R.id.map_placeholder);
            if (mapPlaceholder == null) {
                break missingId;
            }

            id = R.id.text_error;
            TextViewCF textError = ViewBindings.findChildViewById(rootView, R.id.text_error);
            if (textError == null) {
                break missingId;
            }

            id = R.id.text_location;
            TextViewCF textLocation = ViewBindings.findChildViewById(rootView, R.id.text_location);
            if (textLocation == null) {
                break missingId;
            }

            // Every field is non-null here, so callers need no null checks after bind returns.
            return new StaticMapViewBinding((CardView) rootView, locationPin, mapContainer, mapPlaceholder, textError,
                    textLocation);
        }
        // Only a break reaches this point; id then holds the failed lookup's resource id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static StaticMapViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false leaves attaching to the next lines while a non-null parent provides layout params.
        View root = inflater.inflate(R.layout.static_map_view, parent, false);
        // parent must be non-null whenever the flag is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
