package app.form;

/**
 * The action the form's send button runs: it checks the answers and submits them.
 */
public interface SubmitAction {
    /**
     * Returns nothing, so the implementation must report its own failures.
     */
    void execute();
}
