/*
 * Binds one profile_info_item row, with three image views, a custom-font action text and a
 * verified label under a LinearLayout root. inflate builds the tree detached, attaches it when
 * asked, and calls bind on the root. bind finds the five children in order and throws a
 * NullPointerException naming the first id that is missing.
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
import com.valtevel.woworker.customviews.TextViewCF;

public final class ProfileInfoItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionNext;

  @NonNull
  public final TextViewCF actionText;

  @NonNull
  public final ImageView actionType;

  @NonNull
  public final ImageView iconInfo;

  /**
   * This is a plain TextView, unlike actionText, which is a TextViewCF.
   */
  @NonNull
  public final TextView verified;

  private ProfileInfoItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionNext,
      @NonNull TextViewCF actionText, @NonNull ImageView actionType, @NonNull ImageView iconInfo,
      @NonNull TextView verified) {
    this.rootView = rootView;
    this.actionNext = actionNext;
    this.actionText = actionText;
    this.actionType = actionType;
    this.iconInfo = iconInfo;
    this.verified = verified;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater hands back the row root for bind, not the parent.
    View root = inflater.inflate(R.layout.profile_info_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileInfoItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.action_next;
      ImageView actionNext = ViewBindings.findChildViewById(rootView, id);
      if (actionNext == null) {
        break missingId;
      }

      // This fully qualified R is the same class as the import, so the id matches what a short R
      // would give.
      id = com.ecoveritas.veritaspeople.R.id.action_text;
      TextViewCF actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.action_type;
      ImageView actionType = ViewBindings.findChildViewById(rootView, id);
      if (actionType == null) {
        break missingId;
      }

      id = R.id.icon_info;
      ImageView iconInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconInfo == null) {
        break missingId;
      }

      id = R.id.verified;
      TextView verified = ViewBindings.findChildViewById(rootView, id);
      if (verified == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five children are found.
      return new ProfileInfoItemBinding((LinearLayout) rootView, actionNext, actionText, actionType,
          iconInfo, verified);
    }
    // This branch is reached only through a break, when id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
