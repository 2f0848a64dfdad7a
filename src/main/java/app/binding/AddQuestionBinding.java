/*
 * Holds typed references to the add-question layout's views: the add button, two text fields, the
 * related-block title, the spinner and the toolbar. Either inflate builds the view tree and passes
 * its root to bind, or a caller hands an existing tree to bind directly. bind finds every required
 * child before it constructs the object, so an instance exists only when all six views were found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import androidx.viewbinding.ViewBindings;

public final class AddQuestionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView addButton;

  @NonNull
  public final EditText description;

  @NonNull
  public final TextViewCF relatedBlockTitle;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final EditText title;

  @NonNull
  public final Toolbar toolbar;

  private AddQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView addButton, @NonNull EditText description,
      @NonNull TextViewCF relatedBlockTitle, @NonNull Spinner spinner, @NonNull EditText title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.description = description;
    this.relatedBlockTitle = relatedBlockTitle;
    this.spinner = spinner;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the branch below, so the root is added at most once, while
    // a given parent still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_add_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddQuestionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the one that is missing.
    int id;
    missingId: {
      // The lookups run in this order and stop at the first miss. For example, if the description
      // field is absent, id still holds R.id.description when control leaves the block, the
      // message names that id, and the spinner, title and toolbar are never searched.
      id = R.id.button_add;
      ButtonView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.description;
      EditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.related_block_title;
      TextViewCF relatedBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (relatedBlockTitle == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = com.ecoveritas.veritaspeople.R.id.title;
      EditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AddQuestionBinding((ConstraintLayout) rootView, addButton, description,
          relatedBlockTitle, spinner, title, toolbar);
    }
    // getResourceName turns the numeric id left by the failing step into its resource name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
