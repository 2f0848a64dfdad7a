/*
 * Maps each FilterParams value to one presenter created in the constructor. getProvider returns
 * that same instance on every call, or null for unregistered values.
 */
package app.network;

import java.util.HashMap;

import expenses.ExpenseFormPresenter;
import form.FormPresenter;
import app.search.SearchFormPresenter;
import ui.base.mvp.BaseView;

public class ProviderRegistry {
    private final HashMap<FilterParams, BaseView> providers = new HashMap<>();

    public ProviderRegistry() {
        providers.put(FilterParams.SEARCH, new SearchFormPresenter());
        providers.put(FilterParams.EXPENSES, new ExpenseFormPresenter());
        providers.put(FilterParams.FORM, new FormPresenter());
    }

    public BaseView getProvider(FilterParams type) {
        return providers.containsKey(type) ? providers.get(type) : null;
    }
}
