/*
 * Gives the activity_expandable_list layout's search field, expandable list, search row and
 * toolbar as typed fields. inflate builds the view tree and passes its root to bind. A caller that
 * already holds the tree calls bind directly, which either builds the holder or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.ClearableEditText;

public final class ActivityExpandableListBinding {
  private final ConstraintLayout rootView;

  public final ClearableEditText etSearch;

  public final ExpandableListView list;

  public final LinearLayout searchLayout;

  public final Toolbar toolbar;

  private ActivityExpandableListBinding(ConstraintLayout rootView,
      ClearableEditText etSearch, ExpandableListView list,
      LinearLayout searchLayout, Toolbar toolbar) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.list = list;
    this.searchLayout = searchLayout;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityExpandableListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityExpandableListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false, so parent only supplies layout params; attaching happens below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_expandable_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityExpandableListBinding bind(View rootView) {
    int id;
    // id always holds the last ID looked up, so a break names the first missing view in the order
    // et_search, list, search_layout, toolbar. If list is absent, for example, the message ends
    // with R.id.list's resource name, such as <package>:id/list.
    missingId: {
      id = R.id.et_search;
      ClearableEditText etSearch = (ClearableEditText) ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.list;
      ExpandableListView list = (ExpandableListView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityExpandableListBinding((ConstraintLayout) rootView, etSearch, list,
          searchLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
