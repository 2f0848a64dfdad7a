/*
 * Binds the activity_ticket_code layout, giving typed access to the close ImageView, the code
 * image and its container, an info container and two TextViews. Either inflate overload creates
 * the view tree and hands it to bind, which resolves six children in order and constructs the
 * binding only if all are present. getRoot returns the RelativeLayout root. The fields are final,
 * so the binding stays tied to the views of that one tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;

public final class TicketCodeBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView codeInfo;

  @NonNull
  public final ImageView imageCode;

  @NonNull
  public final RelativeLayout imageCodeContainer;

  @NonNull
  public final RelativeLayout infoContainer;

  @NonNull
  public final TextView requestNumber;

  private TicketCodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull TextView codeInfo, @NonNull ImageView imageCode,
      @NonNull RelativeLayout imageCodeContainer, @NonNull RelativeLayout infoContainer,
      @NonNull TextView requestNumber) {
    this.rootView = rootView;
    this.close = close;
    this.codeInfo = codeInfo;
    this.imageCode = imageCode;
    this.imageCodeContainer = imageCodeContainer;
    this.infoContainer = infoContainer;
    this.requestNumber = requestNumber;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the three-argument form is needed when parent-specific
    // layout params are wanted.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is this layout's root, the argument bind
    // needs.
    View root = inflater.inflate(R.layout.activity_ticket_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketCodeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.code_info;
      TextView codeInfo = ViewBindings.findChildViewById(rootView, id);
      if (codeInfo == null) {
        break missingId;
      }

      id = R.id.image_code;
      ImageView imageCode = ViewBindings.findChildViewById(rootView, id);
      if (imageCode == null) {
        break missingId;
      }

      // imageCode is checked before image_code_container, so if both are missing the message names
      // image_code.
      id = R.id.image_code_container;
      RelativeLayout imageCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageCodeContainer == null) {
        break missingId;
      }

      id = R.id.info_container;
      RelativeLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.request_number;
      TextView requestNumber = ViewBindings.findChildViewById(rootView, id);
      if (requestNumber == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; otherwise ClassCastException here after all six lookups
      // succeed.
      return new TicketCodeBinding((RelativeLayout) rootView, close, codeInfo, imageCode,
          imageCodeContainer, infoContainer, requestNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing view as a NullPointerException with the resource name appended to the
    // fixed message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
