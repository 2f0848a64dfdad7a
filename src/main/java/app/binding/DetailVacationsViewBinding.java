/*
 * Gathers the views of a detail panel (user image, name, email, title, close button and request
 * area) into final fields after one pass of lookups. Either inflate method creates the tree from
 * the layout resource and passes it to bind. bind can also be used on a tree inflated elsewhere,
 * as long as its root is a RelativeLayout holding every listed ID. A missing view stops binding
 * with an exception that names the first one in lookup order.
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

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the "detail_vacations_view" layout.
 */
public final class DetailVacationsViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextViewCF emptyRequests;

  @NonNull
  public final CircleImageView imageUser;

  @NonNull
  public final LinearLayout layoutNameUser;

  @NonNull
  public final LinearLayout layoutRequests;

  @NonNull
  public final TextView nameUser;

  @NonNull
  public final TextView requestsTitle;

  @NonNull
  public final TextViewCF title;

  private DetailVacationsViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull TextView email, @NonNull TextViewCF emptyRequests,
      @NonNull CircleImageView imageUser, @NonNull LinearLayout layoutNameUser,
      @NonNull LinearLayout layoutRequests, @NonNull TextView nameUser,
      @NonNull TextView requestsTitle, @NonNull TextViewCF title) {
    this.rootView = rootView;
    this.close = close;
    this.email = email;
    this.emptyRequests = emptyRequests;
    this.imageUser = imageUser;
    this.layoutNameUser = layoutNameUser;
    this.layoutRequests = layoutRequests;
    this.nameUser = nameUser;
    this.requestsTitle = requestsTitle;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is left unattached and gets no parent-derived layout
   * params.
   */
  @NonNull
  public static DetailVacationsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailVacationsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater. Keeping it false makes the inflater return the
    // layout root, which bind needs. The optional attach is done by hand below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.detail_vacations_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailVacationsViewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup returns null the value left here identifies the
    // absent view.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.empty_requests;
      TextViewCF emptyRequests = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (emptyRequests == null) {
        break missingId;
      }

      id = R.id.image_user;
      // CircleImageView comes from the circleimageview library; the cast assumes the layout
      // declares image_user with that type.
      CircleImageView imageUser = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageUser == null) {
        break missingId;
      }

      id = R.id.layout_name_user;
      LinearLayout layoutNameUser = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNameUser == null) {
        break missingId;
      }

      id = R.id.layout_requests;
      LinearLayout layoutRequests = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRequests == null) {
        break missingId;
      }

      id = R.id.name_user;
      TextView nameUser = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameUser == null) {
        break missingId;
      }

      id = R.id.requests_title;
      TextView requestsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (requestsTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCF title = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nine children were found. The root cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new DetailVacationsViewBinding((RelativeLayout) rootView, close, email, emptyRequests,
          imageUser, layoutNameUser, layoutRequests, nameUser, requestsTitle, title);
    }
    // Example: a tree missing only the requests title passes the first seven lookups and breaks
    // with id at R.id.requests_title, so the thrown message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
