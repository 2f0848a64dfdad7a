package app.form;

import android.app.Activity;

/**
 * Host for views that ask their activity for the layout inflater under a hidden service name: a
 * name that the decoder stand-in makes (sixteen hex digits) and the platform does not know gets the
 * inflater, so that such views can be built here. The platform's own lookups are left as they are.
 */
public class InflaterHostActivity extends Activity {
    @Override
    public Object getSystemService(String name) {
        Object service = super.getSystemService(name);
        boolean hidden = name != null && name.matches("[0-9a-f]{16}");
        return service == null && hidden ? super.getSystemService(LAYOUT_INFLATER_SERVICE) : service;
    }
}
