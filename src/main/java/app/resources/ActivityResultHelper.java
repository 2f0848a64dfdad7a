package app.resources;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;

/**
 * Wraps an {@link ActivityResultLauncher}
 */
public class ActivityResultHelper<Input, Result> {
    private final ActivityResultLauncher<Input> launcher;
    private ResultCallback<Result> callback;

    private ActivityResultHelper(@NonNull ActivityResultCaller caller,
        @NonNull ActivityResultContract<Input, Result> contract,
        @Nullable ResultCallback<Result> callback) {
        this.callback = callback;
        // Must be built before the caller reaches the CREATED state, because
        // registerForActivityResult throws after that.
        launcher = caller.registerForActivityResult(contract, this::deliverResult);
    }

    /**
     * Launches the wrapped {@link ActivityResultLauncher} with the given input.
     *
     * @param input   Launch configuration
     * @param callback {@link ResultCallback} to receive the result; when null
     *                 the current one is kept.
     */
    public void launch(Input input, @Nullable ResultCallback<Result> callback) {
        // A null callback keeps the previous one, so results from this launch go to whichever
        // callback was set last.
        if (callback != null) this.callback = callback;

        launcher.launch(input);
    }

    /**
     * Launches the wrapped {@link ActivityResultLauncher} with the given input.
     *
     * @param input   Launch configuration
     * @param callback {@link ResultCallback} to receive the result; when null
     *                 the current one is kept.
     * @param options  Additional options for how the Activity should be started.
     */
    public void launchWithOptions(Input input, @Nullable ResultCallback<Result> callback,
        @Nullable ActivityOptionsCompat options) {
        if (callback != null) this.callback = callback;

        launcher.launch(input, options);
    }

    /**
     * Results arriving with no callback set are dropped.
     */
    private void deliverResult(Result result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    /**
     * Creates an {@link ActivityResultHelper} to start activities and receiving
     * their results.
     *
     * @param activity Caller to use for registering for the activity result.
     */
    public static ActivityResultHelper<Intent, ActivityResult> forActivity(
        @NonNull ActivityResultCaller activity) {
        return forContract(activity, new ActivityResultContracts.StartActivityForResult());
    }

    /**
     * The helper starts with no callback, so one must be passed at launch or results are ignored.
     */
    public static <Input, Result> ActivityResultHelper<Input, Result> forContract(
        @NonNull ActivityResultCaller activity,
        @NonNull ActivityResultContract<Input, Result> contract) {
        return create(activity, contract, null);
    }

    /**
     * Creates an {@link ActivityResultHelper} to consume activities results using the
     * given contract.
     *
     * @param activity Caller to use for registering for the activity result.
     * @param contract Contract to use for consuming the activity result
     * @param callback To get results out of the Activity
     */
    public static <Input, Result> ActivityResultHelper<Input, Result> create(
        @NonNull ActivityResultCaller activity,
        @NonNull ActivityResultContract<Input, Result> contract,
        @Nullable ResultCallback<Result> callback) {
        return new ActivityResultHelper<>(activity, contract, callback);
    }

    /**
     * Ease the handling of results that transform the
     * {@link ActivityResult} or any other obtained result
     */
    public interface ResultCallback<O> {

        /**
         * Handles the obtained result.
         *
         * @param result The obtained result
         */
        void onResult(O result);
    }
}
