/*
 * request posts the body to the document download call, reads the whole answer as bytes and writes
 * them through FileStorage under the name AppUtils builds from the document. onDocumentSaved runs
 * only after that write succeeds, and it echoes the document and the open flag. A status error
 * keeps its HappyException. A failed read or write becomes a WriteDocumentException with a
 * translated message. Transport failures become ConnectionServiceException, and invalid input
 * becomes BadRequestException.
 */
package services;

import android.content.Context;

import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.WriteDocumentException;

import app.api.service.PersonalApi;
import app.storage.FileStorage;
import app.util.TranslationManager;

import base.BaseCallback;
import base.BaseService;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;
import strings.StringDecoder;

/**
 * Posts to personal/document_download and stores the bytes in Downloads under the document's file
 * name, where the documents screen looks for them.
 */
public class DocumentService extends BaseService {
    public interface Callback extends BaseCallback {
        void onDocumentSaved(DocumentProfile document, boolean open);
    }

    public static void request(String body, final DocumentProfile document, final Context context, final boolean open, final boolean confirmed, final Callback callback) {
        PersonalApi api = ApiClient.getRetrofit().create(PersonalApi.class);
        if (ApiClient.isValidRequest(true, body)) {
            Call<ResponseBody> call = api.documentDownload(ApiClient.buildBody(body));
            // A plain retrofit2 Callback over ResponseBody is used here instead of
            // ResponseCallback, because the answer is raw file content rather than text to parse.
            call.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        checkStatus(response.code());
                        // bytes() reads the entire file into memory before anything is written.
                        byte[] bytes = response.body().bytes();
                        // A false result from saveToDownloads is turned into an IOException, so a
                        // failed write shares the catch below with a failed read.
                        if (!new FileStorage(context).saveToDownloads(bytes, AppUtils.buildDocumentFileName(document))) {
                            throw new IOException();
                        }
                        // open is passed back untouched, so the caller chooses whether to show the
                        // saved file.
                        callback.onDocumentSaved(document, open);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    } catch (IOException e) {
                        callback.failureCall(new WriteDocumentException(TranslationManager.getTranslation(StringDecoder.decode(1689563133890186558L))));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Network failures never reach the write step and are reported as
                    // ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
