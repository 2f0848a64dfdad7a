/*
 * Gives typed access to the views of the activity_list_catalog layout: a list, plus an empty-state
 * group with an icon and a text. bind casts the root, then looks up four children in order and
 * throws naming the first one that is missing.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class CatalogListBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextViewCF textViewEmpty;

  /**
   * Only bind calls this, and only after all lookups have succeeded.
   */
  private CatalogListBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull ImageView emptyIcon, @NonNull LinearLayout emptyView,
      @NonNull RecyclerView recyclerView, @NonNull TextViewCF textViewEmpty) {
    this.rootView = rootView;
    this.container = container;
    this.emptyIcon = emptyIcon;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.textViewEmpty = textViewEmpty;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned because attachToRoot is false; when attachToParent is true, the
    // view is added by hand and parent must be non-null.
    View root = inflater.inflate(R.layout.activity_list_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as container, so the cast happens first. A root that is not a
      // RelativeLayout fails with ClassCastException before any lookup.
      RelativeLayout container = (RelativeLayout) rootView;

      // From here, each miss leaves the block with id naming the view that was not found.
      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_empty;
      TextViewCF textViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpty == null) {
        break missingId;
      }

      // The same RelativeLayout is stored as both the private root and container.
      return new CatalogListBinding((RelativeLayout) rootView, container, emptyIcon, emptyView,
          recyclerView, textViewEmpty);
    }
    // Converts the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
