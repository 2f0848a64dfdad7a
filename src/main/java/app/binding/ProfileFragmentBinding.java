/*
 * Binds the profile_fragment layout's blocked-user text, new-post floating action button and video
 * player list to typed fields under a RelativeLayout root. inflate builds the layout and passes it
 * to bind, which looks up each child by id in order. bind returns an instance with all three
 * fields set or throws a NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ecoveritas.veritaspeople.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.happydonia.exoplayer.views.recyclerview.VideoPlayerRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ProfileFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView blockUserInfo;

  @NonNull
  public final FloatingActionButton newPost;

  /**
   * The cast in bind requires the view with id recycler_view to be a VideoPlayerRecyclerView, not
   * a plain RecyclerView, or it throws ClassCastException.
   */
  @NonNull
  public final VideoPlayerRecyclerView recyclerView;

  private ProfileFragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView blockUserInfo,
      @NonNull FloatingActionButton newPost, @NonNull VideoPlayerRecyclerView recyclerView) {
    this.rootView = rootView;
    this.blockUserInfo = blockUserInfo;
    this.newPost = newPost;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate form here; parent provides layout parameters, and attachToParent true
   * requires a non-null parent.
   */
  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    missingId: {
      // Field names differ from the ids: block_user_info becomes blockUserInfo and new_post
      // becomes newPost; if both are absent, block_user_info is named.
      id = R.id.block_user_info;
      TextView blockUserInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blockUserInfo == null) {
        break missingId;
      }

      id = R.id.new_post;
      FloatingActionButton newPost =
          (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (newPost == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      VideoPlayerRecyclerView recyclerView =
          (VideoPlayerRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root other than RelativeLayout fails with ClassCastException, but only after all three
      // lookups pass.
      return new ProfileFragmentBinding((RelativeLayout) rootView, blockUserInfo, newPost,
          recyclerView);
    }
    // Only a break reaches this point, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
