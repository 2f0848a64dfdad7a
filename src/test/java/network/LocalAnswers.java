package network;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

/**
 * Test seam on ApiClient's HTTP client: every request is answered here by an Interceptor (a fixed
 * answer, or a refusal as if the server were unreachable), so nothing goes to the network.
 */
public final class LocalAnswers {

    private LocalAnswers() {
    }

    public static void answer(int code, String body) {
        ApiClient.httpClient = new OkHttpClient.Builder().addInterceptor(chain ->
                new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(code).message("").body(ResponseBody.create(MediaType.parse("text/plain"), body)).build())
                .build();
        ApiClient.retrofit = null;
    }

    public static void refuse() {
        ApiClient.httpClient = new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("no network in tests");
        }).build();
        ApiClient.retrofit = null;
    }

    public static void reset() {
        ApiClient.httpClient = new OkHttpClient();
        ApiClient.retrofit = null;
    }
}
