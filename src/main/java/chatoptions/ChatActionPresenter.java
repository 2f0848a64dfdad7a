/*
 * Sits between the option popup view and the action repository. showOptions stores the PopupItems
 * and turns them into displayable PopupOptions. When the user picks one, showOption asks for
 * confirmation, opens a ticket with a screenshot, or runs the item's callback at once. Confirmed
 * block, silence, unblock and unmute requests go to the repository with a numeric action code. The
 * result comes back through onOptionResult, which routes it by option type to the matching item's
 * callback. showOptions must run before any option is picked, because the lookup reads the stored
 * list.
 */
package chatoptions;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;

import app.util.AppUtils;
import app.util.TranslationManager;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.exceptions.HappyException;

import options.ChatOptionType;
import chatmenu.OptionFactory;

import strings.StringDecoder;

import java.util.ArrayList;

public class ChatActionPresenter implements ChatActionView {

    private final PopupView view;
    private final ChatActionSource actions;
    private ArrayList<PopupItem> options;

    /**
     * Creates its own repository and attaches itself as that repository's view, so results flow
     * back into this presenter.
     */
    public ChatActionPresenter(PopupView view) {
        this.view = view;
        this.actions = new ChatActionRepository(view.getContext());
        this.actions.attachView(this);
    }

    /**
     * Scans linearly and returns the first item whose type matches, or null if none does, so with
     * duplicate types only the first item is used. options is null until showOptions has run.
     */
    private PopupItem findOption(ChatOptionType type) {
        PopupItem foundOption = null;
        for (PopupItem option : options) {
            if (type == option.getType()) {
                foundOption = option;
                break;
            }
        }
        return foundOption;
    }

    /**
     * Items without a callback are skipped silently.
     */
    private void notifyCallback(Bundle data, PopupItem option) {
        BundleCallback callback = option.getCallback();
        if (callback != null) {
            callback.onResult(data);
        }
    }

    @Override
    public void onOptionResult(Bundle data) {
        // The repository put the option type into the result Bundle under this key; this is how a
        // response is matched back to the item that started it.
        ChatOptionType type = (ChatOptionType) data.getSerializable(StringDecoder.decode(1689487211753295166L));
        PopupItem option = findOption(type);
        if (option != null) {
            notifyCallback(data, option);
        }
    }

    /**
     * Dispatches by type. Unblock and unmute share one confirm flow, silence and block each have
     * their own, report types skip confirmation, and every other type calls the item's callback
     * with the item's own data. An option with no matching item is ignored.
     */
    @Override
    public void showOption(PopupOption option) {
        PopupItem popupItem = findOption(option.getType());
        if (popupItem != null) {
            if (ChatOptionType.OPTION_UNBLOCK == option.getType() || ChatOptionType.OPTION_UNMUTE == option.getType()) {
                Bundle data = popupItem.getData();
                // User name and chat id come from the item's Bundle, and replaceTokens puts the
                // name into the translated message text.
                String userName = data.getString(StringDecoder.decode(1689488294085053758L));
                String chatId = data.getString(StringDecoder.decode(1689488225365577022L));
                String title;
                String message;
                if (ChatOptionType.OPTION_UNMUTE == option.getType()) {
                    title = TranslationManager.getTranslation(StringDecoder.decode(1689488165236034878L));
                    message = TranslationManager.getTranslation(StringDecoder.decode(1689488113696427326L));
                } else {
                    title = TranslationManager.getTranslation(StringDecoder.decode(1689488010617212222L));
                    message = TranslationManager.getTranslation(StringDecoder.decode(1689487976257473854L));
                }
                message = com.valtevel.woworker.utils.AppUtils.replaceTokens(message, userName);
                // confirmUnblock serves both unblock and unmute, so both send action code 0.
                view.showConfirm(title, message, (dialog, which) -> confirmUnblock(chatId, popupItem, dialog, which));
            } else if (ChatOptionType.OPTION_SILENCE == option.getType()) {
                Bundle data = popupItem.getData();
                String userName = data.getString(StringDecoder.decode(1689487868883291454L));
                String chatId = data.getString(StringDecoder.decode(1689487800163814718L));
                String title = TranslationManager.getTranslation(StringDecoder.decode(1689487740034272574L));
                String message = com.valtevel.woworker.utils.AppUtils.replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689487654134926654L)), userName);
                view.showConfirm(title, message, (dialog, which) -> confirmSilence(chatId, popupItem, dialog, which));
            } else if (ChatOptionType.OPTION_BLOCK == option.getType()) {
                Bundle data = popupItem.getData();
                String userName = data.getString(StringDecoder.decode(1689487546760744254L));
                String chatId = data.getString(StringDecoder.decode(1689487478041267518L));
                String title = TranslationManager.getTranslation(StringDecoder.decode(1689487417911725374L));
                String message = com.valtevel.woworker.utils.AppUtils.replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689487340602314046L)), userName);
                view.showConfirm(title, message, (dialog, which) -> confirmBlock(chatId, popupItem, dialog, which));
            // This check is part of the chain above, so a confirm-type option does not notify
            // its callback before the user confirms.
            } else if (ChatOptionType.OPTION_REPORT == option.getType() || ChatOptionType.OPTION_REPORT_USER == option.getType()) {
                // The screenshot is passed on as a Uri, and openAddTicket does nothing if it is
                // null.
                Uri screenUri = AppUtils.takeScreenshot(view.getActivity(), StringDecoder.decode(1689487241818066238L));
                view.openAddTicket(screenUri);
            } else {
                notifyCallback(popupItem.getData(), popupItem);
            }
        }
    }

    @Override
    public void showOptions(ArrayList<PopupItem> options, boolean search) {
        this.options = options;
        ArrayList<Object> optionList = new ArrayList<>();
        OptionFactory optionFactory = new OptionFactory();
        for (PopupItem item : options) {
            if (item.getOption() == null) {
                PopupOption popupOption = optionFactory.createOption(item.getType());
                if (popupOption != null) {
                    optionList.add(popupOption);
                }
            } else {
                optionList.add(item.getOption());
            }
        }
        view.showOptionList(optionList, search);
    }

    /**
     * Only the item's type is passed on; the repository returns it in the result Bundle so
     * onOptionResult can find the item again.
     */
    private void sendAction(String id, int action, PopupItem popupItem) {
        actions.sendAction(id, action, popupItem.getType());
    }

    /**
     * The confirm handlers use these action codes: 0 for unblock and unmute, 1 for silence, 2 for
     * block. The dialog and button arguments are not read.
     */
    private void confirmUnblock(String chatId, PopupItem popupItem, DialogInterface dialog, int which) {
        sendAction(chatId, 0, popupItem);
    }

    private void confirmSilence(String chatId, PopupItem popupItem, DialogInterface dialog, int which) {
        sendAction(chatId, 1, popupItem);
    }

    private void confirmBlock(String chatId, PopupItem popupItem, DialogInterface dialog, int which) {
        sendAction(chatId, 2, popupItem);
    }

    /**
     * This and the remaining methods forward repository feedback unchanged to the popup view.
     */
    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

}
