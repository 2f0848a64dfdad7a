/*
 * Presenter operations the form screen relies on: attaching a view, loading, sending and restoring
 * saved answers.
 */
package expenseform;

import app.attachments.DocumentRecord;

import app.model2.UserSession;

public interface FormPresenterContract {
    void sendForm(String formId, DocumentRecord document);
    void attachView(FormView view);
    UserSession getUserData();
    void loadFormData();
    DocumentRecord getSavedAnswers();
}
