/*
 * Data operations for the invitation screen: register the callback view, change one coworker's
 * invitation state, and fetch a schedule page.
 */
package invitation2;

public interface InvitationModel {
    void setView(InvitationView view);

    void loadInvitations(
            String id,
            int idEvent,
            int idDate,
            int state,
            boolean registerAssistance
    );

    void loadSchedule(int event, int date, int page, int pageSize, String search);
}
