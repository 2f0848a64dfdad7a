/*
 * Single-method contract for re-checking form state, implemented by PollPresenter.
 */
package app.poll;

public interface PollChecker {

    void validate();

}
