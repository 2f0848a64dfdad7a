/*
 * Binds option_tab, a LinearLayout holding one tab title view. inflate inflates without attaching,
 * optionally adds the root to the parent and calls bind, which throws naming tabTitle if that view
 * is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class OptionTabBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCF tabTitle;

  private OptionTabBinding(@NonNull LinearLayout rootView, @NonNull TextViewCF tabTitle) {
    this.rootView = rootView;
    this.tabTitle = tabTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView below, so a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.option_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.tabTitle;
      // The view with this id has to be a TextViewCF; another class throws ClassCastException on
      // assignment.
      TextViewCF tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new OptionTabBinding((LinearLayout) rootView, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
