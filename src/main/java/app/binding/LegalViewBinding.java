/*
 * Finds the two text views of R.layout.legal_view and keeps them in final fields of a holder whose
 * root is a LinearLayout. inflate inflates the layout, adds it to the parent if asked, and hands
 * the root to bind, which throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ecoveritas.veritaspeople.R;

import androidx.viewbinding.ViewBindings;

public final class LegalViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView legalText;

  @NonNull
  public final TextView legalTitle;

  private LegalViewBinding(@NonNull LinearLayout rootView, @NonNull TextView legalText,
      @NonNull TextView legalTitle) {
    this.rootView = rootView;
    this.legalText = legalText;
    this.legalTitle = legalTitle;
  }

  @NonNull
  public static LegalViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // tv_legal_text is looked up before tv_legal_title, so if both are missing only tv_legal_text
    // appears in the message.
    missingId: {
      id = R.id.tv_legal_text;
      TextView legalText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_legal_text);
      if (legalText == null) {
        break missingId;
      }

      id = R.id.tv_legal_title;
      TextView legalTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_legal_title);
      if (legalTitle == null) {
        break missingId;
      }

      return new LegalViewBinding((LinearLayout) rootView, legalText, legalTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LegalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's root comes back for bind; attaching is done
    // separately and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.legal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
