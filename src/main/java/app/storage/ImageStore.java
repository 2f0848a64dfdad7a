/*
 * Reads and writes cached images by file name through a new MediaStorage on each call, always with
 * its cacheNameFilter.
 */
package app.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

import strings.StringDecoder;

public class ImageStore {
    private final Context context;

    public ImageStore(Context context) {
        this.context = context;
    }

    public Uri getUri(String fileName) {
        return new MediaStorage(context).getCacheUri(
                fileName,
                MediaStorage.cacheNameFilter
        );
    }

    public File getFile(String fileName) {
        Uri uri = getUri(fileName);
        // When MediaStorage returns no Uri, the File is built from this default path instead of
        // the Uri's path.
        String path = StringDecoder.decode(1689620098041433406L);
        if(uri != null) {
            path = uri.getPath();
        }
        return new File(path);
    }

    public void saveBitmap(String fileName, Bitmap bitmap) {
        new MediaStorage(context).saveBitmap(bitmap, fileName, MediaStorage.cacheNameFilter);
    }
}
