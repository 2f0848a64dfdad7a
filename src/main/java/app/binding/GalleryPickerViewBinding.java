/*
 * Binds a gallery picker screen that holds a toolbar, a tab strip and a view pager. inflate builds
 * the tree and passes it to bind. bind treats the root itself as the container, looks up the other
 * three children, and fails with the name of the first absent one. getRoot and the container field
 * return the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.ecoveritas.veritaspeople.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the "gallery_picker_view" layout.
 */
public final class GalleryPickerViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  private GalleryPickerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ViewPager pager, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryPickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryPickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallery_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryPickerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root cast directly, before any ID is recorded. A root that is not a
      // RelativeLayout fails with ClassCastException rather than a missing-view message.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.pager;
      ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // container is passed twice, once as the private root and once as the public field, so both
      // refer to one view.
      return new GalleryPickerViewBinding(container, container, pager, tabLayout,
          toolbar);
    }
    // Here id is always the pager, tab layout or toolbar ID, since the container step records no
    // ID and cannot break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
