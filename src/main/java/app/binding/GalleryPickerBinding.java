/*
 * Exposes the floating send button and grid of the gallery_picker_fragment layout under a
 * ConstraintLayout root. inflate creates the tree, and bind looks both children up by id, throwing
 * if either is absent so neither field is ever null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class GalleryPickerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton sendButton;

  @NonNull
  public final GridView gridView;

  private GalleryPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton sendButton, @NonNull GridView gridView) {
    this.rootView = rootView;
    this.sendButton = sendButton;
    this.gridView = gridView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root, which bind requires. Attaching
    // happens next only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.gallery_picker_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryPickerBinding bind(@NonNull View rootView) {
    // id of the view being looked up, reported if it is missing
    int id;
    // fab_send is checked first, so if both children are absent the message names fab_send.
    missingId: {
      id = R.id.fab_send;
      FloatingActionButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.grid_view;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new GalleryPickerBinding((ConstraintLayout) rootView, sendButton, gridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
