package app.chat;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtevel.woworker.beans.MsgChat;

/**
 * Banner that BaseActivity lays over the screen for a chat message from another user. Only one
 * banner shows at a time; it removes itself after a few seconds or when tapped.
 */
public class ChatBannerView {

    private static final long showMillis = 4000L;

    /**
     * This is static, so it reflects whichever banner last showed or hid, not this instance.
     */
    private static boolean showing;

    private final TextView view;

    public ChatBannerView(Activity activity) {
        view = new TextView(activity);
        view.setBackgroundColor(Color.WHITE);
        view.setTextColor(Color.BLACK);
        // This converts 12 dp to pixels: at density 2.0 it gives 24.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setMaxLines(2);
        view.setOnClickListener(v -> hide());
    }

    public static boolean isShowing() {
        return showing;
    }

    public View getView() {
        return view;
    }

    public void show(MsgChat message) {
        String name = message.getUser() != null ? message.getUser().getName() : null;
        String text = message.getMessage();
        // Name sits over text on two lines, and when one of them is null only the other shows.
        view.setText(name == null ? text : text == null ? name : name + "\n" + text);
        showing = true;
        view.postDelayed(this::hide, showMillis);
    }

    private void hide() {
        showing = false;
        // A tap and the timer both call hide. The second call finds no parent and only clears the
        // flag.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }
}
