package app.tabs2;

/**
 * Presenter contract for the tabs screen; TabsFragment holds it.
 */
interface TabsPresenter {
}
