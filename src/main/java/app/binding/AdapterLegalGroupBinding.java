/*
 * Binds one legal-group row from adapter_legal_group: a title, an expand icon, and an embedded
 * response section whose own children are bound through AdapterLegalItemBinding. Only the
 * three-argument inflate exists, so every caller must pass a parent argument and an attach flag.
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

public final class AdapterLegalGroupBinding {
  private final LinearLayout rootView;

  public final ImageView ivExpand;

  /**
   * Holds a nested binding rather than a plain view, so the response section's children are
   * reached through this object.
   */
  public final AdapterLegalItemBinding layoutResponse;

  public final TextViewCF legalTitle;

  private AdapterLegalGroupBinding(LinearLayout rootView, ImageView ivExpand,
      AdapterLegalItemBinding layoutResponse, TextViewCF legalTitle) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.layoutResponse = layoutResponse;
    this.legalTitle = legalTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static AdapterLegalGroupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the call returns the row root itself. Attaching is done
    // manually below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_legal_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterLegalGroupBinding bind(View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.layout_response;
      // Looked up as a plain View because only its children are bound, through the nested binding
      // built next.
      View layoutResponse = ViewBindings.findChildViewById(rootView, id);
      if (layoutResponse == null) {
        break missingId;
      }
      // The nested bind runs before legal_title is checked. Any exception it throws therefore
      // leaves this method before a missing title could be reported.
      AdapterLegalItemBinding binding_layoutResponse = AdapterLegalItemBinding.bind(layoutResponse);

      id = R.id.legal_title;
      TextViewCF legalTitle = ViewBindings.findChildViewById(rootView, id);
      if (legalTitle == null) {
        break missingId;
      }

      return new AdapterLegalGroupBinding((LinearLayout) rootView, ivExpand,
          binding_layoutResponse, legalTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
