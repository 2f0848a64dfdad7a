/*
 * This class has no Robolectric runner, so callbacks are awaited with a CountDownLatch and no
 * looper is idled. serve swaps ApiClient's HTTP client for one built around the given interceptor
 * and clears the cached Retrofit. answer wraps serve with an interceptor that records each request
 * and replies with a fixed code and body. The tests cover a raw MainApi call and
 * DownloadFile.fetch, whose outcomes Recorder turns into one stored exception and a released
 * latch.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.NotAssignedException;

import org.junit.After;
import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.api.service.MainApi;
import app.api3.DownloadFile;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Call;
import retrofit2.Response;

/** Requests go through ApiClient's adapter to an Interceptor that answers here: no network. */
public class ApiClientTest {

    /**
     * Written on OkHttp's thread and read only after the latch is released or after a failure
     * reported during the call.
     */
    private final List<Request> sent = new ArrayList<>();

    private void answer(int code, String body) {
        serve(chain -> {
            sent.add(chain.request());
            return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(code).message("").body(ResponseBody.create(MediaType.parse("text/plain"), body)).build();
        });
    }

    private void serve(Interceptor interceptor) {
        ApiClient.httpClient = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        // Cleared so that a Retrofit instance built on the previous client is not reused.
        ApiClient.retrofit = null;
    }

    @After
    public void reset() {
        ApiClient.httpClient = new OkHttpClient();
        ApiClient.retrofit = null;
    }

    @Test
    public void answerReachesResponseCallbackAsText() throws Exception {
        answer(200, "{\"version\":7}");
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Response<String>> got = new AtomicReference<>();
        // buildBody wraps the JSON string as the request body, and the recorded request is later
        // read back to check it was sent unchanged.
        ApiClient.getRetrofit().create(MainApi.class).getVersion(ApiClient.buildBody("{\"id\":1}"))
                .enqueue(new ResponseCallback() {
                    @Override public void onResponse(Call<String> call, Response<String> response) {
                        got.set(response);
                        done.countDown();
                    }

                    // A failure only releases the latch, so got stays null and the code check
                    // fails with a NullPointerException rather than a timeout.
                    @Override public void onFailure(Call<String> call, Throwable t) {
                        done.countDown();
                    }
                });
        // Five seconds bounds the wait, and false means neither callback ran.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(200, got.get().code());
        assertEquals("{\"version\":7}", got.get().body());
        Request request = sent.get(0);
        assertEquals("POST", request.method());
        assertEquals("/api/get_version", request.url().encodedPath());
        // A RequestBody is read by writing it to a sink, so it is copied into an okio Buffer to
        // compare its text.
        Buffer buffer = new Buffer();
        request.body().writeTo(buffer);
        assertEquals("{\"id\":1}", buffer.readUtf8());
    }

    @Test
    public void forbiddenDocumentReportsNotAssigned() throws Exception {
        answer(403, "");
        Recorder recorder = new Recorder();
        DownloadFile.fetch("{\"id\":1}", null, recorder);
        assertTrue(recorder.done.await(5, TimeUnit.SECONDS));
        assertTrue(recorder.error.get() instanceof NotAssignedException);
    }

    @Test
    public void unreachableServerReportsConnectionError() throws Exception {
        serve(chain -> {
            // Throwing IOException from the interceptor makes OkHttp fail the call as if the host
            // were unreachable, and fetch reports that as ConnectionServiceException.
            throw new IOException("unreachable");
        });
        Recorder recorder = new Recorder();
        DownloadFile.fetch("{\"id\":1}", null, recorder);
        assertTrue(recorder.done.await(5, TimeUnit.SECONDS));
        assertTrue(recorder.error.get() instanceof ConnectionServiceException);
    }

    @Test
    public void requestWithoutDataIsNotSent() {
        answer(200, "");
        Recorder recorder = new Recorder();
        DownloadFile.fetch("", null, recorder);
        // No latch wait is needed, because the empty request string is rejected during the fetch
        // call, before anything is sent.
        assertTrue(recorder.error.get() instanceof BadRequestException);
        assertTrue(sent.isEmpty());
    }

    /**
     * Each callback releases the latch, and each error path stores its exception, so a test can
     * await done and then inspect error. onFileBytes stores nothing.
     */
    private static class Recorder implements DownloadFile.DownloadFileCallback {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<HappyException> error = new AtomicReference<>();

        @Override public void onFileBytes(byte[] fileBytes, Bundle extras) {
            done.countDown();
        }

        @Override public void onNotAssigned(HappyException e) {
            error.set(e);
            done.countDown();
        }

        @Override public void onAuthorizationError(Bundle extras, HappyException e) {
            error.set(e);
            done.countDown();
        }

        @Override public void failureCall(HappyException e) {
            error.set(e);
            done.countDown();
        }
    }
}
