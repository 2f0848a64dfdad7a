/*
 * Binds option_menu_circle: a LinearLayout root holding an ImageView, a CircleImageView and a
 * TextViewCF title. Both inflate forms end in bind, which checks all three ids in turn and throws
 * at the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

public final class OptionMenuCircleBinding {
  private final LinearLayout rootView;

  public final ImageView addUser;

  /**
   * The view with id icon must be a CircleImageView or a subclass. Otherwise the typed assignment
   * in bind throws ClassCastException.
   */
  public final CircleImageView icon;

  public final TextViewCF title;

  private OptionMenuCircleBinding(LinearLayout rootView, ImageView addUser,
      CircleImageView icon, TextViewCF title) {
    this.rootView = rootView;
    this.addUser = addUser;
    this.icon = icon;
    this.title = title;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static OptionMenuCircleBinding inflate(LayoutInflater inflater) {
    // Detached form: with no parent, the root takes no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  public static OptionMenuCircleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the call returns the layout root. Attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.option_menu_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OptionMenuCircleBinding bind(View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The checks run in this order: add_user, icon, title. When several views are missing, the
      // earliest one in this order is reported.
      id = R.id.add_user;
      ImageView addUser = ViewBindings.findChildViewById(rootView, id);
      if (addUser == null) {
        break missingId;
      }

      id = R.id.icon;
      CircleImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCF title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and it is cast only after all lookups pass.
      return new OptionMenuCircleBinding((LinearLayout) rootView, addUser, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
