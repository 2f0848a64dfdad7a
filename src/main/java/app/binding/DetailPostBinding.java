/*
 * Wraps the detail_post layout, whose RelativeLayout root holds an AddPhotoView, a CommentView
 * with its LinearLayout container, and a VideoPlayerRecyclerView. inflate creates the tree, and
 * bind verifies and stores the four children. Binding fails with an exception naming the first
 * child id that is absent, so the fields are non-null afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.happydonia.exoplayer.views.recyclerview.VideoPlayerRecyclerView;
import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.customviews.story.AddPhotoView;

public final class DetailPostBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AddPhotoView addPhotoView;

  @NonNull
  public final CommentView commentView;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final VideoPlayerRecyclerView recyclerView;

  private DetailPostBinding(@NonNull RelativeLayout rootView, @NonNull AddPhotoView addPhotoView,
      @NonNull CommentView commentView, @NonNull LinearLayout commentLayout,
      @NonNull VideoPlayerRecyclerView recyclerView) {
    this.rootView = rootView;
    this.addPhotoView = addPhotoView;
    this.commentView = commentView;
    this.commentLayout = commentLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false this returns the layout root rather than the parent, and the
    // optional addView then attaches it. attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.detail_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPostBinding bind(@NonNull View rootView) {
    // id of the view being looked up, reported if it is missing
    int id;
    // The four lookups run in order. On the first null, control jumps past the constructor call
    // with id still holding that view's id.
    missingId: {
      id = R.id.addPhotoView;
      AddPhotoView addPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoView == null) {
        break missingId;
      }

      // commentView comes from the id comment_text, while layout_comment_view supplies the
      // LinearLayout commentLayout.
      id = R.id.comment_text;
      CommentView commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.layout_comment_view;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      VideoPlayerRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new DetailPostBinding((RelativeLayout) rootView, addPhotoView, commentView,
          commentLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
