/*
 * Shows media files as square thumbnails in a RecyclerView, each a third of the screen wide, with
 * images loaded through GlideHelper from each file's URL. Tapping a thumbnail opens
 * FullScreenImageGalleryActivity over the whole file list at that position. The context must be a
 * GeneralSearchActivity, which supplies both the screen width and the gallery launch.
 */
package app.search.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;

import java.util.ArrayList;

import app.binding.ItemGalleryBinding;
import app.screen2.DisplayUtils;
import app.util.GlideHelper;

public class MultimediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<MultimediaFile> files;
    private GeneralSearchActivity activity;

    public MultimediaAdapter(Context context,
                              ArrayList<MultimediaFile> files) {
        this.activity = (GeneralSearchActivity) context;
        this.files = files;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MultimediaViewHolder multimediaHolder = (MultimediaViewHolder) holder;

        // Image loading is skipped when activity is null, while sizing and the click listener are
        // still applied.
        if (activity != null) {
            GlideHelper.getAppRequestManager(activity.getApplicationContext())
                    .load(files.get(position).getUrl())
                    .into(multimediaHolder.imageView);
        }

        // Width and height get the same value, so each cell is square; on a screen 1080 px wide
        // that is 360 by 360.
        int width = computeColumnWidth();

        ViewGroup.LayoutParams layoutParams = multimediaHolder.imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;

        multimediaHolder.imageView.setLayoutParams(layoutParams);

        setClickListener(multimediaHolder, position);
    }

    private int computeColumnWidth() {
        int width = DisplayUtils.getScreenWidth(activity);

        // Integer division drops the remainder, so 1081 / 3 gives 360; this matches the three grid
        // columns set by MultimediaGridView.
        return width / 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ItemGalleryBinding binding = ItemGalleryBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );

        return new MultimediaViewHolder(binding);
    }

    private void setClickListener(final MultimediaViewHolder viewHolder, final int position) {

        // The listener is reset on each bind, so a recycled view opens the position it now shows.
        viewHolder.imageView.setOnClickListener(v -> openImage(viewHolder, position, v));

    }

    private void openImage(MultimediaViewHolder viewHolder, int position, View view) {

        // Passes the full list with the tapped position and the tapped image view.
        FullScreenImageGalleryActivity.openGallery(activity, files,
                viewHolder.imageView, true,
                position,
                0);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public static class MultimediaViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public MultimediaViewHolder(ItemGalleryBinding binding) {
            super(binding.getRoot());
            imageView = binding.imageOne;
        }
    }
}
