/*
 * Shows a dimmed picker of reactions, each sized to a quarter of the usable screen width, and
 * plays the envelope animations that follow a choice, while ReactionPresenter holds the logic.
 * onCreate builds the presenter, hands it the launch extras and starts it, and the presenter then
 * drives this activity through the ReactionView callbacks. A tap on a reaction goes to
 * presenter.selectReaction. returnReaction shows the chosen image on the envelope and animates it
 * 300 ms later, and the end of that animation is reported back through
 * presenter.onReactionAnimationEnd. The screen ends either at once with the reaction as its
 * result, through returnSelectedReaction, or after a check mark and a slide-out, through
 * returnIntent.
 */
package com.valtevel.woworker.ui.wall.add_reaction;

import com.bumptech.glide.request.RequestOptions;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;

import androidx.core.content.res.ResourcesCompat;

import app.resources.BaseActivity;

import app.binding.AddReactionBinding;
import app.binding.OptionImageSelectorBinding;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.reaction.ReactionCallback;
import app.reaction.ReactionPresenter;
import app.reaction.ReactionView;

import strings.StringDecoder;

import app.util.GlideHelper;
import app.util.AppUtils;
import app.util.TranslationManager;

public class AddReactionActivity extends BaseActivity implements ReactionView {

    /**
     * View binding inflated in onCreate; every view access below goes through it, so no callback
     * may run before onCreate has set it.
     */
    private AddReactionBinding binding;
    /**
     * Created in onCreate with this activity as its view; the click and animation-end handlers
     * forward to it.
     */
    private ReactionCallback presenter;

    /**
     * Runs from the 300 ms delayed post in returnReaction, when the envelope already shows the
     * chosen image.
     */
    private void onReactionPreviewDelayed(Reaction reaction){
        animateReactionSelected(reaction);
    }

    /**
     * Animates two envelope properties, named by decoded strings, to 0.5 over 1000 ms with a
     * bounce; with a single target value, ObjectAnimator starts from the property's present value.
     */
    private void animateReactionSelected(Reaction reaction) {

        ObjectAnimator animRotateY = ObjectAnimator.ofFloat(binding.envelope, StringDecoder.decode(1689811958525513022L), .5f);
        ObjectAnimator animTransX = ObjectAnimator.ofFloat(binding.envelope, StringDecoder.decode(1689811928460741950L), .5f);

        animRotateY.setDuration(1000);
        animTransX.setDuration(1000);

        AnimatorSet animSet = new AnimatorSet();
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // AnimatorSet also calls onAnimationEnd after a cancel, so the presenter is told
                // in both cases.
                presenter.onReactionAnimationEnd(reaction);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animSet.setInterpolator(new BounceInterpolator());
        animSet.play(animRotateY).with(animTransX);
        animSet.start();

    }

    /**
     * Moves the envelope along a decoded property from 0 to -1000 over 500 ms, speeding up, and
     * closes the activity only when that move ends.
     */
    private void animateExitAndFinish(){
        ObjectAnimator animTransY= ObjectAnimator.ofFloat(binding.envelope, StringDecoder.decode(1689811821086559550L), 0, -1000);
        animTransY.setDuration(500);
        animTransY.setInterpolator(new AccelerateInterpolator());
        animTransY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Finishing inside onAnimationEnd keeps the slide visible before the window goes;
                // overridePendingTransition right after finish replaces the default exit with a
                // fade.
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animTransY.start();
    }

    @Override
    public void showReactions(ArrayList<Reaction> reactions, Reaction selectedReaction) {

        // Clears earlier options so that a repeated call rebuilds the row instead of appending to
        // it.
        binding.listadoHorizontal.removeAllViews();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Usable width is the screen width minus 30 dp, which createReactionView splits into
        // quarters.
        int screenWidth = size.x - AppUtils.dpToPx(30);
        // The passed list itself is modified: with a current selection, a no-reaction option is
        // appended as its last entry; with null, only the given reactions are shown.
        if(selectedReaction != null) {
            reactions.add(createNoReaction());
        }
        for(Reaction reaction : reactions) {
            OptionImageSelectorBinding optionBinder = createReactionView(reaction, screenWidth);
            binding.listadoHorizontal.addView(optionBinder.getRoot());
        }

    }

    @Override
    public void returnReaction(Reaction reaction) {

        // The chosen image is loaded at 200x200 into the envelope, the picker is hidden and the
        // envelope shown, and the animation is posted 300 ms later so the swap is visible first.
        GlideHelper.getAppRequestManager(getApplicationContext()).load(reaction.getImage())
                .apply(
                        new RequestOptions()
                                .override(200,200)
                ).into(binding.envelope);
        binding.layoutReaction.setVisibility(View.GONE);
        binding.envelope.setVisibility(View.VISIBLE);
        binding.layoutReaction.postDelayed(()-> onReactionPreviewDelayed(reaction), 300);

    }

    @Override
    public void returnSelectedReaction(Reaction reaction) {
        // Puts the reaction in the result under a decoded key and closes with RESULT_OK, skipping
        // every animation.
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.decode(1689812048719826238L), reaction);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Builds one option cell whose label width and icon width and height are a quarter of
     * containerWidth minus 10 dp. For example, with containerWidth 990 and dpToPx(10) giving 30,
     * 990 / 4 is 247 by integer division, so each size becomes 217.
     */
    private OptionImageSelectorBinding createReactionView(Reaction reaction, int containerWidth) {

        OptionImageSelectorBinding reactionBinder = OptionImageSelectorBinding.inflate(getLayoutInflater(), null, false);
        ViewGroup.LayoutParams layoutParams = reactionBinder.text.getLayoutParams();
        layoutParams.width = (containerWidth / 4) - AppUtils.dpToPx(10);
        reactionBinder.text.setText(reaction.getName());

        reactionBinder.icon.getLayoutParams().width = (containerWidth / 4) - AppUtils.dpToPx(10);
        reactionBinder.icon.getLayoutParams().height = (containerWidth / 4) - AppUtils.dpToPx(10);

        // An id equal to a fixed decoded value shows the bundled no-reaction drawable; every other
        // id loads reaction.getImage().
        if(reaction.getId().equals(StringDecoder.decode(1689811898395970878L))){
            GlideHelper.getAppRequestManager(getApplicationContext()).load(ResourcesCompat.getDrawable(getResources(), R.drawable.reactionpicker_icon_noreaction, null)).into(reactionBinder.icon);
        } else {
            GlideHelper.getAppRequestManager(getApplicationContext()).load(reaction.getImage()).into(reactionBinder.icon);
        }

        // The reaction is kept as the root's tag so the shared click handler can recover it
        // without a separate view-to-reaction map.
        reactionBinder.getRoot().setTag(reaction);
        reactionBinder.getRoot().setOnClickListener((this::onReactionClicked));
        return reactionBinder;

    }

    private void onReactionClicked(View view) {
        // The cast relies on createReactionView having set a Reaction tag on every root it wires
        // to this handler.
        Reaction reaction = (Reaction) view.getTag();
        presenter.selectReaction(reaction);
    }

    // Extra option offered when a reaction is already selected
    private Reaction createNoReaction(){
        Reaction reaction = new Reaction();
        // Only an id and a translated name are set; no image is given.
        reaction.setId(StringDecoder.decode(1689811885511068990L));
        reaction.setName(TranslationManager.getTranslation(StringDecoder.decode(1689811872626167102L)));
        return reaction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before any content is set, so it comes before
        // super.onCreate and setContentView; the window behind is also dimmed at 0.75.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getAttributes().dimAmount = 0.75f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        super.onCreate(savedInstanceState);
        binding = AddReactionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The binding exists before the presenter is built, since its callbacks touch views;
        // extras are loaded only when an intent is present, and start then begins the flow.
        presenter = new ReactionPresenter(this);
        if (getIntent() != null) {
            presenter.loadExtras(getIntent().getExtras());
        }
        presenter.start();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showMessage(String s) {
        binding.loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(String title) {
        binding.title.setText(title);
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void returnIntent(Intent intent){
        // The result is set first, so it holds whatever the animations do. The 250 ms check-mark
        // bounce, from 1.5 down to 1.0 on two decoded properties, and the 500 ms exit slide start
        // together, so the bounce plays during the first half of the slide that ends in finish.
        setResult(RESULT_OK, intent);
        ObjectAnimator animationX = ObjectAnimator.ofFloat(binding.checkOk,StringDecoder.decode(1689812018655055166L),1.5f,1.0f);
        ObjectAnimator animationY = ObjectAnimator.ofFloat(binding.checkOk,StringDecoder.decode(1689811988590284094L),1.5f,1.0f);
        animationX.setDuration(250);
        animationY.setDuration(250);
        binding.checkOk.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                binding.checkOk.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

        });

        set.setInterpolator( new BounceInterpolator() );
        set.play(animationX).with(animationY);
        set.start();
        animateExitAndFinish();
    }

    @Override
    public void showPublicMessage() {
        binding.msgPublic.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishLoading() {
        binding.loading.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        binding.listadoVertical.setVisibility(View.GONE);
    }

    private void onCloseClicked(View view) {
        finish();
    }

    @Override
    public void hideLoading() {
        // onCloseClicked is wired only here, so only after this call does a tap on the background
        // finish the activity.
        binding.background.setOnClickListener(this::onCloseClicked);
    }

}
