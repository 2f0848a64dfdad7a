/*
 * Callback receiving the coworker picked in a selector and the text position it was opened for.
 */
package app.util;

import com.valtevel.woworker.beans.Coworker;

public interface MentionSelectionListener {

    void onCoworkerSelected(Coworker coworker, int position);
}
