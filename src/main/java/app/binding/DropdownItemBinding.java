/*
 * Gives typed access to the subtitle and title views of the dropdown_item layout, whose root is a
 * LinearLayout. inflate creates the layout and passes the root to bind. bind returns the binding
 * or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

import androidx.viewbinding.ViewBindings;

public final class DropdownItemBinding {
  private final LinearLayout rootView;

  /**
   * Typed as TextViewCF while title is a plain TextView; bind's casts must match the classes
   * actually declared in the layout.
   */
  public final TextViewCF subtitle;

  public final TextView title;

  private DropdownItemBinding(LinearLayout rootView, TextViewCF subtitle,
      TextView title) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent is used for layout params during inflation, and is only added to when attachToParent is
   * true, in which case it must not be null.
   */
  public static DropdownItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * subtitle is looked up before title, so when both are absent the message names subtitle.
   */
  public static DropdownItemBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.subtitle;
      TextViewCF subtitle = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed.
      return new DropdownItemBinding((LinearLayout) rootView, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
