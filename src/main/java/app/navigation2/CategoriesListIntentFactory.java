package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.profile.expenses.categories_list.CategoriesListActivity;

/**
 * Implementation of the IntentFactory interface for creating an Intent for the CategoriesList feature.
 */
public class CategoriesListIntentFactory implements IntentFactory {
    /**
     * Creates and returns an Intent instance to start the CategoriesListActivity.
     *
     * @param context the context in which the Intent will be used.
     * @param params the IntentParams object (not used in this implementation).
     * @return an Intent instance configured to start the CategoriesListActivity.
     */
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        // Registered for type 31. params is ignored, so this always opens the plain list screen.
        return new Intent(context, CategoriesListActivity.class);
    }
}
