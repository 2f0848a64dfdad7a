/*
 * Gives typed access to the nine child views of the add_reaction_layout resource, held in final
 * fields of one object. Both inflate overloads build the view tree and pass its root to bind. bind
 * can also be called directly on a root that is already inflated. bind looks up each child by id
 * in a fixed order and creates the object only when all of them are present; otherwise it throws,
 * and no instance is produced.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class AddReactionBinding {
  private final RelativeLayout rootView;

  public final LinearLayout background;

  public final ImageView checkOk;

  public final ImageView envelope;

  public final LinearLayout layoutReaction;

  public final GridLayout listadoHorizontal;

  public final LinearLayout listadoVertical;

  public final ProgressBar loading;

  public final TextViewCF msgPublic;

  public final TextViewCF title;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private AddReactionBinding(RelativeLayout rootView, LinearLayout background,
      ImageView checkOk, ImageView envelope,
      LinearLayout layoutReaction, GridLayout listadoHorizontal,
      LinearLayout listadoVertical, ProgressBar loading,
      TextViewCF msgPublic, TextViewCF title) {
    this.rootView = rootView;
    this.background = background;
    this.checkOk = checkOk;
    this.envelope = envelope;
    this.layoutReaction = layoutReaction;
    this.listadoHorizontal = listadoHorizontal;
    this.listadoVertical = listadoVertical;
    this.loading = loading;
    this.msgPublic = msgPublic;
    this.title = title;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent and is not attached to
   * anything.
   */
  public static AddReactionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AddReactionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the new root itself rather than the parent; the
    // parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.add_reaction_layout, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddReactionBinding bind(View rootView) {
    // Assigned before each lookup, so after a failed lookup it still holds the id of the missing
    // view for the message below.
    int id;
    // Each failed check breaks out of this labeled block; the block ends in a return, so code
    // after it runs only when a view is missing.
    missingId: {
      id = R.id.background;
      LinearLayout background = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.checkOk;
      ImageView checkOk = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkOk == null) {
        break missingId;
      }

      id = R.id.envelope;
      ImageView envelope = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (envelope == null) {
        break missingId;
      }

      id = R.id.layoutReaction;
      LinearLayout layoutReaction = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutReaction == null) {
        break missingId;
      }

      id = R.id.listadoHorizontal;
      GridLayout listadoHorizontal = (GridLayout) ViewBindings.findChildViewById(rootView, id);
      if (listadoHorizontal == null) {
        break missingId;
      }

      id = R.id.listadoVertical;
      LinearLayout listadoVertical = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listadoVertical == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.msg_public;
      TextViewCF msgPublic = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (msgPublic == null) {
        break missingId;
      }

      id = com.ecoveritas.veritaspeople.R.id.title;
      TextViewCF title = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new AddReactionBinding((RelativeLayout) rootView, background, checkOk, envelope,
          layoutReaction, listadoHorizontal, listadoVertical, loading, msgPublic, title);
    }
    // getResourceName turns the numeric id into its full resource name for the message; lookups
    // after the first missing view are never made, so only that one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
