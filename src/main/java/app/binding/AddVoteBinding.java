/*
 * Collects the views of the add_vote layout into final fields. Its root is a ScrollView holding a
 * SwitchCompat, a title, a layout with a CircleImageView and a name, and three vote ImageViews.
 * inflate builds the tree and optionally adds it to a parent, then bind resolves the eight
 * children by id. A binding is only constructed once all eight lookups have produced a view, so no
 * field is null after bind returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.ecoveritas.veritaspeople.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class AddVoteBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SwitchCompat switchAnonymous;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout userDataLayout;

  /**
   * The view under R.id.userImage must be a CircleImageView, or the typed assignment in bind fails
   * with ClassCastException.
   */
  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView voteDown;

  @NonNull
  public final ImageView voteMaybe;

  @NonNull
  public final ImageView voteUp;

  /**
   * Fields are assigned in the same order the views are looked up in bind.
   */
  private AddVoteBinding(@NonNull ScrollView rootView, @NonNull SwitchCompat switchAnonymous,
      @NonNull TextView title, @NonNull LinearLayout userDataLayout,
      @NonNull CircleImageView userImage, @NonNull TextView userName, @NonNull ImageView voteDown,
      @NonNull ImageView voteMaybe, @NonNull ImageView voteUp) {
    this.rootView = rootView;
    this.switchAnonymous = switchAnonymous;
    this.title = title;
    this.userDataLayout = userDataLayout;
    this.userImage = userImage;
    this.userName = userName;
    this.voteDown = voteDown;
    this.voteMaybe = voteMaybe;
    this.voteUp = voteUp;
  }

  /**
   * Returns the ScrollView root, which contains all the views held in the other fields.
   */
  @NonNull
  public ScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public static AddVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddVoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater's own attach is always false, because addView below does the attaching and bind
    // needs the inflated root. A true flag with a null parent reaches parent.addView and throws.
    View root = inflater.inflate(R.layout.add_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddVoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.switch_anonymous;
      SwitchCompat switchAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (switchAnonymous == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.userDataLayout;
      LinearLayout userDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (userDataLayout == null) {
        break missingId;
      }

      id = R.id.userImage;
      CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.voteDown;
      ImageView voteDown = ViewBindings.findChildViewById(rootView, id);
      if (voteDown == null) {
        break missingId;
      }

      id = R.id.voteMaybe;
      ImageView voteMaybe = ViewBindings.findChildViewById(rootView, id);
      if (voteMaybe == null) {
        break missingId;
      }

      id = R.id.voteUp;
      ImageView voteUp = ViewBindings.findChildViewById(rootView, id);
      if (voteUp == null) {
        break missingId;
      }

      // The cast to ScrollView runs only after all children are found, so a root of the wrong type
      // surfaces as ClassCastException, not as the missing-view message.
      return new AddVoteBinding((ScrollView) rootView, switchAnonymous, title, userDataLayout,
          userImage, userName, voteDown, voteMaybe, voteUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
