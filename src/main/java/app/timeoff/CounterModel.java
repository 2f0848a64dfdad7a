/*
 * Model contract: fetches counters for an area and category and reports to a presenter listener.
 */
package app.timeoff;

import app.model2.DaysCounterResponse;
import app.model2.UserSession;

public interface CounterModel {
    DaysCounterResponse fetchCounters(final String companyAreaId, final String categoryId);
    UserSession getSession();
    void setListener(CounterPresenter listener);
}
