/*
 * Builds a rounded alert dialog with an optional title, an optional message and one clickable row
 * per DialogPopupOption. The constructor inflates the layout, binds its views and fills them at
 * once, so the options list must be complete when it is passed in. show then creates the
 * AlertDialog and stores it so the rows and the close option can dismiss it. It also applies the
 * background, the optional bottom placement and the cancel rules. Clicking a row runs that
 * option's listener and then dismisses the dialog.
 */
package app.util;

import static strings.StringDecoder.decode;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.DialogPopupOption;

import java.util.ArrayList;

import app.binding.DialogPopupOptionViewBinding;
import app.screen2.DisplayUtils;

public class OptionsDialog extends AlertDialog.Builder {

    private final Activity activity;
    private final String title;
    private final String message;
    private final ArrayList<DialogPopupOption> options;
    /**
     * 95% of the screen width, used only when the dialog sits at the bottom: a 1080-pixel-wide
     * screen gives 1080 * 95 / 100 = 1026.
     */
    private final int dialogWidth;
    private final boolean atBottom;
    /**
     * Set only by show; the row and close clicks dismiss through it.
     */
    private AlertDialog dialog;
    private LinearLayout container;
    private TextView titleView;
    private TextView messageView;
    private boolean cancelable;
    private boolean showCloseOption;

    public OptionsDialog(Activity activity, String title, String message, ArrayList<DialogPopupOption> options, boolean cancelable, boolean showCloseOption, boolean atBottom) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.options = options;
        this.cancelable = cancelable;
        this.showCloseOption = showCloseOption;
        dialogWidth = DisplayUtils.getScreenWidth(activity) * 95 / 100;
        this.atBottom = atBottom;
        setupDialog();
    }

    private void addCloseOption() {
        if (showCloseOption) {
            // Appends to the list the caller passed in, after its own items, so the close row
            // shows last; its listener dismisses the dialog.
            options.add(new DialogPopupOption(-1, TranslationManager.getTranslation(decode(1689619947717578046L)), R.color.red, v -> dismissDialog(v)));
        }
    }

    private void bindViews(View view) {
        titleView = (TextView) view.findViewById(com.ecoveritas.veritaspeople.R.id.title);
        messageView = (TextView) view.findViewById(com.ecoveritas.veritaspeople.R.id.text);
        container = (LinearLayout) view.findViewById(R.id.container);
    }

    private void setupDialog() {
        var view = LayoutInflater.from(activity).inflate(R.layout.dialog_popup_view, null);
        setView(view);
        bindViews(view);
        // Must run before addOptionViews, or the close row would not be drawn; bindViews must come
        // before the update calls that use the views.
        addCloseOption();
        updateTitle();
        updateMessage();
        addOptionViews();
        setOnDismissListener(dialog -> onDialogDismissed(dialog));
        setOnCancelListener(dialog -> onDialogCancelled(dialog));
    }

    private void addOptionViews() {
        for (var option : options) {
            container.addView(new OptionView(activity, option));
        }
    }

    private void updateMessage() {
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        }
    }

    private void updateTitle() {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public AlertDialog show() {
        // The window exists only after super.show, so the background and layout changes have to
        // follow it.
        dialog = super.show();
        var gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // A GradientDrawable corner radius is in pixels, so 20 looks different on screens of
        // different density.
        gradientDrawable.setCornerRadius(20.0f);
        dialog.getWindow().setBackgroundDrawable(gradientDrawable);
        if (atBottom) {
            WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
            // Starts from the window's current attributes so only gravity, width and animation
            // change.
            wmlp.copyFrom(dialog.getWindow().getAttributes());
            wmlp.gravity = Gravity.BOTTOM;
            wmlp.width = dialogWidth;
            wmlp.windowAnimations = R.style.DialogAnimation;
            dialog.getWindow().setAttributes(wmlp);
        }

        if (cancelable) {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        } else {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

        return dialog;
    }

    private void dismissDialog(View v) {
        dialog.dismiss();
    }

    private static void onDialogDismissed(DialogInterface dialog) {

    }

    private static void onDialogCancelled(DialogInterface dialog) {

    }


    class OptionView extends LinearLayout {

        private DialogPopupOption option;

        public OptionView(Activity activity, DialogPopupOption option) {
            super(activity);
            this.option = option;

            bindView();
        }

        private void bindView() {
            var binding = DialogPopupOptionViewBinding.inflate((LayoutInflater) getContext().getSystemService(decode(1689671006288792894L)), this, true);
            binding.getRoot().setOnClickListener(v -> onOptionClick(v));
            binding.title.setText(option.getOption());
            binding.title.setTextSize(14);
            var color = 0;
            try {
                // getColor throws NotFoundException when the value is not a color resource id; the
                // value is then used as a raw color.
                color = getContext().getResources().getColor(option.getColor());
            } catch (Resources.NotFoundException e) {
                color = option.getColor();
            }
            binding.title.setTextColor(color);
            // An image of -1 skips the icon; otherwise the drawable is tinted with the option's
            // color value and placed left of the text.
            if (option.getImage() != -1) {
                var icon = ResourcesCompat.getDrawable(getContext().getResources(), option.getImage(), null);
                if (null != icon) {
                    icon.setColorFilter(option.getColor(), PorterDuff.Mode.SRC_ATOP);
                    binding.title.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                }
            }

            binding.logo.setVisibility(View.GONE);
            binding.check.setVisibility(View.GONE);
        }

        private void onOptionClick(View v) {
            option.getListener().onClick(v);
            // The listener runs first, then the dialog closes. dialog is already set by the time a
            // row can be clicked, since rows are only on screen after show.
            dialog.dismiss();
        }
    }
}
