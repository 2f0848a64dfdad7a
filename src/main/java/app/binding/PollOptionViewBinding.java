/*
 * Binds the poll_option_view layout: a delete Button, a check ImageView, an EditText for the
 * option message and a TextView title under a ConstraintLayout root. inflate creates a new copy of
 * the layout and passes it to bind. bind resolves the four views in order and returns a new
 * instance, or throws a NullPointerException naming the first one it cannot find. Each inflate
 * call builds a fresh tree, so two bindings made this way never share views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ecoveritas.veritaspeople.R;

import androidx.viewbinding.ViewBindings;

public final class PollOptionViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final EditText optionMsg;

  @NonNull
  public final TextView optionTitle;

  private PollOptionViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonDelete,
      @NonNull ImageView ivCheck, @NonNull EditText optionMsg, @NonNull TextView optionTitle) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.ivCheck = ivCheck;
    this.optionMsg = optionMsg;
    this.optionTitle = optionTitle;
  }

  @NonNull
  public static PollOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so bind receives the layout root; attaching is done below and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.poll_option_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollOptionViewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookup order is button_delete, iv_check, option_msg, option_title, and id is updated before
    // each one, so the reported ID is the earliest missing view in that sequence.
    missingId: {
      id = R.id.button_delete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, R.id.button_delete);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, R.id.iv_check);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.option_msg;
      // Declared as EditText, so a plain TextView with this ID would pass the null check but throw
      // ClassCastException on assignment.
      EditText optionMsg = ViewBindings.findChildViewById(rootView, R.id.option_msg);
      if (optionMsg == null) {
        break missingId;
      }

      id = R.id.option_title;
      TextView optionTitle = ViewBindings.findChildViewById(rootView, R.id.option_title);
      if (optionTitle == null) {
        break missingId;
      }

      // All four views were found; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new PollOptionViewBinding((ConstraintLayout) rootView, buttonDelete, ivCheck,
          optionMsg, optionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
