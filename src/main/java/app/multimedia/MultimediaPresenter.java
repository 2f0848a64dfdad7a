/*
 * Holds the state of a multimedia viewer screen and drives it through the MultimediaScreen it was
 * given. restoreState must run before init. It fills the file list, category, position, message
 * and flags from a Bundle, and init then shows the message, sets bottom visibility and builds the
 * pager over those files. Later calls such as replaceFile and selectPage go through the pager
 * adapter that init creates, so they need init to have run first.
 */
package app.multimedia;

import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class MultimediaPresenter implements MultimediaView {
    private Category category;
    private ArrayList<MultimediaFile> files;
    private int position;
    private int downloadDisabled;
    private String message;
    private boolean commentView;
    private MultimediaPagerAdapter pagerAdapter;
    private ArrayList<Multimedia> multimedias;
    private final MultimediaScreen view;
    private final MultimediaLoader loader;

    public MultimediaPresenter(MultimediaScreen view) {
        this.files = new ArrayList<>();
        this.multimedias = new ArrayList<>();
        this.view = view;
        this.loader = new DocumentMultimediaLoader(view.getContext());
    }

    private void initPager() {
        pagerAdapter = new MultimediaPagerAdapter(view.getFragmentActivity(), files, multimedias, category);
        view.setupPager(pagerAdapter, position, files.size());
    }

    @Override
    public void init() {
        // message comes from the bundle and may be absent there, which makes it null; then no
        // message is shown.
        if (message != null && message.length() > 0)
            view.showMessage(message);

        view.setBottomVisible(commentView);

        initPager();
    }

    @Override
    public void restoreState(Bundle bundle) {
        if (bundle == null) return;

        // Files come either directly from KEY_IMAGES or are built from the Multimedia list, one
        // per entry, using the base name of its url.
        if (bundle.containsKey("KEY_IMAGES")) {
            files = (ArrayList<MultimediaFile>) bundle.getSerializable("KEY_IMAGES");
        } else {
            multimedias = (ArrayList<Multimedia>) bundle.getSerializable("KEY_MULTIMEDIA");
            if (multimedias == null)
                multimedias = new ArrayList<>();

            for (Multimedia multimedia : multimedias) {
                files.add(new MultimediaFile(multimedia.getUrl(), AppUtils.getBaseName(multimedia.getUrl()), true));
            }
        }

        // When a category is present, the files loaded for it replace the ones found above, while
        // the multimedia list is kept as is.
        if (bundle.containsKey("category_id")) {
            category = (Category) bundle.getSerializable("category_id");
            files = loader.loadFiles(category);
        }

        commentView = bundle.getBoolean("KEY_COMMENTVIEW", false);
        position = bundle.getInt("KEY_POSITION");
        message = bundle.getString("message");
        // Any value other than 0 disables downloads, and a missing key reads as 0, so downloads
        // are enabled by default.
        downloadDisabled = bundle.getInt("isDownloadDisabled");
    }

    @Override
    public ArrayList<String> getUrls() {
        ArrayList<String> urls = new ArrayList<>();
        for (MultimediaFile file : files)
            urls.add(file.getUrl());

        return urls;
    }

    @Override
    public void replaceFile(Uri selected, int position) {
        if (selected == null) return;

        String path = selected.getPath();
        if (path == null) return;

        // The entry is replaced in place by a file built from the Uri's string form and the base
        // name of its path. pagerAdapter.updateFile skips positions whose page was never created.
        files.set(position, new MultimediaFile(selected.toString(), AppUtils.getBaseName(path), true));
        pagerAdapter.updateFile(files.get(position), position);
    }

    @Override
    public void selectPage(int position) {
        pagerAdapter.onPageSelected(position);
    }

    @Override
    public boolean isDownloadEnabled() {
        return downloadDisabled == 0;
    }

    @Override
    public MultimediaFile getFile(int position) {
        return files.get(position);
    }
}
