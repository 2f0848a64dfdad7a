/*
 * ShareOptionsView calls this when the in-app share screen returns result code 145.
 */
package share;

public interface ShareCompletionListener {
    void onShareCompleted();
}
