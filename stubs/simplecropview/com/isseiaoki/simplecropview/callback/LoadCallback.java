package com.isseiaoki.simplecropview.callback;

/**
 * Stand-in for simplecropview's LoadCallback (com.isseiaoki:simplecropview, not served here):
 * told on the main thread when CropImageView has loaded an image or failed to.
 */
public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}
