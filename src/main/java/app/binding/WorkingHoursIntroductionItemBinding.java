/*
 * Binds working_hours_introduction_item, a ScrollView root holding a card with an image, a text
 * view and a relative layout. inflate inflates without attaching, adds the root to the parent only
 * when asked, and passes it to bind. bind looks up the four children in order, stops at the first
 * missing one to report it, and otherwise returns a binding with every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;

public final class WorkingHoursIntroductionItemBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView containerCard;

  @NonNull
  public final ImageView imageCard;

  /**
   * Bound from the rl id; the field name does not match the id.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textCard;

  private WorkingHoursIntroductionItemBinding(@NonNull ScrollView rootView,
      @NonNull CardView containerCard, @NonNull ImageView imageCard,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView textCard) {
    this.rootView = rootView;
    this.containerCard = containerCard;
    this.imageCard = imageCard;
    this.relativeLayout = relativeLayout;
    this.textCard = textCard;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkingHoursIntroductionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does below, and attachToParent true with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.working_hours_introduction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkingHoursIntroductionItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // container_card is checked first, so with it and text_card both missing the message names
      // container_card.
      id = R.id.container_card;
      // A view under this id that is not a CardView throws ClassCastException on assignment, not
      // the missing-view message.
      CardView containerCard = ViewBindings.findChildViewById(rootView, id);
      if (containerCard == null) {
        break missingId;
      }

      id = R.id.image_card;
      ImageView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.rl;
      // The rl id must belong to a RelativeLayout, matching the field type.
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.text_card;
      TextView textCard = ViewBindings.findChildViewById(rootView, id);
      if (textCard == null) {
        break missingId;
      }

      // rootView must be a ScrollView, or this cast throws ClassCastException after all four
      // children were found.
      return new WorkingHoursIntroductionItemBinding((ScrollView) rootView, containerCard,
          imageCard, relativeLayout, textCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
