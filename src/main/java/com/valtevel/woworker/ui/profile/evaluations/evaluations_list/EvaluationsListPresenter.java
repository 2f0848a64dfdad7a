/*
 * Callbacks between the list screen and its data source: the view triggers loading and asks about
 * mode, and the interactor reports responses, errors and progress.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_list;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.EvaluationList;

interface EvaluationsListPresenter {
    /**
     * Requests a refresh; storing happens only when the response changes.
     */
    void refresh();

    void loadEvaluations();

    int getEvaluationType();

    void onResponse(EvaluationList response);

    boolean hasCacheKey();

    void errorService(HappyException ex);

    void finishLoading();

    void startLoading(String progressMessage, boolean isCancelable);
}
