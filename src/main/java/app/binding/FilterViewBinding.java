/*
 * Binds the filter_view layout, a RelativeLayout holding a RelativeLayout, a LinearLayout, an
 * ImageView, a TextView and a FABRevealMenu, into final fields. Only the three-argument inflate
 * and bind are public. inflate creates the tree and optionally attaches it, and bind resolves the
 * five children by id, throwing for the first that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ecoveritas.veritaspeople.R;
import com.hlab.fabrevealmenu.view.FABRevealMenu;

import androidx.viewbinding.ViewBindings;

public final class FilterViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backgroundIcon;

  /**
   * The view under R.id.fabMenuFilter must be a FABRevealMenu for the typed assignment in bind to
   * succeed.
   */
  @NonNull
  public final FABRevealMenu fabMenuFilter;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout layoutTextFab;

  @NonNull
  public final TextView text;

  private FilterViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundIcon, @NonNull FABRevealMenu fabMenuFilter,
      @NonNull ImageView icon, @NonNull LinearLayout layoutTextFab, @NonNull TextView text) {
    this.rootView = rootView;
    this.backgroundIcon = backgroundIcon;
    this.fabMenuFilter = fabMenuFilter;
    this.icon = icon;
    this.layoutTextFab = layoutTextFab;
    this.text = text;
  }

  @NonNull
  public static FilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does when asked, so a true flag needs a non-null
    // parent. Attaching through the inflater would return the parent instead of the root that bind
    // expects.
    View root = inflater.inflate(R.layout.filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.background_icon;
      RelativeLayout backgroundIcon = ViewBindings.findChildViewById(rootView, id);
      if (backgroundIcon == null) {
        break missingId;
      }

      id = R.id.fabMenuFilter;
      FABRevealMenu fabMenuFilter = ViewBindings.findChildViewById(rootView, id);
      if (fabMenuFilter == null) {
        break missingId;
      }

      // The fully qualified R here is the same class imported above, so these ids match the short
      // form used in the other lookups.
      id = com.ecoveritas.veritaspeople.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layout_text_fab;
      LinearLayout layoutTextFab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextFab == null) {
        break missingId;
      }

      id = com.ecoveritas.veritaspeople.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found.
      return new FilterViewBinding((RelativeLayout) rootView, backgroundIcon, fabMenuFilter, icon,
          layoutTextFab, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
