/*
 * One page of invitations as Gson reads it: the Invitation items plus the total count, the page
 * number and the page size that come with them. getInvitations never returns null, and
 * getTotalInvitations returns the server's total unchanged.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Invitation;

import app.prefs.BaseResponse;

import java.util.ArrayList;

public class InvitationList extends BaseResponse {
    @SerializedName("total_invitations")
    private int totalInvitations;

    @SerializedName("page")
    private int page;

    @SerializedName("per_page")
    private int perPage;

    @SerializedName("invitations")
    private ArrayList<Invitation> invitations;

    /**
     * The numbers start at 0 and the list starts empty. These values remain for any key the
     * response omits.
     */
    public InvitationList() {
        totalInvitations = 0;
        page = 0;
        perPage = 0;
        invitations = new ArrayList<>();
    }

    public ArrayList<Invitation> getInvitations() {
        // Replaces a null list, which comes from an explicit JSON null, with a stored empty one.
        if (invitations == null) invitations = new ArrayList<>();
        return invitations;
    }

    public int getTotalInvitations() {
        return totalInvitations;
    }
}
