package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;

import n2.a_2;

/**
 * Request builder whose option methods return {@link GlideRequest} so that calls can be chained.
 *
 * @param <TranscodeType> The type of resource the request delivers.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
  /**
   * Package-private so that only GlideRequests creates these builders, always passing its own
   * Glide instance and context.
   */
  GlideRequest(com.bumptech.glide.Glide glide, com.bumptech.glide.RequestManager requestManager,
      Class<TranscodeType> clazz, Context context) {
    super(glide, requestManager, clazz, context);
  }

  @Override
  public GlideRequest<TranscodeType> t0(
      n2.e_2<TranscodeType> listener) {
    // Every override below only narrows the return type; the cast holds because RequestBuilder
    // returns this same instance from its option methods.
    return (GlideRequest<TranscodeType>) super.t0(listener);
  }

  @Override
  public GlideRequest<TranscodeType> b(
      a_2<?> requestOptions) {
    return (GlideRequest<TranscodeType>) super.b(requestOptions);
  }

  /**
   * Exposes the superclass d() under a readable name, with the narrowed return type.
   */
  public GlideRequest<TranscodeType> applyDefaultOption() {
    return (GlideRequest<TranscodeType>) super.d();
  }

  @Override
  public GlideRequest<TranscodeType> clone() {
    // The clone is still a GlideRequest because clone() copies the runtime class, so the cast
    // cannot fail.
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @Override
  public GlideRequest<TranscodeType> f(Class<?> clazz) {
    return (GlideRequest<TranscodeType>) super.f(clazz);
  }

  @Override
  public GlideRequest<TranscodeType> g(x1.a_2 strategy) {
    return (GlideRequest<TranscodeType>) super.g(strategy);
  }

  @Override
  public GlideRequest<TranscodeType> i(e2.l_2 diskCacheStrategy) {
    return (GlideRequest<TranscodeType>) super.i(diskCacheStrategy);
  }

  @Override
  public GlideRequest<TranscodeType> j(int resourceId) {
    return (GlideRequest<TranscodeType>) super.j(resourceId);
  }

  @Override
  public GlideRequest<TranscodeType> k(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.k(drawable);
  }

  public GlideRequest<TranscodeType> withRequestListener(
      n2.e_2<TranscodeType> listener) {
    // Unlike t0, which is an override, this wraps G0 under a readable name; both take a request
    // listener.
    return (GlideRequest<TranscodeType>) super.G0(listener);
  }

  @Override
  public GlideRequest<TranscodeType> H0(Bitmap bitmap) {
    return (GlideRequest<TranscodeType>) super.H0(bitmap);
  }

  @Override
  public GlideRequest<TranscodeType> I0(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.I0(drawable);
  }

  @Override
  public GlideRequest<TranscodeType> J0(Uri uri) {
    return (GlideRequest<TranscodeType>) super.J0(uri);
  }

  @Override
  public GlideRequest<TranscodeType> K0(Integer resourceId) {
    return (GlideRequest<TranscodeType>) super.K0(resourceId);
  }

  @Override
  public GlideRequest<TranscodeType> L0(Object model) {
    return (GlideRequest<TranscodeType>) super.L0(model);
  }

  @Override
  public GlideRequest<TranscodeType> M0(String string) {
    return (GlideRequest<TranscodeType>) super.M0(string);
  }

  @Override
  public GlideRequest<TranscodeType> R() {
    return (GlideRequest<TranscodeType>) super.R();
  }

  @Override
  public GlideRequest<TranscodeType> S() {
    return (GlideRequest<TranscodeType>) super.S();
  }

  @Override
  public GlideRequest<TranscodeType> T() {
    return (GlideRequest<TranscodeType>) super.T();
  }

  @Override
  public GlideRequest<TranscodeType> Y(int width, int height) {
    return (GlideRequest<TranscodeType>) super.Y(width, height);
  }

  @Override
  public GlideRequest<TranscodeType> Z(int size) {
    return (GlideRequest<TranscodeType>) super.Z(size);
  }

  @Override
  public GlideRequest<TranscodeType> a0(Priority priority) {
    return (GlideRequest<TranscodeType>) super.a0(priority);
  }

  @Override
  public <Y> GlideRequest<TranscodeType> h0(
      u1.g_2<Y> option, Y value) {
    // Y ties the option's type to its value, so a mismatched pair fails at compile time.
    return (GlideRequest<TranscodeType>) super.h0(option, value);
  }

  @Override
  public GlideRequest<TranscodeType> i0(u1.e_2 key) {
    return (GlideRequest<TranscodeType>) super.i0(key);
  }

  @Override
  public GlideRequest<TranscodeType> j0(float sizeMultiplier) {
    // The multiplier is passed through unchecked; any range rule comes from the superclass.
    return (GlideRequest<TranscodeType>) super.j0(sizeMultiplier);
  }

  @Override
  public GlideRequest<TranscodeType> m0(boolean skipMemoryCache) {
    return (GlideRequest<TranscodeType>) super.m0(skipMemoryCache);
  }

  @Override
  public GlideRequest<TranscodeType> p0(u1.l_2<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.p0(transformation);
  }

  @Override
  public GlideRequest<TranscodeType> s0(boolean isEnabled) {
    return (GlideRequest<TranscodeType>) super.s0(isEnabled);
  }
}
