/*
 * Gives typed access to the icon, image and text views of the option_question_ranking layout,
 * whose root is a LinearLayout. inflate creates the layout and hands the root to bind. bind finds
 * the three views in order or throws, naming the first id absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.RoundedImageView;

import androidx.viewbinding.ViewBindings;

public final class OptionQuestionRankingBinding {
  private final LinearLayout rootView;

  public final ImageView icon;

  /**
   * Typed as RoundedImageView, so the view under the image id must be that class for bind's cast
   * to succeed.
   */
  public final RoundedImageView image;

  public final TextView text;

  private OptionQuestionRankingBinding(LinearLayout rootView, ImageView icon,
      RoundedImageView image, TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.image = image;
    this.text = text;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static OptionQuestionRankingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses the fully qualified R, which is the same class imported above. attachToRoot is false so
    // the layout root is returned, and attaching happens only below.
    View root = inflater.inflate(com.ecoveritas.veritaspeople.R.layout.option_question_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * icon is checked first, then image, then text; the first null decides the message and ends the
   * search.
   */
  public static OptionQuestionRankingBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The LinearLayout cast is the only check on the root's type and runs after all three
      // lookups.
      return new OptionQuestionRankingBinding((LinearLayout) rootView, icon, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
