package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import k2.h_2;

import n2.f_2;

/**
 * {@link com.bumptech.glide.RequestManager} that hands out {@link GlideRequest} builders.
 */
public class GlideRequests extends com.bumptech.glide.RequestManager {

  @Override
  protected void C(f_2 toSet) {
    // Options that are already GlideRequestOptions are stored as they are; any other options are
    // copied into a new GlideRequestOptions first, so the stored options always have that type.
    if (toSet instanceof GlideRequestOptions) {
      super.C(toSet);
    } else {
      super.C(new GlideRequestOptions().b(toSet));
    }
  }

  public GlideRequests(
      com.bumptech.glide.Glide glide,
      h_2 lifecycle,
      k2.m_2 treeNode,
      Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public <ResourceType> GlideRequest<ResourceType> j(
      Class<ResourceType> resourceClass) {
    // Builds a GlideRequest instead of a plain RequestBuilder, which is why every other load
    // method here can cast its result to GlideRequest.
    return new GlideRequest<ResourceType>(m, this, resourceClass, n);
  }

  @Override
  public GlideRequest<Bitmap> k() {
    return (GlideRequest<Bitmap>) super.k();
  }

  @Override
  public GlideRequest<Drawable> l() {
    return (GlideRequest<Drawable>) super.l();
  }

  public GlideRequest<Drawable> loadBitmap(Bitmap bitmap) {
    // The cast holds because the superclass load methods build their request through the
    // overridden j().
    return (GlideRequest<Drawable>) super.q(bitmap);
  }

  public GlideRequest<Drawable> loadDrawable(Drawable drawable) {
    return (GlideRequest<Drawable>) super.r(drawable);
  }

  public GlideRequest<Drawable> loadUri(Uri uri) {
    return (GlideRequest<Drawable>) super.s(uri);
  }

  public GlideRequest<Drawable> loadResourceId(Integer resourceId) {
    return (GlideRequest<Drawable>) super.u(resourceId);
  }

  public GlideRequest<Drawable> loadString(String string) {
    return (GlideRequest<Drawable>) super.v(string);
  }

  /**
   * Synchronized, so applying options cannot interleave with another synchronized call on this
   * manager.
   */
  public synchronized GlideRequests applyRequestOptions(f_2 toApply) {
    return (GlideRequests) super.B(toApply);
  }
}
