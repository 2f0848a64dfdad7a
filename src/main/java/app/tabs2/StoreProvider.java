/*
 * Holds a Context and the EncryptedKeyValueDb instance obtained for it, both set once at
 * construction.
 */
package app.tabs2;

import android.content.Context;

import app.data.EncryptedKeyValueDb;

class StoreProvider implements Store {

    private final Context context;
    private final EncryptedKeyValueDb store;

    public StoreProvider(Context context) {
        this.context = context;
        this.store = EncryptedKeyValueDb.getInstance(context);
    }
}
