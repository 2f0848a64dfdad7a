package app.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;

import n2.f_2;

import x1.a_2;

/**
 * Request options whose chained calls keep returning this type.
 */
public final class GlideRequestOptions extends f_2 {
    /**
     * Each override only narrows the return type, so chained calls keep this class without casts
     * at the call site.
     */
    @Override
    public GlideRequestOptions f(Class<?> type) {
        return (GlideRequestOptions) super.f(type);
    }

    @Override
    public GlideRequestOptions g(a_2 strategy) {
        return (GlideRequestOptions) super.g(strategy);
    }

    @Override
    public GlideRequestOptions i(e2.l_2 downsampleStrategy) {
        return (GlideRequestOptions) super.i(downsampleStrategy);
    }

    @Override
    public GlideRequestOptions j(int value) {
        return (GlideRequestOptions) super.j(value);
    }

    @Override
    public GlideRequestOptions k(Drawable drawable) {
        return (GlideRequestOptions) super.k(drawable);
    }

    @Override
    public GlideRequestOptions Q() {
        return (GlideRequestOptions) super.Q();
    }

    @Override
    public GlideRequestOptions R() {
        return (GlideRequestOptions) super.R();
    }

    @Override
    public GlideRequestOptions S() {
        return (GlideRequestOptions) super.S();
    }

    @Override
    public GlideRequestOptions T() {
        return (GlideRequestOptions) super.T();
    }

    @Override
    public GlideRequestOptions W(int value) {
        return (GlideRequestOptions) super.W(value);
    }

    @Override
    public GlideRequestOptions Y(int width, int height) {
        return (GlideRequestOptions) super.Y(width, height);
    }

    @Override
    public GlideRequestOptions Z(int value) {
        return (GlideRequestOptions) super.Z(value);
    }

    @Override
    public GlideRequestOptions a0(Priority priority) {
        return (GlideRequestOptions) super.a0(priority);
    }

    @Override
    public <Y> GlideRequestOptions h0(u1.g_2<Y> option, Y value) {
        return (GlideRequestOptions) super.h0(option, value);
    }

    @Override
    public GlideRequestOptions i0(u1.e_2 key) {
        return (GlideRequestOptions) super.i0(key);
    }

    @Override
    public GlideRequestOptions j0(float value) {
        return (GlideRequestOptions) super.j0(value);
    }

    @Override
    public GlideRequestOptions m0(boolean value) {
        return (GlideRequestOptions) super.m0(value);
    }

    @Override
    public GlideRequestOptions p0(u1.l_2<Bitmap> transformation) {
        return (GlideRequestOptions) super.p0(transformation);
    }

    @Override
    @Deprecated
    @SafeVarargs
    public final GlideRequestOptions r0(u1.l_2<Bitmap>... transformations) {
        return (GlideRequestOptions) super.r0(transformations);
    }

    @Override
    public GlideRequestOptions s0(boolean value) {
        return (GlideRequestOptions) super.s0(value);
    }

    @Override
    public GlideRequestOptions b(n2.a_2<?> other) {
        return (GlideRequestOptions) super.b(other);
    }

    @Override
    public GlideRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }

    @Override
    public GlideRequestOptions d() {
        return (GlideRequestOptions) super.d();
    }

    /**
     * clone keeps the narrowed type, so a copied options object can still be chained.
     */
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }
}
