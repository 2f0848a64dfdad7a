/*
 * Wraps an inflated block_info_view layout in typed references to its close icon, container and
 * title, and requires the layout root to be a RelativeLayout. Callers either call inflate, which
 * builds the tree and hands it to bind, or call bind directly on a tree they already have. bind
 * looks up each child once, so the final fields never change afterwards. If any child is absent,
 * bind throws instead of returning a partial binding.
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

import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;

public final class BlockInfoBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  private BlockInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout container, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.container = container;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the inflater still build layout params from parent while the caller
    // decides about attachment. The inflater then returns the layout's own root, which bind can
    // cast. If attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.block_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds the resource that was not found.
    int id;
    missingId: {
      // Lookups run in the order close, container, title. If both close and title are absent, the
      // exception names close, since the first failed lookup ends the block.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new BlockInfoBinding((RelativeLayout) rootView, close, container, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
