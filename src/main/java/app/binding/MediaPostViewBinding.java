/*
 * Binds the media_post_view layout: a LinearLayout container and a content-link TextView inside a
 * CardView root. The class offers no getRoot and keeps the root only in a private field, so
 * callers work through container and contentLink.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ecoveritas.veritaspeople.R;

public final class MediaPostViewBinding {
  private final CardView rootView;

  public final LinearLayout container;

  public final TextView contentLink;

  private MediaPostViewBinding(CardView rootView, LinearLayout container,
      TextView contentLink) {
    this.rootView = rootView;
    this.container = container;
    this.contentLink = contentLink;
  }

  public static MediaPostViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.media_post_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MediaPostViewBinding bind(View rootView) {
    int id;
    // Checks container and then content_link; a break leaves the failing ID in id for the error
    // message.
    missingId: {
      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_link;
      TextView contentLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentLink == null) {
        break missingId;
      }

      // The CardView cast happens only after both children are found, and throws
      // ClassCastException on a different root type.
      return new MediaPostViewBinding((CardView) rootView, container, contentLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
