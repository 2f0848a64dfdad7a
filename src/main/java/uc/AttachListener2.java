package uc;

/**
 * The sources the attach dialog can open; AttachPicker carries them out.
 */
public interface AttachListener2 {

    void openCamera();

    void openVideoCamera();

    void openGallery(int maxPhotos, int maxVideos, boolean allowPhotos, boolean allowVideos);

    void openLocationPicker();

    void openContactPicker();

    void openFilePicker();

    /**
     * Called when the attach sheet closes with no source chosen, cancel included.
     */
    void closePicker();
}
