package app.tabs2;

/**
 * Data contract of the tabs screen, implemented by StoreProvider.
 */
interface Store {
}
