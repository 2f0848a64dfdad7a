package network;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

/**
 * Test seam on ApiClient's HTTP client: every request is answered here by an Interceptor (a fixed
 * answer, or a refusal as if the server were unreachable), so nothing goes to the network.
 */
public final class LocalAnswers {

    /** Paths of the requests answered since the last answer()/refuse(). */
    public static final List<String> sent = new CopyOnWriteArrayList<>();

    /** Bodies of the requests answered by answer(), in the order of sent. */
    public static final List<String> bodies = new CopyOnWriteArrayList<>();

    private LocalAnswers() {
    }

    /**
     * Clears both records, then answers every request with code and body, recording its path and
     * body.
     */
    public static void answer(int code, String body) {
        sent.clear();
        bodies.clear();
        ApiClient.httpClient = new OkHttpClient.Builder().addInterceptor(chain -> {
            okio.Buffer sentBody = new okio.Buffer();
            // A request without a body records "", which keeps bodies aligned with sent.
            if (chain.request().body() != null) chain.request().body().writeTo(sentBody);
            bodies.add(sentBody.readUtf8());
            sent.add(chain.request().url().encodedPath());
            return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(code).message("").body(ResponseBody.create(MediaType.parse("text/plain"), body)).build();
        }).build();
        // Dropping retrofit makes ApiClient rebuild it on the new client.
        ApiClient.retrofit = null;
    }

    public static void refuse() {
        // Only sent is cleared here; refused requests record no body.
        sent.clear();
        ApiClient.httpClient = new OkHttpClient.Builder().addInterceptor(chain -> {
            sent.add(chain.request().url().encodedPath());
            // The IOException makes the call fail as it would with an unreachable server.
            throw new IOException("no network in tests");
        }).build();
        ApiClient.retrofit = null;
    }

    /** True when no request went out; waits a moment, since Retrofit sends on OkHttp's own thread. */
    public static boolean nothingSent() throws InterruptedException {
        // A fixed 200 ms wait: a request that starts later than that is not seen.
        Thread.sleep(200);
        return sent.isEmpty();
    }

    /**
     * Waits up to two seconds for done, running the main looper between checks, since answers come
     * back on OkHttp's thread and are handed to the main thread.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 200 tries of 10 ms each make the two seconds. If done never holds, this returns without
        // failing, so callers must assert afterwards.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void reset() {
        // A plain client with retrofit cleared, so the next ApiClient use gets a default client.
        ApiClient.httpClient = new OkHttpClient();
        ApiClient.retrofit = null;
    }
}
