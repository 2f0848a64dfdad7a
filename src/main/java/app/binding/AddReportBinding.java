/*
 * Gives typed access to the views of the activity_add_report layout. inflate builds the layout and
 * passes its root to bind, or a caller hands an existing root to bind directly. bind looks up nine
 * required children by ID in a fixed order and builds the immutable holder only when every one is
 * found. The root must be a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

public final class AddReportBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ButtonView send;

  @NonNull
  public final TextViewCF titleTypes;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewCF types;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has succeeded; no field can be null.
   */
  private AddReportBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView emptyImage, @NonNull LinearLayout emptyView,
      @NonNull LinearLayout formContainer, @NonNull ScrollView scrollView,
      @NonNull ButtonView send, @NonNull TextViewCF titleTypes, @NonNull Toolbar toolbar,
      @NonNull TextViewCF types) {
    this.rootView = rootView;
    this.container = container;
    this.emptyImage = emptyImage;
    this.emptyView = emptyView;
    this.formContainer = formContainer;
    this.scrollView = scrollView;
    this.send = send;
    this.titleTypes = titleTypes;
    this.toolbar = toolbar;
    this.types = types;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has nothing to build layout params from, and the root's
    // layout_ attributes are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflate would otherwise return the parent
    // rather than the layout's root, and bind needs the root. The parent still supplies layout
    // params. If attachToParent is true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddReportBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup leaves this labelled block and reaches the throw below. id always holds
    // the last ID tried, so the error names the first missing view in this order. For example, if
    // container is found but empty_image is not, id is R.id.empty_image when the block is left.
    missingId: {
      id = R.id.container;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when nothing matches.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.form_container;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.send;
      ButtonView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.title_types;
      TextViewCF titleTypes = ViewBindings.findChildViewById(rootView, id);
      if (titleTypes == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.types;
      TextViewCF types = ViewBindings.findChildViewById(rootView, id);
      if (types == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new AddReportBinding((ConstraintLayout) rootView, container, emptyImage, emptyView,
          formContainer, scrollView, send, titleTypes, toolbar, types);
    }
    // Turns the numeric ID into its resource name so the message reads like "...:id/send" rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
