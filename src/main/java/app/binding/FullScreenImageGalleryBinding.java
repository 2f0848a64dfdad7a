/*
 * Gives typed access to the activity_full_screen_image_gallery layout: a CommentView, a
 * ComponentViewPagerPoints indicator and a ViewPager2 under a RelativeLayout root. Either inflate
 * overload builds the layout and forwards its root to bind. bind resolves the three children and
 * throws if any is absent, so the fields are never null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.customviews.ComponentViewPagerPoints;

import androidx.viewbinding.ViewBindings;

public final class FullScreenImageGalleryBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommentView commentView;

  @NonNull
  public final ComponentViewPagerPoints indicator;

  @NonNull
  public final ViewPager2 viewPager;

  private FullScreenImageGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull CommentView commentView, @NonNull ComponentViewPagerPoints indicator,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.commentView = commentView;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the new root even when parent is given. Attaching
    // follows separately and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_full_screen_image_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenImageGalleryBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.comment_view;
      CommentView commentView = (CommentView) ViewBindings.findChildViewById(rootView, R.id.comment_view);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.indicator;
      ComponentViewPagerPoints indicator = (ComponentViewPagerPoints) ViewBindings.findChildViewById(rootView,
          R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. A root other than RelativeLayout throws
      // ClassCastException here.
      return new FullScreenImageGalleryBinding((RelativeLayout) rootView, commentView, indicator,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
