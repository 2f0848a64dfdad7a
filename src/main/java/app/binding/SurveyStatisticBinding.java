/*
 * Gives typed access to the survey_statistic_view layout under a RelativeLayout root. Its children
 * are a CircleImageView, a HorizontalScrollView, two TextViews and three LinearLayouts. inflate
 * builds the layout and forwards its root to bind, which looks up the seven children in field
 * order and either returns an instance holding all of them or throws. The root is kept in a
 * private field, and no accessor is defined for it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ecoveritas.veritaspeople.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class SurveyStatisticBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView imageVote;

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

  @NonNull
  public final LinearLayout votesPercentageContainerBack;

  private SurveyStatisticBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView imageVote, @NonNull HorizontalScrollView scrollText,
      @NonNull TextView textVotesBack, @NonNull TextView textVotesFront,
      @NonNull LinearLayout votesPercentage, @NonNull LinearLayout votesPercentageContainer,
      @NonNull LinearLayout votesPercentageContainerBack) {
    this.rootView = rootView;
    this.imageVote = imageVote;
    this.scrollText = scrollText;
    this.textVotesBack = textVotesBack;
    this.textVotesFront = textVotesFront;
    this.votesPercentage = votesPercentage;
    this.votesPercentageContainer = votesPercentageContainer;
    this.votesPercentageContainerBack = votesPercentageContainerBack;
  }

  @NonNull
  public static SurveyStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the new root. When attachToParent is true,
    // parent (which must then be non-null) receives it below.
    View root = inflater.inflate(R.layout.survey_statistic_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyStatisticBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress so the exception can name the first absent view.
    int id;
    // Each null result breaks out to the error path and skips the rest. For example, if
    // scroll_text is missing, the image_vote check passes, id becomes scroll_text, and the five
    // later lookups never run.
    missingId: {
      id = R.id.image_vote;
      // A view with this ID but another class throws ClassCastException at this cast rather than
      // breaking to the error path.
      CircleImageView imageVote = (CircleImageView) ViewBindings.findChildViewById(rootView, R.id.image_vote);
      if (imageVote == null) {
        break missingId;
      }

      id = R.id.scroll_text;
      HorizontalScrollView scrollText = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, R.id.scroll_text);
      if (scrollText == null) {
        break missingId;
      }

      id = R.id.text_votes_back;
      TextView textVotesBack = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_votes_back);
      if (textVotesBack == null) {
        break missingId;
      }

      id = R.id.text_votes_front;
      TextView textVotesFront = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_votes_front);
      if (textVotesFront == null) {
        break missingId;
      }

      id = R.id.votes_percentage;
      LinearLayout votesPercentage = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.votes_percentage);
      if (votesPercentage == null) {
        break missingId;
      }

      id = R.id.votes_percentage_container;
      LinearLayout votesPercentageContainer = (LinearLayout) ViewBindings.findChildViewById(rootView,
          R.id.votes_percentage_container);
      if (votesPercentageContainer == null) {
        break missingId;
      }

      id = R.id.votes_percentage_container_back;
      LinearLayout votesPercentageContainerBack = (LinearLayout) ViewBindings.findChildViewById(rootView,
          R.id.votes_percentage_container_back);
      if (votesPercentageContainerBack == null) {
        break missingId;
      }

      // All seven children exist by this point. The root cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new SurveyStatisticBinding((RelativeLayout) rootView, imageVote, scrollText,
          textVotesBack, textVotesFront, votesPercentage, votesPercentageContainer,
          votesPercentageContainerBack);
    }
    // getResourceName yields the package:type/entry form of the ID so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
