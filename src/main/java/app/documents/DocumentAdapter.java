/*
 * Renders a category's documents and accepts an item-click listener, which may be null.
 */
package app.documents;

import android.view.View;

import app.model2.CategoryDocuments;

public interface DocumentAdapter {

    void setOnItemClick(View.OnClickListener listener);

    void bind(CategoryDocuments model);
}
