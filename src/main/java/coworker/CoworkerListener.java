/*
 * Callbacks for coworker selection and removal, plus empty, loading and error display states.
 */
package coworker;

import com.valtevel.woworker.beans.Coworker;

public interface CoworkerListener {
    void onCoworkerSelected(Coworker coworker);
    void onCoworkerRemoved(Coworker coworker);
    void showEmpty();
    void showLoading();
    void hideLoading();
    void showError();
}
