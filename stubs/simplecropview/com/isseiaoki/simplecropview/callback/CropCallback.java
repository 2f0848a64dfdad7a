package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

/**
 * Stand-in for simplecropview's CropCallback (com.isseiaoki:simplecropview, not served here):
 * told on the main thread with the bitmap CropImageView cropped to its frame, or the failure.
 */
public interface CropCallback {
    void onSuccess(Bitmap cropped);

    void onError(Throwable e);
}
