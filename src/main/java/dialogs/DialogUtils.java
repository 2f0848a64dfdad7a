/*
 * Most methods go through the private show helper, which builds a standard AlertDialog with an
 * optional negative button. The others inflate the app's own layouts (custom, entry, list,
 * coworker selector, vote) and wire their rows and buttons by hand, closing the dialog first and
 * then calling the listener. List dialogs turn their items into row labels through label and
 * labels, which pick a text for each known bean type. Where a listener needs its own dialog, a
 * one-element array holds it, because the lambda runs only on a click, after the array is filled.
 * Button colour and bold are set after show(), once the buttons exist.
 */
package dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.ecoveritas.veritaspeople.R;
import com.google.android.material.snackbar.Snackbar;
import com.valtevel.woworker.beans.AssignableTicket;
import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ComparativeItem;
import com.valtevel.woworker.beans.ConcurrentDate;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.DefaultContent;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Skill;
import com.valtevel.woworker.beans.Status;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.customviews.BottomListDialog;
import com.valtevel.woworker.customviews.ListItem;

import java.util.ArrayList;
import java.util.List;

import app.binding.AddVoteBinding;
import app.binding.CoworkerSelectorBinding;
import app.binding.DialogCustomEntryMsgViewBinding;
import app.binding.DialogCustomListViewBinding;
import app.binding.DialogCustomViewBinding;
import app.coworkers.CoworkerListPresenter;
import app.model2.UserSession;
import app.options.OptionArrayAdapter;
import app.util.MentionSelectionListener;
import app.util.DateUtils;
import app.util.pair.Pair;
import evaluation.ui.EvaluationItemListener;
import ui2.BlockQuestionPresenter;

/**
 * Static helpers that build and show the app's dialogs. Every method shows the dialog at once and
 * returns it; a listener gets the dialog and the button (DialogInterface.BUTTON_*) that was used.
 */
public class DialogUtils {

    /** Called back by showActionDialog: onConfirm for the button, onDismiss when it is cancelled. */
    public interface ConfirmCallback {
        void onConfirm();

        /**
         * Called only when the dialog is cancelled (back key or a touch outside); pressing the
         * button does not lead here.
         */
        void onDismiss();
    }

    /** Called back with the item picked from a list, and the dialog that showed it. */
    public interface AssignableListener {
        /**
         * data is the element of the shown list itself, or a Vote in the vote dialogs; the dialog
         * is passed so the caller can close it if it is still open.
         */
        void onItemSelected(Object data, AlertDialog dialog);
    }

    /** Called back with the text typed and the state of the switch of an input dialog. */
    public interface InputListener {
        void onInput(String text, boolean checked);
    }

    /** Called back with the text typed in an input dialog and its initial value. */
    public interface TextListener {
        /**
         * The second value depends on the dialog: the initial text in showInputDialog, and the
         * current value in showValueSelectionDialog, where the first value is the chosen row's
         * key.
         */
        void onText(String value, String initialValue);
    }

    /** Called back with a Bundle holding the value entered (key "value"). */
    public interface BundleListener {
        void onResult(Bundle data);
    }

    /** Called back with a document and the two values typed for it. */
    public interface DocumentListener {
        void onResult(Document document, String first, String second);
    }

    /** Called back with the item picked from an options list. */
    public interface OptionListener {
        /**
         * Receives the value of the chosen Pair, never its key.
         */
        void onOptionSelected(Object option);
    }

    /**
     * The key under which the typed text or PIN is put in the Bundle.
     */
    public static final String KEY_VALUE = "value";

    /**
     * A null positive label falls back to the platform's OK text. The negative button appears only
     * when its label is non-null; with a null onNegative it just closes. cancelable decides
     * whether the back key or a touch outside closes the dialog.
     */
    private static AlertDialog show(Activity activity, String title, CharSequence message,
                                    String positive, DialogInterface.OnClickListener onPositive,
                                    String negative, DialogInterface.OnClickListener onNegative,
                                    boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positive != null ? positive : activity.getString(android.R.string.ok), onPositive);
        if (negative != null) {
            builder.setNegativeButton(negative, onNegative);
        }
        // builder.show() creates and shows the dialog in one step, so callers can fetch its
        // buttons right after.
        return builder.show();
    }

    /** The stories of a calendar day (the cell's tag), one row each by title. */
    public static AlertDialog showListDialog(Activity activity, calendar.CellTag tag, DialogInterface.OnClickListener listener) {
        // The listener gets the index of the touched row, which matches the order of
        // tag.getEvents().
        return new AlertDialog.Builder(activity).setItems(labels(tag.getEvents()), listener).show();
    }

    /**
     * The first matching type wins; any other item falls back to String.valueOf, so a null item is
     * shown as "null".
     */
    private static String label(Object item) {
        if (item instanceof ListItem) return ((ListItem) item).getText();
        if (item instanceof AssignableTicket) return ((AssignableTicket) item).getName();
        if (item instanceof Pair) return ((Pair) item).getKey();
        if (item instanceof Coworker) return ((Coworker) item).getCompleteName();
        if (item instanceof Reaction) return ((Reaction) item).getName();
        if (item instanceof Skill) return ((Skill) item).getName();
        if (item instanceof Status) return ((Status) item).getName();
        if (item instanceof UserSession) return ((UserSession) item).getFullName();
        if (item instanceof ConcurrentDate) return ((ConcurrentDate) item).getDateFormatted();
        if (item instanceof Story) return ((Story) item).getTitle();
        return String.valueOf(item);
    }

    /**
     * Labels keep the list order, so the platform's index "which" maps straight back to
     * items.get(which).
     */
    private static String[] labels(List<?> items) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = label(items.get(i));
        }
        return labels;
    }

    // --- Message dialogs: one button that closes them ---

    public static AlertDialog showMessageDialog(Activity activity, String title, CharSequence message) {
        // An OK button that only closes the dialog, with no callback.
        return show(activity, title, message, null, null, null, null, true);
    }

    public static AlertDialog showMessageDialog(Activity activity, String title, String message, String button,
                                                DialogInterface.OnClickListener listener, boolean cancelable) {
        return show(activity, title, message, button, listener, null, null, cancelable);
    }

    public static AlertDialog showMessageDialog(Activity activity, String title, String message, String button,
                                                int color, View.OnClickListener listener) {
        // Goes to the custom layout with no icon (null hides it) and no negative button.
        return showConfirmDialog(activity, title, message, null, button, null, color, listener, null, true);
    }

    /** The dialog for an error without a text of its own. */
    public static AlertDialog showError(Activity activity) {
        // The platform's alert title text is used as the message, with no title.
        return show(activity, null, activity.getString(android.R.string.dialog_alert_title), null, null, null, null, true);
    }

    // --- Confirm dialogs: a positive button that calls back, and a negative one that closes them ---

    public static AlertDialog showConfirmDialog(Activity activity, String title, String message, String button,
                                                DialogInterface.OnClickListener listener) {
        // Only a positive button appears here, since no negative label is passed.
        return show(activity, title, message, button, listener, null, null, true);
    }

    public static AlertDialog showConfirmDialog(Activity activity, String title, String message, String button,
                                                DialogInterface.OnClickListener listener, boolean cancelable) {
        return show(activity, title, message, button, listener, null, null, cancelable);
    }

    public static AlertDialog showConfirmDialog(Activity activity, String title, String message, String positive,
                                                String negative, DialogInterface.OnClickListener onPositive) {
        // The negative button gets no listener, so it only closes the dialog.
        return show(activity, title, message, positive, onPositive, negative, null, true);
    }

    public static AlertDialog showConfirmDialog(Activity activity, String title, String message, String positive,
                                                String negative, DialogInterface.OnClickListener onPositive,
                                                boolean cancelable) {
        return show(activity, title, message, positive, onPositive, negative, null, cancelable);
    }

    public static AlertDialog showConfirmDialog(Activity activity, String title, String message, String positive,
                                                String negative, DialogInterface.OnClickListener onPositive,
                                                DialogInterface.OnClickListener onNegative) {
        return show(activity, title, message, positive, onPositive, negative, onNegative, true);
    }

    public static AlertDialog showConfirmDialog(Activity activity, String title, String message, String positive,
                                                String negative, DialogInterface.OnClickListener onPositive,
                                                DialogInterface.OnClickListener onNegative, boolean cancelable) {
        return show(activity, title, message, positive, onPositive, negative, onNegative, cancelable);
    }

    /**
     * The app's own dialog layout: an icon (a drawable id written as a number, or none), a title, a
     * text, a coloured positive button and an optional negative one; each button closes the dialog
     * and then calls its listener.
     */
    public static AlertDialog showConfirmDialog(Activity activity, String title, String message, String icon,
                                                String positive, String negative, int color,
                                                View.OnClickListener onPositive, View.OnClickListener onNegative,
                                                boolean cancelable) {
        // The dialog is created but not shown until every view has been filled in.
        DialogCustomViewBinding binding = DialogCustomViewBinding.inflate(LayoutInflater.from(activity));
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).setCancelable(cancelable).create();
        binding.title.setText(title);
        binding.description.setText(message);
        // null is tested first, because isDigitsOnly needs a value; isDigitsOnly is also true for
        // "", hence the isEmpty check. A text such as "abc" or "" hides the icon, and a digit
        // string is used as a drawable resource id.
        if (icon != null && TextUtils.isDigitsOnly(icon) && !icon.isEmpty()) {
            binding.icon.setImageResource(Integer.parseInt(icon));
        } else {
            binding.icon.setVisibility(View.GONE);
        }
        binding.positiveButton.setText(positive);
        binding.positiveButton.setColorButton(color);
        // The dialog is closed before the listener runs, so the listener can open another dialog.
        binding.positiveButton.setClickListener(v -> {
            dialog.dismiss();
            if (onPositive != null) onPositive.onClick(v);
        });
        if (negative != null) {
            binding.negativeButton.setText(negative);
            binding.negativeButton.setOnClickListener(v -> {
                dialog.dismiss();
                if (onNegative != null) onNegative.onClick(v);
            });
        } else {
            // Without a negative label only the positive button stays visible.
            binding.negativeButton.setVisibility(View.GONE);
        }
        // The layout's neutral button is never used here.
        binding.neutralButton.setVisibility(View.GONE);
        dialog.show();
        return dialog;
    }

    public static AlertDialog showIconDialog(Activity activity, String title, String message, String icon,
                                             String button, int color, DialogInterface.OnClickListener listener) {
        return showIconDialog(activity, title, message, icon, button, color, listener, true);
    }

    public static AlertDialog showIconDialog(Activity activity, String title, String message, String icon,
                                             String button, int color, DialogInterface.OnClickListener listener,
                                             boolean cancelable) {
        // One-element holder, so the click lambda can reach the dialog that showConfirmDialog
        // returns.
        AlertDialog[] shown = new AlertDialog[1];
        shown[0] = showConfirmDialog(activity, title, message, icon, button, null, color,
                v -> {
                    // Turns the View click into a DialogInterface click, passing the dialog and
                    // BUTTON_POSITIVE as the platform buttons do.
                    if (listener != null) listener.onClick(shown[0], DialogInterface.BUTTON_POSITIVE);
                }, null, cancelable);
        return shown[0];
    }

    public static AlertDialog showDialogWithIcon(Activity activity, String title, String message, String icon,
                                                 String button, int color, View.OnClickListener listener) {
        return showConfirmDialog(activity, title, message, icon, button, null, color, listener, null, true);
    }

    /** A text with one button; the button calls onConfirm, cancelling calls onDismiss. */
    public static AlertDialog showActionDialog(Activity activity, String message, ConfirmCallback callback,
                                               boolean cancelable) {
        // The OK button dismisses rather than cancels the dialog, so onDismiss is not called after
        // onConfirm.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (d, which) -> callback.onConfirm())
                .setOnCancelListener(d -> callback.onDismiss())
                .create();
        dialog.show();
        return dialog;
    }

    /** Three choices of a survey reminder; each button closes the dialog and calls its listener. */
    public static AlertDialog showSurveyReminder(Activity activity, String title, View.OnClickListener onDismiss,
                                                 View.OnClickListener onFifteenMinutes, View.OnClickListener onOneHour) {
        // Buttons are created with null listeners and their click handlers are replaced once the
        // dialog is showing.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setNegativeButton("\u00d7", null)
                .setNeutralButton("15'", null)
                .setPositiveButton("60'", null)
                .show();
        // getButton only returns the buttons after show(); replacing their handler also stops the
        // automatic close, so each one dismisses the dialog itself.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> { dialog.dismiss(); onDismiss.onClick(v); });
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> { dialog.dismiss(); onFifteenMinutes.onClick(v); });
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> { dialog.dismiss(); onOneHour.onClick(v); });
        return dialog;
    }

    /**
     * The answer to an event invitation: the event's title, a text and two buttons, attend (the
     * positive one) and decline (the negative one), whose listeners close the dialog themselves.
     * state is the current answer as the post holds it ("1" attending, "2" declined, "0" none);
     * the button of that answer is shown in bold.
     */
    public static AlertDialog showEventReplyDialog(Activity activity, String title, String message, String attendLabel,
                                                   String declineLabel, DialogInterface.OnClickListener attend,
                                                   DialogInterface.OnClickListener decline, String state) {
        AlertDialog dialog = show(activity, title, message, attendLabel, attend, declineLabel, decline, true);
        // String.valueOf(1) is "1"; a state of "0", null or any other value leaves both buttons
        // plain.
        if (String.valueOf(1).equals(state)) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(null, Typeface.BOLD);
        } else if (String.valueOf(2).equals(state)) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(null, Typeface.BOLD);
        }
        return dialog;
    }

    public static AlertDialog showUserDialog(Activity activity, UserSession user, View.OnClickListener listener) {
        // The user's full name as the title, no message and only the OK button.
        AlertDialog dialog = show(activity, user.getFullName(), null, null, null, null, null, true);
        // Replaces the button's handler so the click goes to the View listener, after closing the
        // dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> { dialog.dismiss(); listener.onClick(v); });
        return dialog;
    }

    // --- Input dialogs ---

    private static EditText field(Activity activity, String text) {
        // A plain EditText holding text; null leaves it empty.
        EditText input = new EditText(activity);
        input.setText(text);
        return input;
    }

    /** An input field; the button hands the field itself to the listener, which reads its text. */
    public static AlertDialog showInputDialog(Activity activity, String title, String message, String button,
                                              int color, boolean multiline, View.OnClickListener listener) {
        EditText input = field(activity, null);
        if (multiline) {
            // Keeps the text class and adds the multi-line flag, so Enter makes a new line.
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setView(input)
                .setPositiveButton(button, (d, which) -> listener.onClick(input)).show();
        // Colour is set after show(), since the button exists only from then on.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
        return dialog;
    }

    public static AlertDialog showInputDialog(Activity activity, String title, String message,
                                              View.OnClickListener listener) {
        EditText input = field(activity, null);
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setView(input)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onClick(input)).show();
    }

    public static AlertDialog showInputDialog(Activity activity, String title, String message, String positive,
                                              String negative, View.OnClickListener onSubmit,
                                              DialogInterface.OnClickListener onCancel) {
        EditText input = field(activity, null);
        // onCancel receives the dialog and BUTTON_NEGATIVE as usual.
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setView(input)
                .setPositiveButton(positive, (d, which) -> onSubmit.onClick(input))
                .setNegativeButton(negative, onCancel).show();
    }

    /** An input field holding value; the button hands the typed text and the first value back. */
    public static AlertDialog showInputDialog(Activity activity, String title, String message, String value,
                                              int lines, TextListener listener) {
        EditText input = field(activity, value);
        // At least one line: lines of 0 or less becomes 1.
        input.setMaxLines(Math.max(lines, 1));
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setView(input)
                .setPositiveButton(android.R.string.ok,
                        (d, which) -> listener.onText(input.getText().toString(), value)).show();
    }

    /** The app's entry layout: a text field and a switch; the button hands both back. */
    public static AlertDialog showInputDialog(Activity activity, String title, String hint, String button,
                                              String switchText, boolean switchOn, int buttonColor,
                                              int switchColor, InputListener listener, boolean cancelable) {
        DialogCustomEntryMsgViewBinding binding = DialogCustomEntryMsgViewBinding.inflate(LayoutInflater.from(activity));
        // Created but not shown until the title, hint, switch and button are set.
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).setCancelable(cancelable).create();
        binding.title.setText(title);
        binding.fieldEditText.setHint(hint);
        binding.fieldSwitch.setText(switchText);
        binding.fieldSwitch.setChecked(switchOn);
        binding.fieldSwitch.setTextColor(switchColor);
        binding.button.setText(button);
        binding.button.setColorButton(buttonColor);
        binding.button.setClickListener(v -> {
            // The field and switch keep their state after dismiss, so reading them afterwards
            // still gives the entered values.
            dialog.dismiss();
            listener.onInput(binding.fieldEditText.getText().toString(), binding.fieldSwitch.isChecked());
        });
        dialog.show();
        return dialog;
    }

    /** An input field; the button hands the text back in a Bundle under KEY_VALUE. */
    public static AlertDialog showTextInputDialog(Activity activity, String title, String message,
                                                  BundleListener listener) {
        EditText input = field(activity, null);
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setView(input)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // A new Bundle on each press, holding only KEY_VALUE.
                    Bundle data = new Bundle();
                    data.putString(KEY_VALUE, input.getText().toString());
                    listener.onResult(data);
                }).show();
    }

    public static AlertDialog showTextInputDialog(Activity activity, String title, String message, String value,
                                                  TextListener listener) {
        // The single-line form of the input dialog with an initial value.
        return showInputDialog(activity, title, message, value, 1, listener);
    }

    /** A PIN field; OK hands {@code value} back to onPin, cancelling hands an empty Bundle to onCancel. */
    public static AlertDialog showPinDialog(Activity activity, boolean confirm, BundleListener onPin,
                                            BundleListener onCancel) {
        EditText input = field(activity, null);
        // A number field in password style: digits only, shown masked.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        return new AlertDialog.Builder(activity).setView(input)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    Bundle data = new Bundle();
                    data.putString(KEY_VALUE, input.getText().toString());
                    onPin.onResult(data);
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> onCancel.onResult(new Bundle()))
                .show();
    }

    /** Two fields for a document (the first holding its name); OK hands the document and both texts back. */
    public static AlertDialog showEditDocumentDialog(Activity activity, Document document, DocumentListener listener) {
        // The first field starts with the document's name.
        return showDocumentFields(activity, document, document.getName(), listener);
    }

    /** A destination and a message for sending a document; OK hands the document and both texts back. */
    public static AlertDialog showEmailDialog(Activity activity, Document document, DocumentListener listener) {
        // Both fields start empty.
        return showDocumentFields(activity, document, null, listener);
    }

    private static AlertDialog showDocumentFields(Activity activity, Document document, String firstValue,
                                                  DocumentListener listener) {
        // A vertical layout stacks the two fields in the order their texts are handed back.
        LinearLayout fields = new LinearLayout(activity);
        fields.setOrientation(LinearLayout.VERTICAL);
        EditText first = field(activity, firstValue);
        EditText second = field(activity, null);
        fields.addView(first);
        fields.addView(second);
        // The document's name is the title; cancel only closes the dialog.
        return new AlertDialog.Builder(activity).setTitle(document.getName()).setView(fields)
                .setPositiveButton(android.R.string.ok, (d, which) ->
                        listener.onResult(document, first.getText().toString(), second.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    // --- Lists ---

    public static AlertDialog showListDialog(Activity activity, String title, List<?> items, AssignableListener listener) {
        AlertDialog[] shown = new AlertDialog[1];
        // The listener gets the list element itself, not its label, together with the dialog.
        shown[0] = new AlertDialog.Builder(activity).setTitle(title)
                .setItems(labels(items), (d, which) -> listener.onItemSelected(items.get(which), shown[0]))
                .show();
        return shown[0];
    }

    /**
     * Every item as a single-choice list, the row of the session whose id is currentId checked; a
     * touched row closes the list and goes to the listener.
     */
    public static AlertDialog showSelectionDialog(Activity activity, List<?> items, String currentId,
                                                  AssignableListener listener) {
        // -1 leaves every row unchecked. Items that are not sessions are never checked, and when
        // several sessions share currentId the last one wins; TextUtils.equals also treats two
        // nulls as equal.
        int checked = -1;
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof UserSession && TextUtils.equals(((UserSession) item).getId(), currentId)) {
                checked = i;
            }
        }
        AlertDialog[] shown = new AlertDialog[1];
        shown[0] = new AlertDialog.Builder(activity)
                .setSingleChoiceItems(labels(items), checked, (d, which) -> {
                    // The dialog is closed before the listener runs, so touching a row also ends
                    // the dialog.
                    d.dismiss();
                    listener.onItemSelected(items.get(which), shown[0]);
                })
                .show();
        return shown[0];
    }

    /**
     * The app's list layout with one row per value, showing its text; a row hands its key and the
     * current {@code value} to the listener.
     */
    public static AlertDialog showValueSelectionDialog(Activity activity, String title, String message, String value,
                                                       ArrayList<DefaultContent> values, TextListener listener) {
        // Inflated without a parent, because the dialog supplies the window.
        DialogCustomListViewBinding binding = DialogCustomListViewBinding.inflate(LayoutInflater.from(activity), null, false);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).create();
        binding.title.setText(title);
        binding.description.setText(message);
        binding.icon.setVisibility(View.GONE);
        for (DefaultContent item : values) {
            TextView row = new TextView(activity);
            // The row shows the entry's value, while the listener gets its key.
            row.setText(item.getValue());
            row.setOnClickListener(v -> {
                dialog.dismiss();
                listener.onText(item.getKey(), value);
            });
            binding.optionsContainer.addView(row);
        }
        // The only button is cancel, which closes the dialog without a callback.
        binding.negativeButton.setText(android.R.string.cancel);
        binding.negativeButton.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }

    public static AlertDialog showItemsDialog(Activity activity, String[] items, DialogInterface.OnClickListener listener) {
        // The listener gets the index of the touched row in items.
        return new AlertDialog.Builder(activity).setItems(items, listener).show();
    }

    /** The app's list layout: title, text, one row per option and a negative button. */
    public static AlertDialog showListDialog(Activity activity, String title, String message, String icon,
                                             String negative, int color, ArrayList<Pair> options,
                                             OptionListener listener) {
        DialogCustomListViewBinding binding = DialogCustomListViewBinding.inflate(LayoutInflater.from(activity), null, false);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).create();
        binding.title.setText(title);
        binding.description.setText(message);
        // The same icon rule as the custom confirm dialog: only a non-empty digit string is shown
        // as a drawable id.
        if (icon != null && TextUtils.isDigitsOnly(icon) && !icon.isEmpty()) {
            binding.icon.setImageResource(Integer.parseInt(icon));
        } else {
            binding.icon.setVisibility(View.GONE);
        }
        for (Pair option : options) {
            TextView row = new TextView(activity);
            row.setText(option.getKey());
            // Every row takes the given colour.
            row.setTextColor(color);
            row.setOnClickListener(v -> {
                dialog.dismiss();
                listener.onOptionSelected(option.getValue());
            });
            binding.optionsContainer.addView(row);
        }
        // The negative button only closes the dialog.
        binding.negativeButton.setText(negative);
        binding.negativeButton.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }

    public static void showOptionsDialog(Activity activity, List<ListItem> items, BottomListDialog.ItemClickHandler handler) {
        // A bottom list instead of an AlertDialog; the handler gets the touches, and nothing is
        // returned.
        BottomListDialog dialog = new BottomListDialog(activity);
        dialog.setItems(items);
        dialog.setClickHandler(handler);
        dialog.show();
    }

    public static AlertDialog showAssignDialog(Activity activity, int mode, String title,
                                               ArrayList<AssignableTicket> items, int color, AssignableListener listener) {
        // Shown as a plain titled list, so the listener gets the touched ticket and the dialog.
        return showListDialog(activity, title, items, listener);
    }

    public static AlertDialog showValidationsDialog(Activity activity, String title, UserSession user,
                                                    ArrayList<Coworker> validations) {
        // The rows have no click handler; only OK closes the list.
        return new AlertDialog.Builder(activity).setTitle(title).setItems(labels(validations), null)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * The coworker list the directory loads (app.coworkers), searched from three letters on; a
     * picked row closes the dialog and goes to the listener with position.
     */
    public static AlertDialog showCoworkerSelector(Activity activity, String title, UserSession session,
                                                   MentionSelectionListener listener, int position) {
        CoworkerSelectorBinding binding = CoworkerSelectorBinding.inflate(LayoutInflater.from(activity));
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).create();
        binding.title.setText(title);
        binding.progressSearch.setVisibility(View.GONE);
        CoworkerListPresenter coworkers = new CoworkerListPresenter(activity, binding.recyclerView, session, 2);
        // The touched row's tag holds its Coworker, which goes to the listener with the caller's
        // position.
        coworkers.initLoadingList(binding.empty, v -> {
            dialog.dismiss();
            listener.onCoworkerSelected((Coworker) v.getTag(), position);
        }, "", binding.progressSearch);
        binding.searchCoworker.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty text searches again with no filter, one or two letters do nothing, and
                // "abc" or longer searches; for example, typing "a", "ab", "abc" triggers one
                // search.
                if (s.length() == 0 || s.length() >= 3) {
                    coworkers.search(s.toString(), false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * The users whom userId follows (mode 0) or who follow userId (mode 1), as the profile header's
     * two counters open them; an empty first answer closes the dialog.
     */
    public static AlertDialog showUserActions(Activity activity, UserSession session, String userId, int mode,
                                              String title) {
        CoworkerSelectorBinding binding = CoworkerSelectorBinding.inflate(LayoutInflater.from(activity));
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).create();
        binding.title.setText(title);
        binding.searchCoworker.setVisibility(View.GONE);
        binding.progressSearch.setVisibility(View.GONE);
        new CoworkerListPresenter(activity, binding.recyclerView, session, 0)
                .initGroupList(userId, mode, dialog, binding.empty, null, "");
        dialog.show();
        return dialog;
    }

    /** The days of a calendar from start to end (inclusive); the button calls the listener. */
    public static AlertDialog showCalendarDialog(Activity activity, ArrayList<CalendarDay> days, int start, int end,
                                                 boolean cancelable, DialogInterface.OnClickListener listener) {
        // Both ends are clamped to the list: with 10 days, start -2 and end 20 give indices 0 to
        // 9; start 3 and end 5 give 3, 4 and 5.
        List<CalendarDay> shown = days.subList(Math.max(start, 0), Math.min(end + 1, days.size()));
        String[] rows = new String[shown.size()];
        for (int i = 0; i < rows.length; i++) {
            // Each row is the date, two spaces, then the day's name.
            rows[i] = shown.get(i).getDate() + "  " + shown.get(i).getName();
        }
        // The rows get no listener; only the OK button reaches the caller.
        return new AlertDialog.Builder(activity).setItems(rows, null).setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, listener).show();
    }

    /** A list shown under anchor; picking a row closes it and calls the listener. */
    public static ListPopupWindow showPopupList(Activity activity, View anchor, ArrayList<Object> items, String selectedId,
                                                int widthDp, boolean search, AdapterView.OnItemClickListener listener) {
        ListPopupWindow popup = new ListPopupWindow(activity);
        popup.setAnchorView(anchor);
        popup.setAdapter(new OptionArrayAdapter(activity, R.layout.popupwindow, items, selectedId, true));
        // Converts dp to pixels and truncates: 250 dp at density 2.0 gives 500 px.
        popup.setWidth((int) (widthDp * activity.getResources().getDisplayMetrics().density));
        // Modal, so a touch outside closes the popup instead of reaching the views below.
        popup.setModal(true);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            // The popup is closed before the listener runs.
            popup.dismiss();
            listener.onItemClick(parent, view, position, id);
        });
        popup.show();
        return popup;
    }

    public static ListPopupWindow showAreaPicker(Activity activity, View anchor, ArrayList<Object> items, String selectedId,
                                                 AdapterView.OnItemClickListener listener) {
        // An area picker is a 250 dp popup list.
        return showPopupList(activity, anchor, items, selectedId, 250, false, listener);
    }

    /** A legend: one row per entry, a dot in the entry's colour (its key, when it is one) and its text. */
    public static AlertDialog showLegendDialog(Activity activity, String title, List<BaseData> legend, int color) {
        CharSequence[] rows = new CharSequence[legend.size()];
        for (int i = 0; i < rows.length; i++) {
            BaseData entry = legend.get(i);
            SpannableString row = new SpannableString("\u25cf " + entry.getValue());
            int dot = color;
            // The entry's key is tried as a colour. If it is not one, or is null, the row becomes
            // "key: value" and keeps the default colour.
            try {
                dot = Color.parseColor(entry.getKey());
            } catch (IllegalArgumentException | NullPointerException e) {
                row = new SpannableString(entry.getKey() + ": " + entry.getValue());
            }
            // The span covers only the first character: the dot, or in the fallback case the key's
            // first letter.
            row.setSpan(new ForegroundColorSpan(dot), 0, 1, 0);
            rows[i] = row;
        }
        return new AlertDialog.Builder(activity).setTitle(title).setItems(rows, null)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static AlertDialog showLegendDialog(Activity activity, String title, List<BaseData> legend, String color) {
        // The colour text is parsed once here; a text Color.parseColor does not accept throws
        // before any dialog is built.
        return showLegendDialog(activity, title, legend, Color.parseColor(color));
    }

    // --- Screens' own content ---

    public static AlertDialog showCommentDialog(Activity activity, int type, String comment, int lines, boolean editable,
                                                String title, String message, EvaluationItemListener listener) {
        EditText input = field(activity, comment);
        // A disabled field shows the comment read-only.
        input.setEnabled(editable);
        // At least one line is reserved, even for lines of 0 or less.
        input.setMinLines(Math.max(lines, 1));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setView(input);
        if (editable) {
            // Only an editable dialog hands the text back; the read-only one just has OK.
            builder.setPositiveButton(android.R.string.ok, (d, which) -> listener.showComment(input.getText().toString()))
                    .setNegativeButton(android.R.string.cancel, null);
        } else {
            builder.setPositiveButton(android.R.string.ok, null);
        }
        return builder.show();
    }

    /**
     * The comment of an evaluation block, seeded with comment. The positive button hands the text
     * to the block: a reply becomes its comment, dated now; otherwise the block's questions are
     * submitted with it.
     */
    public static AlertDialog showCommentDialog(Activity activity, boolean reply, String comment, String title,
                                                String positive, String negative, BlockQuestionPresenter callback,
                                                int blockId, ArrayList<BlockQuestion> questions) {
        EditText input = field(activity, comment);
        return new AlertDialog.Builder(activity).setTitle(title).setView(input)
                .setPositiveButton(positive, (d, which) -> {
                    // The text is read when the button is pressed, not when the dialog opens.
                    String text = input.getText().toString();
                    if (reply) {
                        // The current time, formatted by DateUtils, goes with the reply.
                        callback.loadAnswer(text, DateUtils.formatNow());
                    } else {
                        callback.submitQuestions(text, blockId, questions);
                    }
                })
                .setNegativeButton(negative, null)
                .show();
    }

    public static AlertDialog showAwardDialog(Activity activity, Award award, Coin coin, int color, boolean forConfirmation) {
        AlertDialog dialog = show(activity, award.getTitle(),
                award.getValue() + " " + (award.getValue() == 1 ? coin.getCoinName() : coin.getCoinNamePlural()),
                null, null, null, null, true);
        // The button colour is set after show(), once the button exists.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
        return dialog;
    }

    public static AlertDialog showComparativeDetail(Activity activity, ComparativeItem item, int originId, int displayMode) {
        // The item's name is the title and its email the message, with an OK button only.
        return show(activity, item.getName(), item.getEmail(), null, null, null, null, true);
    }

    /**
     * The add_vote layout with the voter's name and picture; each vote icon hands a Vote (the
     * anonymous switch and the icon's value) and the dialog to the listener. The values are the
     * names under which the server counts the votes of a story (number_votes_like, _indifferent,
     * _nolike).
     */
    public static AlertDialog showVotesDialog(Activity activity, String title, AssignableListener listener,
                                              String name, String image) {
        AddVoteBinding binding = AddVoteBinding.inflate(LayoutInflater.from(activity));
        // Created but not shown until the name, picture and vote handlers are in place.
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(binding.getRootView()).create();
        binding.title.setText(title);
        binding.userName.setText(name);
        // Glide loads the picture in the background and fills the view when it arrives.
        Glide.with(activity).load(image).into(binding.userImage);
        binding.voteUp.setOnClickListener(v -> onVote(dialog, binding, "like", listener));
        binding.voteMaybe.setOnClickListener(v -> onVote(dialog, binding, "indifferent", listener));
        binding.voteDown.setOnClickListener(v -> onVote(dialog, binding, "nolike", listener));
        dialog.show();
        return dialog;
    }

    /** The same vote dialog, under the name the feed and post screens call it by. */
    public static AlertDialog showVoteDialog(Activity activity, String title, AssignableListener listener,
                                             String name, String image) {
        return showVotesDialog(activity, title, listener, name, image);
    }

    /**
     * The dialog is closed first; the Vote takes the anonymous switch's state at the moment of the
     * tap.
     */
    private static void onVote(AlertDialog dialog, AddVoteBinding binding, String value, AssignableListener listener) {
        dialog.dismiss();
        listener.onItemSelected(new Vote(binding.switchAnonymous.isChecked(), value), dialog);
    }

    /** A bar at the bottom of the screen; its action (or, without one, the close label) calls the listener. */
    public static Snackbar showSnackbar(Activity activity, String title, String action, String close, int color,
                                        boolean indefinite, View.OnClickListener listener) {
        // Attached to the activity's content view, so the bar appears at the bottom of the current
        // screen.
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), title,
                indefinite ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_LONG);
        // A null or empty action falls back to the close label, so the bar always has a button
        // that calls the listener.
        snackbar.setAction(TextUtils.isEmpty(action) ? close : action, listener);
        snackbar.setActionTextColor(color);
        snackbar.show();
        return snackbar;
    }
}
