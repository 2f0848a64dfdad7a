/*
 * Binds the coworkers fragment layout: an add button, an empty-state text, a RecyclerView, a
 * clearable search field and an ImageView, all under a RelativeLayout root. A caller either
 * inflates through inflate or, when the view tree already exists, calls bind directly on its root,
 * and both paths end in bind. bind resolves all five children by id, and it either returns a
 * binding with every field non-null or throws, naming the first id it failed to find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

public final class CoworkersFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonView addButton;

  @NonNull
  public final TextViewCF empty;

  @NonNull
  public final RecyclerView recView;

  @NonNull
  public final ClearableEditText searchCoworker;

  @NonNull
  public final ImageView showComparative;

  /**
   * Alias of rootView; bind fills both from the same cast of the root view.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private CoworkersFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonView addButton, @NonNull TextViewCF empty,
      @NonNull RecyclerView recView, @NonNull ClearableEditText searchCoworker,
      @NonNull ImageView showComparative, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.empty = empty;
    this.recView = recView;
    this.searchCoworker = searchCoworker;
    this.showComparative = showComparative;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoworkersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent only supplies layout parameters; addView below performs the
    // attachment and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_coworkers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoworkersFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup so the failure path knows which one failed; for
    // example, if button_add and empty exist but recView does not, break leaves id equal to
    // R.id.recView, and searchCoworker and show_comparative are never looked up.
    missingId: {
      id = R.id.button_add;
      ButtonView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.empty;
      TextViewCF empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.recView;
      RecyclerView recView = ViewBindings.findChildViewById(rootView, id);
      if (recView == null) {
        break missingId;
      }

      id = R.id.searchCoworker;
      ClearableEditText searchCoworker = ViewBindings.findChildViewById(rootView, id);
      if (searchCoworker == null) {
        break missingId;
      }

      id = R.id.show_comparative;
      ImageView showComparative = ViewBindings.findChildViewById(rootView, id);
      if (showComparative == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is the layout; the cast succeeds only when the
      // layout's top element is a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new CoworkersFragmentBinding((RelativeLayout) rootView, addButton, empty, recView,
          searchCoworker, showComparative, rootLayout);
    }
    // The exception message ends with the full resource name of the missing id, which
    // getResourceName derives from the number held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
