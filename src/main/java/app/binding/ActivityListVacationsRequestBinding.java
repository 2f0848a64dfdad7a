/*
 * Gives typed access to the vacation-request list screen from activity_list_vacations_request: its
 * floating action button, the reveal menu, the recycler view and the toolbar. Inflation goes
 * through inflate, which always finishes in bind. bind can also wrap a root inflated elsewhere.
 * Instances are built only after all four children have been found, so no field is ever null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hlab.fabrevealmenu.view.FABRevealMenu;

public final class ActivityListVacationsRequestBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FABRevealMenu fabMenu;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityListVacationsRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull FABRevealMenu fabMenu,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fab = fab;
    this.fabMenu = fabMenu;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListVacationsRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: null parent and no attaching, so the root keeps no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListVacationsRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so parent here only shapes
    // the layout params; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_list_vacations_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListVacationsRequestBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Views are looked up in a fixed order: fab, fabMenu, recycler_view, toolbar. If fabMenu and
      // toolbar are both absent, the exception names fabMenu because it is checked first.
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fabMenu;
      // findChildViewById is generic, so a view with this id of another class fails with
      // ClassCastException here instead of reaching the missing-id message.
      FABRevealMenu fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout for this cast; otherwise a ClassCastException
      // follows even when every child exists.
      return new ActivityListVacationsRequestBinding((ConstraintLayout) rootView, fab, fabMenu,
          recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
