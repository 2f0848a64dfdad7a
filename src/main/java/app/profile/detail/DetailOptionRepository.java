/*
 * Data source holding a context and the EncryptedKeyValueDb instance from getInstance; it declares
 * no methods of its own.
 */
package app.profile.detail;

import android.content.Context;

import app.data.EncryptedKeyValueDb;

public class DetailOptionRepository implements DetailOptionDataSource {

    private final Context context;
    private final EncryptedKeyValueDb repository;

    public DetailOptionRepository(final Context context) {
        this.context = context;
        this.repository = EncryptedKeyValueDb.getInstance(context);
    }

}
