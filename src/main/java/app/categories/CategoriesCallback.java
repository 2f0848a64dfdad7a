/*
 * Receives progress of a categories load: start, messages, loaded wikis, service errors and the
 * end of loading.
 */
package app.categories;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.WikisResponse;

public interface CategoriesCallback {

    void showStart();

    void showMessage(final String msj);

    void onCategoriesLoaded(WikisResponse response);

    void errorService(HappyException ex);

    void finishLoading();
}
