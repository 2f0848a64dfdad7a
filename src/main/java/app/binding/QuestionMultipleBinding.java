/*
 * Binds the block_question_multiple layout, whose RelativeLayout root holds an options container,
 * three TextViews and an options ImageView. inflate creates the tree and delegates to bind. bind
 * resolves the five children and either builds the binding or throws, naming the first missing ID.
 * There is no getRoot or single-argument inflate, so callers use the three-argument inflate or
 * bind an existing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;

public final class QuestionMultipleBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerOptions;

  @NonNull
  public final TextView questionDescription;

  @NonNull
  public final TextView questionOptional;

  @NonNull
  public final ImageView questionOptions;

  @NonNull
  public final TextView questionTitle;

  private QuestionMultipleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerOptions, @NonNull TextView questionDescription,
      @NonNull TextView questionOptional, @NonNull ImageView questionOptions,
      @NonNull TextView questionTitle) {
    this.rootView = rootView;
    this.containerOptions = containerOptions;
    this.questionDescription = questionDescription;
    this.questionOptional = questionOptional;
    this.questionOptions = questionOptions;
    this.questionTitle = questionTitle;
  }

  @NonNull
  public static QuestionMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; with attachToParent true the view is added
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.block_question_multiple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionMultipleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // containerOptions is a LinearLayout; a view of another class under this ID throws
      // ClassCastException at this assignment instead of breaking out.
      id = R.id.container_options;
      LinearLayout containerOptions = ViewBindings.findChildViewById(rootView, id);
      if (containerOptions == null) {
        break missingId;
      }

      id = R.id.question_description;
      TextView questionDescription = ViewBindings.findChildViewById(rootView, id);
      if (questionDescription == null) {
        break missingId;
      }

      // question_optional and question_options are separate IDs, for a TextView and an ImageView,
      // checked in that order.
      id = R.id.question_optional;
      TextView questionOptional = ViewBindings.findChildViewById(rootView, id);
      if (questionOptional == null) {
        break missingId;
      }

      id = R.id.question_options;
      ImageView questionOptions = ViewBindings.findChildViewById(rootView, id);
      if (questionOptions == null) {
        break missingId;
      }

      id = R.id.question_title;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout root must be one.
      return new QuestionMultipleBinding((RelativeLayout) rootView, containerOptions,
          questionDescription, questionOptional, questionOptions, questionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
