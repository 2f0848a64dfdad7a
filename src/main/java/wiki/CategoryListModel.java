/*
 * Model side of the category list: it keeps the context, an EncryptedKeyValueDb instance and the
 * presenter passed to setPresenter, and defines no other operation.
 */
package wiki;

import android.content.Context;

import app.data.EncryptedKeyValueDb;

public class CategoryListModel implements CategoryListModelContract {
    private CategoryListPresenter presenter;

    private final EncryptedKeyValueDb db;
    private final Context context;

    public CategoryListModel(Context context) {
        this.context = context;
        this.db = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void setPresenter(CategoryListPresenter presenter) {
        this.presenter = presenter;
    }
}
