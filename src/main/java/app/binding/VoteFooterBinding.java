/*
 * Binds the vote_footer layout, a LinearLayout root holding a single vote button, to typed fields.
 * inflate builds the tree and passes it to bind, which requires the button_vote child and throws
 * NullPointerException naming it when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

public final class VoteFooterBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView buttonVote;

  @NonNull
  public final LinearLayout contentLayout;

  private VoteFooterBinding(@NonNull LinearLayout rootView, @NonNull ButtonView buttonVote,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.buttonVote = buttonVote;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoteFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with the parent's layout parameters, then added only when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.vote_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoteFooterBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that is reported.
    int id;
    missingId: {
      ButtonView buttonVote = (ButtonView) ViewBindings.findChildViewById(rootView, R.id.button_vote);
      if (buttonVote == null) {
        id = R.id.button_vote;
        break missingId;
      }

      // contentLayout is the root itself, the same object as the private rootView that getRoot
      // returns; a root of any other type fails this cast with ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new VoteFooterBinding((LinearLayout) rootView, buttonVote, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
