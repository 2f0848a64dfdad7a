/*
 * Inflates or wraps a list item layout that combines a ButtonView, a GroupStory, a MediaPost, a
 * progress bar and two text views. inflate creates the root, optionally attaches it and calls
 * bind. bind looks up six children in a fixed order and throws on the first one that cannot be
 * found, so a returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.GroupStory;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

public final class ItemProcessBinding {
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.button_start; body and time come from R.id.tv_body and R.id.tv_time, so field
   * names and IDs differ.
   */
  public final ButtonView startButton;

  public final GroupStory groupStory;

  public final MediaPost mediaPost;

  public final ProgressBar progressBar;

  public final TextView body;

  public final TextView time;

  private ItemProcessBinding(ConstraintLayout rootView, ButtonView startButton,
      GroupStory groupStory, MediaPost mediaPost, ProgressBar progressBar, TextView body,
      TextView time) {
    this.rootView = rootView;
    this.startButton = startButton;
    this.groupStory = groupStory;
    this.mediaPost = mediaPost;
    this.progressBar = progressBar;
    this.body = body;
    this.time = time;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemProcessBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the item's own root is returned; adding it to parent afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemProcessBinding bind(View rootView) {
    int id;
    // id is set before every search, so a break leaves it holding the ID that was not found.
    missingId: {
      id = R.id.button_start;
      // findChildViewById searches the root's descendants and returns null when nothing matches; a
      // view of another class under this ID fails with ClassCastException.
      ButtonView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.group_story;
      GroupStory groupStory = ViewBindings.findChildViewById(rootView, id);
      if (groupStory == null) {
        break missingId;
      }

      id = R.id.media_post;
      MediaPost mediaPost = ViewBindings.findChildViewById(rootView, id);
      if (mediaPost == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root cast requires a ConstraintLayout.
      return new ItemProcessBinding((ConstraintLayout) rootView, startButton, groupStory, mediaPost,
          progressBar, body, time);
    }
    // Example: if media_post is absent, button_start and group_story are found and discarded, id
    // equals R.id.media_post, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
