/*
 * Shows chat option menus for an activity, anchored to a given view. It creates a
 * ChatActionPresenter wired to itself. Callers hand it PopupItems through showOptions, the
 * presenter returns displayable options through showOptionList, and the user's picks go back to
 * the presenter. Progress, alerts and errors are drawn by the activity, which must be a
 * BaseActivity because these calls cast to it.
 */
package chatoptions;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import app.resources.BaseActivity;
import app.util.TranslationManager;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import options.ChatOptionType;

import strings.StringDecoder;

import java.util.ArrayList;

import dialogs.DialogUtils;

public class PopupViewImpl implements PopupView {

    private final ChatActionView presenter;
    private final Activity activity;
    private final View anchorView;

    public PopupViewImpl(Activity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
        // The presenter keeps this instance as its view and builds the repository from
        // getContext(), so activity must be assigned before this line.
        presenter = new ChatActionPresenter(this);
    }

    /**
     * pos indexes the same list that was shown, so the dialog must list options in that order;
     * entries that are not PopupOption are ignored.
     */
    private void onOptionSelected(ArrayList<Object> options, AdapterView parent, View view, int pos, long id) {
        Object selectedOption = options.get(pos);
        if (selectedOption instanceof PopupOption) {
            presenter.showOption((PopupOption) selectedOption);
        }
    }

    @Override
    public void showMessage(String message) {
        // The repository uses this as a progress label: it sets the text and shows blocking
        // progress until finishLoading.
        if (activity != null) {
            ((BaseActivity) activity).setProgressMessage(message);
            ((BaseActivity) activity).showBlockingProgress();
        }
    }

    @Override
    public void showAlert(String title, String message) {
        if (activity != null) {
            ((BaseActivity) activity).showAlert(title, message);
        }
    }

    @Override
    public void errorService(HappyException error) {
        if (activity != null) {
            ((BaseActivity) activity).handleError(error);
        }
    }

    @Override
    public void finishLoading() {
        if (activity != null) {
            ((BaseActivity) activity).hideBlockingProgress();
        }
    }

    @Override
    public void showOptionList(ArrayList<Object> options, boolean search) {
        if (!options.isEmpty()) {
            if (options.size() == 1) {
                Object rawOption = options.get(0);
                if (rawOption instanceof PopupOption && ((PopupOption) rawOption).getType() == ChatOptionType.OPTION_FAVOURITE) {
                    showOptionDialog(options, search);
                } else {
                    // Assumes the single entry is a PopupOption.
                    presenter.showOption((PopupOption) options.get(0));
                }
            } else {
                showOptionDialog(options, search);
            }
        }
    }

    @Override
    public void openAddTicket(Uri imageUri) {
        // A null Uri opens nothing.
        if (imageUri != null) {
            Intent i = new Intent(this.getActivity(), AddTicketActivity.class);
            i.putExtra(StringDecoder.decode(1689486936875388222L), imageUri.toString());
            i.putExtra(StringDecoder.decode(1689486919695519038L), 6);
            activity.startActivity(i);
        }
    }

    private void showOptionDialog(ArrayList<Object> options, boolean search) {
        DialogUtils.showPopupList((BaseActivity) activity,
                anchorView,
                options,
                StringDecoder.decode(1689487005594864958L),
                225,
                search,
                (parent, view, pos, id) -> onOptionSelected(options, parent, view, pos, id));
    }

    @Override
    public void showConfirm(String title, String message, DialogInterface.OnClickListener callback) {
        DialogUtils.showConfirmDialog((BaseActivity) activity,
                title,
                message,
                TranslationManager.getTranslation(StringDecoder.decode(1689487001299897662L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689486966940159294L)),
                callback);
    }

    /**
     * Both entry points pass the items to the presenter; this one lets the caller set the search
     * flag, while the other always passes false.
     */
    public void showOptionsWithFlag(ArrayList<PopupItem> options, boolean search) {
        presenter.showOptions(options, search);
    }

    public void showOptions(ArrayList<PopupItem> options) {
        presenter.showOptions(options, false);
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public Context getContext() {
        // The activity also serves as the Context the repository is built from.
        return activity;
    }
}
