/*
 * Binds a satisfaction options layout that shows three options, happy, normal and sad, each with
 * an icon and a title, under a ConstraintLayout root. The class offers only bind, so the caller
 * must pass a view tree that has already been inflated. bind resolves the six children, casts the
 * root along the way and returns the binding, or throws at the first child it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;

public final class SatisfactionOptionsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView happyIcon;

  @NonNull
  public final TextView happyTitle;

  /**
   * Same object as rootView; it comes from a cast of the root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView normalIcon;

  @NonNull
  public final TextView normalTitle;

  @NonNull
  public final ImageView sadIcon;

  @NonNull
  public final TextView sadTitle;

  private SatisfactionOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView happyIcon, @NonNull TextView happyTitle,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView normalIcon,
      @NonNull TextView normalTitle, @NonNull ImageView sadIcon, @NonNull TextView sadTitle) {
    this.rootView = rootView;
    this.happyIcon = happyIcon;
    this.happyTitle = happyTitle;
    this.rootLayout = rootLayout;
    this.normalIcon = normalIcon;
    this.normalTitle = normalTitle;
    this.sadIcon = sadIcon;
    this.sadTitle = sadTitle;
  }

  @NonNull
  public static SatisfactionOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Order is happy icon, happy title, root cast, normal icon, normal title, sad icon, sad title;
    // the first failure ends bind, so later views are never searched.
    missingId: {
      id = R.id.happy_icon;
      ImageView happyIcon = ViewBindings.findChildViewById(rootView, id);
      if (happyIcon == null) {
        break missingId;
      }

      id = R.id.happy_title;
      TextView happyTitle = ViewBindings.findChildViewById(rootView, id);
      if (happyTitle == null) {
        break missingId;
      }

      // Placed after the two happy lookups, so with a non-ConstraintLayout root, a missing happy
      // view is reported before the ClassCastException could occur.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.normal_icon;
      ImageView normalIcon = ViewBindings.findChildViewById(rootView, id);
      if (normalIcon == null) {
        break missingId;
      }

      id = R.id.normal_title;
      TextView normalTitle = ViewBindings.findChildViewById(rootView, id);
      if (normalTitle == null) {
        break missingId;
      }

      id = R.id.sad_icon;
      ImageView sadIcon = ViewBindings.findChildViewById(rootView, id);
      if (sadIcon == null) {
        break missingId;
      }

      id = R.id.sad_title;
      TextView sadTitle = ViewBindings.findChildViewById(rootView, id);
      if (sadTitle == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same cast root, so the two fields refer to one object.
      return new SatisfactionOptionsBinding((ConstraintLayout) rootView, happyIcon, happyTitle,
          rootLayout, normalIcon, normalTitle, sadIcon, sadTitle);
    }
    // id holds the last id tried; for example, a missing sad_icon produces a message naming
    // sad_icon even though four earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
