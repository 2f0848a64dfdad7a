/*
 * Binds the block_buttons_item layout, a LinearLayout root holding two ButtonView children, to
 * typed fields. inflate creates the layout unattached, optionally adds it to the parent, then
 * calls bind. bind requires both buttons and reports the first absent one by resource name in a
 * NullPointerException. contentLayout is not looked up; it is the root view itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

public final class BlockButtonsItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView buttonAnswers;

  @NonNull
  public final ButtonView buttonChanges;

  @NonNull
  public final LinearLayout contentLayout;

  private BlockButtonsItemBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView buttonAnswers, @NonNull ButtonView buttonChanges,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.buttonAnswers = buttonAnswers;
    this.buttonChanges = buttonChanges;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static BlockButtonsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_buttons_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockButtonsItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    // The answers button is checked before the changes button, so if both are absent only
    // button_answers is named in the error.
    missingId: {
      id = R.id.button_answers;
      ButtonView buttonAnswers = ViewBindings.findChildViewById(rootView, R.id.button_answers);
      if (buttonAnswers == null) {
        break missingId;
      }

      id = R.id.button_changes;
      ButtonView buttonChanges = ViewBindings.findChildViewById(rootView, R.id.button_changes);
      if (buttonChanges == null) {
        break missingId;
      }

      // The root view itself serves as the content layout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // rootView and contentLayout end up as the same object, so changes made through either one
      // affect the whole item.
      return new BlockButtonsItemBinding((LinearLayout) rootView, buttonAnswers, buttonChanges,
          contentLayout);
    }
    // Only reached through a break, with id set to the lookup that just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
