package host;

import androidx.fragment.app.Fragment;

import app.resources.BaseFragment;

/**
 * A fragment that shows another fragment inside it; the main screen's back handling looks at
 * that child first.
 */
public class HostFragment extends BaseFragment {

    /**
     * Null until the host assigns the child it shows.
     */
    public Fragment child;
}
