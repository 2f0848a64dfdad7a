package app.multimedia;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.multimedia2.MediaPreviewFragment;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.beans.MultimediaFile;

import java.util.ArrayList;

/**
 * Pager adapter that builds one preview fragment per file. The file count alone decides the page
 * count, so multimedias must be empty or at least as long as files.
 */
public class MultimediaPagerAdapter extends FragmentStateAdapter {

    private ArrayList<MultimediaFile> files;
    private final ArrayList<Multimedia> multimedias;
    private final Category category;
    /**
     * Fragments are recorded by pager position. A recreated page replaces the entry at its
     * position; positions whose page was never created hold null.
     */
    private final ArrayList<MediaPreviewFragment> fragments;

    public MultimediaPagerAdapter(FragmentActivity fragmentActivity, ArrayList<MultimediaFile> files, ArrayList<Multimedia> multimedias, Category category) {
        super(fragmentActivity);
        this.files = files;
        this.multimedias = multimedias;
        this.category = category;
        this.fragments = new ArrayList<>();
    }

    @Override
    public Fragment createFragment(int position) {
        // An empty multimedias list means there is no metadata, so every page gets null. A
        // non-empty list shorter than files throws at the missing positions.
        Multimedia multimedia = multimedias.isEmpty() ? null : multimedias.get(position);
        Fragment fragment = MediaPreviewFragment.newInstance(files.get(position), multimedia, category);
        // The cast holds because newInstance is typed to return the fragment built here. Keeping
        // it lets updateFile reach the fragment later.
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        fragments.set(position, (MediaPreviewFragment) fragment);
        return fragment;
    }

    /**
     * Called when the page at the given position is selected. Does nothing.
     *
     * @param position new selected position
     */
    public void onPageSelected(int position) {

    }

    /**
     * Loads a new media file into the fragment at the given position.
     *
     * @param file     new file
     * @param position position
     */
    public void updateFile(MultimediaFile file, int position) {
        // The index is the pager position. A position whose fragment was never created is skipped.
        if (position >= 0 && position < fragments.size() && fragments.get(position) != null) {
            fragments.get(position).loadFile(file);
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
