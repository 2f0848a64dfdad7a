/*
 * Binds a screen with a toolbar, a search field, a recycler list and an empty-state block with its
 * text, all under a ConstraintLayout root. Either inflate method creates the tree and hands it to
 * bind. bind looks up the six children in order and throws on the first absent one, naming it by
 * resource. The one-argument inflate leaves the root unattached; the three-argument one attaches
 * only when asked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.customviews.TextViewCF;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the "join_group_activity" layout.
 */
public final class JoinGroupActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ClearableEditText searchCoworker;

  @NonNull
  public final TextViewCF textEmpty;

  @NonNull
  public final Toolbar toolbar;

  private JoinGroupActivityBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout empty,
      @NonNull LinearLayout layoutSearch, @NonNull RecyclerView recyclerView,
      @NonNull ClearableEditText searchCoworker, @NonNull TextViewCF textEmpty,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.empty = empty;
    this.layoutSearch = layoutSearch;
    this.recyclerView = recyclerView;
    this.searchCoworker = searchCoworker;
    this.textEmpty = textEmpty;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinGroupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinGroupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the return value as this layout's root. The explicit addView below
    // then attaches it, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.join_group_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinGroupActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty;
      LinearLayout empty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Resource IDs are matched exactly, so the layout must declare searchCoworker with this
      // spelling for the lookup to succeed.
      id = R.id.searchCoworker;
      ClearableEditText searchCoworker =
          (ClearableEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchCoworker == null) {
        break missingId;
      }

      id = R.id.text_empty;
      TextViewCF textEmpty = (TextViewCF) ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // after all lookups pass.
      return new JoinGroupActivityBinding((ConstraintLayout) rootView, empty, layoutSearch,
          recyclerView, searchCoworker, textEmpty, toolbar);
    }
    // Example: if the layout has no empty-state text, the first four lookups pass, id is
    // R.id.text_empty, and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
