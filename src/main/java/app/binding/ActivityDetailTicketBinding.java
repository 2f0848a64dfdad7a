/*
 * Holds typed references to the views of the activity_detail_ticket layout: a comment view, a
 * footer container, an image, a list and a toolbar under a ConstraintLayout root. Callers either
 * use one of the inflate overloads, which both end in bind, or call bind directly on a view that
 * already holds that hierarchy. bind resolves every child once, so the fields can then be read
 * without further lookups. Any child it cannot find stops construction, so a created instance
 * never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.CommentView;

public final class ActivityDetailTicketBinding {
    public final CommentView commentText;

    public final LinearLayout footerComment;

    public final ImageView observations;

    public final RecyclerView recyclerView;

    private final ConstraintLayout rootView;

    public final Toolbar toolbar;

    /**
     * Only bind calls this constructor, and only after every view has been found, so each argument
     * is non-null here.
     */
    private ActivityDetailTicketBinding(ConstraintLayout rootView, CommentView commentView, LinearLayout linearLayout, ImageView imageView, RecyclerView recyclerView, Toolbar toolbar) {
        this.rootView = rootView;
        this.commentText = commentView;
        this.footerComment = linearLayout;
        this.observations = imageView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks up the children in a fixed order and keeps in i the id of the current lookup. The
     * first null result skips the rest of the nesting and reaches the throw, whose message names
     * that id. For example, if footer_comment is absent, i holds R.id.footer_comment when the
     * exception is built. The cast of view to ConstraintLayout happens only after all five lookups
     * succeed.
     */
    public static ActivityDetailTicketBinding bind(View view) {
        int i = R.id.comment_text;
        CommentView commentView = (CommentView) ViewBindings.findChildViewById(view, i);
        if (commentView != null) {
            i = R.id.footer_comment;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = R.id.observations;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                    if (recyclerView != null) {
                        i = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                        if (toolbar != null) {
                            return new ActivityDetailTicketBinding((ConstraintLayout) view, commentView, linearLayout, imageView, recyclerView, toolbar);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityDetailTicketBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false, so the parent only supplies layout
     * parameters for the root. addView then attaches it only when asked, so attachToParent true
     * needs a non-null viewGroup.
     */
    public static ActivityDetailTicketBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_detail_ticket, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
