package events;

import app.model2.AttachedFile;

/**
 * Result of one app.storage.UploadTask: the uploaded file, the upload type it was started with,
 * the image size measured before the upload (0 when not an image) and the caller's tag.
 */
public class UploadEvent {

    private final AttachedFile file;
    private final String type;
    /**
     * Both width and height are 0 when the file is not an image, so check them before dividing by
     * them.
     */
    private final int width;
    private final int height;
    /**
     * Lets the receiver match this event to the upload it started.
     */
    private final String tag;

    public UploadEvent(AttachedFile file, String type, int width, int height, String tag) {
        this.file = file;
        this.type = type;
        this.width = width;
        this.height = height;
        this.tag = tag;
    }

    public AttachedFile getFile() {
        return file;
    }

    public String getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getTag() {
        return tag;
    }
}
