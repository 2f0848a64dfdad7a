/*
 * Gives typed access to the children of the awards_view layout. inflate builds the layout and
 * passes its root to bind, and bind can also take a tree inflated elsewhere. bind looks up all
 * eight children and casts the root to RelativeLayout. It either returns an instance holding every
 * view or throws, so no public field is ever null once an instance exists.
 */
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

public final class AwardsViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView awardImageCard;

  @NonNull
  public final ImageView coinImage;

  @NonNull
  public final TextView coinName;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dateExpire;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layoutCoin;

  @NonNull
  public final TextView title;

  private AwardsViewBinding(@NonNull RelativeLayout rootView, @NonNull CardView awardImageCard,
      @NonNull ImageView coinImage, @NonNull TextView coinName, @NonNull TextView date,
      @NonNull TextView dateExpire, @NonNull ImageView image, @NonNull LinearLayout layoutCoin,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.awardImageCard = awardImageCard;
    this.coinImage = coinImage;
    this.coinName = coinName;
    this.date = date;
    this.dateExpire = dateExpire;
    this.image = image;
    this.layoutCoin = layoutCoin;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AwardsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root. When
    // attachToParent is true, the root is added to parent by hand below, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.awards_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AwardsViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still holds the ID of the first view
    // not found.
    int id;
    // Any failed lookup breaks to the error path below, and the return is reached only when all
    // eight succeed. If both coin_image and date are absent, the message names coin_image, because
    // it is checked first.
    missingId: {
      id = R.id.award_image_card;
      // findChildViewById searches rootView's descendants, not rootView itself, and yields null
      // when none carries the ID. A match of another class fails the cast with ClassCastException
      // instead.
      CardView awardImageCard = (CardView) ViewBindings.findChildViewById(rootView, R.id.award_image_card);
      if (awardImageCard == null) {
        break missingId;
      }

      id = R.id.coin_image;
      ImageView coinImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.coin_image);
      if (coinImage == null) {
        break missingId;
      }

      id = R.id.coin_name;
      TextView coinName = (TextView) ViewBindings.findChildViewById(rootView, R.id.coin_name);
      if (coinName == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = (TextView) ViewBindings.findChildViewById(rootView, R.id.date);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_expire;
      TextView dateExpire = (TextView) ViewBindings.findChildViewById(rootView, R.id.date_expire);
      if (dateExpire == null) {
        break missingId;
      }

      id = com.ecoveritas.veritaspeople.R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView,
          com.ecoveritas.veritaspeople.R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout_coin;
      LinearLayout layoutCoin = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_coin);
      if (layoutCoin == null) {
        break missingId;
      }

      id = com.ecoveritas.veritaspeople.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView,
          com.ecoveritas.veritaspeople.R.id.title);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout's root is not a RelativeLayout.
      return new AwardsViewBinding((RelativeLayout) rootView, awardImageCard, coinImage, coinName,
          date, dateExpire, image, layoutCoin, title);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
