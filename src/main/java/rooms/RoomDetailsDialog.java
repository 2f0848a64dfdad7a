package rooms;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.valtevel.woworker.beans.MeetingRoom;

/**
 * Details of a meeting room card: its name as the title and its description as the message, with
 * one button that closes the dialog.
 */
public class RoomDetailsDialog extends AlertDialog {

    /**
     * room must not be null. Its name and description are read once here, so later changes to it
     * are not shown.
     */
    public RoomDetailsDialog(Context context, MeetingRoom room) {
        super(context);
        setTitle(room.getName());
        setMessage(room.getDescription());
        // The only button just dismisses the dialog.
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok),
                (dialog, which) -> dialog.dismiss());
    }
}
