/*
 * Gives typed access to the individal_coworker_view layout: a circular icon, a recommended marker
 * and a number text inside a RelativeLayout root. bind looks up the three children in order and
 * throws naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewSquare;

import de.hdodenhof.circleimageview.CircleImageView;

public final class IndividualCoworkerBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final ImageView recommended;

  @NonNull
  public final TextViewSquare numText;

  /**
   * Only bind calls this, after all three lookups have returned views.
   */
  private IndividualCoworkerBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView icon, @NonNull ImageView recommended,
      @NonNull TextViewSquare numText) {
    this.rootView = rootView;
    this.icon = icon;
    this.recommended = recommended;
    this.numText = numText;
  }

  @NonNull
  public static IndividualCoworkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; addView then needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.individal_coworker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndividualCoworkerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names drop the prefix of the layout IDs: iv_icon maps to icon, iv_recommended to
      // recommended, and tv_num to numText. Search by the ID when changing the layout.
      id = R.id.iv_icon;
      CircleImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_recommended;
      ImageView recommended = ViewBindings.findChildViewById(rootView, id);
      if (recommended == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextViewSquare numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all children
      // have been found.
      return new IndividualCoworkerBinding((RelativeLayout) rootView, icon, recommended, numText);
    }
    // Reached only through a break; id is the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
