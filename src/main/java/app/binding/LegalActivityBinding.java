/*
 * Binds the activity_legal layout: a ConstraintLayout root with a toolbar, a scroll container with
 * a document area, a button, and two check boxes each paired with a background view. inflate
 * builds the tree and passes its root to bind. bind looks up the eight children in a fixed order
 * and hands them to the private constructor. A missing child stops bind with a
 * NullPointerException naming its id. getRoot returns the root for display.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import androidx.viewbinding.ViewBindings;

public final class LegalActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView buttonLegal;

  @NonNull
  public final CheckBox cbLegalQuestion;

  /**
   * Typed only as View, so any widget class under this id passes bind without a cast.
   */
  @NonNull
  public final View cbLegalQuestionBackground;

  /**
   * Also kept as a plain View, so it can fail bind only by being absent.
   */
  @NonNull
  public final View cbLegalQuestionBackgroundNegative;

  @NonNull
  public final CheckBox cbLegalQuestionNegative;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final LinearLayout containerDocument;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, with every view already found.
   */
  private LegalActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonView buttonLegal,
      @NonNull CheckBox cbLegalQuestion, @NonNull View cbLegalQuestionBackground,
      @NonNull View cbLegalQuestionBackgroundNegative, @NonNull CheckBox cbLegalQuestionNegative,
      @NonNull ScrollView container, @NonNull LinearLayout containerDocument,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonLegal = buttonLegal;
    this.cbLegalQuestion = cbLegalQuestion;
    this.cbLegalQuestionBackground = cbLegalQuestionBackground;
    this.cbLegalQuestionBackgroundNegative = cbLegalQuestionBackgroundNegative;
    this.cbLegalQuestionNegative = cbLegalQuestionNegative;
    this.container = container;
    this.containerDocument = containerDocument;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach: the root comes back unparented, with no layout params taken from a
   * parent.
   */
  @NonNull
  public static LegalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root, not the parent.
    // Attaching, if requested, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegalActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_legal;
      ButtonView buttonLegal = (ButtonView) ViewBindings.findChildViewById(rootView, id);
      if (buttonLegal == null) {
        break missingId;
      }

      id = R.id.cb_legal_question;
      CheckBox cbLegalQuestion = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbLegalQuestion == null) {
        break missingId;
      }

      id = R.id.cb_legal_question_background;
      // No cast here, so this lookup can fail only by returning null.
      View cbLegalQuestionBackground = ViewBindings.findChildViewById(rootView, id);
      if (cbLegalQuestionBackground == null) {
        break missingId;
      }

      id = R.id.cb_legal_question_background_negative;
      View cbLegalQuestionBackgroundNegative = ViewBindings.findChildViewById(rootView, id);
      if (cbLegalQuestionBackgroundNegative == null) {
        break missingId;
      }

      id = R.id.cb_legal_question_negative;
      CheckBox cbLegalQuestionNegative = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbLegalQuestionNegative == null) {
        break missingId;
      }

      id = R.id.container;
      ScrollView container = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_document;
      LinearLayout containerDocument = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerDocument == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached after all eight lookups succeed. rootView is cast only here, so a root that is not
      // a ConstraintLayout throws ClassCastException at this point and no earlier.
      return new LegalActivityBinding((ConstraintLayout) rootView, buttonLegal, cbLegalQuestion,
          cbLegalQuestionBackground, cbLegalQuestionBackgroundNegative, cbLegalQuestionNegative,
          container, containerDocument, toolbar);
    }
    // id holds the first failed lookup's id. For example, if both check boxes are missing, the
    // message names cb_legal_question, because it is checked before cb_legal_question_negative.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
