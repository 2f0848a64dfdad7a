/*
 * Runs a dimmed, title-less screen for writing a comment with text, mentions, attached images or a
 * video, and an optional reaction. It is the view of a CommentPresenter: onCreate restores the
 * presenter from the intent extras and calls bindData, the presenter answers through the show* and
 * set* callbacks that set up each part, and onResume asks it to load a draft. onDismiss hides the
 * blocking progress and plays the envelope animation, whose end calls sendComment; showCommentSent
 * stores the result, bounces the check mark and flies the envelope away before finishing. The back
 * key, any menu item, the close button and taps on the root layout all leave through closeScreen,
 * which tells the presenter first.
 */
package com.valtevel.woworker.ui.wall.add_comment;

import static app.util.AppUtils.attachMentionSuggestions;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;

import androidx.core.content.res.ResourcesCompat;

import androidx.appcompat.app.AlertDialog;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.feed3.ViewCallbacks;

import app.resources.BaseActivity;

import app.comment.CommentFormView;
import app.comment.CommentPresenter;

import app.util.MentionEditor;
import app.util.TranslationManager;
import app.util.UrlConstants;

import app.binding.AddCommentBinding;

import com.androidquery.AQuery;

import strings.StringDecoder;

import dialogs.DialogUtils;

public class AddCommentActivity extends BaseActivity implements CommentFormView, CommentView.Callback, ViewCallbacks {

    private AddCommentBinding binding;

    /**
     * Assigned only in showNoDraft, which showDraft also calls; setMentions and getMentions
     * dereference it, so one of those must have run first.
     */
    private MentionEditor mentionsHelper;

    /**
     * Created in onCreate with this activity as its view; user actions and lifecycle steps below
     * are forwarded to it.
     */
    private CommentPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature and dim settings come before super.onCreate and setContentView,
        // because a window feature cannot be requested once content is set. A dim amount of 0.75
        // darkens what lies behind this window by three quarters.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getAttributes().dimAmount = 0.75f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        super.onCreate(savedInstanceState);

        binding = AddCommentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new CommentPresenter(this);
        Intent intent = getIntent();
        // Without an intent, restoreState is skipped but bindData still runs.
        if (intent != null) {
            presenter.restoreState(intent.getExtras());
        }
        presenter.bindData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // Any menu item, the home button included, closes the screen through the presenter's exit
        // handling before the default handling runs.
        this.closeScreen();

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so each return to this screen reloads the
        // draft.
        presenter.loadDraft();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void showAreaCategory(CompanyArea companyArea, Category category) {

        // The area is checked first: an area that disallows interactive reactions hides the status
        // row even if the category allows them. The category decides only when the area is null or
        // allows reactions, and with both null the row is shown.
        if (companyArea != null && !companyArea.isInteractiveReaction()) {
            binding.layoutStatus.setVisibility(View.GONE);
        } else if (category != null && !category.isReactionsEnabled()) {
            binding.layoutStatus.setVisibility(View.GONE);
        } else {
            binding.layoutStatus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showAreaInfo(CompanyArea companyArea, Category category) {
        // Same order as showAreaCategory, but for comments: the area's interactive-comment flag
        // wins over the category, and the message field and attach row are shown or hidden
        // together.
        if (companyArea != null && !companyArea.isInteractiveComment()) {
            binding.message.setVisibility(View.GONE);
            binding.layoutAttach.setVisibility(View.GONE);
        } else if (category != null && !category.isCommentsEnabled()) {
            binding.message.setVisibility(View.GONE);
            binding.layoutAttach.setVisibility(View.GONE);
        } else {
            binding.message.setVisibility(View.VISIBLE);
            binding.layoutAttach.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDraft(Draft draft) {
        binding.message.setText(draft.getComment());
        // Puts the caret after the restored text; a 12-character draft leaves it at index 12.
        binding.message.setSelection(draft.getComment().length());
        // Attaches the mention suggestions to the message field; this has to run before
        // setMentions below, which needs mentionsHelper.
        this.showNoDraft();
        if (draft.getReaction() != null) {
            presenter.setReaction(draft.getReaction());
        }

        if (draft.getMentions().size() > 0) {
            this.setMentions(draft.getMentions());
        }
    }

    @Override
    public void showUser(String userName, String userImage) {
        binding.userName.setText(userName);

        // With no avatar URL the image view keeps what it already shows. Otherwise the URL gets an
        // extra parameter, and the two true flags turn on AQuery's memory and file caches.
        if (!TextUtils.isEmpty(userImage)) {
            ((AQuery) storage.id(binding.userImage)).image(UrlConstants.injectParam(userImage, StringDecoder.decode(1689788705572572478L)), true, true);
        }
    }

    @Override
    public void showLoadingMessage() {

        // The progress text depends on the photo view's data type: 0 picks the first translation,
        // any other value the second.
        String loading = binding.addPhotoView.getDataType() == 0 ? TranslationManager.getTranslation(StringDecoder.decode(1689789212378713406L)) : TranslationManager.getTranslation(StringDecoder.decode(1689789139364269374L));

        this.setProgressMessage(loading);
        // The blocking progress stays up until onDismiss hides it.
        this.showBlockingProgress();
    }

    @Override
    public void showLoader() {

        AppUtils.applyDefaultTint(binding.message);
        binding.message.setup(this, 1);
        binding.message.setHint(TranslationManager.getTranslation(StringDecoder.decode(1689788658327932222L)));

    }

    @Override
    public void showContent() {
        binding.removeReaction.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        // The clear-reaction button starts hidden; showSelectedReaction shows it once a reaction
        // is chosen.
        binding.removeReaction.setVisibility(View.GONE);
        binding.removeReaction.setOnClickListener(v -> onClearReactionClick(v));
    }

    @Override
    public void showHeader() {
        binding.send.setText(TranslationManager.getTranslation(StringDecoder.decode(1689788679802768702L)));
        binding.send.setColorButton(AppUtils.colorPrimary);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.wall_icon_new, null);
        if (drawable != null) {
            binding.send.setIcon(drawable);
        }
        // Send goes straight to the presenter, which decides what happens next.
        binding.send.setClickListener(v -> onStartClick(v));
    }

    @Override
    public void showSetup() {

        // A tap on the root layout closes the screen the same way as the close button.
        binding.rootLayout.setOnClickListener(v -> onCancelClick(v));
        binding.close.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        binding.close.setOnClickListener(v -> onDismissClick(v));

    }

    @Override
    public void showAvatar(String avatarUrl) {
        binding.addPhotoView.setIAddPhoto(this);
        binding.addPhotoView.initUploader(this, avatarUrl);
        binding.addPhotoView.updateVisibility();

        // Caps the attachments at six images.
        binding.addPhotoView.setMaxImages(6);

        binding.attach.setOnClickListener(v -> onAddPhotoClick(v));
        binding.attach.setTextColor(AppUtils.colorPrimary);
        binding.attachImage.setColorFilter(AppUtils.colorPrimary);

    }

    @Override
    public void showComment(Comment comment) {

        // Existing images or a video hide the attach button, and only the first video is shown, as
        // an online thumbnail.
        if (comment.getImages().size() > 0) {
            binding.addPhotoView.setImagePaths(comment.getImages());
            binding.layoutAttachButton.setVisibility(View.GONE);
        }

        if (comment.getVideos().size() > 0) {
            binding.addPhotoView.setOnlineThumbnail(comment.getVideos().get(0));
            binding.layoutAttachButton.setVisibility(View.GONE);
        }

        // Empty comment text does not clear whatever the message field already holds.
        if (!TextUtils.isEmpty(comment.getComment())) {
            binding.message.setText(comment.getComment());
        }

        if (comment.getReaction() != null) {
            this.presenter.setReaction(comment.getReaction());
        }

        if (comment.getMentions().size() > 0) {
            this.setMentions(comment.getMentions());
        }
    }

    @Override
    public void showMedia(ArrayList<String> images, ArrayList<String> videos) {
        binding.addPhotoView.loadMedia(images, videos, StringDecoder.decode(1689788989040414014L));
    }

    @Override
    public void showMessage(String message) {
        // Only the loading indicator is shown; finishLoading hides it again.
        binding.loading.setVisibility(View.VISIBLE);
    }

    public void onDraftSaved() {

    }

    public void onDraftDeleted() {

    }

    @Override
    public void showDraftSaved() {
        binding.addPhotoView.resetItems();
    }

    @Override
    public void showNoDraft() {
        // Each call builds a new mention helper on the message field and drops the previous one.
        mentionsHelper = attachMentionSuggestions(this, binding.message, null);
    }

    @Override
    public void showAlert(String title, String msg) {

        DialogUtils.showMessageDialog(this, title, msg);

    }

    public void onCommentCreated() {

    }

    public void onCommentDeleted() {

    }

    @Override
    public void showEmptyError() {
        // Hides the form and shows the envelope, then posts the envelope animation 300 ms later on
        // the comment layout's queue; the end of that animation sends the comment.
        hideSoftKeyboard();
        binding.layoutComment.setVisibility(View.GONE);
        binding.envelope.setVisibility(View.VISIBLE);
        binding.layoutComment.postDelayed(() -> startLoadingAnimation(), 300);

    }

    @Override
    public void showCommentSent(Comment comment, boolean isPublic) {
        Intent result = new Intent();
        // The sent comment and its public flag go back to the caller. setResult must come before
        // finish, which exitWithAnimation calls when its animation ends.
        result.putExtra(StringDecoder.decode(1689789070644792638L), comment);
        result.putExtra(StringDecoder.decode(1689789036285054270L), isPublic);
        setResult(RESULT_OK, result);
        this.showCommentAnimation();
    }

    public void onCommentUpdated() {

    }

    @Override
    public void setSendEnabled(boolean enabled) {
        // The click listener and text colour are set whatever the flag is; only the icon tint
        // depends on it, and false leaves the previous tint in place.
        binding.status.setOnClickListener(v -> onSendClick(v));
        binding.status.setTextColor(AppUtils.colorPrimary);
        if (enabled) {
            binding.statusImage.setColorFilter(AppUtils.colorPrimary);
        }
    }

    @Override
    public boolean isLoading() {
        return binding.addPhotoView.isLoading();
    }

    @Override
    public void setCommentText(String message) {
        binding.message.setText(message);
    }

    private void showCommentAnimation() {

        // Animates two properties of the check mark from 1.5 to 1 over 250 ms, in parallel, with a
        // bounce.
        ObjectAnimator scaleOX = ObjectAnimator.ofFloat(this.binding.checkOk, StringDecoder.decode(1689788984745446718L), 1.5f, 1f);
        ObjectAnimator scaleOY = ObjectAnimator.ofFloat(this.binding.checkOk, StringDecoder.decode(1689788954680675646L), 1.5f, 1f);
        scaleOX.setDuration(250);
        scaleOY.setDuration(250);

        this.binding.checkOk.setVisibility(View.VISIBLE);

        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                binding.checkOk.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        scaleDown.setInterpolator(new BounceInterpolator());
        scaleDown.play(scaleOX).with(scaleOY);
        scaleDown.start();

        // Starts at once, not after the check mark, because start() returns straight away and both
        // animations run together.
        this.exitWithAnimation();

    }

    private void exitWithAnimation() {
        // Moves the envelope from 0 to -1000 over 500 ms, speeding up; when it ends the activity
        // finishes with a fade instead of the default transition.
        ObjectAnimator scaleOY = ObjectAnimator.ofFloat(this.binding.envelope, StringDecoder.decode(1689788855896427838L), 0f, -1000f);
        scaleOY.setDuration(500);
        scaleOY.setInterpolator(new AccelerateInterpolator());
        scaleOY.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        scaleOY.start();
    }

    private void startLoadingAnimation() {

        // With a single value, ofFloat takes the start from the envelope's current property value,
        // so both properties go from where they are to 0.5 over one second with a bounce.
        ObjectAnimator scaleOY = ObjectAnimator.ofFloat(this.binding.envelope, StringDecoder.decode(1689788550953749822L), 0.5f);
        ObjectAnimator scaleOX = ObjectAnimator.ofFloat(this.binding.envelope, StringDecoder.decode(1689788520888978750L), 0.5f);
        scaleOY.setDuration(1000);
        scaleOX.setDuration(1000);
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The comment is sent once the envelope animation has finished
                presenter.sendComment();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        scaleDown.setInterpolator(new BounceInterpolator());
        scaleDown.play(scaleOY).with(scaleOX);
        scaleDown.start();
    }

    @Override
    public String getSource() {
        return this.binding.addPhotoView.getVideo();
    }

    @Override
    public String getCommentText() {
        return this.binding.message.getText().toString();
    }

    public void setMentions(ArrayList<Mention> mentions) {
        // Requires showNoDraft to have run, since that is the only place mentionsHelper is
        // assigned.
        this.mentionsHelper.addMentions(mentions);
    }

    @Override
    public void errorService(HappyException exception) {
        this.handleError(exception);
    }

    @Override
    public void finishLoading() {
        this.binding.loading.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        this.binding.msgPublic.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void addPhoto(Uri uri) {
        presenter.addAttachment(uri);
    }

    @Override
    public void openReactions() {
        presenter.refreshReactions();
    }

    @Override
    public ArrayList<String> getMentionIds() {
        return this.binding.addPhotoView.getImages();
    }

    @Override
    public ArrayList<Mention> getMentions() {
        return this.mentionsHelper.getMentions();
    }

    /**
     * The list dialog hands back an untyped item; the cast relies on showReactions passing a list
     * of Reaction.
     */
    private void onReactionSelected(Object item, AlertDialog dialog) {
        Reaction reaction = (Reaction) item;
        presenter.setReaction(reaction);
        dialog.dismiss();
    }

    @Override
    public void showReactions(ArrayList<Reaction> reactions) {
        DialogUtils.showListDialog(this, TranslationManager.getTranslation(StringDecoder.decode(1689788924615904574L)), reactions, (item, dialog) -> onReactionSelected(item, dialog));
    }

    @Override
    public void showSelectedReaction(Reaction reaction) {
        // A chosen reaction shows its name and image, and the tint is cleared first so the image
        // keeps its own colours. A null reaction restores the default label, icon and tint and
        // hides the clear button.
        if (reaction != null) {

            this.binding.status.setText(reaction.getName());
            this.binding.statusImage.setColorFilter(null);
            ((AQuery) storage.id(this.binding.statusImage)).image(reaction.getImage(), true, true);
            this.binding.removeReaction.setVisibility(View.VISIBLE);

        } else {

            this.binding.status.setText(TranslationManager.getTranslation(StringDecoder.decode(1689788800061852990L)));
            this.binding.statusImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.createmessage_icon_status, null));
            this.binding.statusImage.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            this.binding.removeReaction.setVisibility(View.GONE);

        }
    }

    @Override
    public void onReactionSelected(Reaction reaction, String comment) {

    }

    @Override
    public void onAccept() {
        // onAccept hides the attach button and onRefresh shows it again.
        this.binding.layoutAttachButton.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        this.binding.layoutAttachButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDismiss() {

        // Hides the progress started by showLoadingMessage, then runs showEmptyError, whose
        // envelope animation ends by calling sendComment.
        this.hideBlockingProgress();
        this.showEmptyError();

    }

    @Override
    public void onBackPressed() {

        // Back goes through closeScreen so the presenter gets its exit call before the activity
        // finishes.
        this.closeScreen();

    }

    private void onAddPhotoClick(View v) {
        this.binding.addPhotoView.openPickerWithDefaults();
    }

    private void onCancelClick(View v) {
        this.closeScreen();
    }

    private void onDismissClick(View v) {
        this.closeScreen();
    }

    private void onClearReactionClick(View v) {
        this.presenter.setReaction(null);
    }

    private void onStartClick(View v) {
        this.presenter.send();
    }

    private void onSendClick(View v) {
        // A tap on the status row reloads the reaction list through the presenter, as
        // openReactions does.
        this.presenter.refreshReactions();
    }

    private void closeScreen() {
        // The presenter handles the exit before the keyboard is hidden and the activity finishes.
        // super.onBackPressed is called directly because this class's own onBackPressed would call
        // closeScreen again, and the fade replaces the default transition.
        this.presenter.handleExit();
        hideSoftKeyboard();
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
