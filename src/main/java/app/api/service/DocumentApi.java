/*
 * Maps seven document operations onto POST endpoints under /api/document, covering listing,
 * reading, adding, sharing and removing. Each method returns an unexecuted Retrofit Call. The
 * caller builds the whole RequestBody, including its media type, and receives the reply as a raw
 * String.
 */
package app.api.service;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DocumentApi {
    @POST("/api/document/document_item")
    Call<String> documentItem(@Body RequestBody body);

    @POST("/api/document/document_read")
    Call<String> documentRead(@Body RequestBody body);

    @POST("/api/document/add_document")
    Call<String> addDocument(@Body RequestBody body);

    @POST("/api/document/remove_file_upload")
    Call<String> removeFileUpload(@Body RequestBody body);

    @POST("/api/document/share_document")
    Call<String> shareDocument(@Body RequestBody body);

    @POST("/api/document/advanced_documents")
    Call<String> advancedDocuments(@Body RequestBody body);

    @POST("/api/document/remove_document")
    Call<String> removeDocument(@Body RequestBody body);

}
