/*
 * Operations the presenter drives on the evaluations list screen, beyond FormMessageView: adapter
 * setup, group expansion, header styling, empty state and detail navigation.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_list;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.evaluation.EvaluationListAdapter;
import app.mvp.FormMessageView;

interface EvaluationsListView extends FormMessageView {

    void setAdapter(EvaluationListAdapter adapter);

    void expandGroups(int groupCount);

    void errorService(HappyException ex);

    void setHeader(int evaluationType, String title);

    void showContent();

    void showEmptyState();

    void openDetail(int rowId, int evaluationType, boolean hasKey);

    void collapseHeader();
}
