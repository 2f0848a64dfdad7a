/*
 * Binds the title_message_ticket layout, with a title, an empty-state text, an image, two
 * separators, and a spinner in its own container, all under a LinearLayout root. inflate builds
 * the tree detached, optionally attaches it, and passes the root to bind. bind finds the seven
 * children in a fixed order and returns a binding only when every one of them is present.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class TitleMessageTicketBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCF empty;

  /**
   * This is held as an ImageView, so the view under last_message must be one. Otherwise bind fails
   * with ClassCastException.
   */
  @NonNull
  public final ImageView lastMessage;

  /**
   * The two separators are typed only as View, so any widget class is accepted under their ids.
   */
  @NonNull
  public final View separatorBottom;

  @NonNull
  public final View separatorTop;

  @NonNull
  public final Spinner spinner;

  /**
   * This is a LinearLayout found by spinner_container below the root, so it is a different view
   * from rootView.
   */
  @NonNull
  public final LinearLayout spinnerContainer;

  @NonNull
  public final TextViewCF titleMessage;

  private TitleMessageTicketBinding(@NonNull LinearLayout rootView, @NonNull TextViewCF empty,
      @NonNull ImageView lastMessage, @NonNull View separatorBottom, @NonNull View separatorTop,
      @NonNull Spinner spinner, @NonNull LinearLayout spinnerContainer,
      @NonNull TextViewCF titleMessage) {
    this.rootView = rootView;
    this.empty = empty;
    this.lastMessage = lastMessage;
    this.separatorBottom = separatorBottom;
    this.separatorTop = separatorTop;
    this.spinner = spinner;
    this.spinnerContainer = spinnerContainer;
    this.titleMessage = titleMessage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleMessageTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root that bind needs. A non-null parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.title_message_ticket, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleMessageTicketBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    // The lookup order runs empty, last_message, separator_bottom, separator_top, spinner,
    // spinner_container, title_message. For example, with both spinner and title_message missing,
    // only spinner is reported.
    missingId: {
      id = R.id.empty;
      TextViewCF empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.last_message;
      ImageView lastMessage = ViewBindings.findChildViewById(rootView, id);
      if (lastMessage == null) {
        break missingId;
      }

      id = R.id.separator_bottom;
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      id = R.id.separator_top;
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinner_container;
      LinearLayout spinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContainer == null) {
        break missingId;
      }

      id = R.id.title_message;
      TextViewCF titleMessage = ViewBindings.findChildViewById(rootView, id);
      if (titleMessage == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all seven lookups succeed.
      return new TitleMessageTicketBinding((LinearLayout) rootView, empty, lastMessage,
          separatorBottom, separatorTop, spinner, spinnerContainer, titleMessage);
    }
    // id still holds the failed lookup, and it is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
