package chatmenu;

import android.graphics.Color;

import com.valtevel.woworker.beans.PopupOption;

import java.util.Locale;

import app.util.TranslationManager;
import options.ChatOptionType;

/**
 * Builds the menu entry of an option that its PopupItem brings without one. The title is the
 * translation looked up by the option's name in lower case (for example "option_block").
 */
public class OptionFactory {

    public PopupOption createOption(ChatOptionType type) {
        // A null type yields no option at all, rather than one without a title.
        if (type == null) {
            return null;
        }
        // Locale.ROOT keeps the key the same on every device; a Turkish locale would lower-case
        // "I" to a dotless ı.
        String title = TranslationManager.getTranslation(type.name().toLowerCase(Locale.ROOT));
        return new PopupOption(type, title, null, null, Color.BLACK);
    }
}
