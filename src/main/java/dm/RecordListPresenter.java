/*
 * Links the record list screen and the repository: the screen drives loading, refreshing and
 * scrolling, while the repository reports results, messages, errors and completion back through
 * these calls.
 */
package dm;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.RecordCollection;

public interface RecordListPresenter {

    void loadRecords();

    void showMessage(String message);

    void loadArguments(Bundle arguments);

    void reloadRecords();

    void onRecordsLoaded(RecordCollection collection, int page);

    void errorService(HappyException error);

    void onScrolled(int visibleThreshold, int lastItem, int currentLastItem);

    void finishLoading();
}
