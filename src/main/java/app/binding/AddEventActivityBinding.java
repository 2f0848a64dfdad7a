/*
 * Holds typed references to the views of the activity_add_event layout, so callers read them as
 * fields instead of looking each one up. inflate builds the view tree from that layout and hands
 * its root to bind. bind finds each required child by id, casts it to its widget type and passes
 * them all to the private constructor. bind either returns a complete binding or throws, so every
 * public field is set once and is never null afterwards. getRoot gives back the ConstraintLayout
 * that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.customviews.multi_auto_complete.MultiAutoCompleteTextViewCF;
import com.valtevel.woworker.customviews.story.AddPhotoView;

import androidx.viewbinding.ViewBindings;

public final class AddEventActivityBinding {
  /**
   * This is the view bind was given. It must be a ConstraintLayout, or the casts in bind throw
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCF addEventType;

  @NonNull
  public final TextViewCF addLocation;

  @NonNull
  public final AddPhotoView addPhotoView;

  @NonNull
  public final LinearLayout buttonEventType;

  @NonNull
  public final LinearLayout buttonFromDate;

  @NonNull
  public final ButtonView buttonGuests;

  @NonNull
  public final LinearLayout buttonLocation;

  @NonNull
  public final LinearLayout buttonToDate;

  /**
   * Same object as rootView, exposed as a public field. bind fills it by casting the root rather
   * than by searching for it.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final MultiAutoCompleteTextViewCF editTextMessage;

  @NonNull
  public final EditText editTextTitle;

  @NonNull
  public final TextViewCF fromDate;

  @NonNull
  public final SwitchCF guestInvite;

  @NonNull
  public final SwitchCF informativeEvent;

  @NonNull
  public final TextViewCF textView2;

  @NonNull
  public final TextViewCF textViewTitle;

  @NonNull
  public final TextViewCF toDate;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwitchCF visibleGuest;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is a
   * non-null view from the same tree.
   */
  private AddEventActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCF addEventType, @NonNull TextViewCF addLocation,
      @NonNull AddPhotoView addPhotoView, @NonNull LinearLayout buttonEventType,
      @NonNull LinearLayout buttonFromDate, @NonNull ButtonView buttonGuests,
      @NonNull LinearLayout buttonLocation, @NonNull LinearLayout buttonToDate,
      @NonNull ConstraintLayout layoutRoot, @NonNull MultiAutoCompleteTextViewCF editTextMessage,
      @NonNull EditText editTextTitle, @NonNull TextViewCF fromDate, @NonNull SwitchCF guestInvite,
      @NonNull SwitchCF informativeEvent, @NonNull TextViewCF textView2,
      @NonNull TextViewCF textViewTitle, @NonNull TextViewCF toDate, @NonNull Toolbar toolbar,
      @NonNull SwitchCF visibleGuest) {
    this.rootView = rootView;
    this.addEventType = addEventType;
    this.addLocation = addLocation;
    this.addPhotoView = addPhotoView;
    this.buttonEventType = buttonEventType;
    this.buttonFromDate = buttonFromDate;
    this.buttonGuests = buttonGuests;
    this.buttonLocation = buttonLocation;
    this.buttonToDate = buttonToDate;
    this.layoutRoot = layoutRoot;
    this.editTextMessage = editTextMessage;
    this.editTextTitle = editTextTitle;
    this.fromDate = fromDate;
    this.guestInvite = guestInvite;
    this.informativeEvent = informativeEvent;
    this.textView2 = textView2;
    this.textViewTitle = textViewTitle;
    this.toDate = toDate;
    this.toolbar = toolbar;
    this.visibleGuest = visibleGuest;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root gets no layout params from a parent and is not
   * added anywhere. The caller has to place getRoot() itself.
   */
  @NonNull
  public static AddEventActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, because parent.addView is then called
   * on it.
   */
  @NonNull
  public static AddEventActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
    // return the parent instead of the layout's root, and bind needs the root. A given parent
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_add_event, parent, false);
    // Attaching happens here, after inflation, so the returned binding always wraps the inflated
    // root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs eighteen id lookups in a fixed order and stops at the first one that returns null. A view
   * found with the wrong widget type fails its cast with ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public static AddEventActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below. The method returns normally
    // only through the return at the end of the block.
    missingId: {
      id = R.id.add_event_type;
      TextViewCF addEventType = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (addEventType == null) {
        break missingId;
      }

      id = R.id.add_location;
      TextViewCF addLocation = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (addLocation == null) {
        break missingId;
      }

      id = R.id.addPhotoView;
      AddPhotoView addPhotoView = (AddPhotoView) ViewBindings.findChildViewById(rootView, id);
      if (addPhotoView == null) {
        break missingId;
      }

      id = R.id.button_event_type;
      LinearLayout buttonEventType = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonEventType == null) {
        break missingId;
      }

      id = R.id.button_from_date;
      LinearLayout buttonFromDate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonFromDate == null) {
        break missingId;
      }

      id = R.id.button_guests;
      ButtonView buttonGuests = (ButtonView) ViewBindings.findChildViewById(rootView, id);
      if (buttonGuests == null) {
        break missingId;
      }

      id = R.id.button_location;
      LinearLayout buttonLocation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonLocation == null) {
        break missingId;
      }

      id = R.id.button_to_date;
      LinearLayout buttonToDate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonToDate == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, because findChildViewById searches only
      // below rootView. If rootView is not a ConstraintLayout, this throws ClassCastException
      // before the remaining ten lookups run.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.edit_text_message;
      MultiAutoCompleteTextViewCF editTextMessage =
          (MultiAutoCompleteTextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.edit_text_title;
      EditText editTextTitle = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextTitle == null) {
        break missingId;
      }

      id = R.id.from_date;
      TextViewCF fromDate = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (fromDate == null) {
        break missingId;
      }

      id = R.id.guest_invite;
      SwitchCF guestInvite = (SwitchCF) ViewBindings.findChildViewById(rootView, id);
      if (guestInvite == null) {
        break missingId;
      }

      id = R.id.informative_event;
      SwitchCF informativeEvent = (SwitchCF) ViewBindings.findChildViewById(rootView, id);
      if (informativeEvent == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextViewCF textView2 = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextViewCF textViewTitle = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.to_date;
      TextViewCF toDate = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (toDate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.visible_guest;
      SwitchCF visibleGuest = (SwitchCF) ViewBindings.findChildViewById(rootView, id);
      if (visibleGuest == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. rootView is passed both as the private
      // root and as layoutRoot.
      return new AddEventActivityBinding((ConstraintLayout) rootView, addEventType, addLocation,
          addPhotoView, buttonEventType, buttonFromDate, buttonGuests, buttonLocation, buttonToDate,
          layoutRoot, editTextMessage, editTextTitle, fromDate, guestInvite, informativeEvent,
          textView2, textViewTitle, toDate, toolbar, visibleGuest);
    }
    // id still holds the id of the lookup that failed. For example, if only toolbar is absent, the
    // message ends in its full resource name, of the form "…:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked exception at bind time rather than as a null field
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
