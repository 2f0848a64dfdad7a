/*
 * Binds the dashboard_header_view_item layout to typed fields for its four required children.
 * inflate builds the view tree and hands it to bind. bind resolves each child by ID and either
 * constructs the binding or throws, naming the first child it could not find. The class offers
 * only the three-argument inflate and no getRoot accessor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class DashboardHeaderItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backgroundBox;

  @NonNull
  public final FrameLayout lineBox;

  @NonNull
  public final TextViewCF numberBox;

  @NonNull
  public final TextViewCF textBox;

  private DashboardHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backgroundBox, @NonNull FrameLayout lineBox,
      @NonNull TextViewCF numberBox, @NonNull TextViewCF textBox) {
    this.rootView = rootView;
    this.backgroundBox = backgroundBox;
    this.lineBox = lineBox;
    this.numberBox = numberBox;
    this.textBox = textBox;
  }

  @NonNull
  public static DashboardHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching happens by hand below, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dashboard_header_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardHeaderItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.background_box;
      // findChildViewById searches below rootView, and the declared type is enforced by the
      // generic assignment: a view of another class with this ID throws ClassCastException rather
      // than returning null.
      LinearLayout backgroundBox = ViewBindings.findChildViewById(rootView, id);
      if (backgroundBox == null) {
        break missingId;
      }

      id = R.id.line_box;
      FrameLayout lineBox = ViewBindings.findChildViewById(rootView, id);
      if (lineBox == null) {
        break missingId;
      }

      id = R.id.number_box;
      TextViewCF numberBox = ViewBindings.findChildViewById(rootView, id);
      if (numberBox == null) {
        break missingId;
      }

      id = R.id.text_box;
      TextViewCF textBox = ViewBindings.findChildViewById(rootView, id);
      if (textBox == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DashboardHeaderItemBinding((LinearLayout) rootView, backgroundBox, lineBox,
          numberBox, textBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
