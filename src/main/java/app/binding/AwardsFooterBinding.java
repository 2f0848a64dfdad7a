/*
 * Wraps the awards footer layout and keeps typed references to its coin image, its coin name text
 * and its LinearLayout root, so callers do not repeat view lookups. inflate builds the view tree
 * and hands the root to bind. bind looks up each required child by id and either returns a filled
 * binding or throws when one is absent. The lookups run once per binding, so the fields stay fixed
 * for the binding's lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;

public final class AwardsFooterBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coinImage;

  @NonNull
  public final TextView coinName;

  /**
   * Same object as rootView, exposed publicly under this name; bind fills it by casting the root,
   * not by an id lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private AwardsFooterBinding(@NonNull LinearLayout rootView, @NonNull ImageView coinImage,
      @NonNull TextView coinName, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.coinImage = coinImage;
    this.coinName = coinName;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AwardsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching the view, and
    // attachment is then done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.awards_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AwardsFooterBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup can jump out of this labeled block while id still holds the id being
    // searched, so the message names the first missing view in lookup order.
    missingId: {
      id = R.id.coin_image;
      ImageView coinImage = ViewBindings.findChildViewById(rootView, id);
      if (coinImage == null) {
        break missingId;
      }

      id = R.id.coin_name;
      TextView coinName = ViewBindings.findChildViewById(rootView, id);
      if (coinName == null) {
        break missingId;
      }

      LinearLayout rootLayout = (LinearLayout) rootView;

      return new AwardsFooterBinding((LinearLayout) rootView, coinImage, coinName, rootLayout);
    }
    // getResourceName turns the numeric id back into its full resource name, so a missing coin
    // name yields a message ending in the package:id/coin_name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
