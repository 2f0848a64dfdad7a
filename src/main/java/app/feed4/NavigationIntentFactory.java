/*
 * Builds one Intent per known type up front, all bound to the given context, and hands them out by
 * type string.
 */
package app.feed4;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;

import java.util.HashMap;

/**
 * Maps a numeric content type to the intent that opens it;
 * empty or unknown types fall back to type 0.
 */
public class NavigationIntentFactory {
    protected HashMap<Integer, Intent> intents;

    public NavigationIntentFactory(Context context) {
        this.intents = new HashMap<>();
        this.intents.put(0, new Intent(context, DetailPostActivity.class));
        this.intents.put(1, new Intent(context, DetailPostActivity.class));
        this.intents.put(2, new Intent(context, SurveyActivity.class));
        this.intents.put(3, new Intent(context, WallActivity.class));
        this.intents.put(4, new Intent(context, WallActivity.class));
    }

    /**
     * Returns the map's own Intent object, so extras one caller adds remain on it for later
     * callers of the same type.
     */
    public Intent getIntent(String type) {
        if (TextUtils.isEmpty(type)) {
            type = String.valueOf(0);
        }

        // Non-numeric text makes Integer.parseInt throw NumberFormatException. A numeric type with
        // no entry, such as "7", yields null and falls through to type 0.
        Intent intent = intents.get(Integer.parseInt(type));
        if (intent == null)
            intent = intents.get(0);

        return intent;
    }
}
