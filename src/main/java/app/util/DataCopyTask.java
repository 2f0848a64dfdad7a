/*
 * Rewrites every entry of the encrypted key-value store in the background: it snapshots the base
 * data list, clears the store and puts each pair back, reporting to the CopyListener passed as the
 * first execute argument.
 */
package app.util;

import android.content.Context;
import android.os.AsyncTask;

import app.data.EncryptedKeyValueDb;

public class DataCopyTask extends AsyncTask<Object, Integer, Void> {

    private CopyListener listener;

    @Override
    protected Void doInBackground(Object... objects) {
        listener = (CopyListener) objects[0];
        var db = EncryptedKeyValueDb.getInstance(listener.getContext());
        var list = db.getBaseDataList();
        db.clearAll();

        var size = list.size();
        var progress = 0;
        for (var i = 0; i < size; i++) {
            var item = list.get(i);
            db.putValue(item.getKey(), item.getValue());
            // Runs from 10 up to below 100; with 4 items it gives 10, 32, 55, 77. An empty list
            // publishes nothing, but onComplete still runs.
            progress = 10 + (i * 90) / size;
            publishProgress(progress);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        listener.onComplete();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        listener.onProgress(values[0]);
    }

    public interface CopyListener {

        void onProgress(int progress);

        void onComplete();

        Context getContext();

    }
}
