/*
 * Stores and looks up images in the app's cache subdirectory, the public Pictures directory and
 * the MediaStore image collection. Every directory, file-name piece, column name and preference
 * key is built from strings decoded at runtime. The constructor creates the cache subdirectory and
 * may prune old cache files, so the cleanup runs once per new instance. On Android Q and later,
 * saveBytesToPicture reuses an existing MediaStore entry found by findImageUri before inserting a
 * new one. Older versions write straight to the public Pictures directory.
 */
package app.storage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.ecoveritas.veritaspeople.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.prefs.SecurePrefs;
import app.util.AppUtils;
import app.util.Logger2;
import androidx.documentfile.provider.DocumentFile;

public class MediaStorage {

    public static final String albumDirName = strings.StringDecoder.decode(1689629727358111038L);
    public static String pictureDirName = strings.StringDecoder.decode(1689629577034255678L);
    private static final String cacheDirName = strings.StringDecoder.decode(1689629688703405374L);
    public static String cacheNameFilter = strings.StringDecoder.decode(1689629589919157566L);
    /**
     * Held for the instance's lifetime; every cache path, content resolver and preference access
     * goes through it.
     */
    private final Context context;

    /**
     * Construction has file-system side effects: it creates the cache subdirectory and may delete
     * files.
     */
    public MediaStorage(Context context) {
        this.context = context;
        ensureCacheDir();
        deleteOldCacheFiles(context);
    }

    /**
     * Compares the stored cleanup timestamp with the current time, so cleanup runs at most once
     * per week however many instances are created.
     */
    private boolean isCacheExpired(Context context) {
        long lastCleanup = SecurePrefs.getLong(context, strings.StringDecoder.decode(1689630152559873342L));
        // 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, which still fits in an int, so this product
        // does not overflow.
        long weekInMillis = 7 * 24 * 60 * 60 * 1000;
        return System.currentTimeMillis() - lastCleanup > weekInMillis;
    }

    /**
     * Deletes a file only if the stored timestamp is stale, its lowercased name contains
     * cacheNameFilter, and it was last modified more than 30 days ago.
     */
    private void deleteOldCacheFiles(Context context) {
        if (isCacheExpired(context)) {
            File dir = new File(this.context.getCacheDir().getPath() + strings.StringDecoder.decode(1689630272818957630L) + strings.StringDecoder.decode(1689630264229023038L));
            long now = System.currentTimeMillis();
            // The 30L forces long arithmetic: 30 days is 2,592,000,000 ms, above the int maximum
            // of 2,147,483,647.
            long thirtyDaysInMillis = 30L * 24 * 60 * 60 * 1000;
            for (String item : dir.list()) {
                File file = new File(dir.getPath(), item);
                // The name is lowercased before matching, so a filter containing uppercase letters
                // would never match.
                if (file.getName().toLowerCase().contains(cacheNameFilter)) {
                    if (now - file.lastModified() > thirtyDaysInMillis) {
                        file.delete();
                    }
                }
            }
            // The timestamp is written after the loop, so the next check measures the week from
            // the end of this pass.
            SecurePrefs.putLong(context, strings.StringDecoder.decode(1689630225574317374L), now);
        }
    }

    /**
     * mkdirs creates any missing parent directories; an existing directory is left as it is.
     */
    private void ensureCacheDir() {
        File dir = new File(context.getCacheDir().getPath() + strings.StringDecoder.decode(1689632836914433342L) + strings.StringDecoder.decode(1689632828324498750L));
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Registers an image with the MediaStore by its public Pictures path without writing any image
     * bytes, and returns the inserted row's Uri or null from the resolver.
     */
    public Uri insertImageToGallery(String nameWithoutExtension, String extensionWithoutDot) {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        long now = System.currentTimeMillis();
        String fileName = strings.StringDecoder.decode(1689630079545429310L) + nameWithoutExtension + strings.StringDecoder.decode(1689630062365560126L) + extensionWithoutDot;
        String fullPath = path + strings.StringDecoder.decode(1689630053775625534L) + fileName;
        File file = new File(fullPath);
        ContentValues values = new ContentValues();
        values.put(strings.StringDecoder.decode(1689630045185690942L), nameWithoutExtension);
        values.put(strings.StringDecoder.decode(1689630019415887166L), fileName);
        // This value is a decoded prefix followed by the extension, so it changes with each
        // extension passed in.
        values.put(strings.StringDecoder.decode(1689629959286345022L), strings.StringDecoder.decode(1689629916336672062L) + extensionWithoutDot);
        values.put(strings.StringDecoder.decode(1689629886271900990L), fullPath);
        // Both stored times are in whole seconds; for example, 12,345 ms becomes 12.
        long nowSeconds = now / 1000;
        values.put(strings.StringDecoder.decode(1689629860502097214L), nowSeconds);
        values.put(strings.StringDecoder.decode(1689629813257456958L), nowSeconds);
        // The size column is set only when a file already exists at the built path, so registering
        // before writing leaves it out.
        if (file.exists()) {
            values.put(strings.StringDecoder.decode(1689629753127914814L), file.length());
        }
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public File getPicturesDir() {
        // The app's display name is turned into a file-name form and appended under the external
        // Pictures directory.
        String appName = com.valtevel.woworker.utils.AppUtils.toFileName(context.getString(R.string.app_name));
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES + strings.StringDecoder.decode(1689630281408892222L) + appName);
    }

    /**
     * Returns a file Uri in the cache subdirectory without creating the file. The extension gets a
     * decoded prefix if it does not already contain it.
     */
    public Uri getCacheUri(String name, String extension) {
        if (!extension.contains(strings.StringDecoder.decode(1689630504747191614L))) {
            extension = strings.StringDecoder.decode(1689630496157257022L) + extension;
        }
        File dir = new File(context.getCacheDir().getPath() + strings.StringDecoder.decode(1689630487567322430L) + strings.StringDecoder.decode(1689630478977387838L));
        File file = new File(dir, name + extension);
        return Uri.fromFile(file);
    }

    public File getCacheFile(String name) {
        File dir = new File(context.getCacheDir().getPath() + strings.StringDecoder.decode(1689630350128368958L) + strings.StringDecoder.decode(1689630341538434366L));
        // Always appends a fixed decoded suffix, so callers pass the name without it.
        return new File(dir, name + strings.StringDecoder.decode(1689630302883728702L));
    }

    /**
     * Returns a readable Uri for an existing image, or null. On Q and later it queries the
     * MediaStore; before Q it checks the public Pictures directory.
     */
    public Uri findImageUri(String name, String extension, String path) {
        Uri results = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String[] selectionArgs = new String[] { name + strings.StringDecoder.decode(1689631806122282302L) + extension };
            String[] projection = new String[] { strings.StringDecoder.decode(1689631797532347710L), strings.StringDecoder.decode(1689631737402805566L) };
            // Without a path, one selection argument (the full file name) is bound. With a path,
            // the selection is extended and the path becomes the second argument.
            String selection = strings.StringDecoder.decode(1689631720222936382L);
            if (!TextUtils.isEmpty(path)) {
                selection = selection + strings.StringDecoder.decode(1689631647208492350L) + strings.StringDecoder.decode(1689631621438688574L) + strings.StringDecoder.decode(1689631535539342654L);
                selectionArgs = new String[] { name + strings.StringDecoder.decode(1689631518359473470L) + extension, path };
            }
            String sortOrder = strings.StringDecoder.decode(1689631509769538878L);

            Cursor cursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    selection, selectionArgs, sortOrder);
            if (cursor != null) {
                // the last row decides the result; a row whose file is missing yields null
                while (cursor.moveToNext()) {
                    // The Uri is built from the collection Uri, a decoded separator and the second
                    // projected column.
                    results = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + strings.StringDecoder.decode(1689631441050062142L) + cursor.getString(1));
                    if (results != null) {
                        DocumentFile f = DocumentFile.fromSingleUri(context, results);
                        if (f == null || !f.exists()) {
                            results = null;
                        }
                    }
                }
                cursor.close();
            }
        } else {
            // Before Q the file is looked up directly, and a Uri is built only if the file exists.
            String path_name = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
            File image = new File(path_name, name + strings.StringDecoder.decode(1689631432460127550L) + extension);
            if (image.exists()) {
                // The authority is the package name plus a decoded suffix, and it must match the
                // FileProvider declared for the app, or getUriForFile throws.
                results = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + strings.StringDecoder.decode(1689631423870192958L), new File(path_name, name + strings.StringDecoder.decode(1689631380920519998L) + extension));
            }
        }
        return results;
    }

    /**
     * Adds a decoded suffix when the name lacks it. Returns true only when the file existed and
     * deletion succeeded; a missing file returns false.
     */
    public boolean deleteCacheFile(String name) {
        if (!name.contains(strings.StringDecoder.decode(1689630440322682174L))) {
            name = name + strings.StringDecoder.decode(1689630418847845694L);
        }
        File dir = new File(context.getCacheDir().getPath() + strings.StringDecoder.decode(1689630397373009214L) + strings.StringDecoder.decode(1689630388783074622L));
        File file = new File(dir, name);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Writes the bytes to a gallery image and returns true only if the write and the final close
     * both succeed. The media scanner is notified after each close.
     */
    public boolean saveBytesToPicture(byte[] data, String name, String extension) {
        boolean result = false;
        OutputStream out = null;
        Uri imageUri = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                // Passing a decoded path restricts the lookup to that location, so a matching
                // image there is overwritten instead of duplicated.
                imageUri = findImageUri(name, extension, strings.StringDecoder.decode(1689632789669793086L));
                if (imageUri == null) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(strings.StringDecoder.decode(1689632751015087422L), name + strings.StringDecoder.decode(1689632690885545278L) + extension);
                    contentValues.put(strings.StringDecoder.decode(1689632682295610686L), strings.StringDecoder.decode(1689632639345937726L));
                    // insert may return null, in which case no stream is opened and the method
                    // returns false below.
                    imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                }
                if (imageUri != null) {
                    out = resolver.openOutputStream(imageUri);
                }
            } else {
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
                File image = new File(path, name + strings.StringDecoder.decode(1689632604986199358L) + extension);
                // Before Q the Uri is parsed from the absolute path rather than taken from a
                // content provider.
                imageUri = Uri.parse(image.getAbsolutePath());
                out = new FileOutputStream(image);
            }
            if (out != null) {
                out.write(data);
                out.flush();
                result = true;
            }
        } catch (IOException e) {
            // a failed write is reported as an unsuccessful save
            if (out != null) {
                try {
                    out.close();
                    if (imageUri != null) {
                        AppUtils.notifyMediaScanner(imageUri, context);
                    }
                } catch (IOException ex) {
                    Logger2.error(strings.StringDecoder.decode(1689632416007638334L), strings.StringDecoder.decode(1689632317223390526L), ex);
                }
            }
            return false;
        } catch (RuntimeException | Error e) {
            if (out != null) {
                try {
                    out.close();
                    if (imageUri != null) {
                        AppUtils.notifyMediaScanner(imageUri, context);
                    }
                } catch (IOException ex) {
                    Logger2.error(strings.StringDecoder.decode(1689632235619011902L), strings.StringDecoder.decode(1689632136834764094L), ex);
                }
            }
            throw e;
        }
        // A null stream means nothing was written, so result is still false here.
        if (out == null) {
            return result;
        }
        try {
            out.close();
            if (imageUri != null) {
                AppUtils.notifyMediaScanner(imageUri, context);
            }
        } catch (IOException ex) {
            Logger2.error(strings.StringDecoder.decode(1689632596396264766L), strings.StringDecoder.decode(1689632497612016958L), ex);
            // A failed close can leave the data unflushed to the provider, so it counts as a
            // failed save even after a successful write.
            return false;
        }
        return result;
    }

    /**
     * Compresses the bitmap at quality 90 into the cache subdirectory and returns its file Uri.
     */
    public Uri saveBitmap(Bitmap bitmap, String name, String extension) {
        Uri uri = null;
        if (!extension.contains(strings.StringDecoder.decode(1689631372330585406L))) {
            extension = strings.StringDecoder.decode(1689631363740650814L) + extension;
        }
        // Two alternate spellings of the extension are normalised to one value, so both map to the
        // same file name.
        if (strings.StringDecoder.decode(1689631355150716222L).equals(extension.toLowerCase()) || strings.StringDecoder.decode(1689631329380912446L).equals(extension.toLowerCase())) {
            extension = strings.StringDecoder.decode(1689631303611108670L);
        }
        File file;
        FileOutputStream fos = null;
        try {
            String path = context.getCacheDir().getPath() + strings.StringDecoder.decode(1689631282136272190L) + strings.StringDecoder.decode(1689631273546337598L);
            file = new File(path, name + extension);
            fos = new FileOutputStream(file);
            // The Uri is set only once the stream is open, so it stays null if the file cannot be
            // created.
            uri = Uri.fromFile(file);
            // Only one decoded extension selects PNG; every other extension is written as JPEG.
            if (extension.toLowerCase().equals(strings.StringDecoder.decode(1689631234891631934L))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            }
            fos.flush();
        } catch (IOException e) {
            Logger2.error(strings.StringDecoder.decode(1689631033028169022L), strings.StringDecoder.decode(1689630934243921214L), e);
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ex) {
                    Logger2.error(strings.StringDecoder.decode(1689630865524444478L), strings.StringDecoder.decode(1689630766740196670L), ex);
                }
            }
            // On an IOException the Uri from before the failure is still returned, without a
            // rethrow.
            return uri;
        } catch (RuntimeException | Error e) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ex) {
                    Logger2.error(strings.StringDecoder.decode(1689630685135818046L), strings.StringDecoder.decode(1689630586351570238L), ex);
                }
            }
            throw e;
        }
        try {
            fos.close();
        } catch (IOException e) {
            Logger2.error(strings.StringDecoder.decode(1689631213416795454L), strings.StringDecoder.decode(1689631114632547646L), e);
        }
        return uri;
    }


}
