package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.meetting_room.room.RoomChatActivity;

import strings.StringDecoder;

/**
 * Implementation of the IntentFactory interface for creating an Intent for the RoomChat feature.
 */
public class RoomChatIntentFactory implements IntentFactory {

    /**
     * Creates and returns an Intent instance to start the RoomChatActivity.
     *
     * @param context the context in which the Intent will be used.
     * @param params the IntentParams object containing information to be used in the creation of the Intent.
     * @return an Intent instance configured to start the RoomChatActivity.
     */
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        // Registered for type 21. Only the id is forwarded.
        Intent intent = new Intent(context, RoomChatActivity.class);
        intent.putExtra(StringDecoder.decode(1689905979654589758L), params.getId());
        return intent;
    }
}
