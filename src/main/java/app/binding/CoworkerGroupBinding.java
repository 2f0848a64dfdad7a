/*
 * Binds the coworker group row layout: a circular image, a name text and a remove icon, all inside
 * a LinearLayout root. inflate creates the views from the layout and hands the root to bind. bind
 * resolves the three children in a fixed order and stops at the first absent one with an
 * exception, so a returned binding always has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CoworkerGroupBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final TextViewCF name;

  @NonNull
  public final ImageView remove;

  private CoworkerGroupBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView image,
      @NonNull TextViewCF name, @NonNull ImageView remove) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
    this.remove = remove;
  }

  @NonNull
  public static CoworkerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout parameters; a true
    // attachToParent then adds it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.coworker_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoworkerGroupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image, then name, then remove; if name and remove are both absent, only name is
    // reported, because the block exits on the first null.
    missingId: {
      id = R.id.image;
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextViewCF name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      // rootView is cast without an instanceof check, so bind requires a LinearLayout root and
      // throws ClassCastException otherwise.
      return new CoworkerGroupBinding((LinearLayout) rootView, image, name, remove);
    }
    // Reached only through a break, with id naming the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
