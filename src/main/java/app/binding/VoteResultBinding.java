/*
 * Holds the seven views of the vote result layout inside a RelativeLayout root. These are the back
 * and front images, the back and front vote texts, a horizontal scroll view, and the
 * votes_percentage and votes_percentage_container LinearLayouts. inflate creates the tree and
 * forwards its root to bind, which checks each id in a fixed order. bind builds the object only if
 * all seven views exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ecoveritas.veritaspeople.R;

import androidx.viewbinding.ViewBindings;

public final class VoteResultBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageVoteBack;

  @NonNull
  public final ImageView imageVoteFront;

  @NonNull
  public final HorizontalScrollView scrollText;

  @NonNull
  public final TextView textVotesBack;

  @NonNull
  public final TextView textVotesFront;

  @NonNull
  public final LinearLayout votesPercentage;

  @NonNull
  public final LinearLayout votesPercentageContainer;

  private VoteResultBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageVoteBack,
      @NonNull ImageView imageVoteFront, @NonNull HorizontalScrollView scrollText,
      @NonNull TextView textVotesBack, @NonNull TextView textVotesFront,
      @NonNull LinearLayout votesPercentage, @NonNull LinearLayout votesPercentageContainer) {
    this.rootView = rootView;
    this.imageVoteBack = imageVoteBack;
    this.imageVoteFront = imageVoteFront;
    this.scrollText = scrollText;
    this.textVotesBack = textVotesBack;
    this.textVotesFront = textVotesFront;
    this.votesPercentage = votesPercentage;
    this.votesPercentageContainer = votesPercentageContainer;
  }

  @NonNull
  public static VoteResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to addView, so a given parent only supplies layout params
    // unless attachToParent is true.
    View root = inflater.inflate(R.layout.vote_result_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoteResultBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the one that is missing.
    int id;
    missingId: {
      // Seven lookups follow in order, from image_vote_back through votes_percentage_container. If
      // only the last two views were absent, control breaks at votes_percentage, the message names
      // it, and votes_percentage_container is never checked. The exception therefore reports one
      // missing view even when several are gone.
      id = R.id.image_vote_back;
      ImageView imageVoteBack = ViewBindings.findChildViewById(rootView, id);
      if (imageVoteBack == null) {
        break missingId;
      }

      id = R.id.image_vote_front;
      ImageView imageVoteFront = ViewBindings.findChildViewById(rootView, id);
      if (imageVoteFront == null) {
        break missingId;
      }

      id = R.id.scroll_text;
      HorizontalScrollView scrollText = ViewBindings.findChildViewById(rootView, id);
      if (scrollText == null) {
        break missingId;
      }

      id = R.id.text_votes_back;
      TextView textVotesBack = ViewBindings.findChildViewById(rootView, id);
      if (textVotesBack == null) {
        break missingId;
      }

      id = R.id.text_votes_front;
      TextView textVotesFront = ViewBindings.findChildViewById(rootView, id);
      if (textVotesFront == null) {
        break missingId;
      }

      // votes_percentage and votes_percentage_container are separate ids and separate fields. Each
      // is searched from the root, so neither has to sit inside the other.
      id = R.id.votes_percentage;
      LinearLayout votesPercentage = ViewBindings.findChildViewById(rootView, id);
      if (votesPercentage == null) {
        break missingId;
      }

      id = R.id.votes_percentage_container;
      LinearLayout votesPercentageContainer = ViewBindings.findChildViewById(rootView, id);
      if (votesPercentageContainer == null) {
        break missingId;
      }

      // Every reference is non-null here; the root cast throws ClassCastException if the layout's
      // top view is not a RelativeLayout.
      return new VoteResultBinding((RelativeLayout) rootView, imageVoteBack, imageVoteFront,
          scrollText, textVotesBack, textVotesFront, votesPercentage, votesPercentageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
