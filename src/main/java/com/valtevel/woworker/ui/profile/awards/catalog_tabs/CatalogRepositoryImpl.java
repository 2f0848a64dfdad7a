/*
 * Gets a shared EncryptedKeyValueDb from the context and keeps both; it exposes nothing beyond the
 * empty CatalogRepository interface.
 */
package com.valtevel.woworker.ui.profile.awards.catalog_tabs;

import android.content.Context;

import app.data.EncryptedKeyValueDb;

class CatalogRepositoryImpl implements CatalogRepository {

    private final Context context;
    private final EncryptedKeyValueDb storage;

    /**
     * Built by TabsCatalogPresenterImpl with the application context that the activity's
     * getContext returns.
     */
    public CatalogRepositoryImpl( Context context ) {
        this.context = context;
        this.storage = EncryptedKeyValueDb.getInstance( context );
    }
}
