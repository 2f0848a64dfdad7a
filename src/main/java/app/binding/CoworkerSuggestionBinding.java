/*
 * Wraps the coworker_suggestion_view layout, whose root is a GridLayout and which binds no child
 * views. inflate builds the layout and passes its root to bind, which only null-checks and casts
 * it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ecoveritas.veritaspeople.R;

public final class CoworkerSuggestionBinding {
  @NonNull
  private final GridLayout rootView;

  private CoworkerSuggestionBinding(@NonNull GridLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static CoworkerSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coworker_suggestion_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoworkerSuggestionBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CoworkerSuggestionBinding((GridLayout) rootView);
  }
}
