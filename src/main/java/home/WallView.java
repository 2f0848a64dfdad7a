package home;

import androidx.fragment.app.Fragment;

/**
 * The settings page SettingsActivity hosts in its container. Only its factory is called; the
 * page's own content is not in the tree.
 */
public class WallView extends Fragment {

    public static WallView newInstance() {
        return new WallView();
    }
}
