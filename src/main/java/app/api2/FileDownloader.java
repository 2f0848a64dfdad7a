/*
 * Downloads a binary file for a claim and returns its bytes. downloadFile hands the claim straight
 * to MainApi.fetchConfig, with no validity check or body building. It uses a plain Retrofit
 * callback over ResponseBody rather than ResponseCallback. On an accepted status the whole body is
 * read into memory and given to onFileDownloaded.
 */
package app.api2;

import app.api.service.MainApi;
import app.util.TranslationManager;
import base.BaseCallback;
import base.BaseService;
import retrofit2.Call;
import retrofit2.Response;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.WriteDocumentException;
import strings.StringDecoder;
import okhttp3.ResponseBody;
import network.ApiClient;

import java.io.IOException;

public class FileDownloader extends BaseService {

    public interface Callback extends BaseCallback {
        void onFileDownloaded(byte[] bytes);
    }

    public static void downloadFile(String claim, final Callback callback) {
        MainApi service = ApiClient.getRetrofit().create(MainApi.class);
        // The claim is passed as is, without encoding.
        Call<ResponseBody> call = service.fetchConfig(claim);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    checkStatus(response.code());
                    ResponseBody bodyResponse = response.body();
                    // bytes() reads the entire body into one array; an IOException while reading
                    // is caught below.
                    callback.onFileDownloaded(bodyResponse.bytes());
                } catch (HappyException e) {
                    callback.failureCall(e);
                } catch (IOException e) {
                    // A read failure is reported as a WriteDocumentException carrying a translated
                    // message, not as a connection error.
                    WriteDocumentException exception = new WriteDocumentException(TranslationManager.getTranslation(StringDecoder.decode(1689563133890186558L)));
                    callback.failureCall(exception);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }

}
