/*
 * Connects the calendar_view layout to typed fields: back and next image views, a GridLayout and a
 * name label. inflate builds the tree and passes it to bind. bind resolves the four children by id
 * and returns a binding only when all exist; otherwise it throws a NullPointerException that names
 * the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;

public final class CalendarViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final GridLayout grid;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView next;

  private CalendarViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull GridLayout grid, @NonNull TextView name, @NonNull ImageView next) {
    this.rootView = rootView;
    this.back = back;
    this.grid = grid;
    this.name = name;
    this.next = next;
  }

  public static CalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned unattached and is added to parent only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CalendarViewBinding bind(@NonNull View rootView) {
    int id;
  // The lookup order is back, grid, name, next; the first null breaks out with id still set to
  // that view's id.
  missingId:
    {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.grid;
      GridLayout grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here, after
      // all lookups have succeeded.
      return new CalendarViewBinding((RelativeLayout) rootView, back, grid, name, next);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
