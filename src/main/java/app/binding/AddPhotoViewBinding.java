/*
 * Gives typed access to the views of the add_photo_view layout. inflate turns the layout into a
 * view tree and passes its root to bind, which looks up six required child views by id and stores
 * them with the root in final fields. A missing child makes bind throw instead of returning a
 * partial holder, so every public field is non-null once an instance exists. Callers can also skip
 * inflate and call bind on a tree they already hold.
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

public final class AddPhotoViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addPhoto;

  @NonNull
  public final ImageView fileDelete;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final LinearLayout documentsLayout;

  @NonNull
  public final LinearLayout imagesLayout;

  private AddPhotoViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView addPhoto,
      @NonNull ImageView fileDelete, @NonNull ImageView fileIcon, @NonNull TextView fileName,
      @NonNull LinearLayout documentsLayout, @NonNull LinearLayout imagesLayout) {
    this.rootView = rootView;
    this.addPhoto = addPhoto;
    this.fileDelete = fileDelete;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
    this.documentsLayout = documentsLayout;
    this.imagesLayout = imagesLayout;
  }

  @NonNull
  public static AddPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is the view bind needs. The parent is still passed so its layout params apply. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.add_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPhotoViewBinding bind(@NonNull View rootView) {
    // id of the view being looked up, reported if it is missing
    int id;
    // Each lookup sets id before searching, so breaking out leaves id naming the first view not
    // found. For example, if file_icon is absent, addPhoto and file_delete were found and the
    // message names file_icon.
    missingId: {
      id = R.id.addPhoto;
      ImageView addPhoto = ViewBindings.findChildViewById(rootView, id);
      if (addPhoto == null) {
        break missingId;
      }

      id = R.id.file_delete;
      ImageView fileDelete = ViewBindings.findChildViewById(rootView, id);
      if (fileDelete == null) {
        break missingId;
      }

      id = R.id.file_icon;
      ImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.layoutDocuments;
      LinearLayout layoutDocuments = ViewBindings.findChildViewById(rootView, id);
      if (layoutDocuments == null) {
        break missingId;
      }

      id = R.id.layoutImages;
      LinearLayout layoutImages = ViewBindings.findChildViewById(rootView, id);
      if (layoutImages == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new AddPhotoViewBinding((LinearLayout) rootView, addPhoto, fileDelete, fileIcon,
          fileName, layoutDocuments, layoutImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
