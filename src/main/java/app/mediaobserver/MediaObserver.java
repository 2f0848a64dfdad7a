/*
 * Watches the MediaStore external images collection through a ContentObserver and reports to a
 * listener. When a change arrives with a URI, the storage permission is checked first: without it
 * the listener gets onNoPermission; with it the changed row is queried for a path, and only a path
 * that contains a fixed decoded substring leads to onNewImage. The activity is held weakly, and
 * register and unregister read it without a null check, so both need the activity still alive and
 * should be called in pairs.
 */
package app.mediaobserver;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import strings.StringDecoder;

import java.lang.ref.WeakReference;

public class MediaObserver {

    /**
     * new Handler() binds to the Looper of the thread that builds this MediaObserver, so onChange
     * and both listener callbacks run on that thread.
     */
    private final ContentObserver contentObserver = new ContentObserver(new Handler()) {

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);

            // The permission is checked on every change, so a permission revoked after register is
            // reported through the listener and the row is not queried.
            if(hasStoragePermission()) {
                // path is null when the query yields no cursor, no row, or throws
                // IllegalStateException, and isImagePath then rejects it.
                String path = queryImagePath(activity.get(), uri);
                if(isImagePath(path)) {
                    // The listener gets uri.getPath(), the path part of the content URI, not the
                    // column value read by queryImagePath.
                    notifyNewImage(uri);
                }
            } else {
                notifyNoPermission();
            }

        }
    };

    private final WeakReference<Activity> activity;
    private final MediaObserverListener listener;

    public MediaObserver(Activity activity, MediaObserverListener listener) {
        this.activity = new WeakReference<>(activity);
        this.listener = listener;
    }

    /**
     * Returns null when there is no cursor or no first row. The cursor is closed on every
     * path.
     */
    private String queryImagePath(Context activity, Uri uri) {
        Cursor c = null;
        try {
            // The value is read below by column name, not by its position in this projection.
            c = activity.getContentResolver().query(uri, new String[]{
                            StringDecoder.decode(1689693743845657918L),
                            StringDecoder.decode(1689693683716115774L)},
                    null, null, null);

            if (c != null && c.moveToFirst()) {
                String path = c.getString(c.getColumnIndex(StringDecoder.decode(1689693657946311998L)));
                return path;
            }
        } catch (IllegalStateException ex) {
            return null;
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    private void notifyNewImage(Uri uri) {
        if(listener != null) {
            listener.onNewImage(uri.getPath());
        }
    }

    private void notifyNoPermission() {
        if(listener != null) {
            listener.onNoPermission();
        }
    }

    /**
     * With notifyForDescendants set to true, changes to single image URIs under the collection URI
     * are delivered as well.
     */
    public void register() {
        activity.get().getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true,
                contentObserver);
    }

    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(activity.get(), StringDecoder.decode(1689693632176508222L))
            == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isImagePath(String path) {
        // The path is lowercased before the test, so a match does not depend on the letter case of
        // the stored path.
        return path != null && path.toLowerCase().contains(StringDecoder.decode(1689693795385265470L));
    }

    /**
     * The same final contentObserver instance is passed here as in register, which lets the
     * resolver find and remove it.
     */
    public void unregister() {
        activity.get().getContentResolver().unregisterContentObserver(contentObserver);
    }

    public interface MediaObserverListener {

        void onNewImage(String path);

        void onNoPermission();

    }
}
