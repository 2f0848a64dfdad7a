/*
 * Typed request builder for the Glide image library: each option method forwards to the
 * RequestBuilder version and casts the result back to GlideRequest, so a chain of calls keeps this
 * type to the end. The cast relies on the superclass handing back this builder or a clone of it,
 * which keeps the runtime class. Builders are made by GlideRequests.as(), and the class adds no
 * fields of its own beyond what RequestBuilder keeps.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Request builder whose option methods return {@link GlideRequest} so that calls can be chained.
 *
 * @param <TranscodeType> The type of resource the request delivers.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
  /**
   * Package-private, so builders come from GlideRequests.as(), which passes its Glide instance,
   * itself as the manager, the resource class and its context.
   */
  GlideRequest(com.bumptech.glide.Glide glide, com.bumptech.glide.RequestManager requestManager,
      Class<TranscodeType> clazz, Context context) {
    super(glide, requestManager, clazz, context);
  }

  /**
   * Adds the listener beside any set before, keeping them all.
   */
  @Override
  public GlideRequest<TranscodeType> addListener(
      RequestListener<TranscodeType> listener) {
    return (GlideRequest<TranscodeType>) super.addListener(listener);
  }

  /**
   * The given options are merged over those already on the builder, and a later setting of the
   * same option wins.
   */
  @Override
  public GlideRequest<TranscodeType> apply(
      BaseRequestOptions<?> requestOptions) {
    return (GlideRequest<TranscodeType>) super.apply(requestOptions);
  }

  /**
   * Exposes the superclass centerCrop() under another name, with the narrowed return type.
   */
  public GlideRequest<TranscodeType> applyDefaultOption() {
    // Center crop scales the image to fill the target size and trims whatever overflows it.
    return (GlideRequest<TranscodeType>) super.centerCrop();
  }

  /**
   * Returns a separate builder, so one configured request can serve as a template without later
   * options leaking back into it.
   */
  @Override
  public GlideRequest<TranscodeType> clone() {
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @Override
  public GlideRequest<TranscodeType> decode(Class<?> clazz) {
    return (GlideRequest<TranscodeType>) super.decode(clazz);
  }

  @Override
  public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  @Override
  public GlideRequest<TranscodeType> downsample(DownsampleStrategy diskCacheStrategy) {
    return (GlideRequest<TranscodeType>) super.downsample(diskCacheStrategy);
  }

  @Override
  public GlideRequest<TranscodeType> error(int resourceId) {
    return (GlideRequest<TranscodeType>) super.error(resourceId);
  }

  @Override
  public GlideRequest<TranscodeType> error(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.error(drawable);
  }

  /**
   * Goes to the superclass listener(), which replaces any listeners set before, whereas
   * addListener keeps them.
   */
  public GlideRequest<TranscodeType> withRequestListener(
      RequestListener<TranscodeType> listener) {
    // Unlike addListener, which is an override, this wraps listener under another name; both take
    // a request listener.
    return (GlideRequest<TranscodeType>) super.listener(listener);
  }

  @Override
  public GlideRequest<TranscodeType> load(Bitmap bitmap) {
    return (GlideRequest<TranscodeType>) super.load(bitmap);
  }

  @Override
  public GlideRequest<TranscodeType> load(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.load(drawable);
  }

  @Override
  public GlideRequest<TranscodeType> load(Uri uri) {
    return (GlideRequest<TranscodeType>) super.load(uri);
  }

  @Override
  public GlideRequest<TranscodeType> load(Integer resourceId) {
    return (GlideRequest<TranscodeType>) super.load(resourceId);
  }

  /**
   * Any model type is accepted here; Glide looks up a loader for it among its registered loaders.
   */
  @Override
  public GlideRequest<TranscodeType> load(Object model) {
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @Override
  public GlideRequest<TranscodeType> load(String string) {
    return (GlideRequest<TranscodeType>) super.load(string);
  }

  /**
   * The optional transforms apply where the decoded resource type supports them and are skipped
   * otherwise rather than failing the load.
   */
  @Override
  public GlideRequest<TranscodeType> optionalCenterInside() {
    return (GlideRequest<TranscodeType>) super.optionalCenterInside();
  }

  @Override
  public GlideRequest<TranscodeType> optionalCircleCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
  }

  @Override
  public GlideRequest<TranscodeType> optionalFitCenter() {
    return (GlideRequest<TranscodeType>) super.optionalFitCenter();
  }

  /**
   * Width and height in pixels replace the size Glide would otherwise take from the target view.
   */
  @Override
  public GlideRequest<TranscodeType> override(int width, int height) {
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  @Override
  public GlideRequest<TranscodeType> placeholder(int size) {
    return (GlideRequest<TranscodeType>) super.placeholder(size);
  }

  @Override
  public GlideRequest<TranscodeType> priority(Priority priority) {
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  /**
   * The type parameter ties the value to its option, so a mismatched pair does not compile.
   */
  @Override
  public <Y> GlideRequest<TranscodeType> set(
      Option<Y> option, Y value) {
    return (GlideRequest<TranscodeType>) super.set(option, value);
  }

  @Override
  public GlideRequest<TranscodeType> signature(Key key) {
    // The key is mixed into cache keys, so changing it makes results cached under the old key
    // miss.
    return (GlideRequest<TranscodeType>) super.signature(key);
  }

  /**
   * Glide takes multipliers from 0 to 1 and throws IllegalArgumentException outside that range;
   * 0.5 loads at half the target size.
   */
  @Override
  public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  /**
   * When true the in-memory cache is skipped for this load, while the disk cache still follows
   * diskCacheStrategy.
   */
  @Override
  public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
  }

  @Override
  public GlideRequest<TranscodeType> transform(Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(transformation);
  }

  @Override
  public GlideRequest<TranscodeType> useAnimationPool(boolean isEnabled) {
    return (GlideRequest<TranscodeType>) super.useAnimationPool(isEnabled);
  }
}
