/*
 * Gives typed access to the default_stand_out layout: a date text and a calendar image inside a
 * LinearLayout root. bind casts the root, checks the two children in order, and throws naming the
 * first that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class DefaultStandOutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextViewCF date;

  @NonNull
  public final ImageView imgCalendar;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private DefaultStandOutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextViewCF date, @NonNull ImageView imgCalendar) {
    this.rootView = rootView;
    this.container = container;
    this.date = date;
    this.imgCalendar = imgCalendar;
  }

  @NonNull
  public static DefaultStandOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root; attachToParent true with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.default_stand_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultStandOutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root itself, so a root that is not a LinearLayout fails here, before any
      // child is looked up.
      LinearLayout container = (LinearLayout) rootView;

      // If date is missing, the block is left with id equal to R.id.date, and the exception names
      // that view.
      id = R.id.date;
      TextViewCF date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.img_calendar;
      ImageView imgCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imgCalendar == null) {
        break missingId;
      }

      // root and container refer to the same LinearLayout.
      return new DefaultStandOutBinding((LinearLayout) rootView, container, date, imgCalendar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
