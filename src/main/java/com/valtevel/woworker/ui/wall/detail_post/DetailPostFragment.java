/*
 * Renders the post detail screen for a StoryPresenter that it creates in onCreateView and feeds
 * from the fragment's arguments. Control runs in a loop: the presenter calls the StoryDetailView
 * methods here to fill the list, the comment bar and the dialogs, and taps on those views call
 * back into the presenter. Every screen the presenter asks for goes through launch, and its answer
 * returns through onScreenResult. The fragment holds only a little state of its own, the adapter
 * and a reaction picked for the next comment; drafts are saved in onPause and brought back in
 * onResume.
 */
package com.valtevel.woworker.ui.wall.detail_post;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ecoveritas.veritaspeople.R;
import com.google.zxing.integration.android.IntentIntegrator;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.ui.events.event_create.AddEventActivity;
import com.valtevel.woworker.ui.events.invitation_coworkers.InvitationCoworkerActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;
import com.valtevel.woworker.ui.wall.add_comment.AddCommentActivity;
import com.valtevel.woworker.ui.wall.add_reaction.AddReactionActivity;
import com.valtevel.woworker.ui.wall.add_story.AddStoryActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.binding.DetailPostBinding;
import app.feed2.FeedAdapter;
import app.feed2.StoryDetailView;
import app.feed2.StoryPresenter;
import app.model2.PostComments;
import app.resources.BaseActivity;
import app.resources.BaseFragment;
import app.util.TranslationManager;
import chatoptions.PopupItem;
import chatoptions.PopupViewImpl;
import dialogs.DialogUtils;
import filters.FilterPanel;
import media.ChatItem;
import share.ShareCompletionListener;
import share.ShareOptionsView;
import strings.StringDecoder;

/**
 * Body of the post detail screen: the post with its reactions and comments in one list, and the
 * comment bar under it. Every decision is the presenter's; this class shows what it is told and
 * opens the screens the presenter asks for, passing the presenter's bundles on as extras.
 */
public class DetailPostFragment extends BaseFragment
        implements StoryDetailView, CommentView.Callback, ShareCompletionListener {

    /**
     * Inflated in onCreateView and read by nearly every method below, so none of them may run
     * before the view exists.
     */
    private DetailPostBinding binding;
    private StoryPresenter presenter;
    private FeedAdapter adapter;
    /**
     * The reaction picked in the reaction picker, kept until the next send or until
     * clearCommentBar drops it; the bar itself never supplies one.
     */
    private Reaction reaction;

    /**
     * The arguments are stored under the keys StoryPresenter.restoreState reads, in its order:
     * story id, close-on-error flag, comment filter flag, page, position, confirmation filter,
     * search text, source id and the story already loaded by the caller.
     */
    public static DetailPostFragment newInstance(String storyId, boolean isNotificationNews, boolean showReads,
                                                 int currentPos, int workflowId, String messageId, Story story,
                                                 String titleToolbar, String subtitleToolbar) {
        // Every value is stored even when it is null or zero, so restoreState finds each key; a
        // null story is stored as a null Serializable.
        DetailPostFragment fragment = new DetailPostFragment();
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(1689828953711103294L), storyId);
        args.putBoolean(StringDecoder.decode(1689828919351364926L), isNotificationNews);
        args.putBoolean(StringDecoder.decode(1689828863516790078L), showReads);
        args.putInt(StringDecoder.decode(1689828799092280638L), currentPos);
        args.putInt(StringDecoder.decode(1689828760437574974L), workflowId);
        args.putString(StringDecoder.decode(1689828700308032830L), messageId);
        args.putString(StringDecoder.decode(1689828644473457982L), titleToolbar);
        args.putString(StringDecoder.decode(1689828597228817726L), subtitleToolbar);
        args.putSerializable(StringDecoder.decode(1689828567164046654L), story);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding and the comment bar are set up before the presenter exists, and restoreState
        // runs before initialize, so initialize starts with the arguments already read.
        binding = DetailPostBinding.inflate(inflater, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This fragment is a CommentView.Callback and not an ICommentView, so the bar hides its
        // attach button, does nothing on an empty send and routes its reaction button to
        // openReactions.
        binding.commentView.setICommentView(this);
        binding.commentView.setColor(AppUtils.colorPrimary);
        presenter = new StoryPresenter(this);
        presenter.restoreState(getArguments());
        presenter.initialize();
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The post's own options (edit, delete, event options, mute...): the action view takes
        // the tap and the presenter shows them anchored to it.
        MenuItem menuItem = menu.add("");
        // The item has an empty title, and SHOW_AS_ACTION_ALWAYS keeps it in the toolbar, so the
        // icon view, not a menu row, is what the user taps.
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.wallcell_icon_options);
        imageView.setOnClickListener(presenter::bindView);
        menuItem.setActionView(imageView);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The media player resumes before the draft is restored, and in onPause it pauses before
        // the draft is saved; the two steps touch separate views.
        binding.recyclerView.resumePlayer();
        // Back on screen: draft saving is on again and a saved draft goes back into the bar.
        presenter.restoreDraft();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.recyclerView.pausePlayer();
        // Leaving: the bar's text, mentions and reaction are kept as the draft of this post.
        presenter.saveDraft();
    }

    @Override
    public void onDestroyView() {
        // The player is released before super so that the recycler view in the binding is still
        // the live one.
        binding.recyclerView.releasePlayer();
        super.onDestroyView();
    }

    /** The contents of a scanned QR code (event attendance), handed on by DetailPostActivity. */
    public void handleResult(String contents) {
        // Handed straight to the presenter; this fragment does not read the scanned contents.
        presenter.onQrCodeScanned(contents);
    }

    // --- screens ---

    private void launch(Class<?> target, Bundle extras) {
        // Without an activity there is nothing to launch from, so the request is dropped without a
        // result; null extras give an intent with no extras.
        if (getActivity() == null) return;
        Intent intent = new Intent(getActivity(), target);
        if (extras != null) intent.putExtras(extras);
        // Every screen shares this one result handler, so the launched screen is not known when
        // its answer comes back.
        resultLauncher.launch(intent, this::onScreenResult);
    }

    /**
     * A sent comment comes back to the presenter; a chosen reaction is kept for the next comment;
     * any other answer reloads the post.
     */
    private void onScreenResult(ActivityResult result) {
        // The comment extra is checked first, so an answer holding both a comment and a reaction
        // only shows the comment.
        Intent data = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK && data != null) {
            Comment comment = (Comment) data.getSerializableExtra(StringDecoder.decode(1689789070644792638L));
            Reaction chosen = (Reaction) data.getSerializableExtra(StringDecoder.decode(1689812048719826238L));
            if (comment != null) {
                presenter.showComment(comment);
                return;
            }
            if (chosen != null) {
                showReaction(chosen);
                return;
            }
        }
        // This also covers RESULT_OK with no data, or with neither extra; for example, a composer
        // returning RESULT_OK with no data reloads the post. Cancelled answers do nothing.
        if (result.getResultCode() == Activity.RESULT_OK) {
            presenter.onReloadFinished();
        }
    }

    @Override
    public void openStoryAt(Bundle extras) {
        // Opens another post's detail with the presenter's bundle, inside a new instance of this
        // same screen.
        launch(DetailPostActivity.class, extras);
    }

    @Override
    public void openComposer(Bundle extras) {
        // Edit the post, or write a new one with a hashtag: the composer with area and category.
        launch(AddStoryActivity.class, extras);
    }

    @Override
    public void startEdit(Bundle extras) {
        // The event editor, given the bundle built by the presenter.
        launch(AddEventActivity.class, extras);
    }

    @Override
    public void openAddComment(Bundle extras) {
        launch(AddCommentActivity.class, extras);
    }

    @Override
    public void openAddReaction(Bundle extras, int requestCode) {
        // The chosen reaction returns through onScreenResult like any other answer.
        launch(AddReactionActivity.class, extras);
    }

    @Override
    public void openSearch(Bundle extras) {
        launch(GeneralSearchActivity.class, extras);
    }

    @Override
    public void openWall(Bundle extras) {
        launch(WallActivity.class, extras);
    }

    @Override
    public void openGuestList(Bundle extras) {
        // Group, event and event date: the event's guest list.
        launch(InvitationCoworkerActivity.class, extras);
    }

    @Override
    public void openInvitation(Bundle extras) {
        // Event, event date and number of guests: the manager's invitation screen.
        launch(InvitationCoworkerActivity.class, extras);
    }

    @Override
    public void openStoryInfo(Bundle extras) {
        // The same activity as openStoryAt; only the presenter's bundle tells the two apart.
        launch(DetailPostActivity.class, extras);
    }

    @Override
    public void showCoworker(Coworker coworker) {
        Bundle extras = new Bundle();
        // The profile gets the coworker object itself as its extra, not just an id.
        extras.putSerializable(StringDecoder.decode(1689856218163498302L), coworker);
        launch(ProfileActivity.class, extras);
    }

    @Override
    public void finishWithResult(Story story) {
        // The post was disabled: close with RESULT_OK; the story is not put in the result.
        if (getActivity() != null) {
            // The caller sees only RESULT_OK; anything it needs about the story it has to reload
            // itself.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void finishView() {
        if (getActivity() != null) getActivity().finish();
    }

    @Override
    public void setCommentText(String text) {
        // The draft's text goes back into the bar.
        binding.commentView.setText(text);
    }

    @Override
    public void openDocument(Document document) {
        // The adapter reports the tapped document here, and the presenter decides how to open it.
        presenter.openDocument(document);
    }

    @Override
    public void shareStory(Story story) {
        // The presenter's share popup for this post.
        presenter.onStoryAction(5, story, binding.recyclerView);
    }

    @Override
    public void showPopup(View anchor, String subject, String name, String link, String text) {
        // The share view reports back through onShareCompleted, which asks the presenter to reload
        // so that share counts are fresh.
        ShareOptionsView shareView = new ShareOptionsView(getActivity(), anchor, subject, name, link, text, false);
        shareView.setOnShareListener(this);
    }

    @Override
    public void onShareCompleted() {
        presenter.onReloadFinished();
    }

    @Override
    public void showOptions(ArrayList<PopupItem> popupItems, View anchor) {
        // An empty list shows no popup at all, rather than an empty one.
        if (!popupItems.isEmpty()) {
            new PopupViewImpl(getActivity(), anchor).showOptions(popupItems);
        }
    }

    @Override
    public void openQrScanner() {
        // The QR option: scan the attendance code; DetailPostActivity passes the result back.
        if (getActivity() != null) {
            // The scan result goes to the activity, and handleResult is what brings it back here.
            new IntentIntegrator(getActivity()).initiateScan();
        }
    }

    // --- list ---

    @Override
    public void setCallback(FeedAdapter callback) {
        // The presenter builds the adapter; it is kept so that the refresh and scroll methods can
        // reach it, and they do nothing until it is set.
        adapter = callback;
        binding.recyclerView.setAdapter(callback);
    }

    @Override
    public void setMediaItems(ArrayList<ChatItem> items) {
        // Media rows are given to the recycler view's player, separately from the adapter's rows.
        binding.recyclerView.setMediaObjects(items);
    }

    @Override
    public void refreshList() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void showArea(CompanyArea area) {
        // The area argument is not read; the whole list is redrawn instead.
        refreshList();
    }

    @Override
    public void refreshHeader() {
        // Row 0 is the post itself, so only the header is redrawn and the comment rows stay as
        // they are.
        if (adapter != null) adapter.notifyItemChanged(0);
    }

    @Override
    public void scrollToTop() {
        binding.recyclerView.scrollToPosition(0);
    }

    @Override
    public void scrollToBottom() {
        // After a new comment: the last row.
        if (adapter != null && adapter.getItemCount() > 0) {
            // The check avoids scrolling to -1 on an empty list; with 5 rows the scroll goes to
            // position 4.
            binding.recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void showLoadError(PostComments answer) {
        // The message from the server comes first; the generic error is shown only when there is
        // no message, and only while an activity is attached.
        hideProgress();
        if (answer != null && answer.getMsg() != null) {
            showAlert(null, answer.getMsg());
        } else if (getActivity() != null) {
            DialogUtils.showError(getActivity());
        }
    }

    @Override
    public boolean isLoading() {
        // Answers are taken while the screen is attached.
        return isAdded();
    }

    // --- progress and messages ---

    @Override
    public void showMessage(String message) {
        // The message is set before the blocking progress appears, so the dialog opens with it
        // already showing.
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public void showBusy() {
        showBlockingProgress();
    }

    @Override
    public void reloadComments() {
        showBlockingProgress();
    }

    @Override
    public void hideProgress() {
        hideBlockingProgress();
    }

    @Override
    public void errorService(HappyException exception) {
        // The cast requires the host activity to be a BaseActivity, which is what handles the
        // error.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(exception);
        }
    }

    @Override
    public void showSnackbar(String msg) {
        // A toast, despite the method's name; it is skipped when the fragment has no activity.
        if (getActivity() != null) Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showToastMessage(String title, String msg) {
        showAlert(title, msg);
    }

    @Override
    public void showVoteDialog(String name, String image) {
        // The vote button: the vote goes to the presenter, which sends it for this post.
        DialogUtils.showVoteDialog((BaseActivity) getActivity(), presenter.getCurrentTitle(),
                (object, dialog) -> presenter.showVote((Vote) object), name, image);
    }

    @Override
    public void disableComment(String commentId) {
        // Disabling a comment: the presenter sends it with the comment's id.
        presenter.disableComment(commentId);
    }

    @Override
    public void confirmDeleteComment(String commentId, String question) {
        // The comment id is captured by the lambda, so the presenter deletes the comment that was
        // asked about even if the list changes while the dialog is open.
        confirm(null, question, (dialog, which) -> presenter.onDeleteCommentConfirmed(commentId));
    }

    @Override
    public void confirmDelete() {
        // The presenter's current title is the question text; confirming deletes the post.
        confirm(null, presenter.getCurrentTitle(), (dialog, which) -> presenter.onDeleteConfirmed());
    }

    @Override
    public void confirmDisableStory() {
        confirm(null, presenter.getCurrentTitle(), (dialog, which) -> presenter.onDisableConfirmed());
    }

    @Override
    public void muteStory() {
        // Mute the post.
        presenter.setSubscribed(0);
    }

    @Override
    public void subscribeStory() {
        // Subscribe to the post.
        presenter.setSubscribed(1);
    }

    @Override
    public void showDialog(String title, String msg, DialogInterface.OnClickListener listener) {
        confirm(title, msg, listener);
    }

    @Override
    public void showChoiceDialog(String title, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel, String msg) {
        // The three buttons take translated labels looked up by key; ok and cancel are the
        // presenter's own listeners.
        DialogUtils.showEventReplyDialog((BaseActivity) getActivity(), title,
                TranslationManager.getTranslation(StringDecoder.decode(1689855762896964926L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689855664112717118L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689855569623436606L)), ok, cancel, msg);
    }

    @Override
    public void showConfirmDialog(String message, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        if (getActivity() == null) return;
        // Unlike confirm, this passes both listeners, so the presenter also learns when the user
        // cancels.
        DialogUtils.showConfirmDialog(getActivity(), message, null,
                getString(android.R.string.ok), getString(android.R.string.cancel), ok, cancel);
    }

    @Override
    public void updateFilter(FilterPanel.Filter filter, boolean list) {
        if (getActivity() == null) return;
        // Both answers reach the filter: yes calls onAnswer(true) and no calls onAnswer(false).
        // The list flag is not read.
        DialogUtils.showConfirmDialog(getActivity(), null, presenter.getCurrentTitle(),
                getString(android.R.string.ok), getString(android.R.string.cancel),
                (dialog, which) -> filter.onAnswer(true), (dialog, which) -> filter.onAnswer(false));
    }

    private void confirm(String title, String message, DialogInterface.OnClickListener ok) {
        if (getActivity() == null) return;
        // Only the confirm button gets a listener, so cancelling just closes the dialog and tells
        // the presenter nothing.
        DialogUtils.showConfirmDialog(getActivity(), title, message,
                getString(android.R.string.ok), getString(android.R.string.cancel), ok);
    }

    // --- comment bar ---

    @Override
    public void onReactionSelected(Reaction selected, String text) {
        // Sends the comment with its reaction.
        presenter.showReaction(selected != null ? selected : reaction, text);
    }

    @Override
    public void addPhoto(Uri uri) {
        // A picture pasted from the keyboard joins the photos attached to the comment.
        binding.addPhotoView.addImageFromUri(uri);
    }

    @Override
    public void openReactions() {
        // The reaction picker (request 110); the chosen reaction comes back to showReaction.
        presenter.onStoryBound(presenter.getStory(), 110);
    }

    @Override
    public void initUploader(String sessionId) {
        // The session id the uploader files attachments under.
        binding.addPhotoView.initUploader(getActivity(), sessionId);
    }

    @Override
    public void updateAttachmentsVisibility() {
        binding.addPhotoView.updateVisibility();
    }

    @Override
    public void setBottomBarVisible(boolean commentsEnabled, boolean reactionsEnabled) {
        // The flags are set before setup, which works out visibility from them; setup also hides
        // the disabled message, so showConfirmationLimit has to come after this call to stay
        // visible.
        binding.commentLayout.setVisibility(View.VISIBLE);
        binding.commentView.setCommentsEnabled(commentsEnabled);
        binding.commentView.setReactionsEnabled(reactionsEnabled);
        binding.commentView.setup();
    }

    @Override
    public void hideCommentBar() {
        // The same as hideEditor: the whole bar, its attachments included, is removed from the
        // layout.
        binding.commentLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideEditor() {
        binding.commentLayout.setVisibility(View.GONE);
    }

    @Override
    public void showConfirmationLimit(String limitText) {
        // The event's confirmation deadline takes the place of the input.
        binding.commentView.setCommentText(limitText, true);
    }

    @Override
    public void clearFocus() {
        // Removes focus from the bar, for example so that the keyboard can close.
        binding.commentView.clearFocus();
    }

    @Override
    public void resetComment() {
        // Empties the bar's text and mentions only; the attachments and the reaction kept here
        // stay, unlike in clearCommentBar.
        binding.commentView.reset();
    }

    @Override
    public void clearCommentBar() {
        // The comment was sent: empty the bar and its attachments.
        binding.commentView.reset();
        binding.addPhotoView.resetItems();
        reaction = null;
        // Hiding the keyboard needs the window token of a view that is still attached; with no
        // activity this step is skipped, and the bar is cleared anyway.
        InputMethodManager imm = getActivity() == null ? null
                : (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(binding.commentView.getWindowToken(), 0);
    }

    @Override
    public void showCommentKeyboard() {
        // Focuses the text field and asks for the keyboard; a null activity makes the bar skip
        // both steps.
        binding.commentView.refreshKeyboard(getActivity());
    }

    @Override
    public void setCommentSelection(int index) {
        binding.commentView.setSelection(index);
    }

    @Override
    public String getCommentText() {
        // Never null: the bar turns a missing text into an empty string.
        return binding.commentView.getText();
    }

    @Override
    public ArrayList<Mention> getMentions() {
        return binding.commentView.getMentions();
    }

    @Override
    public void setMentions(ArrayList<Mention> mentions) {
        // Null is ignored, so a draft without mentions leaves any current mentions in place;
        // getHashMentions creates the mention editor on first use.
        if (mentions != null) binding.commentView.getHashMentions().setMentions(mentions);
    }

    @Override
    public Reaction getReaction() {
        return reaction;
    }

    @Override
    public void showReaction(Reaction reaction) {
        // Only stores the reaction; nothing is redrawn, and the reaction goes out with the next
        // comment through onReactionSelected.
        this.reaction = reaction;
    }

    @Override
    public ArrayList<String> getSelectedImages() {
        return binding.addPhotoView.getImages();
    }

    @Override
    public String getVideo() {
        // The attached video, if any, is sent with the comment.
        return binding.addPhotoView.getVideo();
    }

    @Override
    public boolean isUploading() {
        // Reports whether the attachment view is still loading, taken from its isLoading.
        return binding.addPhotoView.isLoading();
    }

    @Override
    public boolean hasVideo() {
        // True only when the attachment view's data type is 1.
        return binding.addPhotoView.getDataType() == 1;
    }
}
