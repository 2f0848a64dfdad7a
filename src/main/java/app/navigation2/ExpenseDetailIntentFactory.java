package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.profile.expenses.expense.detail.ExpenseDetailActivity;

import strings.StringDecoder;

/**
 * Implementation of the IntentFactory interface for creating an Intent for the ExpenseDetail feature.
 */
public class ExpenseDetailIntentFactory implements IntentFactory {

    /**
     * Creates and returns an Intent instance to start the ExpenseDetailActivity.
     *
     * @param context the context in which the Intent will be used.
     * @param params the IntentParams object containing information to be used in the creation of the Intent.
     * @return an Intent instance configured to start the ExpenseDetailActivity.
     */
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        // Registered for type 29. Only the id is forwarded.
        Intent intent = new Intent(context, ExpenseDetailActivity.class);
        intent.putExtra(StringDecoder.decode(1689905885165309246L), params.getId());
        return intent;
    }
}
