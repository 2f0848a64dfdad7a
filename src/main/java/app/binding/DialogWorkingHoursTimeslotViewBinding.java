/*
 * Connects the dialog_working_hours_timeslot_view layout to typed fields. These cover a dialog
 * container, a header, a title, a close icon, a save button, a duration label and a weekdays
 * container. They also cover two parallel check-in and check-out groups, each made of a container,
 * a horizontal scroll view, an hour label, an indicator image and an icon. inflate creates the
 * tree and hands it to bind. bind looks up all seventeen children by id in a fixed order and
 * either returns a binding with every field set or throws a NullPointerException naming the first
 * id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

public final class DialogWorkingHoursTimeslotViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonView buttonSave;

  @NonNull
  public final TextView checkInHour;

  @NonNull
  public final TextView checkOutHour;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout containerCheckInHour;

  @NonNull
  public final RelativeLayout containerCheckOutHour;

  @NonNull
  public final LinearLayout dialogContainer;

  @NonNull
  public final RelativeLayout dialogHeader;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextViewCF duration;

  @NonNull
  public final ImageView indicatorHourIn;

  @NonNull
  public final ImageView indicatorHourOut;

  /**
   * Bound from iv_check_in_hour; the field name does not follow that id, so search the layout by
   * the id, not by the field name.
   */
  @NonNull
  public final ImageView checkInIcon;

  /**
   * Bound from iv_check_out_hour, the counterpart of checkInIcon.
   */
  @NonNull
  public final ImageView checkOutIcon;

  @NonNull
  public final HorizontalScrollView scrollCheckInHour;

  @NonNull
  public final HorizontalScrollView scrollCheckOutHour;

  @NonNull
  public final LinearLayout weekdaysContainer;

  /**
   * Takes the seventeen children in the same order bind finds them. Two arguments of the same
   * type, such as the two hour TextViews, could be swapped without a compile error and would then
   * be bound to the wrong fields.
   */
  private DialogWorkingHoursTimeslotViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonView buttonSave, @NonNull TextView checkInHour,
      @NonNull TextView checkOutHour, @NonNull ImageView close,
      @NonNull RelativeLayout containerCheckInHour, @NonNull RelativeLayout containerCheckOutHour,
      @NonNull LinearLayout dialogContainer, @NonNull RelativeLayout dialogHeader,
      @NonNull TextView dialogTitle, @NonNull TextViewCF duration,
      @NonNull ImageView indicatorHourIn, @NonNull ImageView indicatorHourOut,
      @NonNull ImageView checkInIcon, @NonNull ImageView checkOutIcon,
      @NonNull HorizontalScrollView scrollCheckInHour,
      @NonNull HorizontalScrollView scrollCheckOutHour,
      @NonNull LinearLayout weekdaysContainer) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.checkInHour = checkInHour;
    this.checkOutHour = checkOutHour;
    this.close = close;
    this.containerCheckInHour = containerCheckInHour;
    this.containerCheckOutHour = containerCheckOutHour;
    this.dialogContainer = dialogContainer;
    this.dialogHeader = dialogHeader;
    this.dialogTitle = dialogTitle;
    this.duration = duration;
    this.indicatorHourIn = indicatorHourIn;
    this.indicatorHourOut = indicatorHourOut;
    this.checkInIcon = checkInIcon;
    this.checkOutIcon = checkOutIcon;
    this.scrollCheckInHour = scrollCheckInHour;
    this.scrollCheckOutHour = scrollCheckOutHour;
    this.weekdaysContainer = weekdaysContainer;
  }

  public static DialogWorkingHoursTimeslotViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the dialog root is returned itself. Attaching happens
    // below only when asked, and parent must then not be null.
    View root = inflater.inflate(R.layout.dialog_working_hours_timeslot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogWorkingHoursTimeslotViewBinding bind(@NonNull View rootView) {
    int id;
  // Every step sets id before its lookup, so on a break id still holds the missing view's id. For
  // example, if both close and duration were absent, close is reported because it is checked
  // fourth.
  missingId:
    {
      id = R.id.button_save;
      ButtonView buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      // The check-in and check-out hour labels are looked up as a pair here. Their containers,
      // indicators, icons and scroll views follow as pairs below, with each check-in member
      // checked before its check-out twin.
      id = R.id.check_in_hour;
      TextView checkInHour = ViewBindings.findChildViewById(rootView, id);
      if (checkInHour == null) {
        break missingId;
      }

      id = R.id.check_out_hour;
      TextView checkOutHour = ViewBindings.findChildViewById(rootView, id);
      if (checkOutHour == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.container_check_in_hour;
      RelativeLayout containerCheckInHour = ViewBindings.findChildViewById(rootView, id);
      if (containerCheckInHour == null) {
        break missingId;
      }

      id = R.id.container_check_out_hour;
      RelativeLayout containerCheckOutHour = ViewBindings.findChildViewById(rootView, id);
      if (containerCheckOutHour == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      LinearLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.dialog_header;
      RelativeLayout dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.duration;
      TextViewCF duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.indicator_hour_in;
      ImageView indicatorHourIn = ViewBindings.findChildViewById(rootView, id);
      if (indicatorHourIn == null) {
        break missingId;
      }

      id = R.id.indicator_hour_out;
      ImageView indicatorHourOut = ViewBindings.findChildViewById(rootView, id);
      if (indicatorHourOut == null) {
        break missingId;
      }

      id = R.id.iv_check_in_hour;
      ImageView checkInIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkInIcon == null) {
        break missingId;
      }

      id = R.id.iv_check_out_hour;
      ImageView checkOutIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkOutIcon == null) {
        break missingId;
      }

      // The two horizontal scroll views are the last pair. weekdays_container is the final lookup,
      // so it is reported only when every earlier view exists.
      id = R.id.scroll_check_in_hour;
      HorizontalScrollView scrollCheckInHour = ViewBindings.findChildViewById(rootView, id);
      if (scrollCheckInHour == null) {
        break missingId;
      }

      id = R.id.scroll_check_out_hour;
      HorizontalScrollView scrollCheckOutHour = ViewBindings.findChildViewById(rootView, id);
      if (scrollCheckOutHour == null) {
        break missingId;
      }

      id = R.id.weekdays_container;
      LinearLayout weekdaysContainer = ViewBindings.findChildViewById(rootView, id);
      if (weekdaysContainer == null) {
        break missingId;
      }

      // Constructs only after all lookups pass; the root cast to RelativeLayout can still throw
      // ClassCastException here if the layout root is another type.
      return new DialogWorkingHoursTimeslotViewBinding((RelativeLayout) rootView, buttonSave,
          checkInHour, checkOutHour, close, containerCheckInHour, containerCheckOutHour,
          dialogContainer, dialogHeader, dialogTitle, duration, indicatorHourIn, indicatorHourOut,
          checkInIcon, checkOutIcon, scrollCheckInHour, scrollCheckOutHour, weekdaysContainer);
    }
    // getResourceName converts the int id to its package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
