/*
 * Gives typed access to the question_ranking layout: a LinearLayout root with two TextViews, a
 * LinearLayout of options and a RecyclerView. inflate builds the tree, and bind resolves the four
 * children by id, stopping with an exception at the first that is absent, so every field is set on
 * a returned instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;

public final class QuestionRankingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final TextView questionGroup;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final RecyclerView recyclerView;

  private QuestionRankingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout optionsLayout, @NonNull TextView questionGroup,
      @NonNull TextView questionTitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.optionsLayout = optionsLayout;
    this.questionGroup = questionGroup;
    this.questionTitle = questionTitle;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns this layout's root for bind, and the parent's layout params still
    // apply. A null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.question_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionRankingBinding bind(@NonNull View rootView) {
    // id of the view being looked up, reported if it is missing
    int id;
    missingId: {
      // optionsLayout is bound to the view with id optionType4.
      id = R.id.optionType4;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.question_group;
      TextView questionGroup = ViewBindings.findChildViewById(rootView, id);
      if (questionGroup == null) {
        break missingId;
      }

      id = R.id.questionTitle;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      // recycler_view is searched only beneath this root, so other layouts that use the same id do
      // not interfere.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, or it throws.
      return new QuestionRankingBinding((LinearLayout) rootView, optionsLayout, questionGroup,
          questionTitle, recyclerView);
    }
    // id still holds the first missing view's id here; for example, an absent questionTitle gives
    // a message naming questionTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
