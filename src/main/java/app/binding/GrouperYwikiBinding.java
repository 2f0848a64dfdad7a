/*
 * Binds the activity_grouper_ywiki layout: a ConstraintLayout root holding a toolbar and a child
 * with ID layout_root that is bound as a nested FragmentWallListBinding. The no-argument inflate
 * builds it without a parent, and the three-argument form optionally attaches it, both ending in
 * bind. Unlike most bindings here, the root is exposed through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;

public final class GrouperYwikiBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentWallListBinding layoutRoot;

  @NonNull
  public final Toolbar toolbar;

  private GrouperYwikiBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentWallListBinding layoutRoot, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrouperYwikiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrouperYwikiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_grouper_ywiki, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrouperYwikiBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    missingId: {
      id = R.id.layout_root;
      // The child is looked up as a plain View because its typed fields come from the nested
      // binding created next.
      View layoutRoot = ViewBindings.findChildViewById(rootView, R.id.layout_root);
      if (layoutRoot == null) {
        break missingId;
      }
      // The nested layout is bound before the toolbar is checked, so a problem inside the wall
      // list layout surfaces before a missing toolbar would.
      FragmentWallListBinding binding_layoutRoot = FragmentWallListBinding.bind(layoutRoot);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new GrouperYwikiBinding((ConstraintLayout) rootView, binding_layoutRoot, toolbar);
    }
    // id names whichever of layout_root or toolbar was being looked up when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
