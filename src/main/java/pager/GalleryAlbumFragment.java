/*
 * Lists the media-store albums that hold images, or videos when the images argument is false, as a
 * two-column grid of names. newInstance stores the kind and the photo and video limits as
 * arguments, and onCreateView queries the albums. A tap forwards the limits, the kind and the
 * album name to GallerySelectorActivity through the launcher registered in onCreate. When that
 * activity returns 126 or 133, the host activity finishes with the same code and data.
 */
package pager;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valtevel.woworker.customviews.attach.gallery.selector.GallerySelectorActivity;

import java.util.ArrayList;

import app.binding.GalleryPickerBinding;
import strings.StringDecoder;

/**
 * One page of the gallery picker: the albums that hold photos (or videos). Tapping an album opens
 * GallerySelectorActivity on it; what is chosen there (result 126 photos, 133 videos) becomes the
 * gallery picker's result.
 */
public class GalleryAlbumFragment extends Fragment {

    private static final String ARG_IMAGES = "images";
    private static final String ARG_MAX_PHOTOS = "max_photos";
    private static final String ARG_MAX_VIDEOS = "max_videos";

    /**
     * Backs the grid adapter; it is cleared and refilled on each onCreateView, so a recreated view
     * does not list albums twice.
     */
    private final ArrayList<String> albums = new ArrayList<>();
    private ActivityResultLauncher<Intent> selectorLauncher;

    public static GalleryAlbumFragment newInstance(boolean images, int maxPhotos, int maxVideos) {
        GalleryAlbumFragment fragment = new GalleryAlbumFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IMAGES, images);
        args.putInt(ARG_MAX_PHOTOS, maxPhotos);
        args.putInt(ARG_MAX_VIDEOS, maxVideos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate because an activity-result launcher must be registered before the
        // fragment starts; registering later throws.
        selectorLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onAlbumResult);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        GalleryPickerBinding binding = GalleryPickerBinding.inflate(inflater, container, false);
        // The album grid sends nothing itself; the choice is made in GallerySelectorActivity.
        binding.sendButton.hide();
        albums.clear();
        albums.addAll(loadAlbums(isImages()));
        binding.gridView.setNumColumns(2);
        binding.gridView.setAdapter(new ArrayAdapter<>(inflater.getContext(),
                android.R.layout.simple_list_item_1, albums));
        binding.gridView.setOnItemClickListener((parent, view, position, id) -> openAlbum(albums.get(position)));
        return binding.getRoot();
    }

    private boolean isImages() {
        // Missing arguments count as images, the same default as a missing key.
        return getArguments() == null || getArguments().getBoolean(ARG_IMAGES, true);
    }

    /** Album (bucket) names in the order the media store gives them, each once. */
    private ArrayList<String> loadAlbums(boolean images) {
        ArrayList<String> names = new ArrayList<>();
        Uri uri = images ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String column = images ? MediaStore.Images.Media.BUCKET_DISPLAY_NAME : MediaStore.Video.Media.BUCKET_DISPLAY_NAME;
        // Only the bucket-name column is requested; a null cursor yields an empty list.
        Cursor cursor = requireContext().getContentResolver().query(uri, new String[]{column}, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(0);
                    // Rows with no bucket name are skipped, and contains keeps only the first
                    // appearance of each name, so rows A, B, A, null give [A, B].
                    if (name != null && !names.contains(name)) {
                        names.add(name);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return names;
    }

    /** Extras named as GallerySelectorActivity reads them. */
    private void openAlbum(String album) {
        // Without arguments both limits read as 0, because getInt on an empty Bundle returns 0.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        Intent intent = new Intent(requireContext(), GallerySelectorActivity.class);
        intent.putExtra(StringDecoder.decode(1689504572011105598L), args.getInt(ARG_MAX_PHOTOS));
        intent.putExtra(StringDecoder.decode(1689504524766465342L), args.getInt(ARG_MAX_VIDEOS));
        intent.putExtra(StringDecoder.decode(1689504477521825086L), isImages());
        intent.putExtra(StringDecoder.decode(1689504374442609982L), album);
        selectorLauncher.launch(intent);
    }

    void onAlbumResult(ActivityResult result) {
        Activity activity = getActivity();
        // getActivity is null once the fragment is detached, and the result is then dropped.
        // Cancellation or any other code keeps the album list showing, so another album can be
        // picked.
        if (activity != null && (result.getResultCode() == 126 || result.getResultCode() == 133)) {
            activity.setResult(result.getResultCode(), result.getData());
            activity.finish();
        }
    }
}
