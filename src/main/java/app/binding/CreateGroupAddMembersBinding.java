/*
 * Gives typed access to the seven required views of the create_group_add_members layout: a
 * RecyclerView, an AddMemberViewer, a ButtonView, a TextViewCF, a LinearLayout, a
 * ClearableEditText and a Toolbar, under a ConstraintLayout root. inflate creates the view tree
 * and delegates to bind. bind walks the ids in a set order and breaks out at the first one it
 * cannot find. Otherwise it builds an instance whose fields never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.add_member.AddMemberViewer;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/**
 * A view binding for the R.layout.create_group_add_members layout.
 */
public final class CreateGroupAddMembersBinding {
    private final ConstraintLayout rootView;

    /**
     * Looked up under the id RecView. Several field names here differ from their ids, so search by
     * id when tracing the layout.
     */
    public final RecyclerView recyclerView;

    public final AddMemberViewer addMemberViewer;

    public final ButtonView buttonNext;

    /**
     * Found under the id empty, not under a name matching the field.
     */
    public final TextViewCF emptyText;

    public final LinearLayout layoutSearch;

    public final ClearableEditText searchCoworker;

    public final Toolbar toolbar;

    private CreateGroupAddMembersBinding(ConstraintLayout rootView, RecyclerView recyclerView,
            AddMemberViewer addMemberViewer, ButtonView buttonNext, TextViewCF emptyText,
            LinearLayout layoutSearch, ClearableEditText searchCoworker, Toolbar toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.addMemberViewer = addMemberViewer;
        this.buttonNext = buttonNext;
        this.emptyText = emptyText;
        this.layoutSearch = layoutSearch;
        this.searchCoworker = searchCoworker;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): no parent, and the view is not attached.
     */
    public static CreateGroupAddMembersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CreateGroupAddMembersBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only lends layout parameters here. The addView below attaches the view only
        // when asked, and it throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.create_group_add_members, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CreateGroupAddMembersBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The labelled block is left by break at the first null lookup. Falling off its end is
        // impossible because its last statement returns.
        missingId: {
            id = R.id.RecView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.add_member_viewer;
            AddMemberViewer addMemberViewer = ViewBindings.findChildViewById(rootView, id);
            if (addMemberViewer == null) {
                break missingId;
            }

            id = R.id.button_next;
            ButtonView buttonNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) {
                break missingId;
            }

            id = R.id.empty;
            TextViewCF emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.layout_search;
            LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
            if (layoutSearch == null) {
                break missingId;
            }

            id = R.id.searchCoworker;
            ClearableEditText searchCoworker = ViewBindings.findChildViewById(rootView, id);
            if (searchCoworker == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all seven lookups succeed. A
            // root of another type throws ClassCastException instead of the missing-view error.
            return new CreateGroupAddMembersBinding((ConstraintLayout) rootView, recyclerView,
                    addMemberViewer, buttonNext, emptyText, layoutSearch, searchCoworker, toolbar);
        }
        // Example: if RecView, add_member_viewer and button_next are found but empty is absent, id
        // holds the empty id and the message names it. The later views are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
