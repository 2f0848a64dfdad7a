/*
 * Gives typed access to the mood_view layout under a LinearLayout root: a LinearLayout option
 * area, an ImageView shadow, and a nested layout bound through MoodViewBinding. inflate builds the
 * layout and passes its root to bind. bind resolves each child in order and returns an instance,
 * or throws for the first missing one.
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

public final class MoodViewBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutOption;

  /**
   * Holds a binding rather than a view: the mood_container child is wrapped by
   * MoodViewBinding.bind, so its own children are reached through this object.
   */
  @NonNull
  public final MoodViewBinding moodContainer;

  @NonNull
  public final ImageView shadow;

  private MoodViewBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutOption,
      @NonNull MoodViewBinding moodContainer, @NonNull ImageView shadow) {
    this.rootView = rootView;
    this.layoutOption = layoutOption;
    this.moodContainer = moodContainer;
    this.shadow = shadow;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoodViewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mood_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoodViewBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_option;
      LinearLayout layoutOption = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_option);
      if (layoutOption == null) {
        break missingId;
      }

      id = R.id.mood_container;
      // Looked up as a plain View with no cast, because it is handed to the nested binding instead
      // of being stored directly.
      View moodContainer = ViewBindings.findChildViewById(rootView, R.id.mood_container);
      if (moodContainer == null) {
        break missingId;
      }
      // Runs before the shadow lookup, so the nested binding's work happens even if shadow later
      // turns out to be missing.
      MoodViewBinding binding_moodContainer = MoodViewBinding.bind(moodContainer);

      id = R.id.shadow;
      ImageView shadow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.shadow);
      if (shadow == null) {
        break missingId;
      }

      return new MoodViewBinding2((LinearLayout) rootView, layoutOption, binding_moodContainer,
          shadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
