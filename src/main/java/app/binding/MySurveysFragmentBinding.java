/*
 * Binds the fragment_my_surveys layout, a RelativeLayout root holding a TabLayout and a
 * FrameLayout container, to typed fields. inflate creates the layout unattached, optionally adds
 * it to the parent, then calls bind. bind requires both children and reports the first missing one
 * by resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.google.android.material.tabs.TabLayout;

public final class MySurveysFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Container found under the ID contentFragment; the binding only exposes it, and placing
   * anything inside it is left to the caller.
   */
  @NonNull
  public final FrameLayout contentFragment;

  @NonNull
  public final TabLayout tabs;

  private MySurveysFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentFragment, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.contentFragment = contentFragment;
    this.tabs = tabs;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static MySurveysFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_surveys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySurveysFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message below.
    int id;
    missingId: {
      // The container is checked before the tabs, so if both are missing the error names
      // contentFragment.
      id = R.id.contentFragment;
      FrameLayout contentFragment = ViewBindings.findChildViewById(rootView, R.id.contentFragment);
      if (contentFragment == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, R.id.tabs);
      if (tabs == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws after both children were
      // found.
      return new MySurveysFragmentBinding((RelativeLayout) rootView, contentFragment, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
