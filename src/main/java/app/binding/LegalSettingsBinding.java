/*
 * Binds the activity_legal_settings layout, exposing its toolbar, an ExpandableListView and the
 * empty-state views as typed fields. Callers get an instance from one of the inflate overloads,
 * which create the tree and hand it to bind, or by calling bind on an existing root. bind resolves
 * the five children in a fixed order and constructs the binding only when all are present, so
 * every public field is non-null for the life of the object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

public final class LegalSettingsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ExpandableListView list;

  @NonNull
  public final TextViewCF textViewEmpty;

  @NonNull
  public final Toolbar toolbar;

  private LegalSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView emptyIcon,
      @NonNull LinearLayout emptyView, @NonNull ExpandableListView list,
      @NonNull TextViewCF textViewEmpty, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.emptyView = emptyView;
    this.list = list;
    this.textViewEmpty = textViewEmpty;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegalSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach; the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegalSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root itself rather than parent, which
    // bind needs as its argument.
    View root = inflater.inflate(R.layout.activity_legal_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegalSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.list;
      // The list is looked up like any other child; its declared ExpandableListView type must
      // match the view in the layout or the assignment throws ClassCastException.
      ExpandableListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.text_view_empty;
      TextViewCF textViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpty == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new LegalSettingsBinding((ConstraintLayout) rootView, emptyIcon, emptyView, list,
          textViewEmpty, toolbar);
    }
    // The labelled break leaves id at the failed lookup, e.g. a missing toolbar reports the
    // resource name of R.id.toolbar, since all four earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
