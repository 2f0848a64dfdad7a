/*
 * Wraps the votes_view layout, whose root LinearLayout is the only view exposed, as container.
 * bind checks only that the root is non-null and casts it; there are no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ecoveritas.veritaspeople.R;

public final class VotesViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * Both parameters receive the same root view from bind.
   */
  private VotesViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @NonNull
  public static VotesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root reaches bind; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.votes_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VotesViewBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming the parameter, rather than with a failure at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    LinearLayout container = (LinearLayout) rootView;

    return new VotesViewBinding((LinearLayout) rootView, container);
  }
}
