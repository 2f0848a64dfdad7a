/*
 * Downloads messages for each id in a snapshot list and caches each non-empty reply under a key
 * built from that id and the room. doInBackground issues one ItemRequest per id and tags its
 * Bundle with the id, so onItemLoaded can route each reply to saveMessages. After the loop has
 * issued every request, onPostExecute notifies the ChatSyncManager, which may then start the next
 * batch. Failures are ignored.
 */
package chat;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.ChatResponse;
import app.requests.ItemRequest;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.Logger2;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;

import java.util.ArrayList;

public class FetchMessagesTask extends AsyncTask implements ItemRequest.ItemCallback {
    private final static String logTag = StringDecoder.decode(1689721635363278142L);

    private final Context context;
    private final EncryptedKeyValueDb localDb;
    private final String roomId;
    private final String companyId;
    private final ArrayList<String> ids;
    private final ChatSyncManager syncListener;

    public FetchMessagesTask(Context context, ChatSyncManager syncListener, ArrayList<String> idsToSync, String roomId, String companyId) {
        this.context = context;
        this.localDb = EncryptedKeyValueDb.getInstance(context);
        this.syncListener = syncListener;
        // This is the manager's clone, so ids added while the task runs do not change this loop.
        this.ids = idsToSync;
        this.companyId = companyId;
        this.roomId = roomId;
    }

    private void saveMessages(String result, String id){
        ChatResponse response = null;
        try{
            response = ResponseParser.parseChatResponse(result);
        } catch (HappyException e) {
            Logger2.error(StringDecoder.decode(1689721807161969982L), StringDecoder.decode(1689721716967656766L), e);
        }

        // A parse failure leaves response null, and an empty message list is skipped. In both
        // cases putValue is not called, so any entry already cached under the key stays.
        if(response != null && response.getMessages().size() > 0){
            String key = MessageFormatter.formatPair12(id, roomId);
            localDb.putValue(key,result);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        for (String id : ids) {
            String data = RequestBodyBuilder.buildDoubleIntBody(companyId, id, 0, 50, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            Bundle args = new Bundle();
            // The id goes into the request's Bundle so the shared callback can tell which request
            // a reply answers.
            args.putString(StringDecoder.decode(1689721841521708350L), id);
            ItemRequest.fetchItem(data, args, this);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // Clears the manager's busy flag; any ids queued while this task ran are sent in a new
        // task.
        syncListener.resumeIdSync();
    }

    @Override
    public void failureCall(HappyException exception) {}

    @Override
    public void onItemLoaded(ChatResponse item, Bundle extra, String result) {
        String id = extra.getString(StringDecoder.decode(1689721669723016510L));
        saveMessages(result, id);
    }
}
