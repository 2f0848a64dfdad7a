/*
 * Binds dialog_whatsup. inflate creates the layout, either detached through the one-argument form
 * or under a given parent, then delegates to bind. bind collects seven required views under a
 * RelativeLayout root: two ImageViews, two TextViewCF labels, a ScrollView, a ConstraintLayout and
 * a LinearLayout container. Any absent id stops bind with an exception naming that id, so a
 * binding it returns never holds a null view field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class DialogWhatsupBinding {
  /**
   * bind casts the layout root to RelativeLayout before storing it here. The root element must be
   * that type or a subclass.
   */
  private final RelativeLayout rootView;

  public final ImageView close;

  public final LinearLayout container;

  public final ImageView iconWhatsup;

  public final ConstraintLayout scrollLayout;

  public final ScrollView scrollView;

  public final TextViewCF subtitle;

  public final TextViewCF title;

  private DialogWhatsupBinding(RelativeLayout rootView, ImageView close,
      LinearLayout container, ImageView iconWhatsup,
      ConstraintLayout scrollLayout, ScrollView scrollView,
      TextViewCF subtitle, TextViewCF title) {
    this.rootView = rootView;
    this.close = close;
    this.container = container;
    this.iconWhatsup = iconWhatsup;
    this.scrollLayout = scrollLayout;
    this.scrollView = scrollView;
    this.subtitle = subtitle;
    this.title = title;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogWhatsupBinding inflate(LayoutInflater inflater) {
    // Detached form: with no parent, the dialog content gets no container layout params and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  public static DialogWhatsupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the call returns the layout root rather than the parent.
    // Attaching happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_whatsup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogWhatsupBinding bind(View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The checks run in this order: close, container, icon_whatsup, scroll_layout, scroll_view,
      // subtitle, title. When several views are missing, the earliest one in this order is the one
      // reported.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon_whatsup;
      ImageView iconWhatsup = ViewBindings.findChildViewById(rootView, id);
      if (iconWhatsup == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      ConstraintLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextViewCF subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = com.ecoveritas.veritaspeople.R.id.title;
      TextViewCF title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed, so a wrong root type surfaces as
      // ClassCastException rather than as a missing-view message.
      return new DialogWhatsupBinding((RelativeLayout) rootView, close, container, iconWhatsup,
          scrollLayout, scrollView, subtitle, title);
    }
    // The message carries the resolved resource name, in package:type/name form, of the first view
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
