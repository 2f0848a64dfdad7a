/*
 * Glide request manager whose builders are GlideRequest: as() constructs one directly, and the
 * superclass asBitmap, asDrawable and load methods obtain their builder through as(), which lets
 * their results be cast. Options handed to setRequestOptions are converted to GlideRequestOptions
 * before the superclass stores them.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * {@link com.bumptech.glide.RequestManager} that hands out {@link GlideRequest} builders.
 */
public class GlideRequests extends com.bumptech.glide.RequestManager {

  @Override
  protected void setRequestOptions(RequestOptions toSet) {
    // Options already of the subtype are stored as given; a plain RequestOptions is applied onto a
    // new GlideRequestOptions so its settings carry over into that type.
    if (toSet instanceof GlideRequestOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new GlideRequestOptions().apply(toSet));
    }
  }

  public GlideRequests(
      com.bumptech.glide.Glide glide,
      Lifecycle lifecycle,
      RequestManagerTreeNode treeNode,
      Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public <ResourceType> GlideRequest<ResourceType> as(
      Class<ResourceType> resourceClass) {
    // Passing this manager ties each new request to the lifecycle and tree node this manager was
    // built with.
    return new GlideRequest<ResourceType>(glide, this, resourceClass, context);
  }

  @Override
  public GlideRequest<Bitmap> asBitmap() {
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @Override
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  public GlideRequest<Drawable> loadBitmap(Bitmap bitmap) {
    // The cast holds because the superclass load methods build their request through the
    // overridden as().
    return (GlideRequest<Drawable>) super.load(bitmap);
  }

  /**
   * Like loadBitmap, these helpers produce Drawable requests, matching the superclass load methods
   * that start from a Drawable builder.
   */
  public GlideRequest<Drawable> loadDrawable(Drawable drawable) {
    return (GlideRequest<Drawable>) super.load(drawable);
  }

  public GlideRequest<Drawable> loadUri(Uri uri) {
    return (GlideRequest<Drawable>) super.load(uri);
  }

  public GlideRequest<Drawable> loadResourceId(Integer resourceId) {
    return (GlideRequest<Drawable>) super.load(resourceId);
  }

  public GlideRequest<Drawable> loadString(String string) {
    return (GlideRequest<Drawable>) super.load(string);
  }

  /**
   * Merges the given options into this manager's defaults for requests built afterwards and
   * returns this manager for chaining.
   */
  public synchronized GlideRequests applyRequestOptions(RequestOptions toApply) {
    return (GlideRequests) super.applyDefaultRequestOptions(toApply);
  }
}
