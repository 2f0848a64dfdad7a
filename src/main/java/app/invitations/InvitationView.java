/*
 * Callbacks an invitations list uses: the host activity, loading more, and opening a coworker.
 */
package app.invitations;

import android.app.Activity;

import com.valtevel.woworker.beans.Coworker;

public interface InvitationView {
    Activity getContext();

    void loadMore();

    void openCoworker(Coworker coworker);
}
