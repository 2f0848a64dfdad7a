package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

/**
 * Stand-in for simplecropview's SaveCallback (com.isseiaoki:simplecropview, not served here):
 * told on the main thread with the uri CropImageView wrote the image to, or the failure.
 */
public interface SaveCallback {
    void onSuccess(Uri uri);

    void onError(Throwable e);
}
