/*
 * Model side of the image editor: it keeps the context, the EncryptedKeyValueDb instance from
 * getInstance, and the PageCallbacks that the presenter registers right after creating it.
 */
package com.valtevel.woworker.ui.cropper.image_editor;

import android.content.Context;

import app.imageedit.PageAttacher;
import app.imageedit.PageCallbacks;

import app.data.EncryptedKeyValueDb;

class ImageEditorModel implements PageAttacher {
    private final Context context;
    private final EncryptedKeyValueDb store;
    private PageCallbacks listener;

    public ImageEditorModel(Context context) {
        this.context = context;
        this.store = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void setPageCallbacks(PageCallbacks callbacks) {
        this.listener = callbacks;
    }

}
