/*
 * Wraps the views of one inflated story-composer layout in final fields, so callers can reach each
 * child without doing their own lookups. The inflate methods build the view tree from the layout
 * resource and hand it to bind, which is the one place that resolves the children; the private
 * constructor only stores what bind found. Each field is set once, so an instance stays tied to
 * the exact tree it was bound from. If any required child is absent, no instance is made at all.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.multi_auto_complete.MultiAutoCompleteTextViewCF;
import com.valtevel.woworker.customviews.share.ShareView;
import com.valtevel.woworker.customviews.story.AddPhotoView;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the "add_story" layout.
 */
public final class AddStoryBinding {
  /**
   * Held privately and exposed only through getRoot; it is the same object as the public container
   * field, because bind passes the root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AddPhotoView addPhotoView;

  @NonNull
  public final LinearLayout animAnonymous;

  @NonNull
  public final ImageView anonymous;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView images;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final LinearLayout layoutStatus;

  @NonNull
  public final MultiAutoCompleteTextViewCF message;

  @NonNull
  public final ImageView poll;

  @NonNull
  public final ImageView reaction;

  @NonNull
  public final ImageView removeReaction;

  @NonNull
  public final RelativeLayout send;

  @NonNull
  public final ImageView sendArrow;

  @NonNull
  public final ImageView sendBackground;

  @NonNull
  public final ShareView shareView;

  @NonNull
  public final TextViewCF titleReaction;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameter order differs from the field declaration order: container comes after
   * layoutStatus. Any new argument must be placed to match the call in bind, not the field list.
   */
  private AddStoryBinding(@NonNull RelativeLayout rootView, @NonNull AddPhotoView addPhotoView,
      @NonNull LinearLayout animAnonymous, @NonNull ImageView anonymous,
      @NonNull ImageView images, @NonNull LinearLayout layoutAction,
      @NonNull LinearLayout layoutStatus, @NonNull RelativeLayout container,
      @NonNull MultiAutoCompleteTextViewCF message, @NonNull ImageView poll,
      @NonNull ImageView reaction, @NonNull ImageView removeReaction, @NonNull RelativeLayout send,
      @NonNull ImageView sendArrow, @NonNull ImageView sendBackground,
      @NonNull ShareView shareView, @NonNull TextViewCF titleReaction, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addPhotoView = addPhotoView;
    this.animAnonymous = animAnonymous;
    this.anonymous = anonymous;
    this.images = images;
    this.layoutAction = layoutAction;
    this.layoutStatus = layoutStatus;
    this.container = container;
    this.message = message;
    this.poll = poll;
    this.reaction = reaction;
    this.removeReaction = removeReaction;
    this.send = send;
    this.sendArrow = sendArrow;
    this.sendBackground = sendBackground;
    this.shareView = shareView;
    this.titleReaction = titleReaction;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static AddStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachment forced to false. The inflater can still build layout
    // params from the parent, while attachment is left to the explicit addView below. This way
    // bind always receives the layout's own root rather than the parent, which the inflater would
    // return when attaching.
    View root = inflater.inflate(R.layout.add_story, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddStoryBinding bind(@NonNull View rootView) {
    // Holds the ID of the view currently being looked up. Each step sets it before the lookup, so
    // after a break out of the labeled block it names exactly the view that was missing.
    int id;
    // The labeled block acts as a single failure exit: any null lookup breaks to the code after
    // it, and a full pass returns from inside, so the throw below runs only on a missing view.
    missingId: {
      id = R.id.addPhotoView;
      // findChildViewById searches the root's descendants. The cast assumes the layout declares
      // this ID on a view of this type; otherwise a ClassCastException is thrown instead of the
      // missing-view error.
      AddPhotoView addPhotoView = (AddPhotoView) ViewBindings.findChildViewById(rootView, id);
      if (addPhotoView == null) {
        break missingId;
      }

      id = R.id.anim_annonimous;
      LinearLayout animAnonymous = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (animAnonymous == null) {
        break missingId;
      }

      id = R.id.anonymous;
      ImageView anonymous = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (anonymous == null) {
        break missingId;
      }

      id = R.id.images;
      ImageView images = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      id = R.id.layout_action;
      LinearLayout layoutAction = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layout_status;
      LinearLayout layoutStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      // The container is not looked up: it is the root view itself, cast to RelativeLayout. A root
      // of another type fails here with ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.message;
      MultiAutoCompleteTextViewCF message =
          (MultiAutoCompleteTextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.poll;
      ImageView poll = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (poll == null) {
        break missingId;
      }

      id = R.id.reaction;
      ImageView reaction = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reaction == null) {
        break missingId;
      }

      id = R.id.remove_reaction;
      ImageView removeReaction = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (removeReaction == null) {
        break missingId;
      }

      id = R.id.send;
      RelativeLayout send = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.send_arrow;
      ImageView sendArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sendArrow == null) {
        break missingId;
      }

      id = R.id.send_background;
      ImageView sendBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sendBackground == null) {
        break missingId;
      }

      id = R.id.shareview;
      ShareView shareView = (ShareView) ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.title_reaction;
      TextViewCF titleReaction = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (titleReaction == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with container between layoutStatus and message.
      // The root cast repeats the one above, so both fields hold the same view.
      return new AddStoryBinding((RelativeLayout) rootView, addPhotoView, animAnonymous, anonymous,
          images, layoutAction, layoutStatus, container, message, poll, reaction, removeReaction,
          send, sendArrow, sendBackground, shareView, titleReaction, toolbar);
    }
    // getResourceName turns the numeric ID into its full package, type and entry name for the
    // message. Example: a layout without the send arrow stops at that step, id holds
    // R.id.send_arrow, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
