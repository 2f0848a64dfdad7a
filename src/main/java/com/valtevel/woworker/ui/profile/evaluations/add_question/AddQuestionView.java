/*
 * Contract the presenter uses to read and fill the add-question form, drive the period spinner and
 * toolbar, and return the finished question, on top of form message display.
 */
package com.valtevel.woworker.ui.profile.evaluations.add_question;

import android.widget.Spinner;

import app.mvp.FormMessageView;
import com.valtevel.woworker.beans.BlockQuestion;

interface AddQuestionView extends FormMessageView {

    String getQuestionTitle();
    String getQuestionDescription();
    Spinner getPeriodSpinner();
    void setSelectedPeriod(int index);

    void setToolbarTitle(String title);
    int getSelectedPeriodId();
    void fillQuestion(BlockQuestion question);

    void showExtraFields();
    void returnResult();
}
