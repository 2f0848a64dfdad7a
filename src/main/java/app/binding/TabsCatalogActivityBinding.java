/*
 * Binds the activity_tabs_catalog layout: a ConstraintLayout root holding a toolbar and a nested
 * part. The nested part is exposed not as a view but as a FragmentNotificationsBinding built from
 * the view found under layout_root, so its children are reached through that binding. inflate
 * builds the tree and bind does the lookups. A missing view ends bind with a NullPointerException
 * naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ecoveritas.veritaspeople.R;

import androidx.viewbinding.ViewBindings;

public final class TabsCatalogActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the nested binding for the view under layout_root, not that view itself.
   */
  @NonNull
  public final FragmentNotificationsBinding layoutRoot;

  @NonNull
  public final Toolbar toolbar;

  private TabsCatalogActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentNotificationsBinding layoutRoot, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsCatalogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsCatalogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so bind sees the layout root. parent must be non-null if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_tabs_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsCatalogActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_root;
      View layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }
      // The nested part is bound before toolbar is looked up. Any exception from
      // FragmentNotificationsBinding.bind therefore surfaces before a missing toolbar could be
      // reported.
      FragmentNotificationsBinding binding_layoutRoot = FragmentNotificationsBinding.bind(layoutRoot);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new TabsCatalogActivityBinding((ConstraintLayout) rootView, binding_layoutRoot,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
