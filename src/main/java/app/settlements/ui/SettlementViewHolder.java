/*
 * Binds one settlement to a row with two fixed buttons and a container of extra action buttons.
 * bind builds fresh extra buttons and then walks the settlement's action keys. Two keys enable the
 * fixed details and review buttons, and any other key picks an extra button from the map for the
 * container. Every button's click goes through a private handler that forwards to the listener set
 * by setListener, so clicks do nothing while no listener is set.
 */
package app.settlements.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import java.util.ArrayList;
import java.util.HashMap;

import app.binding.ItemActionExpenseBinding;
import strings.StringDecoder;
import app.util.TranslationManager;

public class SettlementViewHolder extends RecyclerView.ViewHolder {
    /**
     * Five decoded keys, set once in the static block when the class loads and shared by all
     * holders.
     */
    private static final String keyOne;
    private static final String keyTwo;
    private static final String keyThree;
    private static final String keyFour;
    private static final String keyFive;
    private final ItemActionExpenseBinding binding;
    /**
     * Rebuilt on every bind, mapping action keys to new close, reject and confirm buttons.
     */
    private HashMap<String, View> actionViews;
    /**
     * Read at click time, so setting it after bind still reaches the handlers that are already
     * bound.
     */
    private SettlementsAdapter.SettlementActionListener listener;

    public SettlementViewHolder(ItemActionExpenseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    private void onDetailsClicked(View v) {
        if (listener != null) {
            // Passes a fixed decoded string, not data from the settlement.
            listener.onDetails(StringDecoder.decode(1689438923435986238L));
        }
    }

    private void onConfirmClicked(View v) {
        if (listener != null) {
            // Confirm and close pass no value, unlike the other three handlers.
            listener.onConfirm();
        }
    }

    private void onReviewClicked(View v) {
        if (listener != null) {
            listener.onReview(StringDecoder.decode(1689438932025920830L));
        }
    }

    private void onRejectClicked(View v) {
        if (listener != null) {
            listener.onReject(StringDecoder.decode(1689438940615855422L));
        }
    }

    private void onCloseClicked(View v) {
        if (listener != null) {
            listener.onClose();
        }
    }

    private void bindDetailsButton(boolean enabled) {
        // When enabled, the button gets the accent color and a click handler. When disabled, it
        // gets the background color and a null handler, so it stays visible but does nothing.
        binding.buttonApprove.setText(TranslationManager.getTranslation(StringDecoder.decode(1689439103824612670L)));
        int colorButton;
        View.OnClickListener clickListener;
        if (enabled) {
            colorButton = binding.getRoot().getContext().getResources().getColor(R.color.profile_expenses_1);
            clickListener = this::onDetailsClicked;
        } else {
            colorButton = binding.getRoot().getContext().getResources().getColor(R.color.layout_background);
            clickListener = null;
        }
        binding.buttonApprove.setColorButton(colorButton);
        binding.buttonApprove.setClickListener(clickListener);
    }

    /**
     * Each call makes a new wrap-content view for the container.
     */
    private ButtonView createConfirmButton() {
        ButtonView buttonView = new ButtonView(binding.getRoot().getContext());
        buttonView.setText(TranslationManager.getTranslation(StringDecoder.decode(1689438962090691902L)));
        buttonView.setColorButton(binding.getRoot().getContext().getResources().getColor(R.color.profile_expenses_1));
        buttonView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        buttonView.setClickListener(this::onConfirmClicked);
        return buttonView;
    }

    private void addActionButtons() {
        // Each bind creates three new buttons; keys other than these three map to nothing.
        actionViews = new HashMap<>();
        actionViews.put(StringDecoder.decode(1689439219788729662L), createCloseButton());
        actionViews.put(StringDecoder.decode(1689439211198795070L), createRejectButton());
        actionViews.put(StringDecoder.decode(1689439202608860478L), createConfirmButton());
    }

    private void bindReviewButton(boolean enabled) {
        // Mirrors the details button on buttonRefuse, using the survey_finished color when
        // enabled.
        binding.buttonRefuse.setText(TranslationManager.getTranslation(StringDecoder.decode(1689439069464874302L)));
        int colorButton;
        View.OnClickListener clickListener;
        if (enabled) {
            colorButton = binding.getRoot().getContext().getResources().getColor(R.color.survey_finished);
            clickListener = this::onReviewClicked;
        } else {
            colorButton = binding.getRoot().getContext().getResources().getColor(R.color.layout_background);
            clickListener = null;
        }
        binding.buttonRefuse.setColorButton(colorButton);
        binding.buttonRefuse.setClickListener(clickListener);
    }

    private ButtonView createRejectButton() {
        ButtonView buttonView = new ButtonView(binding.getRoot().getContext());
        buttonView.setText(TranslationManager.getTranslation(StringDecoder.decode(1689438983565528382L)));
        buttonView.setColorButton(binding.getRoot().getContext().getResources().getColor(R.color.profile_expenses_1));
        buttonView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        buttonView.setClickListener(this::onRejectClicked);
        return buttonView;
    }

    private ButtonView createCloseButton() {
        ButtonView buttonView = new ButtonView(binding.getRoot().getContext());
        buttonView.setText(TranslationManager.getTranslation(StringDecoder.decode(1689439039400103230L)));
        buttonView.setColorButton(binding.getRoot().getContext().getResources().getColor(R.color.profile_expenses_1));
        buttonView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        buttonView.setClickListener(this::onCloseClicked);
        return buttonView;
    }

    private void updateButtonVisibility(boolean detailsVisible, boolean reviewVisible) {
        // Both fixed buttons share one visibility. With only details enabled, the review button
        // still shows, but in the background color and without a handler. The buttons hide only
        // when neither key is present.
        if (!detailsVisible && !reviewVisible) {
            binding.buttonApprove.setVisibility(View.GONE);
            binding.buttonRefuse.setVisibility(View.GONE);
        } else {
            binding.buttonApprove.setVisibility(View.VISIBLE);
            binding.buttonRefuse.setVisibility(View.VISIBLE);
        }
    }

    public void bind(Settlement action) {
        addActionButtons();

        boolean hasDetails = false;
        boolean hasReview = false;
        ArrayList<View> buttons = new ArrayList<>();

        // Extra buttons follow the order of the keys; the two special keys never go into the
        // container.
        for (String key : action.getActions()) {
            if (StringDecoder.decode(1689439194018925886L).equals(key)) {
                hasDetails = true;
            } else if (StringDecoder.decode(1689439185428991294L).equals(key)) {
                hasReview = true;
            } else {
                // An unknown key adds null, which the add loop skips.
                buttons.add(actionViews.get(key));
            }
        }

        bindDetailsButton(hasDetails);
        bindReviewButton(hasReview);
        updateButtonVisibility(hasDetails, hasReview);

        // Clearing first keeps extra buttons from a previous bind from piling up when the row is
        // recycled.
        binding.container.removeAllViews();
        for (View actionView : buttons) {
            if (actionView != null) {
                // addView throws IllegalStateException when the view already has a parent. That
                // happens if a key repeats and the same map entry is added twice; the repeat is
                // ignored, so each button appears once.
                try {
                    binding.container.addView(actionView);
                } catch (IllegalStateException e) {
                }
            }
        }

        // The title is recolored and re-translated on every bind.
        binding.tvTitleLog.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.profile_expenses_1));
        binding.tvTitleLog.setText(TranslationManager.getTranslation(StringDecoder.decode(1689439176839056702L)));
    }

    public void setListener(SettlementsAdapter.SettlementActionListener listener) {
        this.listener = listener;
    }

    static {
        keyOne = StringDecoder.decode(1689438914846051646L);
        keyTwo = StringDecoder.decode(1689438906256117054L);
        keyThree = StringDecoder.decode(1689438897666182462L);
        keyFour = StringDecoder.decode(1689438889076247870L);
        keyFive = StringDecoder.decode(1689438880486313278L);
    }
}
