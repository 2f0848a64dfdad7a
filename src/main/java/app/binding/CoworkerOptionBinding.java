/*
 * Wraps the option_coworker layout so callers get typed references to its seven required child
 * views instead of repeated lookups. inflate creates the view tree and hands it to bind. bind
 * resolves every child by ID, checks each for null and passes them to the private constructor. The
 * fields are final, so a binding always points at the views found in that one tree, and getRoot
 * returns the LinearLayout that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CoworkerOptionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView admin;

  @NonNull
  public final TextViewCF delegation;

  @NonNull
  public final ImageView follow;

  @NonNull
  public final TextViewCF followsMe;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final TextViewCF name;

  @NonNull
  public final ImageView userAvailability;

  /**
   * Private so that a binding can only come from bind, which has already checked every argument
   * for null before construction.
   */
  private CoworkerOptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView admin,
      @NonNull TextViewCF delegation, @NonNull ImageView follow, @NonNull TextViewCF followsMe,
      @NonNull CircleImageView image, @NonNull TextViewCF name,
      @NonNull ImageView userAvailability) {
    this.rootView = rootView;
    this.admin = admin;
    this.delegation = delegation;
    this.follow = follow;
    this.followsMe = followsMe;
    this.image = image;
    this.name = name;
    this.userAvailability = userAvailability;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoworkerOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoworkerOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view itself below, so the return value is the layout's
    // root, which bind needs. Passing parent still lets the inflater build layout params for that
    // container type. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.option_coworker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoworkerOptionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.admin;
      ImageView admin = ViewBindings.findChildViewById(rootView, id);
      if (admin == null) {
        break missingId;
      }

      id = R.id.delegation;
      TextViewCF delegation = ViewBindings.findChildViewById(rootView, id);
      if (delegation == null) {
        break missingId;
      }

      id = R.id.follow;
      ImageView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.follows_me;
      TextViewCF followsMe = ViewBindings.findChildViewById(rootView, id);
      if (followsMe == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextViewCF name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.user_availability;
      ImageView userAvailability = ViewBindings.findChildViewById(rootView, id);
      if (userAvailability == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new CoworkerOptionBinding((LinearLayout) rootView, admin, delegation, follow,
          followsMe, image, name, userAvailability);
    }
    // Only reached by a break, so id holds the first missing child in lookup order: if both
    // delegation and name were absent, the message would name delegation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
