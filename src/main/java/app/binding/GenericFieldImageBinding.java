/*
 * Wraps the generic_field_image layout, whose root is itself an AddPhotoView, so the binding
 * exposes that single view as layout with no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.story.AddPhotoView;

public final class GenericFieldImageBinding {
  private final AddPhotoView rootView;

  public final AddPhotoView layout;

  private GenericFieldImageBinding(AddPhotoView rootView, AddPhotoView layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  public AddPhotoView getRoot() {
    return rootView;
  }

  public static GenericFieldImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.generic_field_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GenericFieldImageBinding bind(View rootView) {
    // The cast below lets null through, so this check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not an AddPhotoView.
    AddPhotoView layout = (AddPhotoView) rootView;

    return new GenericFieldImageBinding((AddPhotoView) rootView, layout);
  }
}
