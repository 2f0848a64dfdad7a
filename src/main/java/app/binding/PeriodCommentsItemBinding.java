/*
 * Binds a comment block item with three groups named evaluated, evaluator and reviewer, each made
 * of a user TextView, a comment TextView and a LinearLayout, plus two titles and a separator. bind
 * resolves each child by ID and aborts with a NullPointerException naming the first one missing.
 * The root is not looked up: bind casts its argument and stores it twice, once in the private
 * rootView and once in the public rootLayout. inflate builds the tree, may attach it to a parent,
 * and passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for period_comments_item.xml
 */
public final class PeriodCommentsItemBinding {
    /**
     * Private copy of the root. The same object is published as rootLayout, which is the only
     * public way to reach it here.
     */
    private final LinearLayout rootView;
    public final TextView commentEvaluated;
    public final TextView commentEvaluator;
    public final TextView commentReviewer;
    /**
     * Not found by ID. It is the root view itself, so it always refers to the same object as
     * rootView.
     */
    public final LinearLayout rootLayout;
    public final LinearLayout layoutEvaluated;
    public final LinearLayout layoutEvaluator;
    public final LinearLayout layoutReviewer;
    /**
     * A FrameLayout. The cast in bind throws ClassCastException if the view with ID separator has
     * another class.
     */
    public final FrameLayout separator;
    public final TextViewCF titleBlockComments;
    public final TextViewCF titleReviewComments;
    public final TextView userEvaluated;
    public final TextView userEvaluator;
    public final TextView userReviewer;

    /**
     * Receives the root twice, as rootView and as rootLayout; bind passes the same reference for
     * both.
     */
    private PeriodCommentsItemBinding(
            final LinearLayout rootView,
            final TextView commentEvaluated,
            final TextView commentEvaluator,
            final TextView commentReviewer,
            final LinearLayout rootLayout,
            final LinearLayout layoutEvaluated,
            final LinearLayout layoutEvaluator,
            final LinearLayout layoutReviewer,
            final FrameLayout separator,
            final TextViewCF titleBlockComments,
            final TextViewCF titleReviewComments,
            final TextView userEvaluated,
            final TextView userEvaluator,
            final TextView userReviewer) {
        this.rootView = rootView;
        this.commentEvaluated = commentEvaluated;
        this.commentEvaluator = commentEvaluator;
        this.commentReviewer = commentReviewer;
        this.rootLayout = rootLayout;
        this.layoutEvaluated = layoutEvaluated;
        this.layoutEvaluator = layoutEvaluator;
        this.layoutReviewer = layoutReviewer;
        this.separator = separator;
        this.titleBlockComments = titleBlockComments;
        this.titleReviewComments = titleReviewComments;
        this.userEvaluated = userEvaluated;
        this.userEvaluator = userEvaluator;
        this.userReviewer = userReviewer;
    }

    /**
     * Twelve child lookups plus one cast of the root. The order sets which missing ID is reported.
     * The root cast sits between the comment views and the layout views but does not depend on
     * either.
     */
    public static PeriodCommentsItemBinding bind(final View rootView) {
        int k;

        // Layout IDs use underscores while the fields use camel case; for example
        // comment_evaluated fills commentEvaluated.
        k = R.id.comment_evaluated;
        final TextView commentEvaluated = (TextView) ViewBindings.findChildViewById(rootView, k);
        if (commentEvaluated == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.comment_evaluator;
        final TextView commentEvaluator = (TextView) ViewBindings.findChildViewById(rootView, k);
        if (commentEvaluator == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.comment_reviewer;
        final TextView commentReviewer = (TextView) ViewBindings.findChildViewById(rootView, k);
        if (commentReviewer == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        // Needs no lookup: the root is cast directly. If the layout's top-level view is not a
        // LinearLayout, this throws ClassCastException, and none of the later lookups run.
        final LinearLayout rootLayout = (LinearLayout) rootView;

        // Each group's LinearLayout is bound independently of its user and comment views; bind
        // does not check that those views sit inside it.
        k = R.id.layout_evaluated;
        final LinearLayout layoutEvaluated = (LinearLayout) ViewBindings.findChildViewById(rootView, k);
        if (layoutEvaluated == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.layout_evaluator;
        final LinearLayout layoutEvaluator = (LinearLayout) ViewBindings.findChildViewById(rootView, k);
        if (layoutEvaluator == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.layout_reviewer;
        final LinearLayout layoutReviewer = (LinearLayout) ViewBindings.findChildViewById(rootView, k);
        if (layoutReviewer == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.separator;
        final FrameLayout separator = (FrameLayout) ViewBindings.findChildViewById(rootView, k);
        if (separator == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        // Both titles are TextViewCF views; only their IDs, title_block_comments and
        // title_review_comments, tell them apart.
        k = R.id.title_block_comments;
        final TextViewCF titleBlockComments = (TextViewCF) ViewBindings.findChildViewById(rootView, k);
        if (titleBlockComments == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.title_review_comments;
        final TextViewCF titleReviewComments = (TextViewCF) ViewBindings.findChildViewById(rootView, k);
        if (titleReviewComments == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        // User labels are checked last. A layout that has every comment, group and title view but
        // lacks one user label still fails here, naming that label's ID.
        k = R.id.user_evaluated;
        final TextView userEvaluated = (TextView) ViewBindings.findChildViewById(rootView, k);
        if (userEvaluated == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.user_evaluator;
        final TextView userEvaluator = (TextView) ViewBindings.findChildViewById(rootView, k);
        if (userEvaluator == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.user_reviewer;
        final TextView userReviewer = (TextView) ViewBindings.findChildViewById(rootView, k);
        if (userReviewer == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        // rootLayout is passed both as the root and as the rootLayout field, so the two fields
        // hold the same LinearLayout.
        return new PeriodCommentsItemBinding(rootLayout, commentEvaluated, commentEvaluator, commentReviewer,
                rootLayout, layoutEvaluated, layoutEvaluator, layoutReviewer, separator, titleBlockComments,
                titleReviewComments, userEvaluated, userEvaluator, userReviewer);
    }

    /**
     * The only inflate overload. Callers without a parent pass null with addToRoot false; with
     * addToRoot true, container must be non-null.
     */
    public static PeriodCommentsItemBinding inflate(final LayoutInflater inflater, final ViewGroup container, final boolean addToRoot) {
        // Inflated unattached so the returned view is the item root. A non-null container still
        // lets the inflater give it matching layout params.
        final View rootView = inflater.inflate(R.layout.period_comments_item, container, false);
        if (addToRoot) {
            container.addView(rootView);
        }
        return bind(rootView);
    }
}
