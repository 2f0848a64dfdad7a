/*
 * Gives typed access to the item_reactions layout: a CountReactionView, a progress bar and three
 * TextViewCF children under a LinearLayout root. inflate creates the tree and hands its root to
 * bind. bind finds all five children in order and only then builds the holder, so a binding never
 * exists with a missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.CountReactionView;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * Binding class for the <code>item_reactions.xml</code> layout resource file.
 */
public final class ReactionsItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountReactionView countReactions;

  @NonNull
  public final TextViewCF empty;

  @NonNull
  public final TextViewCF loadMore;

  /**
   * Id: R.id.progress_load_more
   */
  @NonNull
  public final ProgressBar progressLoadMore;

  /**
   * Id: R.id.titleCommentsReactions
   */
  @NonNull
  public final TextViewCF titleCommentsReactions;

  private ReactionsItemBinding(@NonNull LinearLayout rootView,
      @NonNull CountReactionView countReactions, @NonNull TextViewCF empty,
      @NonNull TextViewCF loadMore, @NonNull ProgressBar progressLoadMore,
      @NonNull TextViewCF titleCommentsReactions) {
    this.rootView = rootView;
    this.countReactions = countReactions;
    this.empty = empty;
    this.loadMore = loadMore;
    this.progressLoadMore = progressLoadMore;
    this.titleCommentsReactions = titleCommentsReactions;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value as the inflated LinearLayout for bind; adding to parent
    // afterwards needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_reactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReactionsItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.countReactions;
      // The declared CountReactionView type decides the cast; a different view class under this id
      // throws ClassCastException rather than taking the missing-view path.
      CountReactionView countReactions = ViewBindings.findChildViewById(rootView, R.id.countReactions);
      if (countReactions == null) {
        break missingId;
      }

      id = R.id.empty;
      TextViewCF empty = ViewBindings.findChildViewById(rootView, R.id.empty);
      if (empty == null) {
        break missingId;
      }

      id = R.id.load_more;
      TextViewCF loadMore = ViewBindings.findChildViewById(rootView, R.id.load_more);
      if (loadMore == null) {
        break missingId;
      }

      id = R.id.progress_load_more;
      // The progress bar is as required as the text views; no child of this layout is optional to
      // bind.
      ProgressBar progressLoadMore = ViewBindings.findChildViewById(rootView, R.id.progress_load_more);
      if (progressLoadMore == null) {
        break missingId;
      }

      id = R.id.titleCommentsReactions;
      TextViewCF titleCommentsReactions = ViewBindings.findChildViewById(rootView, R.id.titleCommentsReactions);
      if (titleCommentsReactions == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast needs the root to be a LinearLayout.
      return new ReactionsItemBinding((LinearLayout) rootView, countReactions, empty, loadMore,
          progressLoadMore, titleCommentsReactions);
    }
    // The message carries the resource name of the first missing id, not the number. For example,
    // it names the load_more entry when countReactions and empty were found but load_more was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
