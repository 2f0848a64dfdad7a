package upload;

import events.UploadEvent;

/**
 * Callbacks of an UploadManager: the progress of the running file, the result of each file, and
 * the end of the whole batch.
 */
public interface UploadListener {

    /**
     * From UploadManager this is the running task's value, passed on unchanged.
     */
    void onProgress(long progress);

    void onUploadResponse(UploadEvent event);

    /**
     * Called once every file of a batch has its result; listeners that do not track batches need
     * not implement it.
     */
    default void onUploadFinished() {
    }
}
