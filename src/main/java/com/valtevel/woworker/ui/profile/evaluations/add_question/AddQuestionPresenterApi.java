/*
 * Presenter calls for the add-question screen: change check, submit and result building.
 */
package com.valtevel.woworker.ui.profile.evaluations.add_question;

import com.valtevel.woworker.beans.BlockQuestion;

interface AddQuestionPresenterApi {

    boolean hasChanges();
    void submit();
    BlockQuestion buildQuestion();
    boolean isNewQuestion();
}
