/*
 * Connects the adapter_legal_item layout to typed fields for an arrow image and for date and
 * status text. bind takes the root itself as the legal item container, then looks up the three
 * children by id. It throws a NullPointerException with the resource name of the first missing
 * one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;

public final class AdapterLegalItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout legalItem;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView status;

  private AdapterLegalItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout legalItem, @NonNull ImageView arrow, @NonNull TextView date,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.legalItem = legalItem;
    this.arrow = arrow;
    this.date = date;
    this.status = status;
  }

  /**
   * Only the three-argument form exists here. The root is added by addView only when
   * attachToParent is true, which then requires a non-null parent.
   */
  public static AdapterLegalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_legal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById only searches below the given view, so the root is taken by cast instead of
   * by id. That cast runs before any lookup, so a root that is not a RelativeLayout fails with
   * ClassCastException first.
   */
  public static AdapterLegalItemBinding bind(@NonNull View rootView) {
    // The root layout doubles as the legal item container
    RelativeLayout legalItem = (RelativeLayout) rootView;
    int id;
  missingId:
    {
      id = R.id.legal_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.legal_date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.legal_status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The same object fills both rootView and legalItem, so getRoot() and legalItem return one
      // view.
      return new AdapterLegalItemBinding(legalItem, legalItem, arrow, date, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
