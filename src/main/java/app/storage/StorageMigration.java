/*
 * Moves files out of a per-app folder at the root of shared external storage and then removes the
 * old folders. All of it runs in the constructor. First a legacy file is renamed. Then
 * migrateDirectory walks the tree and routes each file, by the name of its parent folder, to
 * FileStorage, the ExternalCacheDirs folder, a MovieStorage or MediaStorage folder, or plain
 * deletion. deleteLegacyFolders runs last. Each route that fails clears one of the moved flags,
 * and any cleared flag stops the final deletion, so files left behind are not lost.
 */
package app.storage;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.ecoveritas.veritaspeople.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

import androidx.documentfile.provider.DocumentFile;

import strings.StringDecoder;

import app.util.AppUtils;
import app.util.Logger2;

public class StorageMigration {

    public static final String FOLDER_IMAGES = StringDecoder.decode(1689634537721482558L);
    public static final String FOLDER_VIDEOS = StringDecoder.decode(1689634511951678782L);
    public static final String FOLDER_AUDIO = StringDecoder.decode(1689634481886907710L);
    public static final String FOLDER_DOCUMENTS = StringDecoder.decode(1689634438937234750L);
    public static final String FOLDER_TEMP = StringDecoder.decode(1689634400282529086L);
    public static final String FOLDER_OTHER = StringDecoder.decode(1689634322973117758L);

    private final Context context;
    private String appName;
    /**
     * appRoot is the external storage root plus the sanitized app name; migrateDirectory walks the
     * tree from here and deleteLegacyFolders removes it.
     */
    private String appRoot;

    private static final String ROOT_NAME_KEY = StringDecoder.decode(1689634297203313982L);


    public static String legacyFolder = StringDecoder.decode(1689634185534164286L);

    /**
     * All five flags start true and only migrateDirectory clears them, so deleteLegacyFolders runs
     * only if no migration step failed.
     */
    private boolean imagesMoved = true;
    private boolean documentsMoved = true;
    private boolean audioMoved = true;
    private boolean videosMoved = true;
    private boolean tempMoved = true;

    public StorageMigration(Context context) {
        this.context = context;

        appName = context.getResources().getString(R.string.app_name);
        // The sanitized form is also the name that migrateDirectory compares parent folder names
        // against.
        appName = sanitizePath(appName);

        appRoot = Environment.getExternalStorageDirectory() + File.separator + appName;
        File appRootDirectory = new File(appRoot);

        // The rename has to come before the walk so that the walk picks the file up under its new
        // name. Deletion has to come after the walk has set the flags.
        renameLegacyFiles();
        migrateDirectory(appRootDirectory);
        deleteLegacyFolders();
    }

    /**
     * Creates the destination's parent folders and the file itself if missing, then copies src's
     * whole length through file channels. Returns true only if no IOException was raised. Each
     * channel and stream is closed separately, so one failing close does not skip the others.
     */
    private boolean copyFile(File src, File dst) {
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        boolean copied = false;

        try {
            if(!dst.getParentFile().exists()) {
                dst.getParentFile().mkdirs();
            }

            if(!dst.exists()) {
                dst.createNewFile();
            }

            inputStream = new FileInputStream(src);
            outputStream = new FileOutputStream(dst);
            inChannel = inputStream.getChannel();
            outChannel = outputStream.getChannel();
            outChannel.transferFrom(inChannel, 0, inChannel.size());
            copied = true;
        } catch (IOException e) {
            copied = false;
        } finally {
            if(inChannel != null) {
                try {
                    inChannel.close();
                } catch (IOException e) {
                    // Ignore it
                }
            }

            if(outChannel != null) {
                try {
                    outChannel.close();
                } catch (IOException e) {
                    // Ignore it
                }
            }

            if(inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // Ignore it
                }
            }

            if(outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    // Ignore it
                }
            }
        }
        return copied;
    }

    private boolean copyRecursive(String sourcePath, String destinationPath) {
        try {
            File source = new File(sourcePath);
            // The destination keeps the source's name inside destinationPath. A directory recurses
            // into each entry and returns true whatever the entries return; a file's result comes
            // from copyFile, and any exception is logged and gives false.
            File destination = new File(destinationPath, source.getName());

            if (source.isDirectory()) {
                for (String file : source.list()) {
                    copyRecursive(new File(source, file).getPath(), destination.getPath());
                }
                return true;
            }

            return copyFile(source, destination);
        } catch (Exception e) {
            Logger2.error(
                    StringDecoder.decode(1689634915678604606L),
                    StringDecoder.decode(1689634804009454910L),
                    e
            );
            return false;
        }

    }

    /**
     * Children go first because File.delete removes a directory only when it is empty; the
     * returned result covers just the top-level delete.
     */
    private boolean deleteRecursive(File file) {
        File[] children = file.listFiles();
        if(children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }

        return file.delete();
    }

    private void deleteLegacyFolders() {
        // Nothing is deleted while any file could not be copied out.
        if(!(imagesMoved && documentsMoved && audioMoved && videosMoved && tempMoved)) {
            return;
        }
        // The five named subfolders go first, then appRoot together with anything left in it.
        deleteRecursive(new File(appRoot + File.separator + StringDecoder.decode(1689635126132002110L)));
        deleteRecursive(new File(appRoot + File.separator + StringDecoder.decode(1689635100362198334L)));
        deleteRecursive(new File(appRoot + File.separator + StringDecoder.decode(1689635070297427262L)));
        deleteRecursive(new File(appRoot + File.separator + StringDecoder.decode(1689635027347754302L)));
        deleteRecursive(new File(appRoot + File.separator + StringDecoder.decode(1689634950038342974L)));
        deleteRecursive(new File(appRoot));
    }

    private byte[] readUriBytes(Uri uri) {
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            // If opening fails, the output buffer is never created and null is returned; a failure
            // partway through returns the bytes read so far.
            inputStream = context.getContentResolver().openInputStream(uri);
            byteArrayOutputStream = new ByteArrayOutputStream();
            int len;
            byte[] buffer = new byte[1024];

            while ((len = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, len);
            }
        } catch (IOException e) {
            Logger2.error(
                    StringDecoder.decode(1689634718110108990L),
                    StringDecoder.decode(1689634606440959294L),
                    e);
        } finally {
            if(inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // Ignore it
                }
            }
        }

        return byteArrayOutputStream != null ? byteArrayOutputStream.toByteArray() : null;
    }

    private String getSanitizedName(Uri uri) {
        DocumentFile imageFile = DocumentFile.fromSingleUri(context, uri);
        return com.valtevel.woworker.utils.AppUtils.toFileName(imageFile.getName());
    }

    private String getTrimmedName(Uri uri) {
        DocumentFile imageFile = DocumentFile.fromSingleUri(context, uri);
        String displayName = imageFile.getName();

        // The name is cut just before the last occurrence of the second decoded string, but only
        // when the first decoded string appears after index 0. A name that starts with it or lacks
        // it stays whole.
        if(displayName.indexOf(StringDecoder.decode(1689634554901351742L)) > 0) {
            displayName = displayName.substring(
                    0, displayName.lastIndexOf(StringDecoder.decode(1689634546311417150L))
            );
        }

        return displayName;
    }

    private void renameLegacyFiles() {
        File oldFile = new File(appRoot, StringDecoder.decode(1689635766082129214L));
        File newFile = new File(appRoot, StringDecoder.decode(1689635727427423550L));
        // renameTo's result is ignored, so both paths reach the media scanner whether or not the
        // rename happened.
        oldFile.renameTo(newFile);

        AppUtils.notifyMediaScanner(Uri.fromFile(oldFile), context);
        AppUtils.notifyMediaScanner(Uri.fromFile(newFile), context);
    }

    /**
     * Recurses depth first into subfolders. Each file is handled only by the name of its immediate
     * parent folder, and files in folders matching none of the five names are left where they are.
     */
    public void migrateDirectory(File directory) {
        if(directory.exists()) {
            File[] files = directory.listFiles();
            if(files != null) {
                for(File file : files) {
                    if (file.isDirectory()) {
                        migrateDirectory(file);
                    } else {
                        String folderName = file.getParentFile().getName();
                        boolean moved = false;

                        // Files directly under the app folder, or under the second named folder,
                        // are read through a FileProvider Uri and passed to
                        // FileStorage.saveToDownloads. The new name is the trimmed name, then a
                        // decoded separator, then the sanitized full name. A failure clears
                        // documentsMoved.
                        if(folderName.equals(appName) || folderName.equals(StringDecoder.decode(1689635650118012222L))) {
                            long size = file.length();

                            try {
                                // 52428800 is 50 × 1024 × 1024 bytes, so a 10 MB file is copied
                                // while a 60 MB one takes the else branch.
                                if(size < 52428800L) {
                                    Uri fileUri = getUriForFile(file);
                                    byte[] bytes = readUriBytes(fileUri);
                                    if (bytes != null) {
                                        String name = getTrimmedName(fileUri);
                                        String suffix = getSanitizedName(fileUri);
                                        name += StringDecoder.decode(1689635607168339262L) + suffix;

                                        moved = new FileStorage(context).saveToDownloads(
                                                bytes,
                                                name
                                        );
                                    }
                                } else {
                                    // Files of 50 MB or more are deleted without being copied
                                    moved = true;
                                }
                            } catch (Exception e) {
                                Logger2.error(
                                        StringDecoder.decode(1689635598578404670L),
                                        StringDecoder.decode(1689635486909254974L),
                                        e);
                            }

                            // The original is removed only when the save reported success;
                            // otherwise it stays, and the cleared flag blocks the final cleanup.
                            if(moved) {
                                deleteFile(file);
                                AppUtils.notifyMediaScanner(Uri.fromFile(file), context);
                            } else {
                                documentsMoved = false;
                            }
                        } else if(folderName.equals(StringDecoder.decode(1689635443959582014L))) {
                            // Files in this folder are copied into the ExternalCacheDirs folder,
                            // which is created if absent, and keep their names; a failure clears
                            // imagesMoved.
                            File cacheDir = new ExternalCacheDirs(context).getCacheDir();

                            if(!cacheDir.exists()) {
                                cacheDir.mkdirs();
                            }

                            moved = copyRecursive(
                                    file.getAbsolutePath(),
                                    String.valueOf(cacheDir)
                            );

                            if(moved) {
                                deleteFile(file);
                                AppUtils.notifyMediaScanner(Uri.fromFile(file), context);
                            } else {
                                imagesMoved = false;
                            }
                        } else if(folderName.equals(StringDecoder.decode(1689635418189778238L))) {
                            File destDir;

                            // getPathSuffix needs the path to contain its separator, because
                            // lastIndexOf returning -1 would make substring throw. A suffix equal
                            // to legacyFolder sends the file to MovieStorage's getMoviesDir and
                            // any other suffix to MediaStorage's getPicturesDir; a failure clears
                            // audioMoved.
                            if(getPathSuffix(file.getAbsolutePath()).equals(legacyFolder)) {
                                destDir = new MovieStorage(context).getMoviesDir();
                            } else {
                                destDir = new MediaStorage(context).getPicturesDir();
                            }


                            if(!destDir.exists()) {
                                destDir.mkdirs();
                            }

                            moved = copyRecursive(
                                    file.getAbsolutePath(),
                                    String.valueOf(destDir)
                            );

                            if(moved) {
                                deleteFile(file);
                                AppUtils.notifyMediaScanner(Uri.fromFile(file), context);
                            } else {
                                audioMoved = false;
                            }
                        } else if(folderName.equals(StringDecoder.decode(1689635388125007166L))) {
                            // Files here are handed as bytes to MediaStorage.saveBytesToPicture
                            // with the trimmed and sanitized names; a save that fails or throws
                            // clears videosMoved.
                            boolean imageSaved = false;
                            try {
                                Uri fileUri = getUriForFile(file);
                                byte[] bytes = readUriBytes(fileUri);
                                if (bytes != null) {
                                    String name = getTrimmedName(fileUri);
                                    String suffix = getSanitizedName(fileUri);
                                    imageSaved = new MediaStorage(context).saveBytesToPicture(
                                            bytes,
                                            name,
                                            suffix
                                    );
                                }
                            } catch (Exception e) {
                                Logger2.error(
                                        StringDecoder.decode(1689635310815595838L),
                                        StringDecoder.decode(1689635199146446142L),
                                        e
                                );
                            }

                            if(imageSaved) {
                                deleteFile(file);
                                AppUtils.notifyMediaScanner(Uri.fromFile(file), context);
                            } else {
                                videosMoved = false;
                            }
                        } else if(folderName.equals(StringDecoder.decode(1689635151901805886L))) {
                            // Files in the last named folder are discarded without any copy and
                            // never clear a flag.
                            deleteFile(file);
                            AppUtils.notifyMediaScanner(Uri.fromFile(file), context);
                        }
                    }
                }
            }
        }
    }

    private String sanitizePath(String path) {
        // String.replace swaps every occurrence, not just the first.
        return path.replace(StringDecoder.decode(1689635778967031102L), StringDecoder.decode(1689635770377096510L));
    }

    private boolean deleteFile(File file) {
        return file.delete();
    }

    private Uri getUriForFile(File file) {
        // The authority is the package name plus a decoded suffix and must match a FileProvider
        // the app registers. FileProvider throws IllegalArgumentException for a file outside its
        // configured paths, and the callers' catch blocks log it.
        return FileProvider.getUriForFile(
                context,
                context.getApplicationContext().getPackageName() + StringDecoder.decode(1689634761059781950L),
                file
        );
    }

    private String getPathSuffix(String path) {
        // Returns the part of path from the last occurrence of the separator onward, separator
        // included.
        return path.substring(path.lastIndexOf(StringDecoder.decode(1689634924268539198L)));
    }



}
