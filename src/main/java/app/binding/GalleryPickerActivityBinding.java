/*
 * Gives typed access to the gallery_picker_activity layout: a toolbar plus a nested section
 * reached through its own GalleryPickerBinding. inflate builds the layout and calls bind. bind
 * finds the layout_root view, hands it to GalleryPickerBinding.bind, then looks up the toolbar. It
 * either returns the combined binding or throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ecoveritas.veritaspeople.R;

import androidx.viewbinding.ViewBindings;

public final class GalleryPickerActivityBinding {
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object rather than a view, so the nested section's views are reached through
   * its fields.
   */
  public final GalleryPickerBinding layoutRoot;

  public final androidx.appcompat.widget.Toolbar toolbar;

  private GalleryPickerActivityBinding(ConstraintLayout rootView,
      GalleryPickerBinding layoutRoot, Toolbar toolbar) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GalleryPickerActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GalleryPickerActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallery_picker_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GalleryPickerActivityBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.layout_root;
      // Looked up as a plain View, since it is only passed on to the nested bind, not stored
      // directly.
      View layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }
      // Runs before the toolbar lookup, so any exception thrown by the nested bind propagates
      // before a missing toolbar can be reported.
      GalleryPickerBinding binding_layoutRoot = GalleryPickerBinding.bind(layoutRoot);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when layout_root and toolbar were both found; the root is cast to
      // ConstraintLayout here.
      return new GalleryPickerActivityBinding((ConstraintLayout) rootView, binding_layoutRoot,
          toolbar);
    }
    // Only ids checked in this method reach this message; failures inside the nested bind leave
    // through that method instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
