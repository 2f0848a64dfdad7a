/*
 * Binds the writing_view layout, a LinearLayout root containing one TextViewCF with ID text.
 * inflate creates the tree and passes its root to bind. bind returns the binding or throws a
 * NullPointerException naming text if that view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

import androidx.viewbinding.ViewBindings;

public final class WritingViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCF text;

  private WritingViewBinding(@NonNull LinearLayout rootView, @NonNull TextViewCF text) {
    this.rootView = rootView;
    this.text = text;
  }

  @NonNull
  public static WritingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, if any, only supplies layout params, and attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(com.ecoveritas.veritaspeople.R.layout.writing_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WritingViewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.text;
      TextViewCF text = ViewBindings.findChildViewById(rootView, R.id.text);
      if (text == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, before any binding
      // is created.
      return new WritingViewBinding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
