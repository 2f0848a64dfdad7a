/*
 * Shows a row of attachments that holds either several images or one video, plus an optional
 * single document, and uploads each pick to the server. dataType tracks the mode: 0 for images, 1
 * for video and -1 for empty. A pick goes from the AttachPicker callback to uploadImages,
 * uploadVideo or startDocumentUpload. Each of these gives the file a random title and passes it to
 * the UploadManager. The manager reports back through this view as its UploadListener (onProgress,
 * onUploadResponse, onUploadFinished), and every redraw rebuilds the photo row from items. Server
 * files the user discards collect in filesForRemove until submitPendingFiles sends them.
 * initUploader must run before any upload.
 */
package com.valtevel.woworker.customviews.story;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;

import events.UploadEvent;
import upload.UploadListener;
import upload.UploadManager;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.beans.DocumentItem;
import com.valtevel.woworker.customviews.attach.AttachPicker;
import com.valtevel.woworker.customviews.progress_bar.DonutProgress;
import com.valtevel.woworker.ui.cropper.image_editor.ImageEditorActivity;
import com.valtevel.woworker.utils.AppUtils;

import app.model2.AttachedFile;
import app.requests2.SubmitRequest;
import app.feed3.ViewCallbacks;
import app.resources.BaseActivity;
import app.util.GlideHelper;
import app.util.Logger2;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;
import app.util.UrlConstants;
import app.util.pair.Pair;
import app.binding.AddPhotoViewBinding;
import pickers.AttachCallback;

import strings.StringDecoder;
import com.androidquery.AQuery;
import androidx.documentfile.provider.DocumentFile;
import dialogs.DialogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import uc.AttachDialog;

/**
 * Custom view that is also the listener for its own UploadManager, so upload results come back
 * into the same instance that started them.
 */
public class AddPhotoView extends LinearLayout implements UploadListener {
    private static final String logTag = StringDecoder.decode(1689513763241119038L);
    /**
     * Upload categories picked by the deliveryType index; uploadImages and submitPendingFiles read
     * deliveryTypes[deliveryType], so the index must stay in 0..3 or those calls throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] deliveryTypes = {
            StringDecoder.decode(1689513707406544190L), StringDecoder.decode(1689513673046805822L),
            StringDecoder.decode(1689513638687067454L), StringDecoder.decode(1689513612917263678L)
    };
    /**
     * Optional host callback: onRefresh when items are emptied, onAccept after each successful
     * media upload, onDismiss when a deferred reset is due; every use is null-checked.
     */
    private ViewCallbacks callback;
    /**
     * Null until initUploader runs; every upload path calls it without a check.
     */
    private UploadManager uploader;
    private ViewHolder views;
    /**
     * Set only by initUploader; the code casts it to BaseActivity for dialogs and the editor
     * launcher, and passes it to DocumentFile.
     */
    private Activity activity;
    /**
     * The one attached document, or null when there is none; updateVisibility shows the document
     * block only while it is non-null.
     */
    private DocumentItem document;
    /**
     * Collects the stored file names of images, videos and documents the user discarded;
     * submitPendingFiles sends them in one request and then clears them.
     */
    DataRemoveFiles filesForRemove = new DataRemoveFiles();
    /**
     * When true, the photo row stays visible even when it holds only the add button.
     */
    private boolean alwaysVisible = false;
    /**
     * True from the start of an upload until onUploadFinished or a cancel; markPendingReset and
     * the replace dialogs read it.
     */
    private boolean uploadPending = false;
    /**
     * In image mode, all image entries in display order; in video mode, at most the single video
     * entry. Entries whose upload is still running render as progress rings.
     */
    private ArrayList<AttachedFile> items = new ArrayList<>();
    /**
     * 0 means images, 1 means video and -1 means nothing shown; both redraw methods set -1 when
     * items is empty.
     */
    private int dataType;
    /**
     * Set by markPendingReset and consumed by onUploadFinished.
     */
    private boolean resetPending = false;
    /**
     * Caps both the image capacity check in hasRoomFor and the add button in addPickerButton.
     */
    private int maxImages = 6;
    private int maxVideos = 1;
    private boolean activeImages = true;
    private boolean activeVideos = true;
    private boolean activeDocuments = false;
    private String uploadFolder;
    private final AQuery thumbnailLoader;
    /**
     * Index into deliveryTypes; it defaults to the first category.
     */
    private int deliveryType = 0;

    /**
     * Constructor used for XML inflation; it inflates the layout at once, so views is ready before
     * any setter or loader is called.
     */
    public AddPhotoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        thumbnailLoader = new AQuery(context);
        inflateLayout();
    }

    // --- inflateLayout ---
    private void inflateLayout() {
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                StringDecoder.decode(1689516181307706686L));
        // Attaches the inflated layout directly to this LinearLayout, so photo and document
        // containers become its children.
        final AddPhotoViewBinding binding = AddPhotoViewBinding.inflate(inflater, this, true);
        views = new ViewHolder(binding);
        dataType = -1;
    }

    // --- setIAddPhoto ---
    public void setIAddPhoto(ViewCallbacks viewCallbacks) {
        callback = viewCallbacks;
    }

    // --- initUploader ---
    public void initUploader(Activity activity, String folder) {
        // Must be called before any pick or load that uploads. The manager keeps the folder and
        // app version code, and it reports to this view because the view passes itself as the
        // listener.
        this.activity = activity;
        uploadFolder = folder;
        uploader = new UploadManager(activity, folder, app.util.AppUtils.getVersionCode(getContext()), this);
    }

    // --- hasRoomFor ---
    // True when adding count items would go beyond maxImages.
    private boolean hasRoomFor(int count) {
        // Example: with maxImages 6 and 4 items, room is 2. Picking 3 gives 2 < 3, which is true,
        // so uploadImages discards the whole current set. Picking 2 gives false, and the new
        // images are appended.
        return (maxImages - items.size()) < count;
    }

    // --- openPickerWithDefaults ---
    public void openPickerWithDefaults() {
        // Offers documents in the picker only when setActiveDocuments enabled them; the inline add
        // button always opens the picker without documents.
        final boolean showDocuments = activeDocuments;
        openAttachPicker(showDocuments);
    }

    // --- openAttachPicker ---
    private void openAttachPicker(boolean showDocuments) {
        final ArrayList<Integer> sources = buildPickerSources(showDocuments);
        // The limits and enabled flags go to the picker along with the source list, so the picker
        // applies the same caps this view uses.
        final AttachPicker.Launcher launcher = new AttachPicker.Launcher(
                activity, sources, 3, 1,
                maxImages, maxVideos, activeImages, activeVideos);
        // The callbacks keep images and video mutually exclusive. A pick of the other kind while
        // content is shown first asks for confirmation, and confirmBeforeAction cancels the
        // running upload and discards current items before the upload starts.
        launcher.withCallback(new AttachCallback() {
            @Override
            public void onVideoPicked(final Uri uri) {
                final boolean isImageMode = dataType == 0;
                if (isImageMode) {
                    Runnable action = () -> {
                        moveImagesToRemoval(-1);
                        uploadVideo(uri);
                    };
                    AddPhotoView.this.showConfirmDialog((dialog, which) -> action.run());
                } else {
                    uploadVideo(uri);
                }
            }

            @Override
            public void onVideosPicked(final ArrayList<Uri> _uris) {
                // Only the first URI is used, because the view keeps a single video.
                final boolean isImageMode = dataType == 0;
                if (isImageMode) {
                    Runnable action = () -> {
                        items.clear();
                        uploadVideo(_uris.get(0));
                    };
                    AddPhotoView.this.showConfirmDialog((dialog, which) -> action.run());
                } else {
                    uploadVideo(_uris.get(0));
                }
            }

            @Override
            public void onImagePicked(Uri uri) {
                // In video mode, adding an image first replaces the video after confirmation;
                // otherwise the image joins the current set.
                final boolean isVideoMode = dataType == 1;
                if (isVideoMode) {
                    Runnable action = () -> {
                        moveVideosToRemoval();
                        final ArrayList<Uri> list = new ArrayList<>();
                        list.add(uri);
                        uploadImages(list);
                    };
                    AddPhotoView.this.showConfirmDialog((dialog, which) -> action.run());
                } else {
                    final ArrayList<Uri> list = new ArrayList<>();
                    list.add(uri);
                    uploadImages(list);
                }
            }

            @Override
            public void onImagesPicked(ArrayList<Uri> list) {
                final boolean isVideoMode = dataType == 1;
                if (isVideoMode) {
                    Runnable action = () -> {
                        moveVideosToRemoval();
                        uploadImages(list);
                    };
                    AddPhotoView.this.showConfirmDialog((dialog, which) -> action.run());
                } else {
                    uploadImages(list);
                }
            }

            @Override
            public void onDocumentPicked(final Uri uri) {
                // Only one document is kept. Replacing an existing document asks first and cancels
                // whatever upload is pending before the new one starts.
                final boolean hasDocument = document != null;
                if (hasDocument) {
                    final DialogInterface.OnClickListener yesAction =
                            (dialog, which) -> {
                                if (uploadPending) {
                                    uploadPending = false;
                                    uploader.cancel();
                                }
                                startDocumentUpload(uri);
                            };
                    DialogUtils.showConfirmDialog(
                            (BaseActivity) AddPhotoView.this.getContext(),
                            StringDecoder.decode(1689516520610123070L),
                            TranslationManager.getTranslation(StringDecoder.decode(1689516516315155774L)),
                            TranslationManager.getTranslation(StringDecoder.decode(1689516417530907966L)),
                            TranslationManager.getTranslation(StringDecoder.decode(1689516387466136894L)),
                            yesAction, false);
                } else {
                    startDocumentUpload(uri);
                }
            }

            @Override
            public void onError(String message) {
                DialogUtils.showMessageDialog((BaseActivity) AddPhotoView.this.getContext(),
                        TranslationManager.getTranslation(StringDecoder.decode(1689516357401365822L)),
                        message);
            }
        }).start();
    }

    // --- startDocumentUpload ---
    private void startDocumentUpload(Uri uri) {
        // The new DocumentItem replaces the previous one at once. The AttachedFile built here is
        // never added to items, because onUploadResponse recognises document results by the event
        // type and updates document instead.
        document = new DocumentItem();
        document.setUri(uri);
        uploadPending = true;
        final ArrayList<Uri> uris = new ArrayList<>();
        uris.add(uri);
        final ArrayList<String> names = new ArrayList<>();
        final AttachedFile item = new AttachedFile();
        item.setUri(uri);
        // Random upload name. onUploadResponse pairs it with the URI to identify which pending item a
        // result belongs to.
        item.setTitle(com.valtevel.woworker.utils.AppUtils.randomLetters());
        names.add(item.getTitle());
        uploader.upload(uris, StringDecoder.decode(1689515008781634878L),
                names, StringDecoder.decode(1689514970126929214L), true);
    }

    // --- buildPickerSources ---
    private ArrayList<Integer> buildPickerSources(boolean showDocuments) {
        // Builds the picker sources in a fixed order: camera (when images are enabled), video
        // (when videos are enabled), gallery (always), then document (on request). A cancel entry
        // is added only when exactly two sources result; for example, images on, videos off and no
        // documents gives camera and gallery, plus cancel.
        final ArrayList<Integer> sources = new ArrayList<>();
        if (activeImages) {
            sources.add(AttachDialog.SOURCE_CAMERA);
        }
        if (activeVideos) {
            sources.add(AttachDialog.SOURCE_VIDEO);
        }
        sources.add(AttachDialog.SOURCE_GALLERY);
        if (showDocuments) {
            sources.add(AttachDialog.SOURCE_DOCUMENT);
        }
        if (sources.size() == 2) {
            sources.add(AttachDialog.SOURCE_CANCEL);
        }
        return sources;
    }

    // --- buildEditMenuOptions ---
    private ArrayList<Pair> buildEditMenuOptions() {
        // Edit menu codes: 1 leads to the remove confirmation in onEditMenuSelected, and 2, like
        // any value other than 1, opens the image editor.
        final ArrayList<Pair> options = new ArrayList<>();
        options.add(new Pair(
                TranslationManager.getTranslation(StringDecoder.decode(1689515249299803454L)), 1));
        options.add(new Pair(
                TranslationManager.getTranslation(StringDecoder.decode(1689515219235032382L)), 2));
        return options;
    }

    // --- resolveDisplayName ---
    private String resolveDisplayName(Uri uri) {
        // Returns the title of the first entry with the same URI whose fileUrl is still empty,
        // meaning an upload not yet answered; otherwise it returns the fallback string.
        // uploadImages only tests whether the result is empty.
        String savedName = StringDecoder.decode(1689515171990392126L);
        final Iterator<AttachedFile> it = items.iterator();
        while (it.hasNext()) {
            final AttachedFile f = it.next();
            // Entries that have a fileUrl, whether from a server response or setImagePaths, never
            // match, so re-picking an already uploaded image creates a new entry.
            if (f.getUri().equals(uri) && TextUtils.isEmpty(f.getFileUrl())) {
                savedName = f.getTitle();
                break;
            }
        }
        return savedName;
    }

    // --- moveImagesToRemoval ---
    private void moveImagesToRemoval(int index) {
        // Index -1 discards every image; any other value must be a valid index, or get and remove
        // throw. Each discarded entry's file name is recorded as an image, and onRefresh fires
        // only if the list ends up empty.
        final boolean removeAll = index == -1;
        if (removeAll) {
            final Iterator<AttachedFile> it = items.iterator();
            while (it.hasNext()) {
                filesForRemove.addImage(it.next().getFileName());
            }
            items.clear();
        } else {
            filesForRemove.addImage(items.get(index).getFileName());
            items.remove(index);
        }
        if (items.isEmpty() && (callback != null)) {
            callback.onRefresh();
        }
    }

    // --- moveVideosToRemoval ---
    private void moveVideosToRemoval() {
        // Records every entry as a video regardless of dataType and always notifies onRefresh,
        // even when the list was already empty.
        final Iterator<AttachedFile> it = items.iterator();
        while (it.hasNext()) {
            filesForRemove.addVideo(it.next().getFileName());
        }
        items.clear();
        if (callback != null) {
            callback.onRefresh();
        }
    }

    // --- flushDocument ---
    private void flushDocument() {
        // Does nothing when no document is attached; otherwise it queues the document's file name
        // for removal and hides the document block.
        if (document != null) {
            filesForRemove.addDocument(document.getFileName());
            document = null;
            updateVisibility();
        }
    }

    // --- addVideoFromUri ---
    public void addVideoFromUri(Uri uri) {
        if (uri != null) {
            uploadVideo(uri);
        }
    }

    // --- uploadVideo ---
    private void uploadVideo(Uri videoUri) {
        // When a video is already shown, a message dialog appears, the current video is discarded
        // into filesForRemove and the running upload is cancelled before the new one starts.
        final boolean isVideoMode = dataType == 1;
        if (isVideoMode) {
            DialogUtils.showMessageDialog(
                    (BaseActivity) getContext(),
                    StringDecoder.decode(1689515167695424830L),
                    TranslationManager.getTranslation(StringDecoder.decode(1689515163400457534L)));
            if (uploader != null) {
                uploadPending = false;
                moveVideosToRemoval();
                uploader.cancel();
            }
        }
        // Clearing keeps the single-video rule: the new entry becomes items.get(0), the only entry
        // refreshSingleItemView draws.
        items.clear();
        uploadPending = true;
        final ArrayList<String> names = new ArrayList<>();
        final AttachedFile item = new AttachedFile();
        item.setUri(videoUri);
        item.setTitle(com.valtevel.woworker.utils.AppUtils.randomLetters());
        names.add(item.getTitle());
        items.add(item);
        final ArrayList<Uri> uris = new ArrayList<>();
        uris.add(videoUri);
        // Drawn before the upload starts, so the progress ring exists when onProgress is
        // first called.
        refreshSingleItemView();
        uploader.upload(uris, StringDecoder.decode(1689515038846405950L),
                names, StringDecoder.decode(1689515013076602174L), false);
        // The mode switches to video only after the redraw and upload call; refreshSingleItemView
        // leaves dataType alone when an entry exists.
        dataType = 1;
    }

    // --- addImageFromUri ---
    public void addImageFromUri(Uri uri) {
        // Unlike uploadImages, this appends without the capacity check or the search for an
        // unanswered entry, and it uses its own upload category strings.
        if (uri != null) {
            dataType = 0;
            final ArrayList<String> names = new ArrayList<>();
            final AttachedFile item = new AttachedFile();
            item.setUri(uri);
            item.setTitle(com.valtevel.woworker.utils.AppUtils.randomLetters());
            names.add(item.getTitle());
            items.add(item);
            final ArrayList<Uri> uris = new ArrayList<>();
            uris.add(uri);
            uploadPending = true;
            uploader.upload(uris, StringDecoder.decode(1689514965831961918L),
                    names, StringDecoder.decode(1689514940062158142L), false);
            refreshImageList();
        }
    }

    // --- setImagePaths ---
    public void setImagePaths(ArrayList<String> paths) {
        // Loads images already on the server. fileUrl makes them draw as thumbnails instead of
        // rings, and the last path segment becomes the file name that getImages returns and
        // removal records. Entries are appended to any existing ones.
        final Iterator<String> it = paths.iterator();
        while (it.hasNext()) {
            final String path = it.next();
            final AttachedFile item = new AttachedFile();
            item.setUri(Uri.parse(path));
            item.setFileName(com.valtevel.woworker.utils.AppUtils.getLastSegment(path));
            item.setFileUrl(path);
            item.setTitle(com.valtevel.woworker.utils.AppUtils.randomLetters());
            items.add(item);
        }
        refreshImageList();
        dataType = 0;
    }

    // --- addImages ---
    public void addImages(ArrayList<Uri> uris) {
        // An empty list starts no upload and leaves the mode unchanged.
        if (uris.size() > 0) {
            uploadImages(uris);
        }
    }

    // --- uploadImages ---
    private void uploadImages(final ArrayList<Uri> uris) {
        // Builds one upload name per URI, keeping names parallel to uris. Example: with 5 images
        // and maxImages 6, picking 2 overflows, so all 5 go to filesForRemove and only the 2 new
        // entries remain.
        final ArrayList<String> names = new ArrayList<>();
        final boolean overflowCheck = hasRoomFor(uris.size());
        if (overflowCheck) {
            moveImagesToRemoval(-1);
            items = new ArrayList<>();
        }
        for (int idx = 0; idx < uris.size(); idx++) {
            final AttachedFile item = new AttachedFile();
            item.setUri(uris.get(idx));
            item.setTitle(AppUtils.randomLetters());
            // Runs after any overflow clear, so after a reset no earlier entry can be reused.
            final String resolvedName = resolveDisplayName(uris.get(idx));
            if (TextUtils.isEmpty(resolvedName)) {
                names.add(item.getTitle());
                items.add(item);
            } else {
                // An unanswered entry for this URI already exists. Reusing its title as the upload
                // name lets onUploadResponse match the result to that entry, and no duplicate tile
                // is added.
                names.add(resolvedName);
            }
        }
        uploadPending = true;
        uploader.upload(uris, StringDecoder.decode(1689515197760195902L),
                names, deliveryTypes[deliveryType], false);
        refreshImageList();
        // The mode is forced to images after the redraw, because refreshImageList sets -1 whenever
        // the list is empty at that moment.
        dataType = 0;
    }

    // --- Item actions ---
    private void onRemoveImageConfirmed(int index, DialogInterface dialog, int which) {
        moveImagesToRemoval(index);
        refreshImageList();
    }

    /**
     * Used for the progress ring of a video. It cancels that file's upload by its AttachedFile and
     * then discards the video entry.
     */
    private void onRemoveItemConfirmed(AttachedFile file, DialogInterface dialog, int which) {
        uploader.cancelFile(file);
        moveVideosToRemoval();
        refreshSingleItemView();
    }

    private void onRemoveVideoConfirmed(DialogInterface dialog, int which) {
        moveVideosToRemoval();
        refreshSingleItemView();
    }

    private void onRemoveVideoDismissed(DialogInterface dialog, int which) {
        moveVideosToRemoval();
        refreshSingleItemView();
    }

    /**
     * Negative-button handler for the replace dialog; declining leaves items and uploads
     * untouched.
     */
    private static void ignoreDialogClick(DialogInterface dialog, int which) {
    }

    /**
     * The inline add button never offers documents; only openPickerWithDefaults can.
     */
    private void onAddClicked(View v) {
        openAttachPicker(false);
    }

    /**
     * The index is captured when the row is drawn. Every change redraws the row, so it points at
     * the same entry as long as nothing changed between drawing and the click.
     */
    private void onPendingImageClicked(int index, View v) {
        DialogUtils.showConfirmDialog(
                (BaseActivity) activity,
                TranslationManager.getTranslation(StringDecoder.decode(1689514416076148030L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689514386011376958L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689514312996932926L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689514282932161854L)),
                (dialog, which) -> onRemoveImageConfirmed(index, dialog, which));
    }

    private void onImageClicked(int index, View v) {
        showEditOptions(index);
    }

    private void onPendingItemClicked(AttachedFile item, View v) {
        DialogUtils.showConfirmDialog(
                (BaseActivity) activity,
                TranslationManager.getTranslation(StringDecoder.decode(1689513926449876286L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689513896385105214L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689513823370661182L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689513793305890110L)),
                (dialog, which) -> onRemoveItemConfirmed(item, dialog, which));
    }

    private void onVideoClicked(View v) {
        DialogUtils.showConfirmDialog(
                (BaseActivity) activity,
                TranslationManager.getTranslation(StringDecoder.decode(1689514089658633534L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689514059593862462L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689513986579418430L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689513956514647358L)),
                (dialog, which) -> onRemoveVideoConfirmed(dialog, which));
    }

    /**
     * Click handler for the thumbnail drawn by setOnlineThumbnail; confirming discards the video
     * the same way as for an uploaded one.
     */
    private void onThumbnailClicked(View v) {
        DialogUtils.showConfirmDialog(
                (BaseActivity) activity,
                TranslationManager.getTranslation(StringDecoder.decode(1689514252867390782L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689514222802619710L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689514149788175678L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689514119723404606L)),
                (dialog, which) -> onRemoveVideoDismissed(dialog, which));
    }

    // --- confirmBeforeAction ---
    // Cancels a running upload and discards the current items before running the action.
    private void confirmBeforeAction(DialogInterface.OnClickListener action, DialogInterface dialog, int which) {
        // The mode decides where the names go: dataType 0 records them as images, and any other
        // value, including -1, records them as videos.
        if (uploadPending) {
            uploadPending = false;
            uploader.cancel();
        }
        final boolean isImageMode = dataType == 0;
        if (isImageMode) {
            moveImagesToRemoval(-1);
        } else {
            moveVideosToRemoval();
        }
        // The caller's action runs only after the cleanup, so the new pick starts from an empty
        // list and a cancelled upload.
        action.onClick(dialog, which);
    }

    /**
     * Confirming runs confirmBeforeAction with the given action, and declining does nothing.
     */
    private void showConfirmDialog(DialogInterface.OnClickListener action) {
        DialogUtils.showConfirmDialog(
                (BaseActivity) getContext(),
                StringDecoder.decode(1689514905702419774L),
                TranslationManager.getTranslation(StringDecoder.decode(1689514901407452478L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689514785443335486L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689514755378564414L)),
                (dialog, which) -> confirmBeforeAction(action, dialog, which),
                (dialog, which) -> ignoreDialogClick(dialog, which),
                false);
    }

    // --- onEditMenuSelected ---
    private void onEditMenuSelected(final int index, Object result) {
        // result is the Integer code from buildEditMenuOptions: 1 asks to remove the image at
        // index, and anything else opens the editor.
        if (((Integer) result) == 1) {
            DialogUtils.showConfirmDialog(
                    (BaseActivity) activity,
                    TranslationManager.getTranslation(StringDecoder.decode(1689514686659087678L)),
                    TranslationManager.getTranslation(StringDecoder.decode(1689514656594316606L)),
                    TranslationManager.getTranslation(StringDecoder.decode(1689514583579872574L)),
                    TranslationManager.getTranslation(StringDecoder.decode(1689514553515101502L)),
                    (dialog, which) -> onEditRemoveConfirmed(index, dialog, which));
        } else {
            // The editor gets the image URI and its index, and it is expected to return both so
            // onEditorResult can swap the image.
            final Intent intent = new Intent(activity, ImageEditorActivity.class);
            final AttachedFile file = items.get(index);
            intent.putExtra(StringDecoder.decode(1689514523450330430L), file.getUri());
            intent.putExtra(StringDecoder.decode(1689514471910722878L), index);
            ((BaseActivity) activity).resultLauncher
                    .launch(intent, result2 -> onEditorResult(result2));
        }
    }

    private void onEditRemoveConfirmed(int index, DialogInterface dialog, int which) {
        moveImagesToRemoval(index);
        refreshImageList();
    }

    /**
     * Acts only on RESULT_OK with data. The original image at the returned index is discarded, and
     * the edited URI is uploaded as a new entry at the end of the list. If the index extra is
     * missing it reads as -1, and nothing is removed.
     */
    private void onEditorResult(ActivityResult result) {
        if (result.getResultCode() == android.app.Activity.RESULT_OK && result.getData() != null) {
            final Uri editedUri = (Uri) result.getData().getParcelableExtra(StringDecoder.decode(1689515356673985854L));
            final int editedIndex = result.getData().getIntExtra(StringDecoder.decode(1689515305134378302L), -1);
            if (editedIndex != -1) {
                moveImagesToRemoval(editedIndex);
            }
            final ArrayList<Uri> list = new ArrayList<>();
            list.add(editedUri);
            uploadImages(list);
        }
    }

    // --- showEditOptions ---
    private void showEditOptions(final int index) {
        // Shows the remove and edit choices for one image tile and routes the chosen code to
        // onEditMenuSelected with that tile's index.
        final ArrayList<Pair> options = buildEditMenuOptions();
        DialogUtils.showListDialog(
                (BaseActivity) activity,
                TranslationManager.getTranslation(StringDecoder.decode(1689515455458233662L)),
                StringDecoder.decode(1689515395328691518L),
                StringDecoder.decode(1689515391033724222L),
                TranslationManager.getTranslation(StringDecoder.decode(1689515386738756926L)),
                AppUtils.colorPrimary,
                options,
                (result) -> onEditMenuSelected(index, result));
    }

    // --- refreshSingleItemView ---
    private void refreshSingleItemView() {
        // Draws only the first entry, as video mode keeps one. A running upload shows a 60dp
        // progress ring; otherwise a 76dp thumbnail is made from the entry's fileUrl. An empty
        // list resets the mode to -1.
        views.photoContainer.removeAllViews();
        if (items.size() > 0) {
            final AttachedFile entry = items.get(0);
            final boolean isPending = entry.isUploading();
            if (isPending) {
                final DonutProgress progressBar = new DonutProgress(getContext());
                progressBar.setLayoutParams(new LinearLayout.LayoutParams(
                        app.util.AppUtils.dpToPx(60), app.util.AppUtils.dpToPx(60)));
                progressBar.setTextColor(Color.parseColor(StringDecoder.decode(1689515850595224894L)));
                progressBar.setFinishedStrokeColor(Color.parseColor(StringDecoder.decode(1689515816235486526L)));
                progressBar.setTextSize(21.0f);
                progressBar.setUnfinishedStrokeWidth(10.0f);
                progressBar.setFinishedStrokeWidth(10.0f);
                views.photoContainer.addView(progressBar);
                progressBar.setOnClickListener(clicked -> onPendingItemClicked(entry, clicked));
            } else {
                Bitmap thumb = null;
                try {
                    thumb = AppUtils.getVideoThumbnail(entry.getFileUrl());
                } catch (Throwable err) {
                    Logger2.error(
                            StringDecoder.decode(1689515781875748158L),
                            StringDecoder.decode(1689515726041173310L), err);
                }
                final ImageView thumbView = new ImageView(getContext());
                thumbView.setImageBitmap(thumb);
                final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        app.util.AppUtils.dpToPx(76), app.util.AppUtils.dpToPx(76));
                thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                lp.gravity = 16;
                lp.leftMargin = 5;
                lp.rightMargin = 5;
                thumbView.setLayoutParams(lp);
                thumbView.setOnClickListener(clicked -> onVideoClicked(clicked));
                views.photoContainer.addView(thumbView);
            }
        } else {
            dataType = -1;
        }
        // The add button is always appended last, which is why updateVisibility treats more than
        // one child as real content.
        addPickerButton();
        updateVisibility();
    }

    // --- refreshImageList ---
    public void refreshImageList() {
        // Rebuilds the whole row from items on every call, so tiles always follow list order; any
        // ring that was there before is replaced.
        views.photoContainer.removeAllViews();
        if (items.size() <= 0) {
            dataType = -1;
        } else {
            for (int idx = 0; idx < items.size(); idx++) {
                final AttachedFile entry = items.get(idx);
                final boolean isPending = entry.isUploading();
                if (isPending) {
                    final DonutProgress progressBar = new DonutProgress(getContext());
                    progressBar.setLayoutParams(new LinearLayout.LayoutParams(
                            app.util.AppUtils.dpToPx(60), app.util.AppUtils.dpToPx(60)));
                    progressBar.setTextColor(Color.parseColor(StringDecoder.decode(1689515558537448766L)));
                    progressBar.setFinishedStrokeColor(Color.parseColor(StringDecoder.decode(1689515524177710398L)));
                    progressBar.setTextSize(21.0f);
                    progressBar.setUnfinishedStrokeWidth(10.0f);
                    progressBar.setFinishedStrokeWidth(10.0f);
                    views.photoContainer.addView(progressBar);
                    // The lambda needs an effectively final copy of the loop index.
                    final int capturedIdx = idx;
                    progressBar.setOnClickListener(clicked -> onPendingImageClicked(capturedIdx, clicked));
                } else {
                    final ImageView thumbView = new ImageView(getContext());
                    // AQuery loads the image from the stored URL after UrlConstants.injectParam
                    // adds a parameter to it.
                    thumbnailLoader.id(thumbView)
                            .image(UrlConstants.injectParam(
                                    entry.getFileUrl(), StringDecoder.decode(1689515489817972030L)));
                    final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            app.util.AppUtils.dpToPx(76), app.util.AppUtils.dpToPx(76));
                    thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    lp.gravity = 16;
                    lp.leftMargin = 5;
                    lp.rightMargin = 5;
                    thumbView.setLayoutParams(lp);
                    final int capturedIdx = idx;
                    thumbView.setOnClickListener(clicked -> onImageClicked(capturedIdx, clicked));
                    views.photoContainer.addView(thumbView);
                }
            }
        }
        addPickerButton();
        updateVisibility();
    }

    // --- addPickerButton ---
    private void addPickerButton() {
        // The button shows while items.size() < maxImages, in video mode as well. Example: with
        // maxImages 6, a sixth image removes the button.
        if (items.size() < maxImages) {
            final ImageView addButton = new ImageView(getContext());
            addButton.setImageResource(R.drawable.add_photo_drawable);
            addButton.setOnClickListener(clicked -> onAddClicked(clicked));
            views.photoContainer.addView(addButton);
        }
    }

    // --- updateVisibility ---
    public void updateVisibility() {
        boolean hasVisibleChild = false;
        // The add button alone counts as one child. An empty list with the button therefore gives
        // 1 and hides the row unless alwaysVisible, while two images plus the button give 3 and
        // show it.
        if (alwaysVisible || views.photoContainer.getChildCount() > 1) {
            views.photoContainer.setVisibility(View.VISIBLE);
            hasVisibleChild = true;
        } else {
            views.photoContainer.setVisibility(View.GONE);
        }
        boolean hasDocument = false;
        if (document != null) {
            views.documentContainer.setVisibility(View.VISIBLE);
            hasDocument = true;
        } else {
            views.documentContainer.setVisibility(View.GONE);
        }
        // The whole view disappears only when neither the photo row nor the document block is
        // visible.
        setVisibility((hasVisibleChild || hasDocument) ? View.VISIBLE : View.GONE);
    }

    // --- onProgress ---
    @Override
    public void onProgress(long progress) {
        // Feeds the progress value only to the first progress ring in the row; the loop stops once
        // one is updated, so later rings keep their drawn value.
        boolean updated = false;
        for (int idx = 0; idx < views.photoContainer.getChildCount() && !updated; idx++) {
            final View child = views.photoContainer.getChildAt(idx);
            if (child instanceof DonutProgress) {
                ((DonutProgress) child).setProgress(progress);
                updated = true;
            }
        }
    }

    // --- onUploadResponse ---
    @Override
    public void onUploadResponse(UploadEvent event) {
        // The event type separates document results from image and video results.
        final boolean isDocumentEvent =
                event.getType().equals(StringDecoder.decode(1689514725313793342L));
        if (isDocumentEvent) {
            // A result that arrives after the document was deleted is ignored.
            if (document == null) {
                return;
            }
            document.setFileName(event.getFile().getFileName());
            showDocumentInfo(event.getFile().getFileUrl(), event.getFile().getFileName());
        } else {
            for (int idx = 0; idx < items.size(); idx++) {
                final AttachedFile item = items.get(idx);
                // Matching needs both the URI and the random title, so two entries for the same
                // URI are told apart by their titles.
                final boolean nameMatch = item.getUri().equals(event.getFile().getUri())
                        && item.getTitle().equals(event.getFile().getTitle());
                if (nameMatch) {
                    // A failed upload removes its entry. A successful one replaces the entry with
                    // the server's file object, which carries the fileUrl and file name used for
                    // thumbnails, getImages and removal.
                    final boolean hasError = event.getFile().hasNoFile();
                    if (hasError) {
                        items.remove(idx);
                    } else {
                        items.set(idx, event.getFile());
                        final boolean hasCallback = callback != null;
                        if (hasCallback) {
                            callback.onAccept();
                        }
                    }
                    break;
                }
            }
            // Redraws by mode; with dataType -1 the row is left as it is.
            final boolean isImageMode = dataType == 0;
            if (isImageMode) {
                refreshImageList();
            } else {
                final boolean isVideoMode = dataType == 1;
                if (isVideoMode) {
                    refreshSingleItemView();
                }
            }
        }
    }

    // --- onUploadFinished ---
    @Override
    public void onUploadFinished() {
        // The reset flag is cleared only when a callback exists, so without a callback it stays
        // set and onDismiss fires after a later upload finishes once a callback is set.
        uploadPending = false;
        final boolean hasPendingReset = resetPending;
        if (hasPendingReset) {
            final boolean hasCallback = callback != null;
            if (hasCallback) {
                resetPending = false;
                callback.onDismiss();
            }
        }
    }

    // --- isLoading ---
    public boolean isLoading() {
        return uploadPending;
    }

    // --- loadMedia ---
    // Shows media already on the server: the images, else the first video. The label names the
    // caller's media set and is not used here.
    public void loadMedia(ArrayList<String> images, ArrayList<String> videos, String label) {
        // Images win when both lists have entries; when both are null or empty, nothing is drawn.
        if (images != null && !images.isEmpty()) {
            setImagePaths(images);
        } else if (videos != null && !videos.isEmpty()) {
            setOnlineThumbnail(videos.get(0));
        }
    }

    // --- markPendingReset ---
    public boolean markPendingReset() {
        // Returns whether an upload was running. When it was, the host is told later through
        // onDismiss from onUploadFinished; when it was not, nothing is deferred and the host can
        // go on at once.
        final boolean hasPending = uploadPending;
        if (hasPending) {
            resetPending = true;
        }
        return hasPending;
    }

    // --- setDocumentUrl ---
    public void setDocumentUrl(String url, String label) {
        // Sets document state only and draws nothing; showDocumentInfo has to be called to show
        // the block. The last URL segment is the name that removal uses.
        document = new DocumentItem();
        document.setUrl(url);
        document.setFileName(com.valtevel.woworker.utils.AppUtils.getLastSegment(url));
        document.setTitle(label);
    }

    // --- showDocumentInfo ---
    public void showDocumentInfo(String filePath, String label) {
        if (getContext() != null) {
            // The extension is the text after the last separator, lower-cased; if the separator is
            // absent, lastIndexOf gives -1 and the whole path is used.
            final String ext = filePath.substring(
                    filePath.lastIndexOf(StringDecoder.decode(1689516112588229950L)) + 1)
                    .toLowerCase();
            final String iconUrl = AppUtils.replaceTokens(
                    StringDecoder.decode(1689516103998295358L), ext);
            GlideHelper
                    .getAppRequestManager(getContext().getApplicationContext()).load(iconUrl)
                    .into(views.typeIcon);
        }
        // document must be non-null here. For a document picked from the device, the provider's
        // display name replaces label and the stored title; a URL-only document keeps the given
        // label.
        if (document.getUri() != null) {
            final DocumentFile metadata = DocumentFile.fromSingleUri(activity, document.getUri());
            if (metadata != null && !TextUtils.isEmpty(metadata.getName())) {
                label = metadata.getName();
                document.setTitle(label);
            }
        }
        views.titleText.setText(label);
        // Copy of the final label, as the anonymous listener needs an effectively final variable.
        final String shownTitle = label;
        views.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showConfirmDialog(
                        (BaseActivity) getContext(),
                        shownTitle,
                        TranslationManager.getTranslation(StringDecoder.decode(1689516331631562046L)),
                        TranslationManager.getTranslation(StringDecoder.decode(1689516241437248830L)),
                        TranslationManager.getTranslation(StringDecoder.decode(1689516211372477758L)),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming queues the document file name for removal and hides
                                // the block.
                                AddPhotoView.this.flushDocument();
                            }
                        }, false);
            }
        });
        updateVisibility();
    }

    // --- getImages ---
    public ArrayList<String> getImages() {
        final ArrayList<String> paths = new ArrayList<>();
        // Returns stored file names only in image mode; in video or empty mode the list is empty.
        if (dataType == 0) {
            for (AttachedFile item : items) {
                paths.add(item.getFileName());
            }
        }
        return paths;
    }

    // --- getVideo ---
    public String getVideo() {
        // Null unless the view is in video mode with an entry.
        final boolean hasVideo = dataType == 1 && items.size() > 0;
        return hasVideo ? items.get(0).getFileName() : null;
    }

    // --- hasItems ---
    public boolean hasItems() {
        return items.size() > 0;
    }

    // --- getDataType ---
    public int getDataType() {
        return dataType;
    }

    // --- getDocument ---
    public DocumentItem getDocument() {
        return document;
    }

    // --- setOnlineThumbnail ---
    public void setOnlineThumbnail(String url) {
        // Clears the drawn row but not items, then appends an entry for the URL. An empty URL
        // draws only the add button and leaves the mode at -1.
        views.photoContainer.removeAllViews();
        dataType = 1;
        if (TextUtils.isEmpty(url)) {
            dataType = -1;
        } else {
            Bitmap thumb = null;
            try {
                thumb = com.valtevel.woworker.utils.AppUtils.getVideoThumbnail(url);
            } catch (Throwable err) {
                Logger2.error(
                        StringDecoder.decode(1689515683091500350L),
                        StringDecoder.decode(1689515627256925502L), err);
            }
            final ImageView thumbView = new ImageView(getContext());
            thumbView.setImageBitmap(thumb);
            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    app.util.AppUtils.dpToPx(76), app.util.AppUtils.dpToPx(76));
            thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            lp.gravity = 16;
            lp.leftMargin = 5;
            lp.rightMargin = 5;
            thumbView.setLayoutParams(lp);
            thumbView.setOnClickListener(clicked -> onThumbnailClicked(clicked));
            final AttachedFile item = new AttachedFile();
            item.setUri(Uri.parse(url));
            item.setFileName(com.valtevel.woworker.utils.AppUtils.getLastSegment(url));
            item.setFileUrl(url);
            item.setTitle(com.valtevel.woworker.utils.AppUtils.randomLetters());
            items.add(item);
            views.photoContainer.addView(thumbView);
        }
        addPickerButton();
        updateVisibility();
    }

    // --- setDeliveryType ---
    public void setDeliveryType(int i) {
        // Must be 0..3 to index deliveryTypes.
        deliveryType = i;
    }

    // --- setActiveImages ---
    public void setActiveImages(boolean bl) {
        activeImages = bl;
    }

    // --- setActiveVideos ---
    public void setActiveVideos(boolean bl) {
        activeVideos = bl;
    }

    // --- setActiveDocuments ---
    public void setActiveDocuments(boolean bl) {
        activeDocuments = bl;
    }

    // --- setAlwaysVisible ---
    public void setAlwaysVisible(boolean bl) {
        alwaysVisible = bl;
    }

    // --- setMaxImages ---
    public void setMaxImages(int n) {
        // Affects the capacity check and the add button from the next pick or redraw; tiles
        // already drawn stay.
        maxImages = n;
    }

    // --- setMaxVideos ---
    public void setMaxVideos(int n) {
        maxVideos = n;
    }

    // --- getFilesForRemove ---
    public DataRemoveFiles getFilesForRemove() {
        return filesForRemove;
    }

    // --- saveAndSubmit ---
    public void saveAndSubmit() {
        // Discards all current media and the document into filesForRemove, then sends them. Items
        // are cleared, but nothing is redrawn here.
        final boolean isImageMode = dataType == 0;
        if (isImageMode) {
            moveImagesToRemoval(-1);
        } else {
            moveVideosToRemoval();
        }
        flushDocument();
        submitPendingFiles();
    }

    // --- removeFilesAndSubmit ---
    public void removeFilesAndSubmit(
            ArrayList<String> imagePaths,
            ArrayList<String> videoPaths,
            String documentPath) {
        removeFileEntries(imagePaths, videoPaths, documentPath);
        submitPendingFiles();
    }

    // --- removeFileEntries ---
    public void removeFileEntries(
            ArrayList<String> images,
            ArrayList<String> videos,
            String document) {
        // First queues every current file and the document for removal, then takes back each name
        // whose last path segment matches a path the caller keeps. Example: queued images a.jpg
        // and b.jpg with kept path dir/a.jpg leave only b.jpg to delete. Both lists must be
        // non-null.
        final boolean isImageMode = dataType == 0;
        if (isImageMode) {
            moveImagesToRemoval(-1);
        } else {
            moveVideosToRemoval();
        }
        flushDocument();
        for (final String segment : images) {
            for (int i = 0; i < filesForRemove.getImages().size(); i++) {
                if (filesForRemove.getImages().get(i).equals(
                        com.valtevel.woworker.utils.AppUtils.getLastSegment(segment))) {
                    filesForRemove.removeImage(i);
                    break;
                }
            }
        }
        for (final String segment : videos) {
            for (int i = 0; i < filesForRemove.getVideo().size(); i++) {
                if (filesForRemove.getVideo().get(i).equals(
                        com.valtevel.woworker.utils.AppUtils.getLastSegment(segment))) {
                    filesForRemove.removeVideo(i);
                    break;
                }
            }
        }
        // Documents are checked against the single kept document path in the same way.
        for (int i = 0; i < filesForRemove.getDocuments().size(); i++) {
            if (filesForRemove.getDocuments().get(i).equals(
                    com.valtevel.woworker.utils.AppUtils.getLastSegment(document))) {
                filesForRemove.removeDocument(i);
                break;
            }
        }
    }

    // --- submitPendingFiles ---
    public void submitPendingFiles() {
        // Sends a request only when something is queued. The queue is cleared right after the
        // call, so each name is sent once, whatever the request's outcome.
        if (filesForRemove.hasData()) {
            SubmitRequest.removeFileUpload(RequestBodyBuilder.buildRemoveFilesBody(
                    filesForRemove,
                    uploadFolder,
                    deliveryTypes[deliveryType],
                    app.util.AppUtils.getVersionCode(getContext()),
                    app.util.AppUtils.getStoredSession(getContext())), null);
            filesForRemove.clearData();
        }
    }

    // --- resetItems ---
    public void resetItems() {
        // Drops current entries without queueing them for removal, redraws for the current mode
        // and then sends any removals already queued.
        items.clear();
        final boolean isImageMode = dataType == 0;
        if (isImageMode) {
            refreshImageList();
        } else {
            refreshSingleItemView();
        }
        submitPendingFiles();
    }

    /**
     * Caches the binding's containers and document widgets so redraws and showDocumentInfo reach
     * them without further lookups.
     */
    public static class ViewHolder {
        LinearLayout photoContainer;
        LinearLayout documentContainer;
        ImageView typeIcon;
        TextView titleText;
        ImageView deleteButton;

        public ViewHolder(AddPhotoViewBinding binding) {
            photoContainer = binding.imagesLayout;
            documentContainer = binding.documentsLayout;
            typeIcon = binding.fileIcon;
            titleText = binding.fileName;
            deleteButton = binding.fileDelete;
        }
    }

}
