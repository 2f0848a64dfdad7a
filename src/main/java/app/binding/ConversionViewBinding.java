package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ecoveritas.veritaspeople.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the layout <strong>conversion_view.xml</strong>.
 */
public final class ConversionViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView coinImage;

  @NonNull
  public final TextView coinName;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layoutCoin;

  @NonNull
  public final CardView productImageCard;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  private ConversionViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView coinImage,
      @NonNull TextView coinName, @NonNull TextView date, @NonNull ImageView image,
      @NonNull LinearLayout layoutCoin, @NonNull CardView productImageCard,
      @NonNull TextView status, @NonNull TextView title) {
    this.rootView = rootView;
    this.coinImage = coinImage;
    this.coinName = coinName;
    this.date = date;
    this.image = image;
    this.layoutCoin = layoutCoin;
    this.productImageCard = productImageCard;
    this.status = status;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout <strong>conversion_view.xml</strong>.
   *
   * @param inflater The layout inflater used to inflate the view hierarchy for this binding.
   * @param parent Optional view to be the parent of the inflated hierarchy.
   * @param attachToParent Whether to immediately attach the inflated hierarchy to
   *     <strong>parent</strong>.
   * @return The inflated binding instance for the <strong>conversion_view.xml</strong> layout
   *     file.
   */
  @NonNull
  public static ConversionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the layout root, not the parent, is passed to
    // bind.
    View root = inflater.inflate(R.layout.conversion_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the necessary views in the given view hierarchy.
   *
   * @param rootView The root of the <strong>conversion_view.xml</strong> layout file.
   * @return The binding instance for the <strong>conversion_view.xml</strong> layout file.
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static ConversionViewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Eight lookups in order; the first null leaves its ID in id and jumps to the throw.
    missingId: {
      id = R.id.coin_image;
      ImageView coinImage = ViewBindings.findChildViewById(rootView, R.id.coin_image);
      if (coinImage == null) {
        break missingId;
      }

      id = R.id.coin_name;
      TextView coinName = ViewBindings.findChildViewById(rootView, R.id.coin_name);
      if (coinName == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, R.id.date);
      if (date == null) {
        break missingId;
      }

      // image uses the msal library's ID, so the layout's image view must carry that same ID.
      id = com.ecoveritas.veritaspeople.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, com.ecoveritas.veritaspeople.R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout_coin;
      LinearLayout layoutCoin = ViewBindings.findChildViewById(rootView, R.id.layout_coin);
      if (layoutCoin == null) {
        break missingId;
      }

      id = R.id.product_image_card;
      CardView productImageCard = ViewBindings.findChildViewById(rootView, R.id.product_image_card);
      if (productImageCard == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, R.id.status);
      if (status == null) {
        break missingId;
      }

      // title also uses the msal library's ID rather than the app's.
      id = com.ecoveritas.veritaspeople.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, com.ecoveritas.veritaspeople.R.id.title);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new ConversionViewBinding((RelativeLayout) rootView, coinImage, coinName, date, image,
          layoutCoin, productImageCard, status, title);
    }
    // id still holds the failed lookup's ID, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
