/*
 * Operations the record list presenter asks of its screen, on top of the form message view
 * contract.
 */
package dm;

import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

public interface RecordListView extends FormMessageView {

    void setupRecycler();

    void openRecordDetail(Record record);

    void errorService(HappyException error);

    void showAdapter( RecordAdapter adapter);
}
