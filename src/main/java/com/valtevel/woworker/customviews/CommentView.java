package com.valtevel.woworker.customviews;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.customviews.multi_auto_complete.MultiAutoCompleteTextViewCF;

import java.util.ArrayList;

import app.binding.CommentViewBinding;
import app.util.AppUtils;
import app.util.ClickableLinkSpan;
import app.util.MentionEditor;

/**
 * Comment input bar: a text field with mentions, a reaction button, an attach button and a send
 * button. Sending hands the reaction and the text to the listener; in a chat, send with no text
 * starts a voice recording and an image pasted from the keyboard opens its preview.
 */
public class CommentView extends FrameLayout {

    /** Receives the comment when the user sends it. */
    public interface CommentListener {
        void onReactionSelected(Reaction reaction, String text);
    }

    /** Chat input: also attaches files, records audio and previews pasted images. */
    public interface ICommentView extends CommentListener {
        void openAttachPicker();

        void checkPermissionsAndRecord();

        void openImagePreview(Uri uri);
    }

    /** Comment screen: a pasted image becomes one of the comment's photos; the reaction button opens its reactions. */
    public interface Callback extends CommentListener {
        void addPhoto(Uri uri);

        void openReactions();
    }

    private final CommentViewBinding binding;
    private CommentListener listener;
    private MentionEditor mentionEditor;
    private Reaction reaction;
    private boolean attachEnabled = true;
    private boolean recordEnabled = true;
    private boolean commentsEnabled = true;
    private boolean shareEnabled;

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = CommentViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.send.setOnClickListener(v -> onSendClicked());
        binding.multimedia.setOnClickListener(v -> onAttachClicked());
        binding.reaction.setOnClickListener(v -> onReactionClicked());
    }

    public void setICommentView(CommentListener listener) {
        this.listener = listener;
        binding.textComment.setup(listener, listener instanceof ICommentView ? 0 : 1);
    }

    /** Shows the controls that the enabled options allow. */
    public void setup() {
        binding.multimedia.setVisibility(attachEnabled && listener instanceof ICommentView ? VISIBLE : GONE);
        binding.textComment.setEnabled(commentsEnabled || shareEnabled);
        binding.msgDisabled.setVisibility(GONE);
        binding.layout.setVisibility(VISIBLE);
    }

    private void onSendClicked() {
        String text = getText();
        if (TextUtils.isEmpty(text.trim())) {
            if (recordEnabled && listener instanceof ICommentView) {
                ((ICommentView) listener).checkPermissionsAndRecord();
            }
            return;
        }
        if (listener != null) {
            listener.onReactionSelected(reaction, text);
        }
    }

    private void onAttachClicked() {
        if (attachEnabled && listener instanceof ICommentView) {
            ((ICommentView) listener).openAttachPicker();
        }
    }

    private void onReactionClicked() {
        if (listener instanceof Callback) {
            ((Callback) listener).openReactions();
        }
    }

    public String getText() {
        return binding.textComment.getText() == null ? "" : binding.textComment.getText().toString();
    }

    public void setText(String text) {
        binding.textComment.setText(text);
    }

    public void setSelection(int index) {
        binding.textComment.setSelection(index);
    }

    public void setHint(String hint) {
        binding.textComment.setHint(hint);
    }

    public MultiAutoCompleteTextViewCF getTextView() {
        return binding.textComment;
    }

    /** Empties the text and forgets the chosen reaction. */
    public void reset() {
        reaction = null;
        clearComment();
    }

    public void clearComment() {
        binding.textComment.setText("");
        if (mentionEditor != null) {
            mentionEditor.clearMentions();
        }
    }

    /** Sending: the send button is disabled until the next setSendEnabled. */
    public void setLoading() {
        binding.send.setEnabled(false);
    }

    public void setSendEnabled(boolean enabled) {
        binding.send.setEnabled(enabled);
        binding.send.setAlpha(enabled ? 1f : 0.5f);
    }

    /**
     * With disabled true the input is replaced by the text (for example why the chat cannot be
     * answered); with false the input is shown.
     */
    public void setCommentText(String text, boolean disabled) {
        binding.msgDisabled.setText(text);
        binding.msgDisabled.setVisibility(disabled ? VISIBLE : GONE);
        binding.textComment.setVisibility(disabled ? GONE : VISIBLE);
        binding.send.setVisibility(disabled ? GONE : VISIBLE);
        binding.multimedia.setVisibility(disabled || !attachEnabled ? GONE : VISIBLE);
    }

    public void setMentionsEnabled(boolean enabled) {
        if (enabled && mentionEditor == null && getContext() instanceof Activity) {
            mentionEditor = AppUtils.attachMentionSuggestions((Activity) getContext(), binding.textComment,
                    listener instanceof ClickableLinkSpan.ClickListener ? (ClickableLinkSpan.ClickListener) listener : null);
        }
    }

    public MentionEditor getHashMentions() {
        setMentionsEnabled(true);
        return mentionEditor;
    }

    public ArrayList<Mention> getMentions() {
        return mentionEditor == null ? new ArrayList<>() : mentionEditor.getMentions();
    }

    public void setGroup(String groupId) {
        binding.textComment.setGroup(groupId);
    }

    public void setEmojiEnabled(boolean enabled) {
        binding.reaction.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setReactionsEnabled(boolean enabled) {
        binding.reaction.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setCommentsEnabled(boolean enabled) {
        this.commentsEnabled = enabled;
    }

    public void setShareEnabled(boolean enabled) {
        this.shareEnabled = enabled;
    }

    public void setAttachEnabled(boolean enabled) {
        this.attachEnabled = enabled;
        binding.multimedia.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setRecordEnabled(boolean enabled) {
        this.recordEnabled = enabled;
    }

    public void setColor(int color) {
        binding.sendBackground.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        binding.multimedia.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        binding.reaction.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /** Opens the keyboard on the text field. */
    public void refreshKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        binding.textComment.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(binding.textComment, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
