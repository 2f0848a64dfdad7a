/*
 * Before each request, answer installs an OkHttpClient whose interceptor records the request and
 * returns a fixed code and body. It also clears ApiClient.retrofit so that no Retrofit instance
 * built on the earlier client is reused, and reset restores a plain client afterwards. Callbacks
 * are delivered on the main looper, so awaitAnswer polls and idles that looper until a callback
 * has stored a result. The empty-body test needs no waiting, because its failure is reported
 * during the call and nothing reaches the interceptor.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.NotAssignedException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.model2.WikisResponse;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Content requests: the wiki's categories (ApiClient.execute) and the visit log of external
 * content (ApiClient.send) go to their endpoints through an Interceptor that answers here (no
 * network); refused answers and empty bodies reach the callers as the app's exceptions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiClientContentRequestsTest {

    /**
     * Filled on OkHttp's thread and read only after the answer has arrived.
     */
    private final List<Request> sent = new ArrayList<>();

    private void answer(int code, String body) {
        ApiClient.httpClient = new OkHttpClient.Builder().addInterceptor(chain -> {
            sent.add(chain.request());
            return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(code).message("").body(ResponseBody.create(MediaType.parse("text/plain"), body)).build();
        }).build();
        // Cleared together with the client swap so the cached Retrofit instance is not kept with
        // the old client.
        ApiClient.retrofit = null;
    }

    @After
    public void reset() {
        ApiClient.httpClient = new OkHttpClient();
        ApiClient.retrofit = null;
    }

    /** Runs the main looper (where Retrofit delivers on Android) until the answer has come. */
    private static void awaitAnswer(AtomicReference<?> got) throws InterruptedException {
        // At most 100 rounds of 50 ms, about five seconds, ending early once a result is set. When
        // time runs out it simply returns and leaves the assertion to fail.
        for (int i = 0; i < 100 && got.get() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private static class WikiCallback implements ApiClient.Callback {
        final AtomicReference<Object> got = new AtomicReference<>();

        /**
         * Stores the raw response text rather than the parsed result, so got ends up holding
         * either a String or an exception.
         */
        @Override public void onResponse(WikisResponse result, Bundle extras, String response) { got.set(response); }
        @Override public void failureCall(HappyException exception) { got.set(exception); }
    }

    @Test
    public void wikiCategoriesAreAskedAtTheWikiIndexAndARefusalIsReported() throws Exception {
        answer(403, "");
        WikiCallback callback = new WikiCallback();

        ApiClient.execute("{\"id\":1}", new Bundle(), callback);
        awaitAnswer(callback.got);

        // A 403 answer comes back through failureCall as a NotAssignedException.
        assertTrue(callback.got.get() instanceof NotAssignedException);
        assertEquals("/api/wiki/index", sent.get(0).url().encodedPath());
    }

    @Test
    public void anEmptyBodyIsABadRequestAndNothingIsSent() {
        answer(200, "");
        WikiCallback callback = new WikiCallback();

        ApiClient.execute("", new Bundle(), callback);

        // Checked without waiting, so the BadRequestException must be delivered during the execute
        // call itself.
        assertTrue(callback.got.get() instanceof BadRequestException);
        assertTrue(sent.isEmpty());
    }

    @Test
    public void aVisitToExternalContentIsLogged() throws Exception {
        answer(200, "{}");
        AtomicReference<Object> got = new AtomicReference<>();

        ApiClient.send("{\"tag\":\"page\"}", new ApiClient.ApiCallback() {
            @Override public void onContentUpdated() { got.set("updated"); }
            @Override public void failureCall(HappyException exception) { got.set(exception); }
        });
        awaitAnswer(got);

        assertEquals("updated", got.get());
        assertEquals("/api/external-content/log_visit", sent.get(0).url().encodedPath());
    }
}
