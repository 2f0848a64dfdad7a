/*
 * Binds the header_profile layout. inflate builds the tree under a LinearLayout root, and bind
 * resolves fourteen required child views by id in field order, then hands them to a private
 * constructor that only stores the references. Callers reach the views through the public final
 * fields and the whole tree through getRoot. The first id that cannot be found under the root
 * makes bind throw a NullPointerException naming that resource, so no holder is ever built with a
 * null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.FollowProfileView;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileHeaderBinding {
  /**
   * Comes from the view passed to bind, cast to LinearLayout. A root of any other class throws
   * ClassCastException there, after all fourteen lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addImageProfile;

  @NonNull
  public final TextViewCF area;

  @NonNull
  public final LinearLayout dashboardContainer;

  @NonNull
  public final FollowProfileView following;

  @NonNull
  public final TextViewCF followsMe;

  @NonNull
  public final CircleImageView imageUser;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final RelativeLayout layoutName;

  @NonNull
  public final ImageView pencil;

  @NonNull
  public final ImageView profileHeader;

  @NonNull
  public final LinearLayout shadow;

  @NonNull
  public final ImageView shareProfile;

  @NonNull
  public final ImageView userAvailability;

  @NonNull
  public final TextViewCF userName;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument against null.
   */
  private ProfileHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView addImageProfile,
      @NonNull TextViewCF area, @NonNull LinearLayout dashboardContainer,
      @NonNull FollowProfileView following, @NonNull TextViewCF followsMe,
      @NonNull CircleImageView imageUser, @NonNull LinearLayout layoutHeader,
      @NonNull RelativeLayout layoutName, @NonNull ImageView pencil,
      @NonNull ImageView profileHeader, @NonNull LinearLayout shadow,
      @NonNull ImageView shareProfile, @NonNull ImageView userAvailability,
      @NonNull TextViewCF userName) {
    this.rootView = rootView;
    this.addImageProfile = addImageProfile;
    this.area = area;
    this.dashboardContainer = dashboardContainer;
    this.following = following;
    this.followsMe = followsMe;
    this.imageUser = imageUser;
    this.layoutHeader = layoutHeader;
    this.layoutName = layoutName;
    this.pencil = pencil;
    this.profileHeader = profileHeader;
    this.shadow = shadow;
    this.shareProfile = shareProfile;
    this.userAvailability = userAvailability;
    this.userName = userName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater derive layout params from
    // parent. Attaching is done as a separate step just below.
    View root = inflater.inflate(R.layout.header_profile, parent, false);
    // parent must be non-null when attachToParent is true. If bind later throws, the root stays
    // added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // Id of the view being looked up, reported if it is missing.
    int id;
    // Each null result breaks out of this labeled block to the throw, with id left at the failed
    // lookup. If following is absent, id holds R.id.following when the break fires, the message
    // names following, and the nine views after it are never looked up.
    missingId: {
      id = R.id.add_image_profile;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // child has the id.
      ImageView addImageProfile = ViewBindings.findChildViewById(rootView, id);
      if (addImageProfile == null) {
        break missingId;
      }

      id = R.id.area;
      TextViewCF area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.dashboard_container;
      LinearLayout dashboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (dashboardContainer == null) {
        break missingId;
      }

      id = R.id.following;
      // The found view is cast to FollowProfileView on assignment. A view of a different class
      // under this id throws ClassCastException instead of taking the break.
      FollowProfileView following = ViewBindings.findChildViewById(rootView, id);
      if (following == null) {
        break missingId;
      }

      id = R.id.follows_me;
      TextViewCF followsMe = ViewBindings.findChildViewById(rootView, id);
      if (followsMe == null) {
        break missingId;
      }

      id = R.id.image_user;
      // The found view must be a CircleImageView. A plain ImageView at this id would fail the cast
      // on this assignment.
      CircleImageView imageUser = ViewBindings.findChildViewById(rootView, id);
      if (imageUser == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_name;
      RelativeLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.pencil;
      ImageView pencil = ViewBindings.findChildViewById(rootView, id);
      if (pencil == null) {
        break missingId;
      }

      id = R.id.profile_header;
      ImageView profileHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }

      id = R.id.shadow;
      LinearLayout shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.share_profile;
      ImageView shareProfile = ViewBindings.findChildViewById(rootView, id);
      if (shareProfile == null) {
        break missingId;
      }

      id = R.id.user_availability;
      ImageView userAvailability = ViewBindings.findChildViewById(rootView, id);
      if (userAvailability == null) {
        break missingId;
      }

      // userName is the only camel-case id in this lookup sequence. The layout's id must match it
      // exactly, so an underscore form in the layout would break this lookup.
      id = R.id.userName;
      TextViewCF userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Several parameters share a type: five ImageView, three TextViewCF and three LinearLayout.
      // This call must therefore follow the constructor's parameter order exactly, because a swap
      // would compile and bind the wrong views.
      return new ProfileHeaderBinding((LinearLayout) rootView, addImageProfile, area,
          dashboardContainer, following, followsMe, imageUser, layoutHeader, layoutName, pencil,
          profileHeader, shadow, shareProfile, userAvailability, userName);
    }
    // getResourceName turns the failing int id into its full package:type/entry name, so the
    // message identifies the view without a lookup table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
