/*
 * Waits one minute on a background thread, then has the given ChatView refresh user status once on
 * the UI thread, and ends.
 */
package app.chat3;

import android.os.AsyncTask;

import strings.StringDecoder;
import app.util.Logger2;

public class PeriodicRefreshTask extends AsyncTask<Void, Void, Void>{
    private static final String TAG = StringDecoder.decode(1689806525391883582L);
    private ChatView listener;

    public PeriodicRefreshTask(ChatView view){
        listener=view;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        // Runs one pass only: the throw below sends control to the catch, which cancels the task.
        while (!isCancelled()) {
            try {

                // 60000 ms is 60 seconds; if the task is cancelled with interruption during this
                // wait, no refresh happens.
                Thread.sleep(60000);
                publishProgress();
                // ends the task after the first tick
                throw new InterruptedException();

            } catch (InterruptedException e) {
                Logger2.error(StringDecoder.decode(1689806654240902462L), StringDecoder.decode(1689806551161687358L), e);
                // cancel makes isCancelled true, which ends the loop; the interrupt flag is set
                // again because catching the exception cleared it.
                cancel(true);
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
        // Runs on the UI thread; a null view simply gets no refresh.
        if(null!=listener)
            listener.refreshUserStatus();
    }

}
