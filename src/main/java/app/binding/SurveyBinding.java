/*
 * Holds typed references to the views of the survey layout under its LinearLayout root: back and
 * next ButtonViews, a LinearLayout named buttons, a container, a ProgressBar, a NestedScrollView,
 * a skip TextViewCF and a Toolbar. Both inflate overloads end in bind. bind finds the eight views
 * below the root in a fixed order and constructs the binding only after all of them succeed. On
 * the first missing view it throws a NullPointerException carrying that view's resource name, and
 * no partial binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import androidx.viewbinding.ViewBindings;

public final class SurveyBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView buttonBack;

  @NonNull
  public final ButtonView buttonNext;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextViewCF skip;

  @NonNull
  public final Toolbar toolbar;

  private SurveyBinding(@NonNull LinearLayout rootView, @NonNull ButtonView buttonBack,
      @NonNull ButtonView buttonNext, @NonNull LinearLayout buttons,
      @NonNull LinearLayout container, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollView, @NonNull TextViewCF skip, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonNext = buttonNext;
    this.buttons = buttons;
    this.container = container;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.skip = skip;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so bind works on the layout root; parent only supplies layout params, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // id is assigned before every lookup, so when the block is left early it names the view whose
    // search returned null.
    missingId: {
      id = R.id.button_back;
      ButtonView buttonBack = ViewBindings.findChildViewById(rootView, R.id.button_back);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_next;
      ButtonView buttonNext = ViewBindings.findChildViewById(rootView, R.id.button_next);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, R.id.buttons);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // findChildViewById takes the first match among the root's children in order, so if
      // progressBar were duplicated the earlier copy would be bound.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.skip;
      TextViewCF skip = ViewBindings.findChildViewById(rootView, R.id.skip);
      if (skip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new SurveyBinding((LinearLayout) rootView, buttonBack, buttonNext, buttons, container,
          progressBar, scrollView, skip, toolbar);
    }
    // Turns the numeric ID left in id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
