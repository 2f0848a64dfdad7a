package app.form;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

/**
 * Host for views that ask their activity for the layout inflater under a hidden service name: a
 * name that the decoder stand-in makes (sixteen hex digits) and the platform does not know gets the
 * inflater, so that such views can be built here, also in fragments. The platform's own lookups are
 * left as they are.
 */
public class InflaterHostActivity extends FragmentActivity {
    @Override
    public Object getSystemService(String name) {
        return orInflater(this, name, super.getSystemService(name));
    }

    /**
     * The rule above, for hosts that must be another activity type: the platform's service, else
     * the inflater for a hidden name.
     */
    public static Object orInflater(Activity host, String name, Object service) {
        // matches() needs the whole name to fit, so only exactly sixteen lowercase hex digits
        // count; a null name is never hidden.
        boolean hidden = name != null && name.matches("[0-9a-f]{16}");
        // A service the platform returns is always kept unchanged.
        return service == null && hidden ? host.getSystemService(LAYOUT_INFLATER_SERVICE) : service;
    }
}
