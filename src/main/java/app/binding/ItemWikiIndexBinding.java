/*
 * Binds the item_wiki_index row, an images layout and a text view inside a ConstraintLayout root.
 * inflate always ends in bind, which finds images_layout then text, throws naming the first one
 * absent, and otherwise returns a binding with both set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;

public final class ItemWikiIndexBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout imagesLayout;

  @NonNull
  public final TextView text;

  private ItemWikiIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout imagesLayout, @NonNull TextView text) {
    this.rootView = rootView;
    this.imagesLayout = imagesLayout;
    this.text = text;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWikiIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does when asked, and attachToParent true with a
    // null parent throws there.
    View root = inflater.inflate(R.layout.item_wiki_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWikiIndexBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Checked before text, so when both are missing the message names images_layout.
      id = R.id.images_layout;
      RelativeLayout imagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (imagesLayout == null) {
        break missingId;
      }

      id = com.ecoveritas.veritaspeople.R.id.text;
      // A view with this id that is not a TextView throws ClassCastException here rather than the
      // missing-view message.
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new ItemWikiIndexBinding((ConstraintLayout) rootView, imagesLayout, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
