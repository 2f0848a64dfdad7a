package pickers;

import android.net.Uri;

import com.valtevel.woworker.beans.LocationEvent;

import java.util.ArrayList;

/**
 * Receives what the attach picker (AttachPicker) obtained. Every method does nothing by default,
 * so a screen overrides only the kinds of attachment it offers.
 */
public abstract class AttachCallback {

    /** A photo taken with the camera. */
    public void onImagePicked(Uri uri) {
    }

    /** Images chosen in the gallery. */
    public void onImagesPicked(ArrayList<Uri> uris) {
    }

    /** A video recorded with the camera. */
    public void onVideoPicked(Uri uri) {
    }

    /** Videos chosen in the gallery. */
    public void onVideosPicked(ArrayList<Uri> uris) {
    }

    /** A file chosen with the document picker. */
    public void onDocumentPicked(Uri uri) {
    }

    /** A contact chosen in the contacts app. */
    public void onContactPicked(Uri uri) {
    }

    /**
     * The location the user picked.
     */
    public void onLocationPicked(LocationEvent locationEvent) {
    }

    /**
     * Message of a failed pick. It is ignored unless a screen overrides this method.
     */
    public void onError(String message) {
    }
}
