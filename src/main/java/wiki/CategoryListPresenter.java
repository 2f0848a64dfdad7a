/*
 * Operations the category list screen calls on its presenter.
 */
package wiki;

import android.os.Bundle;

public interface CategoryListPresenter {
    void start();
    void restoreState(Bundle state);

    void reloadAll();
}
