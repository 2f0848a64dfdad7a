/*
 * Records a sent chat message in the room's cached area list, the one FetchAreasTask stores.
 * doInBackground reads the cached JSON and parses it, then updates the area whose id matches the
 * message's area id. It serialises the list with Gson and writes it back under the same key.
 * onPostExecute then lets the ChatSyncManager send the next queued message.
 */
package chat;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.CompanyAreasResponse;
import strings.StringDecoder;
import app.util.Logger2;
import app.util.ResponseParser;


public class SendMessageTask extends AsyncTask {
    private final static String logTag = StringDecoder.decode(1689721094197398846L);

    private final Context context;
    private final MsgChat message;
    private final String roomId;
    private final EncryptedKeyValueDb localDb;
    private final ChatSyncManager listener;

    public SendMessageTask(Context context, ChatSyncManager listener, MsgChat message, String roomId) {
        this.context = context;
        this.localDb = EncryptedKeyValueDb.getInstance(context);
        this.listener = listener;
        this.message = message;
        this.roomId = roomId;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        String storedAreas = localDb.readValue(MessageFormatter.formatPrefix17(roomId));

        // With no cached list there is nothing to update, and the task just finishes.
        if(storedAreas != null){
            CompanyAreasResponse localResponse = new CompanyAreasResponse();
            try{
                localResponse = ResponseParser.parseCompanyAreas(storedAreas);
            } catch (HappyException e) {
                Logger2.error(StringDecoder.decode(1689721334715567422L), StringDecoder.decode(1689721235931319614L), e);
            }

            // Only the first matching area changes. Its timestamp and last message take the
            // message's values, and its comment count goes up by one, so 4 becomes 5.
            for(CompanyArea area : localResponse.getGroups()){
                if(area.getId().equals(message.getAreaId())){
                    area.setDatetimeUtc(message.getDate());
                    area.setLastMessage(message.getMessage());
                    area.setNumComments(area.getNumComments() + 1);
                    break;
                }
            }

            String areasJson = new Gson().toJson(localResponse);
            // A fixed string replacement is applied to the serialised JSON before it is stored.
            areasJson = areasJson.replace(StringDecoder.decode(1689721188686679358L), StringDecoder.decode(1689721145737006398L));

            localDb.putValue(MessageFormatter.formatPrefix17(roomId), areasJson);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // This runs on the main thread after doInBackground. It clears the manager's sending flag
        // and sends any message that is waiting.
        listener.resumeMessageSync();
    }
}
