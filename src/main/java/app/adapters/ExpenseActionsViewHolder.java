/*
 * Builds the action bar for one expense in the timeline. Each bind rebuilds a map from action key
 * to a freshly generated button, then walks the expense's action list. Two actions only switch on
 * the fixed approve and refuse buttons of the layout, and every other action adds its mapped
 * button to a container. Clicks go through private handlers to the TimelineAdapter.ActionListener
 * held in a field, which is read at click time. For that reason setListener may be called after
 * bind, as the adapter does.
 */
package app.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import java.util.ArrayList;
import java.util.HashMap;

import app.binding.ItemActionExpenseBinding;
import strings.StringDecoder;
import app.util.TranslationManager;

public class ExpenseActionsViewHolder extends RecyclerView.ViewHolder {
    public static final String keyOne = StringDecoder.decode(1689430715753483582L);
    private static final String keyZero = StringDecoder.decode(1689430724343418174L);
    private static final String keyTwo = StringDecoder.decode(1689430707163548990L);
    private static final String keyThree = StringDecoder.decode(1689430698573614398L);
    private static final String keyFour = StringDecoder.decode(1689430689983679806L);
    private static final String keyFive = StringDecoder.decode(1689430681393745214L);
    public static final String keySix = StringDecoder.decode(1689430672803810622L);
    /**
     * Null until setListener is called, and every click handler checks it, so a click before then
     * does nothing.
     */
    private TimelineAdapter.ActionListener listener;
    /**
     * Replaced with new button instances on every bind, so no view is carried over from a previous
     * expense.
     */
    private HashMap<String, View> buttonsByAction;
    private final ItemActionExpenseBinding binding;

    public ExpenseActionsViewHolder(ItemActionExpenseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    private void onEditClicked(View view) {
        if (listener != null) {
            listener.onEdit(StringDecoder.decode(1689430758703156542L));
        }
    }

    private void onDeleteClicked(View view) {
        if (listener != null) {
            listener.onDelete(StringDecoder.decode(1689430732933352766L));
        }
    }

    /**
     * The only callback that passes no argument to the listener.
     */
    private void onApproveClicked(View view) {
        if (listener != null) {
            listener.onApprove();
        }
    }

    private void onRejectClicked(View view) {
        if (listener != null) {
            listener.onReject(StringDecoder.decode(1689430741523287358L));
        }
    }

    private void onShareClicked(View view) {
        if (listener != null) {
            listener.onShare(StringDecoder.decode(1689430750113221950L));
        }
    }

    private void onCommentClicked(View view) {
        if (listener != null) {
            listener.onComment(StringDecoder.decode(1689430767293091134L));
        }
    }

    private ButtonView createEditButton() {
        ButtonView btnEdit = new ButtonView(binding.getRoot().getContext());
        btnEdit.setText(TranslationManager.getTranslation(StringDecoder.decode(1689430887552175422L)));
        btnEdit.setColorButton(binding.getRoot().getContext().getResources().getColor(R.color.profile_expenses_1));
        btnEdit.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        btnEdit.setClickListener(view -> onEditClicked(view));
        return btnEdit;
    }

    /**
     * Relabels the layout's approve button and, when isVisible is true, gives it the accent colour
     * and wires its click to the delete callback. When isVisible is false it gets the plain
     * background colour and a null click listener, so it stays on screen but does nothing.
     */
    private void updateDeleteButton(boolean isVisible) {
        binding.buttonApprove.setText(TranslationManager.getTranslation(StringDecoder.decode(1689431050760932670L)));
        int color = isVisible
                ? binding.getRoot().getContext().getResources().getColor(R.color.profile_expenses_1)
                : binding.getRoot().getContext().getResources().getColor(R.color.layout_background);
        View.OnClickListener deleteListener = isVisible ? view -> onDeleteClicked(view) : null;

        binding.buttonApprove.setColorButton(color);
        binding.buttonApprove.setClickListener(deleteListener);
    }

    private ButtonView createApproveButton() {
        ButtonView btnApprove = new ButtonView(binding.getRoot().getContext());
        btnApprove.setText(TranslationManager.getTranslation(StringDecoder.decode(1689430810242764094L)));
        btnApprove.setColorButton(binding.getRoot().getContext().getResources().getColor(R.color.profile_expenses_1));
        btnApprove.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        btnApprove.setClickListener(view -> onApproveClicked(view));
        return btnApprove;
    }

    private void buildButtons() {
        // Four actions get a generated button here. An action key that is not in this map yields
        // null in bind and is skipped.
        buttonsByAction = new HashMap<>();
        buttonsByAction.put(StringDecoder.decode(1689431175314984254L), createShareButton());
        buttonsByAction.put(StringDecoder.decode(1689431166725049662L), createEditButton());
        buttonsByAction.put(StringDecoder.decode(1689431158135115070L), createApproveButton());
        buttonsByAction.put(StringDecoder.decode(1689431149545180478L), createCommentButton());
    }

    /**
     * Same pattern as updateDeleteButton, but for the refuse button, with its own accent colour
     * and the reject callback.
     */
    private void updateRejectButton(boolean isVisible) {
        binding.buttonRefuse.setText(TranslationManager.getTranslation(StringDecoder.decode(1689431016401194302L)));
        int color = isVisible
                ? binding.getRoot().getContext().getResources().getColor(R.color.survey_finished)
                : binding.getRoot().getContext().getResources().getColor(R.color.layout_background);
        View.OnClickListener deleteListener = isVisible ? view -> onRejectClicked(view) : null;

        binding.buttonRefuse.setColorButton(color);
        binding.buttonRefuse.setClickListener(deleteListener);
    }

    private ButtonView createShareButton() {
        ButtonView share = new ButtonView(binding.getRoot().getContext());
        share.setText(TranslationManager.getTranslation(StringDecoder.decode(1689430986336423230L)));
        share.setColorButton(binding.getRoot().getContext().getResources().getColor(R.color.profile_expenses_1));
        share.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        share.setClickListener(view -> onShareClicked(view));
        return share;
    }

    private ButtonView createCommentButton() {
        ButtonView comment = new ButtonView(binding.getRoot().getContext());
        comment.setText(TranslationManager.getTranslation(StringDecoder.decode(1689430788767927614L)));
        comment.setColorButton(binding.getRoot().getContext().getResources().getColor(R.color.profile_expenses_1));
        comment.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        comment.setClickListener(view -> onCommentClicked(view));
        return comment;
    }

    /**
     * If either fixed action is present, both fixed buttons are shown, and the one whose flag is
     * false shows up greyed and inert through the update methods above. For example, delete true
     * and reject false shows both, but only the approve slot responds. If neither is present, both
     * are hidden.
     */
    private void updateButtonsVisibility(boolean isDeleted, boolean isReject){
        if (isDeleted || isReject) {
            binding.buttonApprove.setVisibility(View.VISIBLE);
            binding.buttonRefuse.setVisibility(View.VISIBLE);
        } else {
            binding.buttonApprove.setVisibility(View.GONE);
            binding.buttonRefuse.setVisibility(View.GONE);
        }

    }

    public void bind(Expense item) {
        // Rebuilding first means that repeated binds of a recycled holder never try to add a
        // button that still sits in an old container.
        buildButtons();
        ArrayList<View> buttons = new ArrayList<>();
        // Both flags start false, so an empty action list hides both fixed buttons and leaves the
        // container empty.
        boolean isRejectButton = false;
        boolean isDeleteButton = false;

        // two actions use the fixed buttons of the layout, the others get a generated button
        for (String action : item.getActions()) {
            if (StringDecoder.decode(1689431140955245886L).equals(action)) {
                isDeleteButton = true;
            } else if (StringDecoder.decode(1689431132365311294L).equals(action)) {
                isRejectButton = true;
            } else {
                View button = buttonsByAction.get(action);
                buttons.add(button);
            }
        }
        updateDeleteButton(isDeleteButton);
        updateRejectButton(isRejectButton);
        updateButtonsVisibility(isDeleteButton,isRejectButton);
        // Clears the buttons left from the previous binding before adding the new ones.
        binding.container.removeAllViews();

        for (View button : buttons) {
            if (button != null) {
                // If an action appears twice, the map returns the same view twice. The second
                // addView throws IllegalStateException because that view already has a parent, and
                // the catch skips it, so each generated button shows at most once.
                try {
                    binding.container.addView(button);
                } catch (java.lang.IllegalStateException ignored) {}
            }
        }
        // The title is set on every bind, after the buttons, using the same accent colour as the
        // generated buttons.
        binding.tvTitleLog.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.profile_expenses_1));
        binding.tvTitleLog.setText(TranslationManager.getTranslation(StringDecoder.decode(1689431123775376702L)));
    }

    public void setListener(TimelineAdapter.ActionListener listener) {
        this.listener = listener;
    }
}
