/*
 * Connects a QuestionScreen to an AnswerModel for the one process step held in actionItem. Calls
 * come in to restore, show and confirm the question. Confirming sends the selected option ids
 * under the step's key and title. The model's callbacks come back here and are passed on to the
 * screen.
 */
package app.question;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.process.ProcessActionItem;

import java.util.ArrayList;

import strings.StringDecoder;

public class QuestionPresenter implements QuestionView {

    private final QuestionScreen screen;
    private ProcessActionItem actionItem;
    private final AnswerSource answerSource;

    public QuestionPresenter(QuestionScreen screen) {
        this.screen = screen;
        this.answerSource = new AnswerModel(screen.getContext());
        // Registering itself lets the model's result callbacks reach this presenter.
        this.answerSource.attachView(this);
    }

    @Override
    public void onConfirm() {
        ArrayList<String> answers = screen.getSelectedOptionIds();
        this.answerSource.submitAnswer(
                this.actionItem.getKey(),
                this.actionItem.getTitle(),
                answers);
    }

    @Override
    public void showMessage(String message) {
        this.screen.showMessage(message);
    }

    @Override
    public void onRestore(Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            // actionItem is only set here, so onConfirm, isReadOnly and showQuestion need an
            // earlier call with a bundle that holds the item.
            this.actionItem = (ProcessActionItem) savedInstanceState.getSerializable(StringDecoder.decode(1689814015814847806L));
        }
    }

    @Override
    public boolean isReadOnly() {
        // An order of 1 makes the step read-only; an order of 2 gives false.
        return this.actionItem.getOrder() == 1;
    }

    @Override
    public void showQuestion() {
        this.screen.setupConfirmButton();
        this.screen.showQuestionTitle(this.actionItem.getDetail().getQuestionTitle());
        this.screen.showOptions(this.actionItem.getDetail().getQuestionOptionList());
    }

    @Override
    public void onSubmitSuccess() {
        this.screen.showSuccessDialog();
    }

    @Override
    public void errorService(HappyException exception) {
        this.screen.errorService(exception);
    }

    @Override
    public void finishLoading() {
        this.screen.finishLoading();
    }
}
