/*
 * Gives typed access to the activity_record_sound layout under a RelativeLayout root. Its children
 * are a RelativeLayout background button, three TextViewCF views (cancel, maximum, send) and a
 * Chronometer. Either inflate overload builds the layout and forwards its root to bind. bind finds
 * all five children and returns an instance, or throws naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

import androidx.viewbinding.ViewBindings;

public final class RecordSoundBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backgroundButton;

  @NonNull
  public final TextViewCF cancel;

  @NonNull
  public final TextViewCF maximum;

  @NonNull
  public final TextViewCF send;

  @NonNull
  public final Chronometer time;

  private RecordSoundBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundButton, @NonNull TextViewCF cancel,
      @NonNull TextViewCF maximum, @NonNull TextViewCF send, @NonNull Chronometer time) {
    this.rootView = rootView;
    this.backgroundButton = backgroundButton;
    this.cancel = cancel;
    this.maximum = maximum;
    this.send = send;
    this.time = time;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the new root. The attach below is manual and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_record_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordSoundBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path knows which ID failed.
    int id;
    missingId: {
      id = R.id.background_button;
      // backgroundButton has the same class as the root but is a separate descendant, because
      // findChildViewById never matches rootView itself.
      RelativeLayout backgroundButton = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.background_button);
      if (backgroundButton == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextViewCF cancel = (TextViewCF) ViewBindings.findChildViewById(rootView, R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.maximum;
      TextViewCF maximum = (TextViewCF) ViewBindings.findChildViewById(rootView, R.id.maximum);
      if (maximum == null) {
        break missingId;
      }

      id = R.id.send;
      TextViewCF send = (TextViewCF) ViewBindings.findChildViewById(rootView, R.id.send);
      if (send == null) {
        break missingId;
      }

      id = com.ecoveritas.veritaspeople.R.id.time;
      Chronometer time = (Chronometer) ViewBindings.findChildViewById(rootView,
          com.ecoveritas.veritaspeople.R.id.time);
      if (time == null) {
        break missingId;
      }

      // Reached only if all five views were found. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new RecordSoundBinding((RelativeLayout) rootView, backgroundButton, cancel, maximum,
          send, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
