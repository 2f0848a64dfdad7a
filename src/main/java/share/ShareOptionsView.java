/*
 * Presents sharing choices for one item, either as an OptionsDialog or as a PopupViewImpl popup
 * anchored to a view; the isDialog flag picks which, and it is shown straight from the
 * constructor. Both paths first call buildUrl to fill generatedUrl, then offer copy and in-app
 * share. Share-out is added only for a non-empty link, and send-link only when a LinkCallback
 * exists. Each action prefers the explicit link and falls back to generatedUrl. Dialog and popup
 * rows have separate View-based and Bundle-based callbacks, but both lead to the same four
 * actions. The context must be a BaseActivity.
 */
package share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.DialogPopupOption;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.ui.share.ShareActivity;

import chatoptions.PopupItem;
import chatoptions.PopupViewImpl;

import options.ChatOptionType;

import strings.StringDecoder;

import app.util.AppUtils;
import app.util.OptionsDialog;
import app.util.TranslationManager;

import app.resources.BaseActivity;

import java.util.ArrayList;

public class ShareOptionsView extends LinearLayout {


    private Context context;
    private View anchor;
    private String subject;
    private String name;
    private String link;
    private String text;
    private String generatedUrl;
    /**
     * Stays null unless the second constructor is used. Whether it is null alone decides if the
     * send-link option appears.
     */
    private LinkCallback linkCallback = null;
    /**
     * Read only when the in-app share returns, so it can be set right after construction, even
     * though the options are already showing by then.
     */
    private ShareCompletionListener shareCompletionListener;


    /**
     * The options are shown from inside the constructor, so every field they use must be assigned
     * before the show call.
     */
    public ShareOptionsView(Context context, View anchor, String subject, String name, String link, String text, boolean isDialog) {
        super(context);
        this.context = context;
        this.anchor = anchor;
        this.subject = subject;
        this.name = name;
        this.link = link;
        this.text = text;

        if(isDialog) {
            showPopupDialog();
        } else {
            showShareOptions();
        }

    }

    public ShareOptionsView(Context context, View anchor, String subject, String name, String link, LinkCallback linkCallback, String text, boolean isDialog) {
        super(context);
        this.context = context;
        this.anchor = anchor;
        this.subject = subject;
        this.name = name;
        this.link = link;
        this.text = text;
        this.linkCallback = linkCallback;

        if(isDialog) {
            showPopupDialog();
        } else {
            showShareOptions();
        }
    }

    public void setOnShareListener(ShareCompletionListener listener) {
        this.shareCompletionListener = listener;
    }

    /**
     * Builds the universal link from a decoded base URL plus subject and text. generatedUrl stays
     * null until this runs, which is why both show paths call it first.
     */
    private void buildUrl() {
        String url = StringDecoder.decode(1689467742666542398L);

        UniversalLink universalLink = new UniversalLink(url, subject, text);
        generatedUrl = universalLink.getGeneratedUrl();
    }

    private void showPopupDialog() {
        buildUrl();

        ArrayList<DialogPopupOption> options = new ArrayList<>();

        // Copy and in-app share are always offered. The in-app label is a translated text, a
        // decoded string and the app name joined together.
        options.add(new DialogPopupOption(R.drawable.ic_copy_icon, TranslationManager.getTranslation(StringDecoder.decode(1689468090558893374L)), com.valtevel.woworker.utils.AppUtils.colorPrimary, v -> onCopyClick(v)));
        options.add(new DialogPopupOption(R.drawable.ic_share_icon, TranslationManager.getTranslation(StringDecoder.decode(1689468021839416638L)) + StringDecoder.decode(1689467966004841790L) + context.getString(R.string.app_name), com.valtevel.woworker.utils.AppUtils.colorPrimary, v -> onShareInClick(v)));
        // TextUtils.isEmpty treats null and "" alike. With no link and no linkCallback the dialog
        // has two rows; with both present it has four.
        if(!TextUtils.isEmpty(link)) {
            options.add(new DialogPopupOption(R.drawable.ic_external_link, TranslationManager.getTranslation(StringDecoder.decode(1689467957414907198L)), com.valtevel.woworker.utils.AppUtils.colorPrimary, v -> onShareOutClick(v)));
        }
        if(linkCallback != null) {
            options.add(new DialogPopupOption(R.drawable.profile_icon_mail, TranslationManager.getTranslation(StringDecoder.decode(1689467914465234238L)), com.valtevel.woworker.utils.AppUtils.colorPrimary, v -> onMailClick(v)));
        }

        // The context is cast to BaseActivity here, so a context of any other type throws
        // ClassCastException.
        new OptionsDialog(
                (BaseActivity) context,
                TranslationManager.getTranslation(StringDecoder.decode(1689467850040724798L)),
                StringDecoder.decode(1689467746961509694L),
                options,
                true,
                false,
                false)
                .show();
    }

    private void showShareOptions() {
        buildUrl();

        // This local text shadows the field. It is the description under the copy, share-out and
        // send-link rows, and gains a decoded string and a second translated text when a link
        // exists. sendLink still passes the field, not this local.
        String text = TranslationManager.getTranslation(StringDecoder.decode(1689468485695884606L));
        if(!TextUtils.isEmpty(link)) {
            text += StringDecoder.decode(1689468429861309758L) + TranslationManager.getTranslation(StringDecoder.decode(1689468421271375166L));
        }

        ArrayList<PopupItem> options = new ArrayList<>();

        // Each PopupItem repeats its ChatOptionType in both the option and the item. Its Bundle
        // callback ignores the extras it receives.
        options.add(new PopupItem(
                new PopupOption(
                        ChatOptionType.OPTION_SHARE_LINK, TranslationManager.getTranslation(StringDecoder.decode(1689468335372029246L)),
                        String.valueOf(R.drawable.ic_copy_icon),
                        com.valtevel.woworker.utils.AppUtils.colorPrimary,
                        25,
                        text
                ),
                ChatOptionType.OPTION_SHARE_LINK,
                null,
                this::onCopyOption));

        options.add(new PopupItem(
                new PopupOption(
                        ChatOptionType.OPTION_SHARE_IN,
                        TranslationManager.getTranslation(StringDecoder.decode(1689468266652552510L)) + StringDecoder.decode(1689468210817977662L) + context.getString(R.string.app_name),
                        String.valueOf(R.drawable.ic_share_icon),
                        com.valtevel.woworker.utils.AppUtils.colorPrimary,
                        25,
                        StringDecoder.decode(1689468202228043070L)
                ),
                ChatOptionType.OPTION_SHARE_IN,
                null,
                this::onShareInOption));

        if(!TextUtils.isEmpty(link)) {
            options.add(new PopupItem(
                    new PopupOption(
                            ChatOptionType.OPTION_SHARE_OUT,
                            TranslationManager.getTranslation(StringDecoder.decode(1689468197933075774L)),
                            String.valueOf(R.drawable.ic_external_link),
                            com.valtevel.woworker.utils.AppUtils.colorPrimary,
                            25,
                            text
                    ),
                    ChatOptionType.OPTION_SHARE_OUT,
                    null,
                    this::onShareOutOption));
        }
        if(linkCallback != null) {
            options.add(new PopupItem(
                    new PopupOption(
                            ChatOptionType.OPTION_SHARE_DOCUMENT,
                            TranslationManager.getTranslation(StringDecoder.decode(1689468154983402814L)),
                            String.valueOf(R.drawable.profile_icon_mail),
                            com.valtevel.woworker.utils.AppUtils.colorPrimary,
                            25,
                            text
                    ),
                    ChatOptionType.OPTION_SHARE_DOCUMENT,
                    null,
                    this::onMailOption));
        }

        // The popup is anchored to the view given to the constructor.
        showPopup(options, anchor);
    }

    private void copyToClipboard() {
        // Looks up the system service by a decoded name and casts the result to ClipboardManager.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.decode(1689467583752752446L));

        ClipData clip = null;
        // A non-empty link is copied as is; otherwise the generated universal link is copied. The
        // clip label is a translated text.
        if(!TextUtils.isEmpty(link)) {
            clip = ClipData.newPlainText(TranslationManager.getTranslation(StringDecoder.decode(1689467540803079486L)), link);
        } else {
            clip = ClipData.newPlainText(TranslationManager.getTranslation(StringDecoder.decode(1689467472083602750L)), generatedUrl);
        }

        clipboard.setPrimaryClip(clip);
        // Confirms the copy with a short translated toast.
        Toast.makeText(context, TranslationManager.getTranslation(StringDecoder.decode(1689467403364126014L)), Toast.LENGTH_SHORT).show();
    }

    private void shareInApp() {
        // Sends an explicit intent to ShareActivity with a decoded action, a fixed decoded extra,
        // a true flag, the name, and either the link or generatedUrl under its own key.
        // launchIntent routes the result to onShareResult.
        Intent intentShare = new Intent(context, ShareActivity.class);
        intentShare.setAction(StringDecoder.decode(1689467360414453054L));
        intentShare.putExtra(StringDecoder.decode(1689467244450336062L), StringDecoder.decode(1689467197205695806L));
        intentShare.putExtra(StringDecoder.decode(1689467149961055550L), true);
        intentShare.putExtra(StringDecoder.decode(1689467051176807742L), name);
        if(!TextUtils.isEmpty(link)) {
            intentShare.putExtra(StringDecoder.decode(1689466926622756158L), link);
        }else {
            intentShare.putExtra(StringDecoder.decode(1689466814953606462L), generatedUrl);
        }

        ((BaseActivity) context).launchIntent(intentShare, this::onShareResult);
    }

    private void shareOut() {
        // Passes the name and either the link or, when the link is empty, generatedUrl to
        // AppUtils.shareText.
        if(!TextUtils.isEmpty(link)) {
            AppUtils.shareText(context, name, link);
        } else {
            AppUtils.shareText(context, name, generatedUrl);
        }
    }

    private void sendLink() {
        // Passes the text field from the constructor, not the popup description. This is reached
        // only when linkCallback is non-null, because its option is added only then.
        linkCallback.onLinkAction(text);
    }

    /* CALLBACKS */
    private void onCopyClick(View v) {
        // Dialog callbacks take the clicked View and popup callbacks take the item's Bundle. Both
        // kinds ignore their argument.
        copyToClipboard();
    }

    private void onShareInClick(View v) {
        shareInApp();
    }

    private void onShareOutClick(View v) {
        shareOut();
    }

    private void onMailClick(View v) {
        sendLink();
    }

    private void onCopyOption(Bundle extras) {
        copyToClipboard();
    }

    private void onShareInOption(Bundle extras) {
        shareInApp();
    }

    private void onShareOutOption(Bundle extras) {
        shareOut();
    }

    private void onMailOption(Bundle extras){
        sendLink();
    }

    private void onShareResult(ActivityResult result) {
        // Completion is reported only for result code 145. Any other code is dropped, and so is
        // 145 when no listener has been set.
        if(result.getResultCode() == 145) {
            if(shareCompletionListener != null) {
                shareCompletionListener.onShareCompleted();
            }
        }
    }
    /* END CALLBACKS */

    public interface LinkCallback {
        /**
         * Receives the constructor's text when the send-link option is chosen.
         */
        void onLinkAction(String text);
    }

    private void showPopup(ArrayList<PopupItem> vOptions, View anchor){
        // Casts getContext() to Activity. A new popup is built and shown on each call, and no
        // reference to it is kept.
        PopupViewImpl popupView = new PopupViewImpl((Activity) getContext(), anchor);
        popupView.showOptions(vOptions);
    }
}
