/*
 * Coordinates background chat syncing for one room and company, with at most one message-fetch
 * task and one send task running at a time. Ids and messages that arrive while a task runs wait in
 * pendingIds and pendingMessage. When a task finishes, its onPostExecute calls resumeIdSync or
 * resumeMessageSync, which clears the busy flag and starts a new task if anything is waiting. The
 * fields have no locking; the resume calls arrive on the main thread.
 */
package chat;

import android.content.Context;
import android.os.AsyncTask;

import com.valtevel.woworker.beans.MsgChat;

import java.util.ArrayList;

public class ChatSyncManager {
    private final Context context;
    private final String roomId;
    private final String companyId;

    private ArrayList<String> pendingIds;
    private MsgChat pendingMessage;

    private boolean isSendingIds = false;
    private boolean isSendingMessage = false;

    public ChatSyncManager(Context context, String roomId, String companyId) {
        this.context = context;
        this.roomId = roomId;
        this.pendingIds = new ArrayList<>();
        this.companyId = companyId;
    }

    /**
     * Adds only ids that are not already pending: for pending [a, b] and ids [b, c] the result is
     * [a, b, c]. When the list is empty, ids is copied exactly as given.
     */
    private void mergeIds(ArrayList<String> ids){
        if(pendingIds.isEmpty()){
            pendingIds.addAll(ids);
        } else {
            for (String newId : ids){
                boolean isNew = true;
                for (String registeredId : pendingIds){
                    if(newId.equals(registeredId)){
                        isNew = false;
                    }
                }
                if(isNew){
                    pendingIds.add(newId);
                }
            }
        }
    }

    private void sendIds(){
        // The task gets a clone, so clearing pendingIds right after this does not empty the list
        // the task iterates.
        FetchMessagesTask task = new FetchMessagesTask(context,this,(ArrayList<String>)pendingIds.clone(),roomId,companyId);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        pendingIds.clear();
        isSendingIds = true;
    }

    private void sendMessage(){
        SendMessageTask task = new SendMessageTask(context,this,pendingMessage,roomId);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        pendingMessage = null;
        isSendingMessage = true;
    }

    public void resumeIdSync(){
        isSendingIds = false;
        if(!pendingIds.isEmpty()){
            sendIds();
        }
    }

    public void resumeMessageSync(){
        isSendingMessage = false;
        if(pendingMessage !=null){
            sendMessage();
        }
    }

    /**
     * Not gated by any busy flag, so every call starts a new area fetch.
     */
    public void syncChats(){
        FetchAreasTask task = new FetchAreasTask(context,companyId,roomId);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Only the newest waiting message is kept. If B and then C are queued while A is sending, C
     * replaces B, so C goes out next and B never does.
     */
    public void queueMessage(MsgChat message){
        pendingMessage = message;
        if(!isSendingMessage){
            sendMessage();
        }
    }

    public void addIds(ArrayList<String> ids){
        mergeIds(ids);
        if(!isSendingIds){
            sendIds();
        }
    }

}
