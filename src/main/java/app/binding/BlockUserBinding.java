/*
 * Binds the block_user_activity layout, a ConstraintLayout root holding an empty-state text view,
 * a RecyclerView and a Toolbar, to typed fields. inflate creates the tree and passes its root to
 * bind. bind finds each child by id and either constructs the binding with all three or throws,
 * naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;

public final class BlockUserBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private BlockUserBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyTextView,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyTextView = emptyTextView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done separately below, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.block_user_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockUserBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that is reported.
    int id;
    // id is assigned only on the failing path, right before each break, so the throw below always
    // reports the lookup that came back null. The casts assume each id belongs to the declared
    // view type and throw ClassCastException otherwise.
    missingId: {
      TextView emptyTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.emptyTextView);
      if (emptyTextView == null) {
        id = R.id.emptyTextView;
        break missingId;
      }

      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        id = R.id.recycler_view;
        break missingId;
      }

      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      return new BlockUserBinding((ConstraintLayout) rootView, emptyTextView, recyclerView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
