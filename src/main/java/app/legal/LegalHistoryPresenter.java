/*
 * Connects the legal-history screen to its repository. Construction sets itself as the
 * repository's listener, shows any cached list at once, and starts a network refresh. Results and
 * errors come back through the LegalHistoryView callbacks and are passed on to the screen.
 */
package app.legal;

import com.valtevel.woworker.beans.LegalHistory;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class LegalHistoryPresenter implements LegalHistoryView{
    private final LegalHistoryListView view;
    private final LegalHistoryRepository repository;
    /**
     * Set to true only when the cache held entries, so later loads skip the loading message while
     * a list is already on screen.
     */
    private boolean isReloading = false;
    ArrayList<LegalHistory> history = new ArrayList<>();

    public LegalHistoryPresenter(LegalHistoryListView view) {
        this.view = view;
        this.repository = new LegalHistoryRepository(view.getContext());
        repository.setListener(this);
        // Also sends the service request. Its result arrives later through showHistory.
        this.history = repository.loadHistory(isReloading);

        if (history.size() > 0){
            view.showHistoryList(history);
            isReloading = true;
        }
    }

    @Override
    public void showHistory(ArrayList<LegalHistory> data) {
        view.finishLoading();

        this.history = data;
        view.showHistoryList(this.history);
    }

    public void reload(){
        repository.loadHistory(isReloading);
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String currentLabelPage, boolean canBackButton) {
        // Only the label is shown. The back-button flag is not used.
        view.showMessage(currentLabelPage);
    }
}
