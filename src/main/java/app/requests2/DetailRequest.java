/*
 * Fetches the documents of a category: the id is validated, wrapped into a request body and sent
 * asynchronously through advancedDocuments. A successful reply is status-checked and parsed into
 * CategoryDocuments, then delivered with the caller's extras bundle untouched and the raw body
 * text. Every failure path goes to failureCall instead.
 */
package app.requests2;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.DocumentApi;
import base.BaseCallback;
import base.BaseService;
import app.model2.CategoryDocuments;
import okhttp3.RequestBody;
import network.ApiClient;
import network.ResponseCallback;
import retrofit2.Call;
import retrofit2.Response;
import app.util.ResponseParser;

public class DetailRequest extends BaseService {

    public static void fetchDetail(String categoryId, Bundle extra, DetailCallback callback) {

        DocumentApi service = ApiClient.getRetrofit().create(DocumentApi.class);

        if (ApiClient.isValidRequest(true, categoryId)) {
            RequestBody encryptedCategoryId = ApiClient.buildBody(categoryId);

            service.advancedDocuments(encryptedCategoryId).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // When checkStatus throws, parsing is skipped and the exception reaches
                        // failureCall.
                        checkStatus(response.code());

                        CategoryDocuments data = ResponseParser.parseCategoryDocuments(response.body());

                        callback.onDetail(data, extra, response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is dropped; any transport failure becomes
                    // ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {

            // Rejected input fails synchronously with BadRequestException and sends nothing.
            callback.failureCall(new BadRequestException());
        }
    }

    public interface DetailCallback extends BaseCallback {
        /**
         * extras is the bundle given to fetchDetail; response is the unparsed body.
         */
        void onDetail(CategoryDocuments data, Bundle extras, String response);
    }
}
