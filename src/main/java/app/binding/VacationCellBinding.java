/*
 * Binds the vacation_cell_view layout: a RelativeLayout holding one TextView for the number.
 * inflate builds the view and bind finds number by id. bind throws a NullPointerException with the
 * resource name when that view is absent.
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

import androidx.viewbinding.ViewBindings;

public final class VacationCellBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView number;

  private VacationCellBinding(@NonNull RelativeLayout rootView, @NonNull TextView number) {
    this.rootView = rootView;
    this.number = number;
  }

  @NonNull
  public static VacationCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the cell's root as the value passed to bind. attachToParent set
    // to true needs a non-null parent.
    View root = inflater.inflate(R.layout.vacation_cell_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VacationCellBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.number;
      TextView number = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new VacationCellBinding((RelativeLayout) rootView, number);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
