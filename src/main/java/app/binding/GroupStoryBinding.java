/*
 * Binds the group_story layout: a RelativeLayout root holding a circular icon, a lock image and a
 * name label. inflate creates the tree and bind finds the three children by id. bind throws a
 * NullPointerException with the resource name of the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class GroupStoryBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final TextViewCF name;

  private GroupStoryBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView icon,
      @NonNull ImageView lock, @NonNull TextViewCF name) {
    this.rootView = rootView;
    this.icon = icon;
    this.lock = lock;
    this.name = name;
  }

  @NonNull
  public static GroupStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout's own root reaches bind. If attachToParent is
    // true, parent must be non-null, since it then receives the root.
    View root = inflater.inflate(com.ecoveritas.veritaspeople.R.layout.group_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupStoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.icon;
      CircleImageView icon = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.ecoveritas.veritaspeople.R.id.lock;
      ImageView lock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = com.ecoveritas.veritaspeople.R.id.name;
      TextViewCF name = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException after all three
      // lookups have succeeded.
      return new GroupStoryBinding((RelativeLayout) rootView, icon, lock, name);
    }
    // If icon and name are both missing, the message names icon, the first id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
