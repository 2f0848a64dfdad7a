/*
 * Describes one menu entry: its option type, a mutable data Bundle, an optional callback and an
 * optional prebuilt PopupOption. The first constructor leaves the option null, so the presenter
 * builds the displayed option from the type through OptionFactory.
 */
package chatoptions;

import android.os.Bundle;

import com.valtevel.woworker.beans.PopupOption;

import options.ChatOptionType;

public class PopupItem {

    private final ChatOptionType type;
    private final BundleCallback callback;
    private final PopupOption option;
    private Bundle data;

    public PopupItem(ChatOptionType type, Bundle data, BundleCallback callback) {
        this.type = type;
        this.data = data;
        this.callback = callback;
        this.option = null;
    }

    public PopupItem(PopupOption option, ChatOptionType type, Bundle data, BundleCallback callback) {
        this.type = type;
        this.option = option;
        this.data = data;
        this.callback = callback;
    }

    public Bundle getData() {
        return data;
    }

    public BundleCallback getCallback() {
        return callback;
    }

    public PopupOption getOption() {
        return option;
    }

    public ChatOptionType getType() {
        return type;
    }

    /**
     * Only the data can change after construction.
     */
    public void setData(Bundle data) {
        this.data = data;
    }
}
