package upload;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;

import java.util.ArrayList;

import app.model2.AttachedFile;
import app.storage.UploadTask;
import events.UploadEvent;

/**
 * Starts one app.storage.UploadTask per file and reports their progress and results to one
 * listener; the batch ends when every started file has its result.
 */
public class UploadManager implements UploadTask.UploadListener {

    private final Activity activity;
    private final String token;
    private final String versionCode;
    private final UploadListener listener;
    /**
     * tasks and taskUris are parallel: index i of both is one file, so every add and remove
     * touches both lists.
     */
    private final ArrayList<UploadTask> tasks = new ArrayList<>();
    private final ArrayList<Uri> taskUris = new ArrayList<>();
    /**
     * Started files still without a result; reaching 0 ends the batch.
     */
    private int pending = 0;

    public UploadManager(Activity activity, String token, String versionCode, UploadListener listener) {
        this.activity = activity;
        this.token = token;
        this.versionCode = versionCode;
        this.listener = listener;
    }

    /**
     * names.get(i) is the upload name of uris.get(i); it comes back as the title of the file in
     * the UploadEvent, so the listener can match results to its pending items.
     */
    public void upload(ArrayList<Uri> uris, String type, ArrayList<String> names, String project, boolean showDialog) {
        // A second call while a batch runs adds its files to that batch.
        for (int i = 0; i < uris.size(); i++) {
            final UploadTask task = new UploadTask(activity, this, token, versionCode, showDialog);
            tasks.add(task);
            taskUris.add(uris.get(i));
            // Counted before the task starts.
            pending++;
            // names may be shorter than uris; files past its end get a null name.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uris.get(i), type, project,
                    i < names.size() ? names.get(i) : null);
        }
    }

    /**
     * Cancels every running upload; cancelled files report no result.
     */
    public void cancel() {
        for (UploadTask task : tasks) {
            task.cancel(true);
        }
        tasks.clear();
        taskUris.clear();
        // Unlike the other two paths, cancelling everything does not call onUploadFinished.
        pending = 0;
    }

    /**
     * Cancels the upload of the given file, matched by its uri.
     */
    public void cancelFile(AttachedFile file) {
        for (int i = tasks.size() - 1; i >= 0; i--) {
            if (taskUris.get(i) != null && taskUris.get(i).equals(file.getUri())) {
                // A finished task is not counted down a second time.
                final boolean finished = tasks.get(i).getStatus() == AsyncTask.Status.FINISHED;
                tasks.get(i).cancel(true);
                tasks.remove(i);
                taskUris.remove(i);
                if (!finished) {
                    pending--;
                }
            }
        }
        // This also fires when nothing matched and no upload is pending.
        if (pending <= 0) {
            pending = 0;
            listener.onUploadFinished();
        }
    }

    @Override
    public void onProgress(long progress) {
        listener.onProgress(progress);
    }

    @Override
    public void onComplete(UploadEvent event) {
        listener.onUploadResponse(event);
        // When the last result arrives the lists are cleared, so the next upload starts a new
        // batch.
        pending--;
        if (pending <= 0) {
            pending = 0;
            tasks.clear();
            taskUris.clear();
            listener.onUploadFinished();
        }
    }
}
