/*
 * Binds the chat header item layout, whose only required child is a TextViewCF date view; inflate
 * creates the tree, and bind resolves the date view and returns a binding or throws if it is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class ChatHeaderItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCF dateView;

  private ChatHeaderItemBinding(@NonNull LinearLayout rootView, @NonNull TextViewCF dateView) {
    this.rootView = rootView;
    this.dateView = dateView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent is used only for layout parameters; when attachToParent is true, parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_header_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so reaching the code after this block always means the date view
    // was missing, and id then holds R.id.date.
    missingId: {
      id = R.id.date;
      TextViewCF dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new ChatHeaderItemBinding((LinearLayout) rootView, dateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
