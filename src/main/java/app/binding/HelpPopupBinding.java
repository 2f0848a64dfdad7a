/*
 * Binds the dialog_popup_help layout: a LinearLayout root with a help text, a hide-help text, an
 * icon and a title. The one-argument inflate passes a null parent and no attachment, while the
 * three-argument form may attach the root. Both routes end in bind, which checks the four children
 * in a fixed order. It builds the object only when all four are present; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class HelpPopupBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCF help;

  @NonNull
  public final TextViewCF hideHelp;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextViewCF title;

  private HelpPopupBinding(@NonNull LinearLayout rootView, @NonNull TextViewCF help,
      @NonNull TextViewCF hideHelp, @NonNull ImageView icon, @NonNull TextViewCF title) {
    this.rootView = rootView;
    this.help = help;
    this.hideHelp = hideHelp;
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes cannot be turned into layout params, so
    // they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's own root rather than parent, and the explicit
    // addView attaches it only when asked.
    View root = inflater.inflate(R.layout.dialog_popup_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpPopupBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds the resource that was not found.
    int id;
    missingId: {
      // The order is help, hide_help, icon, title. A layout lacking both hide_help and icon
      // reports hide_help and never looks up icon.
      id = R.id.help;
      TextViewCF help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.hide_help;
      TextViewCF hideHelp = ViewBindings.findChildViewById(rootView, id);
      if (hideHelp == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCF title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout.
      return new HelpPopupBinding((LinearLayout) rootView, help, hideHelp, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
