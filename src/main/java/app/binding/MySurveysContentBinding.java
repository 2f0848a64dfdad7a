/*
 * Binds the fragment_my_surveys_content layout: a RelativeLayout root holding a
 * VideoPlayerRecyclerView and a SwipeRefreshLayout. bind looks up those two by id and reuses the
 * root itself as container, so only two lookups can fail. inflate exists only in the
 * three-argument form, so callers must pass a parent, which may be null when attachToParent is
 * false.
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
import com.happydonia.exoplayer.views.recyclerview.VideoPlayerRecyclerView;

public final class MySurveysContentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VideoPlayerRecyclerView recView;

  /**
   * The same object as rootView and as the result of getRoot(), because bind assigns the root here
   * rather than looking up a child.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private MySurveysContentBinding(@NonNull RelativeLayout rootView,
      @NonNull VideoPlayerRecyclerView recView, @NonNull RelativeLayout container,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.recView = recView;
    this.container = container;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySurveysContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; addView attaches it only
    // when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_surveys_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySurveysContentBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds the resource that was not found.
    int id;
    missingId: {
      // The id is spelled RecView with a capital R. If it is absent, the message names that entry
      // and swipeRefreshLayout is never looked up.
      id = R.id.RecView;
      VideoPlayerRecyclerView recView = ViewBindings.findChildViewById(rootView, id);
      if (recView == null) {
        break missingId;
      }

      // No lookup and no null check here: the root serves as container, and a root that is not a
      // RelativeLayout throws ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so container and getRoot() refer to one
      // view.
      return new MySurveysContentBinding((RelativeLayout) rootView, recView, container, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
