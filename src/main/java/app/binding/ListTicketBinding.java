/*
 * Binds the activity_list_ticket layout. Its RelativeLayout root holds a FABRevealMenu, three
 * FloatingActionButtons and a recycler view. inflate creates the tree and passes the root to bind,
 * which checks the five children in declaration order. bind either returns an object holding all
 * five or throws for the first one missing. There is no single-argument inflate, so the parent and
 * attach flag must always be given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hlab.fabrevealmenu.view.FABRevealMenu;

public final class ListTicketBinding {
  private final RelativeLayout rootView;

  public final FABRevealMenu fabMenu;

  public final FloatingActionButton filterButton;

  public final FloatingActionButton newIncidence;

  public final FloatingActionButton qrButton;

  public final RecyclerView recyclerView;

  private ListTicketBinding(RelativeLayout rootView, FABRevealMenu fabMenu,
      FloatingActionButton filterButton, FloatingActionButton newIncidence,
      FloatingActionButton qrButton, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.fabMenu = fabMenu;
    this.filterButton = filterButton;
    this.newIncidence = newIncidence;
    this.qrButton = qrButton;
    this.recyclerView = recyclerView;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ListTicketBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root, not the parent, requires attach to be false here; the flag is
    // honoured by the addView below instead.
    View root = inflater.inflate(R.layout.activity_list_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListTicketBinding bind(View rootView) {
    int id;
    // All five lookups share this block, so one error path covers every missing child.
    missingId: {
      id = R.id.fabMenu;
      // The view found under fabMenu must be a FABRevealMenu from the fabrevealmenu library, or
      // the cast throws before the null check.
      FABRevealMenu fabMenu = (FABRevealMenu) ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.filter_button;
      FloatingActionButton filterButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.new_incidence;
      FloatingActionButton newIncidence = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (newIncidence == null) {
        break missingId;
      }

      id = R.id.qr_button;
      FloatingActionButton qrButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (qrButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so the layout's top-level view must be of that type.
      return new ListTicketBinding((RelativeLayout) rootView, fabMenu, filterButton, newIncidence,
          qrButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the first missing id, for example recycler_view if
    // only that child is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
