/*
 * Presenter contract for the coworker list: restore state, load and filter.
 */
package coworkers;

import android.os.Bundle;

public interface CoworkerListPresenter {

    void restoreState(Bundle savedInstance);

    void loadCoworkers();

    void applyFilter(String query, boolean filter);

}
