/*
 * Binds item_comment, a LinearLayout with a container and an included comment layout. bind finds
 * the container, then looks up the include's root and binds it through CommentItemBinding, so the
 * result exposes the nested binding as optionComment. Both inflate and direct bind go through the
 * same checks.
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

public final class ItemCommentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CommentItemBinding optionComment;

  private ItemCommentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull CommentItemBinding optionComment) {
    this.rootView = rootView;
    this.container = container;
    this.optionComment = optionComment;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below; attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.option_comment;
      // Fetched as a plain View because it is the root of an included layout, which is bound on
      // its own next.
      View optionComment = ViewBindings.findChildViewById(rootView, id);
      if (optionComment == null) {
        break missingId;
      }
      // The nested bind takes this view as its root; anything it throws passes out of this method
      // unchanged, with no try around it.
      CommentItemBinding binding_optionComment = CommentItemBinding.bind(optionComment);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemCommentBinding((LinearLayout) rootView, container, binding_optionComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
