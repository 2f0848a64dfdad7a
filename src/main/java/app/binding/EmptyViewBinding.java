/*
 * Holds the icon and text of the empty_view layout, found by id beneath a LinearLayout root.
 * inflate builds the tree and delegates to bind, which throws if either child is absent.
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

public final class EmptyViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyText;

  private EmptyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyIcon,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root for bind. The parent, if given, only supplies
    // layout params until addView attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    // id of the view being looked up, reported if it is missing
    int id;
    // If iv_empty is found but tv_empty is not, id holds tv_empty when the block is left, and the
    // message names it.
    missingId: {
      id = R.id.iv_empty;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new EmptyViewBinding((LinearLayout) rootView, emptyIcon, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
