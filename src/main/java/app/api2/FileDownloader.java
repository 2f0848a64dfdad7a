package app.api2;

import app.api.service.MainApi;
import app.util.TranslationManager;
import app.base.BaseCallback;
import app.base.BaseService;
import cs.b_2;
import cs.s_2;
import cs.d_2;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.WriteDocumentException;
import app.strings.StringDecoder;
import oq.i0_2;
import app.network.ApiClient;

import java.io.IOException;

public class FileDownloader extends BaseService {

    public interface Callback extends BaseCallback {
        void onFileDownloaded(byte[] bytes);
    }

    /**
     * Downloads raw bytes. Unlike the other loaders, this one uses a plain response callback, does
     * no availability check and does not encode the claim.
     */
    public static void downloadFile(String claim, final Callback callback) {
        MainApi service = ApiClient.getRetrofit().b(MainApi.class);
        // The claim is passed as is, without encoding.
        b_2<i0_2> call = service.fetchConfig(claim);
        call.c0(new d_2<i0_2>() {
            @Override
            public void b(b_2<i0_2> call, s_2<i0_2> response) {
                try {
                    checkStatus(response.b());
                    i0_2 bodyResponse = response.a();
                    // Reading the body can throw IOException, which is handled below.
                    callback.onFileDownloaded(bodyResponse.h());
                } catch (HappyException e) {
                    callback.failureCall(e);
                } catch (IOException e) {
                    WriteDocumentException exception = new WriteDocumentException(TranslationManager.getTranslation(StringDecoder.decode(1689563133890186558L)));
                    callback.failureCall(exception);
                }
            }

            @Override
            public void a(b_2<i0_2> call, Throwable t) {
                // Transport failures become a ConnectionServiceException.
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }

}
