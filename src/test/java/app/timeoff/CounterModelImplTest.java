/*
 * Feeds responses and a failure straight into CounterModelImpl, with no network, and uses a
 * Recorder presenter that logs show, error and finish in order. setListener is called before these
 * callbacks so the model has a listener to report to.
 */
package app.timeoff;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.model2.DaysCounterResponse;
import strings.StringDecoder;

/**
 * The counters' answer: one the same as the cached copy changes nothing on screen, and a failure
 * is reported before the loading ends. In every case the loading ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CounterModelImplTest {

    /**
     * Only showCounters, errorService and finishLoading record a tag. The calls list lets the
     * tests assert the exact order and check that show never appears.
     */
    private static class Recorder implements CounterPresenter {
        final List<String> calls = new ArrayList<>();

        @Override public void load() { }
        @Override public void loadArguments(Bundle bundle) { }
        @Override public void showCounters(DaysCounterResponse counters) { calls.add("show"); }
        @Override public void refresh() { }
        @Override public void showMessage(String message) { }
        @Override public String getHelpMessage() { return null; }
        @Override public void errorService(HappyException exception) { calls.add("error"); }
        @Override public void finishLoading() { calls.add("finish"); }
    }

    @Test
    public void anAnswerEqualToTheCacheOnlyEndsTheLoading() {
        CounterModelImpl model = new CounterModelImpl(RuntimeEnvironment.getApplication());
        Recorder presenter = new Recorder();
        model.setListener(presenter);

        // The request's bundle carries the cached text under the key fetchCounters writes.
        Bundle request = new Bundle();
        // The cached text matches the third argument of the next call exactly, so the answer
        // counts as unchanged.
        request.putString(StringDecoder.decode(1689790032717466942L), "{\"list\":[]}");
        // onExtraLoaded receives the parsed response, the request bundle and the raw text. Equal
        // text should lead only to finish.
        model.onExtraLoaded(new DaysCounterResponse(), request, "{\"list\":[]}");
        // A null response with an empty bundle also gives only finish, so a missing answer does
        // not reach showCounters.
        model.onExtraLoaded(null, new Bundle(), null);

        // Two calls produce two finish tags and no show.
        assertEquals(List.of("finish", "finish"), presenter.calls);
    }

    @Test
    public void aFailureIsReportedBeforeTheLoadingEnds() {
        CounterModelImpl model = new CounterModelImpl(RuntimeEnvironment.getApplication());
        Recorder presenter = new Recorder();
        model.setListener(presenter);

        // A ConnectionServiceException is passed as the failure. The listener should see error
        // first, then finish.
        model.failureCall(new ConnectionServiceException());

        assertEquals(List.of("error", "finish"), presenter.calls);
    }
}
