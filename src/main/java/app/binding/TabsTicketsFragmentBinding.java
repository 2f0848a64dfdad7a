/*
 * Binds the tabs_tickets_fragment layout to a toolbar and a nested FragmentNotificationsBinding
 * for the included tabs layout, under a ConstraintLayout root. The inflate overloads build the
 * layout and call bind, which finds the tabs container, binds it through
 * FragmentNotificationsBinding.bind, then finds the toolbar. bind returns an instance only when
 * both are present and otherwise throws a NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ecoveritas.veritaspeople.R;

import androidx.viewbinding.ViewBindings;

public final class TabsTicketsFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object, not a view: its own fields give access to the children of the included
   * layout.
   */
  @NonNull
  public final FragmentNotificationsBinding tabs;

  @NonNull
  public final Toolbar toolbar;

  private TabsTicketsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentNotificationsBinding tabs, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tabs_tickets_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsTicketsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    missingId: {
      // Looked up as a plain View, since only the nested binding needs its concrete type.
      id = R.id.tabs_tickets;
      View tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }
      // Runs before the toolbar lookup and inside no try, so any exception from the nested bind
      // reaches the caller instead of this method's missing-view message.
      FragmentNotificationsBinding binding_tabs = FragmentNotificationsBinding.bind(tabs);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new TabsTicketsFragmentBinding((ConstraintLayout) rootView, binding_tabs, toolbar);
    }
    // Reached only by a break, naming either tabs_tickets or toolbar, whichever lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
