package app.network;

/**
 * Which filter form the filter screen shows; {@link ProviderRegistry} maps each key to the
 * presenter that builds that form.
 */
public enum FilterParams {
    /**
     * A new key needs its own presenter mapped in ProviderRegistry.
     */
    SEARCH,
    EXPENSES,
    FORM,
    SETTLEMENTS
}
