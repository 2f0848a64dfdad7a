/*
 * Binds the invitations screen from activity_invitations_event, holding an empty-state text, a
 * RecyclerView, a toolbar and the root. The single-argument inflate delegates with no parent. Both
 * inflate paths end in bind, which finds the three children by id and then reuses the root as
 * container. A missing child makes bind throw a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class InvitationsEventBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCF empty;

  /**
   * This field is filled from the id recView, so renaming that id in the layout breaks bind.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This is the root itself, which rootView also holds.
   */
  @NonNull
  public final ConstraintLayout container;

  private InvitationsEventBinding(@NonNull ConstraintLayout rootView, @NonNull TextViewCF empty,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.empty = empty;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.container = container;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationsEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root keeps only the layout params declared in its own XML,
    // if any.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitationsEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root, which bind requires. Any attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_invitations_event, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationsEventBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.empty;
      TextViewCF empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.recView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs after all three lookups. A root that is not a ConstraintLayout therefore
      // fails with ClassCastException only once every child has been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new InvitationsEventBinding((ConstraintLayout) rootView, empty, recyclerView, toolbar,
          container);
    }
    // id still holds the failing lookup, and it is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
