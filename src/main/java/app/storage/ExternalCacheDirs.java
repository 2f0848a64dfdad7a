/*
 * Builds paths inside the app's external cache directory and creates a fixed subfolder there when
 * constructed. getCacheUri returns a Uri for a file name under that directory, or null when no
 * external cache is available. getCacheDir returns the folder as a File.
 */
package app.storage;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import strings.StringDecoder;

public class ExternalCacheDirs {

    public static final String CACHE_FOLDER = StringDecoder.decode(1689634052390178110L);

    private final Context context;

    public ExternalCacheDirs(Context context) {
        this.context = context;
        ensureDirectories();
    }

    private void ensureDirectories() {
        // getExternalCacheDir() can return null, in which case nothing is created here
        // and getCacheDir() can throw NullPointerException.
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir == null) {
            return;
        }
        File folder = new File(
                externalCacheDir.getAbsolutePath()
                        + StringDecoder.decode(1689634164059327806L)
                        + StringDecoder.decode(1689634155469393214L));

        if(!folder.exists()) {
            // mkdirs also creates any missing parents; its result is not checked.
            folder.mkdirs();
        }
    }

    public Uri getCacheUri(String cacheFileName) {
        File cacheDir = context.getExternalCacheDir();

        // Uri.parse receives a bare path with no scheme, so getPath on the result gives that path
        // back.
        return cacheDir != null ? Uri.parse(cacheDir.getAbsolutePath()
                + StringDecoder.decode(1689634129699589438L)
                + StringDecoder.decode(1689634121109654846L)
                + StringDecoder.decode(1689634095339851070L)
                + cacheFileName) : null;
    }

    public File getCacheDir() {
        return new File(
                context.getExternalCacheDir().getAbsolutePath()
                        + StringDecoder.decode(1689634086749916478L)
                        + StringDecoder.decode(1689634078159981886L)
        );
    }
}
