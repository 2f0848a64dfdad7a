/*
 * Binds the item_multimedia_document layout's three images (download, icon and open) and its name
 * text to typed fields under a ConstraintLayout root. inflate builds the layout, optionally
 * attaches it, and calls bind, which finds each child by id in a fixed order. bind returns an
 * instance only when all four are present and otherwise throws a NullPointerException naming the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ecoveritas.veritaspeople.R;

import androidx.viewbinding.ViewBindings;

public final class ItemMultimediaDocumentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView download;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView open;

  @NonNull
  public final TextView name;

  /**
   * Private; reached only from bind once every view has been found.
   */
  private ItemMultimediaDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView download, @NonNull ImageView icon, @NonNull ImageView open,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.download = download;
    this.icon = icon;
    this.open = open;
    this.name = name;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate form here; parent supplies layout parameters even when attachToParent is
   * false, and it must be non-null when attachToParent is true.
   */
  @NonNull
  public static ItemMultimediaDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_multimedia_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultimediaDocumentBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    missingId: {
      // The ids map to fields as iv_download to download, iv_icon to icon, iv_open to open and
      // tv_text_name to name; with iv_open and tv_text_name both absent, iv_open is reported.
      id = R.id.iv_download;
      ImageView download = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_open;
      ImageView open = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.tv_text_name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a wrong root type surfaces as ClassCastException
      // only when all lookups succeed.
      return new ItemMultimediaDocumentBinding((ConstraintLayout) rootView, download, icon, open,
          name);
    }
    // Only a break leads here; id holds the lookup that returned null, turned into its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
