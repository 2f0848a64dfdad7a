/*
 * Binds the fragment_personal_group layout: a search field inside a search layout, a RecyclerView,
 * a floating action button and a FABRevealMenu. inflate creates the tree and passes it to bind.
 * bind resolves five children by ID, throws naming the first one missing, and otherwise constructs
 * the binding. The root RelativeLayout is stored twice, as rootView and as container, so both
 * refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.valtevel.woworker.customviews.ClearableEditText;

public final class PersonalGroupFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ClearableEditText searchField;

  @NonNull
  public final FABRevealMenu fabMenu;

  @NonNull
  public final FloatingActionButton newPostButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchLayout;

  private PersonalGroupFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ClearableEditText searchField,
      @NonNull FABRevealMenu fabMenu, @NonNull FloatingActionButton newPostButton,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout searchLayout) {
    this.rootView = rootView;
    this.container = container;
    this.searchField = searchField;
    this.fabMenu = fabMenu;
    this.newPostButton = newPostButton;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root itself, which bind expects; adding it to parent
    // is done afterwards only on request.
    View root = inflater.inflate(R.layout.fragment_personal_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalGroupFragmentBinding bind(@NonNull View rootView) {
    // The root view itself also serves as the container.
    RelativeLayout container = (RelativeLayout) rootView;

    int id;
    missingId: {
      // Field names need not match IDs: searchField is found under et_search and newPostButton
      // under new_post.
      id = R.id.et_search;
      ClearableEditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.fabMenu;
      FABRevealMenu fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.new_post;
      FloatingActionButton newPostButton = ViewBindings.findChildViewById(rootView, id);
      if (newPostButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already held by container.
      return new PersonalGroupFragmentBinding((RelativeLayout) rootView, container, searchField,
          fabMenu, newPostButton, recyclerView, searchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown exception is a NullPointerException carrying the resource name, not a null
    // dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
