/*
 * Declares POST calls for personal documents and for codes and PINs. Three methods return String
 * replies.
 */
package app.api.service;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PersonalApi {
    /**
     * This method returns a raw ResponseBody, which Retrofit hands over without conversion. The
     * caller must close it after reading so that the underlying connection is released.
     */
    @POST("/api/personal/document_download")
    Call<ResponseBody> documentDownload(@Body RequestBody body);

    @POST("/api/personal/set_code")
    Call<String> setCode(@Body RequestBody body);

    @POST("/api/personal/documents")
    Call<String> documents(@Body RequestBody body);

    @POST("/api/personal/change_pin")
    Call<String> changePin(@Body RequestBody body);

}
