/*
 * Fetches the company's area list in the background and caches the raw JSON reply for the room.
 * doInBackground builds a request body from the company id, the app version code and the stored
 * session, and passes it to ResultRequest with this task as the callback. onResultLoaded hands the
 * JSON to saveAreas, which parses it only to check its contents before storing it. Failures
 * reported through failureCall are ignored.
 */
package chat;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.CompanyAreasResponse;
import app.requests.ResultRequest;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.Logger2;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;

public class FetchAreasTask extends AsyncTask implements ResultRequest.ResultCallback {
    private final static String logTag = StringDecoder.decode(1689721416319946046L);

    private final Context context;
    private final String companyId;
    private final String roomId;
    private final EncryptedKeyValueDb localDb;

    public FetchAreasTask(Context context, String companyId, String roomId) {
        this.context = context;
        this.localDb = EncryptedKeyValueDb.getInstance(context);
        this.companyId = companyId;
        this.roomId = roomId;
    }

    private void saveAreas(String result){
        CompanyAreasResponse response = null;
        try{
            response = ResponseParser.parseCompanyAreas(result);
        } catch (HappyException e) {
            Logger2.error(StringDecoder.decode(1689721545168964926L), StringDecoder.decode(1689721463564586302L), e);
        }

        // Parsed as CompanyAreasResponse, so only a response with at least one area is cached. A
        // parse failure caches nothing.
        if(response != null && response.getGroups().size() > 0){
            // SendMessageTask reads and rewrites this same key, so both classes must derive it
            // from the same room id.
            String key = MessageFormatter.formatPrefix17(roomId);
            localDb.putValue(key,result);
        }
    }

    @Override
    public void failureCall(HappyException exception) {}

    @Override
    protected Object doInBackground(Object[] params) {
        String data = RequestBodyBuilder.buildTwoFieldBodyU0(companyId, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
        ResultRequest.fetchResult(data, null, this);
        return null;
    }

    @Override
    public void onResultLoaded(CompanyAreasResponse result, Bundle extra, String json) {
        // The raw json string is stored, not the parsed result object.
        saveAreas(json);
    }
}
