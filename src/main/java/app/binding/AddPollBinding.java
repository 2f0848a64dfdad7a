/*
 * Binds the activity_add_poll layout to typed view references, so callers reach its views without
 * repeated lookups. inflate builds the view tree from the layout and hands its root to bind. bind
 * looks up each required child by id, casts it and passes them all to the private constructor;
 * bind can also be used on a tree inflated elsewhere. Any absent child stops construction with an
 * exception naming that id, so an AddPollBinding always holds every view. The root must be a
 * ConstraintLayout, and contentLayout refers to that same root object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

public final class AddPollBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCF addOption;

  @NonNull
  public final ButtonView buttonSave;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView calendarIcon;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final TextViewCF textDate;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null.
   */
  private AddPollBinding(@NonNull ConstraintLayout rootView, @NonNull TextViewCF addOption,
      @NonNull ButtonView buttonSave, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView calendarIcon, @NonNull LinearLayout dateLayout,
      @NonNull LinearLayout optionsContainer, @NonNull TextViewCF textDate,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addOption = addOption;
    this.buttonSave = buttonSave;
    this.contentLayout = contentLayout;
    this.calendarIcon = calendarIcon;
    this.dateLayout = dateLayout;
    this.optionsContainer = optionsContainer;
    this.textDate = textDate;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPollBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater: the root takes the parent's layout
    // parameters but stays detached, then is added by hand below. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_add_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPollBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that is reported.
    int id;
    // Each successful lookup falls through to the next, and any break skips the constructor and
    // lands on the throw after the block. Here id is set before each lookup, so at a break it
    // holds the id just tried. Lookups run in this order, so when several views are absent only
    // the first is reported, e.g. add_option before toolbar.
    missingId: {
      id = R.id.add_option;
      TextViewCF addOption = (TextViewCF) ViewBindings.findChildViewById(rootView, R.id.add_option);
      if (addOption == null) {
        break missingId;
      }

      id = R.id.button_save;
      ButtonView buttonSave = (ButtonView) ViewBindings.findChildViewById(rootView, R.id.button_save);
      if (buttonSave == null) {
        break missingId;
      }

      // contentLayout is the root itself, not a child; if the root is not a ConstraintLayout, this
      // cast throws ClassCastException before image_calendar is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.image_calendar;
      ImageView calendarIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_calendar);
      if (calendarIcon == null) {
        break missingId;
      }

      id = R.id.layout_date;
      LinearLayout dateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_date);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.options_container;
      LinearLayout optionsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.options_container);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextViewCF textDate = (TextViewCF) ViewBindings.findChildViewById(rootView, R.id.text_date);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new AddPollBinding((ConstraintLayout) rootView, addOption, buttonSave,
          contentLayout, calendarIcon, dateLayout, optionsContainer, textDate, toolbar);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
