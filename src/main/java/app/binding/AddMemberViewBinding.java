/*
 * Gives typed access to three views of the add_member_view layout, whose root is a LinearLayout.
 * inflate creates the layout under an optional parent and passes its root to bind. bind either
 * returns the binding or throws, naming the first required id it did not find.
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

public final class AddMemberViewBinding {
  /**
   * Set from bind's argument after it is cast to LinearLayout; a root of another type throws
   * ClassCastException at that cast.
   */
  private final LinearLayout rootView;

  public final LinearLayout layoutMembers;

  public final TextViewCF tvCountMembers;

  public final TextView tvTotalAssistance;

  private AddMemberViewBinding(LinearLayout rootView,
      LinearLayout layoutMembers, TextViewCF tvCountMembers,
      TextView tvTotalAssistance) {
    this.rootView = rootView;
    this.layoutMembers = layoutMembers;
    this.tvCountMembers = tvCountMembers;
    this.tvTotalAssistance = tvTotalAssistance;
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it directly
   * after inflation.
   */
  public static AddMemberViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_member_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: with layout_members present but tv_count_members absent, id was last set to
   * R.id.tv_count_members. That name appears in the exception, and tv_total_assistance is never
   * searched.
   */
  public static AddMemberViewBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.layout_members;
      LinearLayout layoutMembers = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMembers == null) {
        break missingId;
      }

      id = R.id.tv_count_members;
      TextViewCF tvCountMembers = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (tvCountMembers == null) {
        break missingId;
      }

      id = R.id.tv_total_assistance;
      TextView tvTotalAssistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAssistance == null) {
        break missingId;
      }

      return new AddMemberViewBinding((LinearLayout) rootView, layoutMembers, tvCountMembers,
          tvTotalAssistance);
    }
    // Builds the message from the id left in place by the step that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
