/*
 * Exposes the day-counter layout's shadow image and its option container. The container is wrapped
 * in a DateDaysBinding, so its inner views are reached through that nested object. inflate creates
 * the tree and calls bind, which finds the container, binds it, and then finds the shadow.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ecoveritas.veritaspeople.R;

import androidx.viewbinding.ViewBindings;

public final class DayCounterBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the view with id option_container, not the raw view.
   */
  @NonNull
  public final DateDaysBinding optionContainer;

  @NonNull
  public final ImageView shadow;

  private DayCounterBinding(@NonNull LinearLayout rootView,
      @NonNull DateDaysBinding optionContainer, @NonNull ImageView shadow) {
    this.rootView = rootView;
    this.optionContainer = optionContainer;
    this.shadow = shadow;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.day_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayCounterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the one that is missing.
    int id;
    missingId: {
      id = R.id.option_container;
      View optionContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionContainer == null) {
        break missingId;
      }
      // The nested bind runs before the shadow lookup, so it is applied to the container even in a
      // tree that then fails because the shadow is missing.
      DateDaysBinding binding_optionContainer = DateDaysBinding.bind(optionContainer);

      id = R.id.shadow;
      ImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root; any other type throws ClassCastException.
      return new DayCounterBinding((LinearLayout) rootView, binding_optionContainer, shadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
