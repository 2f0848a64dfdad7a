/*
 * Gives typed access to the fragment_events layout: a FABRevealMenu, a FloatingActionButton and a
 * RecyclerView under a RelativeLayout root. inflate creates the layout and delegates to bind,
 * which finds the three children, casts the root, and throws if any child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hlab.fabrevealmenu.view.FABRevealMenu;

import androidx.viewbinding.ViewBindings;

public final class EventsFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FABRevealMenu fabMenu;

  @NonNull
  public final FloatingActionButton newEvent;

  @NonNull
  public final RecyclerView recyclerView;

  private EventsFragmentBinding(@NonNull RelativeLayout rootView, @NonNull FABRevealMenu fabMenu,
      @NonNull FloatingActionButton newEvent, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.fabMenu = fabMenu;
    this.newEvent = newEvent;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than passed to the inflater, so the return is
    // always the new root. A true value needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsFragmentBinding bind(@NonNull View rootView) {
    // Tracks the ID under test; after a break it names the first missing child.
    int id;
    missingId: {
      id = R.id.fabMenu;
      // Lookups run in field order, so if both fabMenu and recyclerView are absent the error cites
      // fabMenu.
      FABRevealMenu fabMenu = (FABRevealMenu) ViewBindings.findChildViewById(rootView, R.id.fabMenu);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.new_event;
      FloatingActionButton newEvent = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.new_event);
      if (newEvent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // Only reached when all three views exist. Fails with ClassCastException if the root is not
      // a RelativeLayout.
      return new EventsFragmentBinding((RelativeLayout) rootView, fabMenu, newEvent, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
