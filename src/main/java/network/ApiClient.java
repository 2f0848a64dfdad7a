package network;

import android.text.TextUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import app.util.UrlConstants;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Builds the one Retrofit adapter that the app.api.service interfaces are created from, and the
 * request bodies they are sent with.
 */
public class ApiClient {

    /**
     * Media type of every body made by buildBody.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /** The HTTP client the adapter sends through (tests add a local Interceptor here). */
    static OkHttpClient httpClient = new OkHttpClient();

    /**
     * Built on first use and then shared; assigning httpClient after that does not change the
     * adapter.
     */
    static Retrofit retrofit;

    /** The server's address: one of the app's hidden strings. */
    public static String getBaseUrl() {
        return UrlConstants.STRING_01;
    }

    public static String getUploadUrl() {
        return UrlConstants.STRING_02;
    }

    public static String getAltUploadUrl() {
        return UrlConstants.STRING_03;
    }

    /**
     * Synchronized so that concurrent first calls build a single adapter.
     */
    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseHttpUrl())
                    .client(httpClient)
                    .addConverterFactory(new StringConverterFactory())
                    .build();
        }
        return retrofit;
    }

    /**
     * A request goes out only with its data; without it the caller reports a bad request.
     */
    public static boolean isValidRequest(boolean required, String data) {
        // With required false any data passes; with true, null and empty text are refused.
        return !required || !TextUtils.isEmpty(data);
    }

    /** The JSON text built by RequestBodyBuilder as the body of a request. */
    public static RequestBody buildBody(String data) {
        return RequestBody.create(JSON, data);
    }

    /**
     * Requests the wiki's categories (wiki index); the callback gets the parsed answer, the bundle
     * it sent and the raw answer.
     */
    public static void execute(String body, android.os.Bundle args, Callback callback) {
        // Checked before anything is sent, so a missing body fails at once and no call is made.
        if (!isValidRequest(true, body)) {
            callback.failureCall(new com.valtevel.woworker.utils.exceptions.BadRequestException());
            return;
        }
        getRetrofit().create(app.api.service.WikiApi.class).getWikiIndex(buildBody(body)).enqueue(new ResponseCallback() {
            @Override
            public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
                try {
                    // The status is checked before parsing; a HappyException from the check or the
                    // parser goes to failureCall instead of onResponse.
                    base.BaseService.checkStatus(response.code());
                    callback.onResponse(app.util.ResponseParser.parseWikisResponse(response.body()), args, response.body());
                } catch (com.valtevel.woworker.utils.exceptions.HappyException e) {
                    callback.failureCall(e);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                // Every transport error, such as no connection, a timeout or an unknown host,
                // becomes ConnectionServiceException, and t is not passed on.
                callback.failureCall(new com.valtevel.woworker.utils.exceptions.ConnectionServiceException());
            }
        });
    }

    /** Logs a visit to an external content page; the callback hears when the server took it. */
    public static void send(String body, ApiCallback callback) {
        if (!isValidRequest(true, body)) {
            callback.failureCall(new com.valtevel.woworker.utils.exceptions.BadRequestException());
            return;
        }
        getRetrofit().create(app.api.service.ExternalContentApi.class).logVisit(buildBody(body)).enqueue(new ResponseCallback() {
            @Override
            public void onResponse(retrofit2.Call<String> call, retrofit2.Response<String> response) {
                try {
                    base.BaseService.checkStatus(response.code());
                    // The body is not read here; a status that passes the check is enough.
                    callback.onContentUpdated();
                } catch (com.valtevel.woworker.utils.exceptions.HappyException e) {
                    callback.failureCall(e);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                callback.failureCall(new com.valtevel.woworker.utils.exceptions.ConnectionServiceException());
            }
        });
    }

    /** Answer of {@link #execute}. */
    public interface Callback extends base.BaseCallback {
        void onResponse(app.model2.WikisResponse result, android.os.Bundle extras, String response);
    }

    /** Answer of {@link #send}. */
    public interface ApiCallback extends base.BaseCallback {
        void onContentUpdated();
    }

    /**
     * The address stays hidden: while it does not read as a URL it is taken as the host name, so
     * the adapter can still be built and requests fail as unreachable instead.
     */
    private static HttpUrl baseHttpUrl() {
        HttpUrl url = HttpUrl.parse(getBaseUrl());
        return url != null ? url : new HttpUrl.Builder().scheme("https").host(getBaseUrl()).build();
    }

    /** The services answer Call<String>: the response body read as text. */
    private static class StringConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Returning null lets Retrofit try the next factory. This is the only one, so a
            // service method whose result is not Call<String> fails when it is called.
            if (type != String.class) return null;
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody body) throws IOException {
                    // string() reads the whole body into memory and closes it.
                    return body.string();
                }
            };
        }
    }
}
