/*
 * Holds typed references to the dialog_coworker_selector layout's views under a LinearLayout root:
 * a ClearableEditText search field, a progress bar, a RecyclerView, an empty-state text and a
 * title. Callers get an instance from either inflate overload, or from bind on a view that is
 * already inflated. bind checks the five ids in order and throws, naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.customviews.TextViewCF;

public final class CoworkerSelectorBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCF empty;

  @NonNull
  public final ProgressBar progressSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ClearableEditText searchCoworker;

  @NonNull
  public final TextViewCF title;

  private CoworkerSelectorBinding(@NonNull LinearLayout rootView, @NonNull TextViewCF empty,
      @NonNull ProgressBar progressSearch, @NonNull RecyclerView recyclerView,
      @NonNull ClearableEditText searchCoworker, @NonNull TextViewCF title) {
    this.rootView = rootView;
    this.empty = empty;
    this.progressSearch = progressSearch;
    this.recyclerView = recyclerView;
    this.searchCoworker = searchCoworker;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoworkerSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout parameters from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoworkerSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. It is done by addView afterwards, so bind
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.dialog_coworker_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoworkerSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id pointing at the view that
    // was not found.
    missingId: {
      id = R.id.empty;
      TextViewCF empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.progress_search;
      ProgressBar progressSearch = ViewBindings.findChildViewById(rootView, id);
      if (progressSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchCoworker;
      ClearableEditText searchCoworker = ViewBindings.findChildViewById(rootView, id);
      if (searchCoworker == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCF title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Because the cast comes last, a root that is not a LinearLayout throws ClassCastException
      // only after all five children were found.
      return new CoworkerSelectorBinding((LinearLayout) rootView, empty, progressSearch,
          recyclerView, searchCoworker, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
