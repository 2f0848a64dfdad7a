/*
 * Connects the fragment_wall_list layout to typed fields for a VideoPlayerRecyclerView, a
 * FABRevealMenu, a new_post FloatingActionButton, a SwipeRefreshLayout and an EmptyView, with the
 * RelativeLayout root also exposed as container. bind resolves the children by id and throws a
 * NullPointerException naming the first one that is absent. inflate only builds the tree and
 * forwards the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.happydonia.exoplayer.views.recyclerview.VideoPlayerRecyclerView;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.valtevel.woworker.customviews.empty_view.EmptyView;

public final class FragmentWallListBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VideoPlayerRecyclerView recView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FABRevealMenu fabMenu;

  @NonNull
  public final FloatingActionButton newPost;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final EmptyView loadingView;

  private FragmentWallListBinding(@NonNull RelativeLayout rootView,
      @NonNull VideoPlayerRecyclerView recView, @NonNull RelativeLayout container,
      @NonNull FABRevealMenu fabMenu, @NonNull FloatingActionButton newPost,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull EmptyView loadingView) {
    this.rootView = rootView;
    this.recView = recView;
    this.container = container;
    this.fabMenu = fabMenu;
    this.newPost = newPost;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.loadingView = loadingView;
  }

  /**
   * attachToRoot is false, so the root is returned itself. addView attaches it only when
   * attachToParent is true, which then needs a non-null parent.
   */
  public static FragmentWallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wall_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWallListBinding bind(@NonNull View rootView) {
    int id;
  missingId:
    {
      // RecView is checked before the root is cast, so a missing RecView is reported ahead of a
      // root of the wrong type.
      id = R.id.RecView;
      VideoPlayerRecyclerView recView = ViewBindings.findChildViewById(rootView, id);
      if (recView == null) {
        break missingId;
      }

      // The root layout doubles as the container
      RelativeLayout container = (RelativeLayout) rootView;

      // After the cast, lookups proceed in the order fabMenu, new_post, swipeRefreshLayout,
      // loadingView; the first miss stops them, with id left naming it.
      id = R.id.fabMenu;
      FABRevealMenu fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.new_post;
      FloatingActionButton newPost = ViewBindings.findChildViewById(rootView, id);
      if (newPost == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.loadingView;
      EmptyView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // container is passed twice, filling both rootView and container, so getRoot() and container
      // are the same view.
      return new FragmentWallListBinding(container, recView, container, fabMenu,
          newPost, swipeRefreshLayout, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
