/*
 * Builds a vertical two-line reply preview in code and fills it from a MsgChat through bind, with
 * the sender name passed in separately.
 */
package views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.utils.AppUtils;

/**
 * Compact preview of one chat message, as shown above the input while replying: the sender's
 * name over the message text.
 */
public class ChatMessageView extends LinearLayout {

    private final TextView nameText;
    private final TextView messageText;

    public ChatMessageView(Context context) {
        super(context);
        setOrientation(VERTICAL);

        nameText = new TextView(context);
        nameText.setTextColor(AppUtils.colorPrimary);
        addView(nameText);

        messageText = new TextView(context);
        // Longer messages are cut to two lines that end in an ellipsis.
        messageText.setMaxLines(2);
        messageText.setEllipsize(TextUtils.TruncateAt.END);
        addView(messageText);
    }

    public void bind(MsgChat msgChat, String senderName) {
        nameText.setText(senderName);
        messageText.setText(msgChat.getMessage());
        // Visibility is set on every bind, so a reused view shows the text again after an empty
        // message hid it; an empty message leaves only the name on show.
        messageText.setVisibility(TextUtils.isEmpty(msgChat.getMessage()) ? View.GONE : View.VISIBLE);
    }
}
