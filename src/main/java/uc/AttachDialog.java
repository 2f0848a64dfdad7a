/*
 * Builds and shows a bottom sheet of attach buttons as soon as it is constructed, then sends a
 * tapped button to one AttachListener2 method. The constructor keeps the gallery limits only to
 * pass them on to openGallery, and turns each known source id into an icon button in a grid. A tap
 * records whether a real source was picked and dismisses the sheet. The dismiss listener then
 * calls closePicker unless that flag is set.
 */
package uc;

import android.app.Activity;
import android.view.LayoutInflater;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import app.binding.AttachViewContainerBinding;
import app.binding.AttachViewItemBinding;

/**
 * Bottom sheet with one button per attach source asked for, laid out in a grid of the given
 * columns and rows. Source ids: 101 camera photo, 102 camera video, 103 gallery, 104 location,
 * 105 contact, 106 document, 107 cancel. Closing the sheet without a choice closes the picker.
 */
public class AttachDialog {

    public static final int SOURCE_CAMERA = 101;
    public static final int SOURCE_VIDEO = 102;
    public static final int SOURCE_GALLERY = 103;
    public static final int SOURCE_LOCATION = 104;
    public static final int SOURCE_CONTACT = 105;
    public static final int SOURCE_DOCUMENT = 106;
    public static final int SOURCE_CANCEL = 107;

    private final BottomSheetDialog dialog;
    private final AttachListener2 listener;
    private final int maxPhotos;
    private final int maxVideos;
    private final boolean allowPhotos;
    private final boolean allowVideos;
    /**
     * Stays false until a source other than cancel is tapped; the dismiss listener reads it to
     * tell a real choice apart from a plain close.
     */
    private boolean chosen;

    public AttachDialog(Activity activity, ArrayList<Integer> sources, int columns, int rows,
            int maxPhotos, int maxVideos, boolean allowPhotos, boolean allowVideos,
            AttachListener2 listener) {
        this.listener = listener;
        this.maxPhotos = maxPhotos;
        this.maxVideos = maxVideos;
        this.allowPhotos = allowPhotos;
        this.allowVideos = allowVideos;

        dialog = new BottomSheetDialog(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        AttachViewContainerBinding container = AttachViewContainerBinding.inflate(inflater, null, false);
        // Zero or negative counts are raised to 1, so the grid always has at least one column and
        // one row.
        container.layout.setColumnCount(Math.max(1, columns));
        container.layout.setRowCount(Math.max(1, rows));
        // A null list gives an empty sheet that is still shown, and closing that sheet calls
        // closePicker.
        if (sources != null) {
            for (Integer source : sources) {
                int icon = iconOf(source);
                // iconOf returns 0 for ids outside 101 to 107, so those ids get no button; for
                // sources [103, 999, 107] the sheet shows only gallery and cancel.
                if (icon == 0) {
                    continue;
                }
                AttachViewItemBinding item = AttachViewItemBinding.inflate(inflater, container.layout, false);
                item.imageOption.setImageResource(icon);
                item.getRoot().setOnClickListener(v -> onSourceClicked(source));
                container.layout.addView(item.getRoot());
            }
        }
        dialog.setContentView(container.getRoot());
        // Any dismissal not preceded by a tap on a real source leaves chosen false and so calls
        // closePicker, and the cancel button leads to the same result.
        dialog.setOnDismissListener(d -> {
            if (!chosen) {
                listener.closePicker();
            }
        });
        dialog.show();
    }

    private static int iconOf(int source) {
        switch (source) {
            case SOURCE_CAMERA:
                return android.R.drawable.ic_menu_camera;
            case SOURCE_VIDEO:
                return android.R.drawable.presence_video_online;
            case SOURCE_GALLERY:
                return android.R.drawable.ic_menu_gallery;
            case SOURCE_LOCATION:
                return android.R.drawable.ic_menu_mylocation;
            case SOURCE_CONTACT:
                return android.R.drawable.ic_menu_call;
            case SOURCE_DOCUMENT:
                return android.R.drawable.ic_menu_upload;
            case SOURCE_CANCEL:
                return android.R.drawable.ic_menu_close_clear_cancel;
            default:
                return 0;
        }
    }

    /** Runs the source; the sheet is closed first so the picker stays open for the result. */
    void onSourceClicked(int source) {
        // Set before dismiss so the dismiss listener already sees it. Cancel sets it to false, so
        // cancel ends in closePicker while its switch case does nothing.
        chosen = source != SOURCE_CANCEL;
        dialog.dismiss();
        switch (source) {
            case SOURCE_CAMERA:
                listener.openCamera();
                break;
            case SOURCE_VIDEO:
                listener.openVideoCamera();
                break;
            case SOURCE_GALLERY:
                listener.openGallery(maxPhotos, maxVideos, allowPhotos, allowVideos);
                break;
            case SOURCE_LOCATION:
                listener.openLocationPicker();
                break;
            case SOURCE_CONTACT:
                listener.openContactPicker();
                break;
            case SOURCE_DOCUMENT:
                listener.openFilePicker();
                break;
            default:
                break;
        }
    }
}
