/*
 * Wraps an already inflated layout holding a date, a day count with its label, a title and a
 * rounded image with a shadow view. It has no inflate method, so callers inflate the layout
 * themselves and pass its root to bind. bind looks up six children in order and throws on the
 * first one it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.RoundedImageView;
import com.valtevel.woworker.customviews.TextViewCF;

public final class DateDaysBinding {
  private final RelativeLayout rootView;

  public final TextViewCF date;

  public final TextViewCF days;

  public final RoundedImageView image;

  /**
   * Declared as a plain View, so any view class placed under R.id.image_shadow is accepted.
   */
  public final View imageShadow;

  public final TextViewCF labelDays;

  public final TextViewCF title;

  private DateDaysBinding(RelativeLayout rootView, TextViewCF date, TextViewCF days,
      RoundedImageView image, View imageShadow, TextViewCF labelDays, TextViewCF title) {
    this.rootView = rootView;
    this.date = date;
    this.days = days;
    this.image = image;
    this.imageShadow = imageShadow;
    this.labelDays = labelDays;
    this.title = title;
  }

  /**
   * Precondition: rootView must be the root of this layout and a RelativeLayout, since the final
   * cast requires it.
   */
  public static DateDaysBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.date;
      TextViewCF date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.days;
      TextViewCF days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      // Refers to the same R class as the import, so spelling out the full name does not change
      // which ID is used.
      id = com.ecoveritas.veritaspeople.R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_shadow;
      View imageShadow = ViewBindings.findChildViewById(rootView, id);
      if (imageShadow == null) {
        break missingId;
      }

      id = R.id.label_days;
      TextViewCF labelDays = ViewBindings.findChildViewById(rootView, id);
      if (labelDays == null) {
        break missingId;
      }

      // Same R class as the import; the full name has no effect on the lookup.
      id = com.ecoveritas.veritaspeople.R.id.title;
      TextViewCF title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DateDaysBinding((RelativeLayout) rootView, date, days, image, imageShadow,
          labelDays, title);
    }
    // Example: with label_days absent, date, days, image and image_shadow are found and discarded,
    // and id still equals R.id.label_days, whose resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
