package pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Pages of the gallery picker: the photo albums first when photos are allowed, then the video
 * albums when videos are allowed; count pages in all.
 */
public class GalleryPagerAdapter extends FragmentStatePagerAdapter {

    private final int count;
    private final int maxPhotos;
    private final int maxVideos;
    private final boolean allowPhotos;
    private final boolean allowVideos;

    public GalleryPagerAdapter(FragmentManager fragmentManager, int count, int maxPhotos, int maxVideos,
            boolean allowPhotos, boolean allowVideos) {
        // Only the visible page is resumed; the others stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.count = count;
        this.maxPhotos = maxPhotos;
        this.maxVideos = maxVideos;
        this.allowPhotos = allowPhotos;
        this.allowVideos = allowVideos;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // With both kinds allowed, page 0 shows photos and later pages videos. With photos only,
        // every page shows photos. With videos only, or neither, pages show videos. Example: count
        // 2 with both allowed gives photos, then videos.
        boolean images = allowPhotos && (position == 0 || !allowVideos);
        return GalleryAlbumFragment.newInstance(images, maxPhotos, maxVideos);
    }

    @Override
    public int getCount() {
        // Taken from the caller and not checked against the flags.
        return count;
    }
}
