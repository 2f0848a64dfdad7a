/*
 * Binds the activity_image_editor layout, a ConstraintLayout root holding a crop view, two icons
 * with seek bars, a rotate icon, a nested options layout and three texts. inflate creates the view
 * tree, and bind resolves ten child views by id in a fixed order before the private constructor
 * stores them in final fields. Either the whole set is found and a binding is returned, or a
 * NullPointerException names the first id that is absent. The views are only held here; no
 * listeners or values are set on them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.isseiaoki.simplecropview.CropImageView;

public final class ImageEditorBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ImageView iconBrightness;

  @NonNull
  public final ImageView iconContrast;

  @NonNull
  public final ConstraintLayout layoutOptionsEdit;

  @NonNull
  public final ImageView rotateImage;

  @NonNull
  public final TextView save;

  @NonNull
  public final SeekBar seekbarBrightness;

  @NonNull
  public final SeekBar seekbarContrast;

  @NonNull
  public final TextView undoChanges;

  /**
   * Only stores references. All lookups and checks happen in bind, so every instance holds
   * non-null views.
   */
  private ImageEditorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull CropImageView cropImageView, @NonNull ImageView iconBrightness,
      @NonNull ImageView iconContrast, @NonNull ConstraintLayout layoutOptionsEdit,
      @NonNull ImageView rotateImage, @NonNull TextView save, @NonNull SeekBar seekbarBrightness,
      @NonNull SeekBar seekbarContrast, @NonNull TextView undoChanges) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cropImageView = cropImageView;
    this.iconBrightness = iconBrightness;
    this.iconContrast = iconContrast;
    this.layoutOptionsEdit = layoutOptionsEdit;
    this.rotateImage = rotateImage;
    this.save = save;
    this.seekbarBrightness = seekbarBrightness;
    this.seekbarContrast = seekbarContrast;
    this.undoChanges = undoChanges;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root's layout_ attributes have no
    // parent to turn into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return the root itself. The addView
    // below attaches only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_image_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEditorBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds the resource that was not found.
    int id;
    missingId: {
      // Ten lookups follow in this order. If, for example, cancel exists but cropImageView does
      // not, id holds R.id.cropImageView at the break, and the message names that entry even when
      // later views are missing too.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      // The generic lookup is cast on assignment, so a view with this id that is not a
      // CropImageView throws ClassCastException instead of breaking out.
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.icon_brightness;
      ImageView iconBrightness = ViewBindings.findChildViewById(rootView, id);
      if (iconBrightness == null) {
        break missingId;
      }

      id = R.id.icon_contrast;
      ImageView iconContrast = ViewBindings.findChildViewById(rootView, id);
      if (iconContrast == null) {
        break missingId;
      }

      id = R.id.layout_options_edit;
      ConstraintLayout layoutOptionsEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionsEdit == null) {
        break missingId;
      }

      id = R.id.rotate_image;
      ImageView rotateImage = ViewBindings.findChildViewById(rootView, id);
      if (rotateImage == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.seekbar_brightness;
      SeekBar seekbarBrightness = ViewBindings.findChildViewById(rootView, id);
      if (seekbarBrightness == null) {
        break missingId;
      }

      id = R.id.seekbar_contrast;
      SeekBar seekbarContrast = ViewBindings.findChildViewById(rootView, id);
      if (seekbarContrast == null) {
        break missingId;
      }

      id = R.id.undo_changes;
      TextView undoChanges = ViewBindings.findChildViewById(rootView, id);
      if (undoChanges == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ImageEditorBinding((ConstraintLayout) rootView, cancel, cropImageView,
          iconBrightness, iconContrast, layoutOptionsEdit, rotateImage, save, seekbarBrightness,
          seekbarContrast, undoChanges);
    }
    // id lives outside the labeled block so this line can turn the integer into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
