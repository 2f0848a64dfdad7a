/*
 * Holds the tabs view and a StoreProvider built from that view's Context at construction.
 */
package app.tabs2;

class TabsPresenterImpl implements TabsPresenter {

    private final TabsView view;
    private final Store store;

    public TabsPresenterImpl(TabsView view) {

        this.view = view;
        this.store = new StoreProvider(view.getContext());
    }
}
