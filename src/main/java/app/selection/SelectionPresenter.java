package app.selection;

import app.model2.ClientConfig;

/**
 * Loads selectable client configs for a query.
 */
public interface SelectionPresenter {

    void attachView(SelectionView view);

    void loadItems(ClientConfig clientConfig, String query);

}
