/*
 * Binds a survey response row layout: an arrow icon, a date text, an icon, a name text, a score
 * text, a separator view and a status message, all under a ConstraintLayout root. inflate inflates
 * the layout and hands the root to bind. bind resolves the seven children by id in a fixed order
 * and returns a binding whose fields are all non-null, or throws at the first missing child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;

public final class SurveyResponseBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView dateResponse;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameResponse;

  @NonNull
  public final TextView score;

  /**
   * A plain View, so any View subclass in the layout can serve as the separator.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView statusMsg;

  private SurveyResponseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView dateResponse, @NonNull ImageView icon, @NonNull TextView nameResponse,
      @NonNull TextView score, @NonNull View separator, @NonNull TextView statusMsg) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.dateResponse = dateResponse;
    this.icon = icon;
    this.nameResponse = nameResponse;
    this.score = score;
    this.separator = separator;
    this.statusMsg = statusMsg;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; addView attaches it only on request, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.survey_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyResponseBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in order; for example, with arrow and date_response present but icon
    // absent, break leaves id equal to the icon id and the last four views are never searched.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.date_response;
      TextView dateResponse = ViewBindings.findChildViewById(rootView, id);
      if (dateResponse == null) {
        break missingId;
      }

      // Fully qualified, but this is the same R class as the import, so the id is the same as
      // R.id.icon.
      id = com.ecoveritas.veritaspeople.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name_response;
      TextView nameResponse = ViewBindings.findChildViewById(rootView, id);
      if (nameResponse == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.status_msg;
      TextView statusMsg = ViewBindings.findChildViewById(rootView, id);
      if (statusMsg == null) {
        break missingId;
      }

      // The unchecked cast requires a ConstraintLayout root and throws ClassCastException for any
      // other root type.
      return new SurveyResponseBinding((ConstraintLayout) rootView, arrow, dateResponse, icon,
          nameResponse, score, separator, statusMsg);
    }
    // Builds the exception message from the full resource name of the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
