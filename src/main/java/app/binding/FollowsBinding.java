/*
 * Gives typed access to a layout holding the followsMeLayout group, the numFollowsMe text and a
 * further text view. inflate produces the tree from the activity_view layout and forwards its root
 * to bind. bind searches the three ids in turn and builds the object only when all of them are
 * present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

import androidx.viewbinding.ViewBindings;

public final class FollowsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout followsMeLayout;

  @NonNull
  public final TextViewCF numFollowsMe;

  @NonNull
  public final TextViewCF text;

  private FollowsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout followsMeLayout,
      @NonNull TextViewCF numFollowsMe, @NonNull TextViewCF text) {
    this.rootView = rootView;
    this.followsMeLayout = followsMeLayout;
    this.numFollowsMe = numFollowsMe;
    this.text = text;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView below, so the inflated root joins the parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the one that is missing.
    int id;
    missingId: {
      id = R.id.followsMeLayout;
      LinearLayout followsMeLayout = ViewBindings.findChildViewById(rootView, id);
      if (followsMeLayout == null) {
        break missingId;
      }

      // Reached only when followsMeLayout was found. A miss here leaves id at numFollowsMe, so the
      // message names this view and text is never searched.
      id = R.id.numFollowsMe;
      TextViewCF numFollowsMe = ViewBindings.findChildViewById(rootView, id);
      if (numFollowsMe == null) {
        break missingId;
      }

      id = com.ecoveritas.veritaspeople.R.id.text;
      TextViewCF text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new FollowsBinding((LinearLayout) rootView, followsMeLayout, numFollowsMe, text);
    }
    // Converts the id left by the failing step into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
