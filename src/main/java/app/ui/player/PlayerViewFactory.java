/*
 * Inflates the player layout into a new PlayerViewCustom with no parent; the caller must attach it
 * and give it layout parameters.
 */
package app.ui.player;

import android.content.Context;
import android.view.LayoutInflater;

import com.happydonia.exoplayer.views.PlayerViewCustom;

public class PlayerViewFactory {

    public PlayerViewCustom create(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        return (PlayerViewCustom) inflater.inflate(LayoutIds.playerLayoutResId, null, false);
    }
}
