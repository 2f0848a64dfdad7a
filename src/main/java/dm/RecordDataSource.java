/*
 * Fetches pages of records by category and reports results to a presenter.
 */
package dm;

import app.model2.RecordCollection;

public interface RecordDataSource {

    RecordCollection requestRecords(String categoryId, int page, int pages);

    void setPresenter( RecordListPresenter presenter );
}
