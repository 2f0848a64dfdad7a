/*
 * Connects the whatsup_item_view layout, a ConstraintLayout root, to typed fields. These are a
 * right arrow, a CircleImageView category icon, a SelectableRoundedImageView, a progress bar, a
 * separator frame, and four text labels for category name, info, text and time. inflate builds the
 * tree and passes it to bind. bind resolves all nine children by id and returns a binding only
 * when every one exists; otherwise it throws a NullPointerException that names the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.joooonho.SelectableRoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class WhatsupItemViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final CircleImageView iconCategory;

  @NonNull
  public final SelectableRoundedImageView imagePot;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout separator;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  /**
   * Arguments arrive in bind's lookup order. The four trailing TextViews share a type, so their
   * order here is what keeps categoryName, info, text and time matched to the right ids.
   */
  private WhatsupItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowRight,
      @NonNull CircleImageView iconCategory,
      @NonNull SelectableRoundedImageView imagePot, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout separator, @NonNull TextView categoryName, @NonNull TextView info,
      @NonNull TextView text, @NonNull TextView time) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.iconCategory = iconCategory;
    this.imagePot = imagePot;
    this.progressBar = progressBar;
    this.separator = separator;
    this.categoryName = categoryName;
    this.info = info;
    this.text = text;
    this.time = time;
  }

  public static WhatsupItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the item root. It is added to parent only on
    // request, and a null parent then throws on addView.
    View root = inflater.inflate(R.layout.whatsup_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WhatsupItemViewBinding bind(@NonNull View rootView) {
    int id;
  // Most ids are iv_ or tv_ prefixed snake_case forms of the field names, for example iv_image_pot
  // for imagePot and tv_time for time. A search for the field name in the layout will not find
  // them.
  missingId:
    {
      id = R.id.iv_arrow_right;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.iv_icon_category;
      CircleImageView iconCategory = ViewBindings.findChildViewById(rootView, id);
      if (iconCategory == null) {
        break missingId;
      }

      id = R.id.iv_image_pot;
      SelectableRoundedImageView imagePot = ViewBindings.findChildViewById(rootView, id);
      if (imagePot == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.separator;
      FrameLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The four labels are checked last, in the order category name, info, text, time, so if
      // several are missing only the first of these is named.
      id = R.id.tv_category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new WhatsupItemViewBinding((ConstraintLayout) rootView, arrowRight, iconCategory,
          imagePot, progressBar, separator, categoryName, info, text, time);
    }
    // Converts the stored id to its package:type/name resource string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
