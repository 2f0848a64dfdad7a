/*
 * Holds typed references to the views of the add_comment layout and builds them in one pass. There
 * are twenty-one public view fields: twenty are children found by id, and rootLayout is the root
 * itself. Callers either call inflate, which inflates the layout and hands the root to bind, or
 * call bind on an already inflated RelativeLayout root. bind resolves each child id in a fixed
 * order and stops at the first one that is absent, turning that id into its resource name for the
 * thrown NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.customviews.multi_auto_complete.MultiAutoCompleteTextViewCF;
import com.valtevel.woworker.customviews.story.AddPhotoView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind because the constructor is private, and bind never constructs one
 * while any lookup is null.
 */
public final class AddCommentBinding {
    /**
     * The inflated root; rootLayout refers to this same object, since bind casts rootView for
     * both.
     */
    private final RelativeLayout rootView;

    public final AddPhotoView addPhotoView;

    public final TextViewCF attach;

    public final ImageView attachImage;

    public final ImageView checkOk;

    public final ImageView close;

    public final ImageView envelope;

    public final LinearLayout layoutAttach;

    public final RelativeLayout layoutAttachButton;

    public final LinearLayout layoutComment;

    public final LinearLayout layoutStatus;

    public final ProgressBar loading;

    public final MultiAutoCompleteTextViewCF message;

    public final TextViewCF msgPublic;

    public final ImageView removeReaction;

    /**
     * Not looked up by id: bind stores the root view itself here, so it is identical to what
     * getRoot returns.
     */
    public final RelativeLayout rootLayout;

    public final ButtonView send;

    public final TextViewCF status;

    public final ImageView statusImage;

    public final LinearLayout userDataLayout;

    public final CircleImageView userImage;

    public final TextViewCF userName;

    /**
     * Only stores the references; the null checks and casts all happen earlier in bind.
     */
    private AddCommentBinding(RelativeLayout rootView, AddPhotoView addPhotoView,
            TextViewCF attach, ImageView attachImage, ImageView checkOk,
            ImageView close, ImageView envelope, LinearLayout layoutAttach,
            RelativeLayout layoutAttachButton, LinearLayout layoutComment,
            LinearLayout layoutStatus, ProgressBar loading,
            MultiAutoCompleteTextViewCF message, TextViewCF msgPublic,
            ImageView removeReaction, RelativeLayout rootLayout, ButtonView send,
            TextViewCF status, ImageView statusImage,
            LinearLayout userDataLayout, CircleImageView userImage,
            TextViewCF userName) {
        this.rootView = rootView;
        this.addPhotoView = addPhotoView;
        this.attach = attach;
        this.attachImage = attachImage;
        this.checkOk = checkOk;
        this.close = close;
        this.envelope = envelope;
        this.layoutAttach = layoutAttach;
        this.layoutAttachButton = layoutAttachButton;
        this.layoutComment = layoutComment;
        this.layoutStatus = layoutStatus;
        this.loading = loading;
        this.message = message;
        this.msgPublic = msgPublic;
        this.removeReaction = removeReaction;
        this.rootLayout = rootLayout;
        this.send = send;
        this.status = status;
        this.statusImage = statusImage;
        this.userDataLayout = userDataLayout;
        this.userImage = userImage;
        this.userName = userName;
    }

    /**
     * Returns the top-level RelativeLayout, the same object as rootLayout.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the inflated root gets no layout params from a parent. Because
     * attachToParent is false, parent.addView is never reached with the null parent.
     */
    public static AddCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToParent false and, when requested, added
     * afterwards with addView. parent is still passed so the inflater can build matching layout
     * params for the root. If attachToParent is true, parent must be non-null, or addView throws a
     * NullPointerException.
     */
    public static AddCommentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.add_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a child view is missing, the exception is thrown after
        // the root has already been added to parent.
        return bind(root);
    }

    /**
     * Looks each id up among rootView's descendants in the order written and fails on the first
     * one not found. For example, if both checkOk and send are absent, the exception names checkOk
     * because its lookup comes first. A view found with a different class makes its cast throw
     * ClassCastException instead. rootView must be a RelativeLayout, because the root field and
     * rootLayout both cast it.
     */
    public static AddCommentBinding bind(View rootView) {
        // Reassigned before every lookup, so after a break it still holds the id of the view that
        // came back null.
        int id;
        // Leaving the block means the view with the current id was not found.
        missingId: {
            id = R.id.addPhotoView;
            AddPhotoView addPhotoView = (AddPhotoView) ViewBindings.findChildViewById(rootView, id);
            if (addPhotoView == null) {
                break missingId;
            }

            id = R.id.attach;
            TextViewCF attach = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
            if (attach == null) {
                break missingId;
            }

            id = R.id.attachImage;
            ImageView attachImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (attachImage == null) {
                break missingId;
            }

            id = R.id.checkOk;
            ImageView checkOk = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (checkOk == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.envelope;
            ImageView envelope = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (envelope == null) {
                break missingId;
            }

            id = R.id.layoutAttach;
            LinearLayout layoutAttach = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutAttach == null) {
                break missingId;
            }

            id = R.id.layout_attach_button;
            RelativeLayout layoutAttachButton = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutAttachButton == null) {
                break missingId;
            }

            id = R.id.layoutComment;
            LinearLayout layoutComment = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutComment == null) {
                break missingId;
            }

            id = R.id.layoutStatus;
            LinearLayout layoutStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutStatus == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            // Uses the fully qualified R, which is the same class as the imported one, so the id
            // resolves the same way as the others.
            id = com.ecoveritas.veritaspeople.R.id.message;
            MultiAutoCompleteTextViewCF message = (MultiAutoCompleteTextViewCF) ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.msg_public;
            TextViewCF msgPublic = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
            if (msgPublic == null) {
                break missingId;
            }

            id = R.id.remove_reaction;
            ImageView removeReaction = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (removeReaction == null) {
                break missingId;
            }

            // The root is reused rather than searched for, so id is not updated here and this step
            // can never break out of the block.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.send;
            ButtonView send = (ButtonView) ViewBindings.findChildViewById(rootView, id);
            if (send == null) {
                break missingId;
            }

            id = R.id.status;
            TextViewCF status = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.statusImage;
            ImageView statusImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (statusImage == null) {
                break missingId;
            }

            id = R.id.userDataLayout;
            LinearLayout userDataLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (userDataLayout == null) {
                break missingId;
            }

            id = R.id.userImage;
            CircleImageView userImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (userImage == null) {
                break missingId;
            }

            id = R.id.userName;
            TextViewCF userName = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // Reached only when all twenty child lookups returned a view.
            return new AddCommentBinding((RelativeLayout) rootView, addPhotoView, attach, attachImage,
                    checkOk, close, envelope, layoutAttach, layoutAttachButton, layoutComment,
                    layoutStatus, loading, message, msgPublic, removeReaction, rootLayout, send, status,
                    statusImage, userDataLayout, userImage, userName);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows the XML id rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, so a caller that catches it can tell from the message
        // which required view was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
