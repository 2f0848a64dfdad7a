/*
 * Lays out media files in a three-column grid through MultimediaAdapter, which sizes each cell to
 * a third of the screen width to fill the columns. The context must be a GeneralSearchActivity,
 * because both this view and the adapter cast it.
 */
package app.search.ui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;

import java.util.ArrayList;

public class MultimediaGridView extends RecyclerView {

    private GeneralSearchActivity activity;
    private MultimediaAdapter adapter;

    public MultimediaGridView(Context context, ArrayList<MultimediaFile> files) {
        super(context);

        activity = (GeneralSearchActivity) context;

        setupGrid(files);
    }


    private void setupGrid(ArrayList<MultimediaFile> files) {
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        setLayoutManager(layoutManager);

        adapter = new MultimediaAdapter(activity, files);
        setAdapter(adapter);
    }
}
