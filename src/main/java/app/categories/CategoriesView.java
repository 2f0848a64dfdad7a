/*
 * Screen contract for the categories list: loading and empty states, the adapter, errors, and
 * returning a chosen category in a Bundle.
 */
package app.categories;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;
import ui.category.CategoryAdapter;

public interface CategoriesView extends FormMessageView {

    void openWithResult(Bundle extras);

    void setAdapter(CategoryAdapter adapter);

    void showEmpty();

    void showLoading();

    void errorService(HappyException ex);
}
