/*
 * Gives typed access to the generic_section_view layout under a LinearLayout root: three TextViews
 * (section title, add button, total price) plus a LinearLayout section container. inflate builds
 * the layout and passes its root to bind, which finds each child and returns an instance or
 * throws. The root is kept in a private field, and no accessor is defined for it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ecoveritas.veritaspeople.R;

import androidx.viewbinding.ViewBindings;

public final class GenericSectionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addButton;

  @NonNull
  public final LinearLayout sectionContainer;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final TextView totalPrice;

  private GenericSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView addButton,
      @NonNull LinearLayout sectionContainer, @NonNull TextView sectionTitle,
      @NonNull TextView totalPrice) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.sectionContainer = sectionContainer;
    this.sectionTitle = sectionTitle;
    this.totalPrice = totalPrice;
  }

  @NonNull
  public static GenericSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.generic_section_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericSectionBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the error path names the first one missing.
    int id;
    missingId: {
      id = R.id.add_button;
      TextView addButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.add_button);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.section_container;
      // sectionContainer must be a LinearLayout; a view with this ID but another class fails the
      // cast.
      LinearLayout sectionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.section_container);
      if (sectionContainer == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.section_title);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.total_price);
      if (totalPrice == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException.
      return new GenericSectionBinding((LinearLayout) rootView, addButton, sectionContainer,
          sectionTitle, totalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
