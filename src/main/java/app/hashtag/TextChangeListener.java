/*
 * Callback that runs after the hashtag presenter has handled a text change.
 */
package app.hashtag;

public interface TextChangeListener {

    void onTextChanged();

}
