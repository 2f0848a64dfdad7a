/*
 * Binds the working_hours_mood_view layout into one object: a RelativeLayout root holding two
 * LinearLayouts, several text views and a mood_settings_view section. bind resolves the children
 * in order and wraps the section in a SatisfactionOptionsBinding. It reuses the root itself as the
 * container field. The instance is built only when every lookup succeeds; otherwise bind throws
 * with the name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

import androidx.viewbinding.ViewBindings;

public final class WorkingHoursMoodViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutMood;

  @NonNull
  public final LinearLayout layoutSuccess;

  /**
   * Points at the root view itself, the same RelativeLayout that rootView holds, not at a child.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * A nested binding for the mood_settings_view section; that section's views are reached through
   * this object.
   */
  @NonNull
  public final SatisfactionOptionsBinding moodSettingsView;

  @NonNull
  public final TextViewCF textAnonymous;

  @NonNull
  public final TextView textMood;

  @NonNull
  public final TextView textRegister;

  @NonNull
  public final TextView textToday;

  @NonNull
  public final TextView textWeek;

  private WorkingHoursMoodViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutMood, @NonNull LinearLayout layoutSuccess,
      @NonNull RelativeLayout container, @NonNull SatisfactionOptionsBinding moodSettingsView,
      @NonNull TextViewCF textAnonymous, @NonNull TextView textMood,
      @NonNull TextView textRegister, @NonNull TextView textToday, @NonNull TextView textWeek) {
    this.rootView = rootView;
    this.layoutMood = layoutMood;
    this.layoutSuccess = layoutSuccess;
    this.container = container;
    this.moodSettingsView = moodSettingsView;
    this.textAnonymous = textAnonymous;
    this.textMood = textMood;
    this.textRegister = textRegister;
    this.textToday = textToday;
    this.textWeek = textWeek;
  }

  /**
   * Returns the same RelativeLayout object that the container field holds.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkingHoursMoodViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because attaching there would return the parent instead of the
    // root that bind needs. addView does it instead, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.working_hours_mood_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkingHoursMoodViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_mood;
      LinearLayout layoutMood = ViewBindings.findChildViewById(rootView, id);
      if (layoutMood == null) {
        break missingId;
      }

      id = R.id.layout_success;
      LinearLayout layoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccess == null) {
        break missingId;
      }

      // container needs no lookup because it is the root itself. This cast runs before the later
      // lookups, so a root that is not a RelativeLayout fails with ClassCastException before the
      // remaining children are checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.mood_settings_view;
      View moodSettingsView = ViewBindings.findChildViewById(rootView, id);
      if (moodSettingsView == null) {
        break missingId;
      }
      // Runs before text_anonymous is looked up, so an exception from the nested bind surfaces
      // before any later missing view can be reported.
      SatisfactionOptionsBinding binding_moodSettingsView = SatisfactionOptionsBinding.bind(moodSettingsView);

      id = R.id.text_anonymous;
      // Unlike the other text fields, this one must be a TextViewCF, or the typed assignment fails
      // with ClassCastException.
      TextViewCF textAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (textAnonymous == null) {
        break missingId;
      }

      id = R.id.text_mood;
      TextView textMood = ViewBindings.findChildViewById(rootView, id);
      if (textMood == null) {
        break missingId;
      }

      id = R.id.text_register;
      TextView textRegister = ViewBindings.findChildViewById(rootView, id);
      if (textRegister == null) {
        break missingId;
      }

      id = R.id.text_today;
      TextView textToday = ViewBindings.findChildViewById(rootView, id);
      if (textToday == null) {
        break missingId;
      }

      id = R.id.text_week;
      TextView textWeek = ViewBindings.findChildViewById(rootView, id);
      if (textWeek == null) {
        break missingId;
      }

      // This cast repeats the one made for container and yields the same object.
      return new WorkingHoursMoodViewBinding((RelativeLayout) rootView, layoutMood, layoutSuccess,
          container, binding_moodSettingsView, textAnonymous, textMood, textRegister, textToday,
          textWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
