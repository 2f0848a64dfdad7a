/*
 * Contract for reading a per-user cached evaluation response and requesting fresh data for a
 * presenter.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_list;

interface EvaluationsListInteractor {
    void requestEvaluations(String cacheKey, String cachedResponse);

    void setPresenter(EvaluationsListPresenter evaluationsListPresenter);

    String getCachedResponse(String cacheKey);
}
