package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.meetting_room.dialo_invitation.MeetingRoomInvitationDialog;

import strings.StringDecoder;

/**
 * Implementation of the IntentFactory interface for creating an Intent to start MeetingRoomInvitationDialog.
 */
public class MeetingRoomInvitationIntentFactory implements IntentFactory  {

    /**
     * Creates and returns an Intent instance to start the MeetingRoomInvitationDialog.
     *
     * @param context The context in which the Intent will be used.
     * @param params The IntentParams object containing information to be used in the creation of the Intent.
     * @return An Intent instance configured to start the MeetingRoomInvitationDialog.
     */
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        // Registered for type 22. The target class is started as an activity through this intent.
        Intent intent = new Intent(context, MeetingRoomInvitationDialog.class);
        intent.putExtra(StringDecoder.decode(1689905563042762046L), params.getId());
        return intent;
    }
}
