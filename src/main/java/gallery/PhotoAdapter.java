/*
 * Supplies the cells of an image picker backed by a list of ImagePath entries. Recycled cells are
 * reused through a ViewHolder stored in each root view's tag. getView loads each item's path with
 * the app's Glide request manager. It shows a tinted overlay and check mark for checked items and
 * hides them otherwise. The list is kept by reference, so when callers change it or flip checked
 * flags, they must tell the adapter's host to redraw before the cells reflect it.
 */
package gallery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.valtevel.woworker.beans.ImagePath;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.SquareImageView;

import java.util.List;

import app.binding.GalleryPickerItemBinding;
import app.util.GlideHelper;

public class PhotoAdapter extends BaseAdapter {


    /**
     * Used only to reach the application context for image loading; when it is null, getView
     * requests no image for any cell.
     */
    private Context context;
    private final List<ImagePath> photos;

    public PhotoAdapter(final Context context, final List<ImagePath> photos) {
        this.context = context;
        this.photos = photos;
    }


    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // A new cell is inflated without attaching it to the parent, because the AdapterView
        // attaches it itself. The holder goes into the tag so that later recycles skip the view
        // lookups.
        if (convertView == null) {
            GalleryPickerItemBinding binding = GalleryPickerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = binding.getRoot();
            viewHolder = new ViewHolder(binding);
            convertView.setTag(viewHolder);
        } else {
            // Assumes every recycled view came from this adapter and so carries a ViewHolder tag.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (context != null) {
            GlideHelper.getAppRequestManager(context.getApplicationContext()).load(photos.get(i).getPath()).into(viewHolder.photo);
        }

        viewHolder.checkContainer.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        viewHolder.checkIcon.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        // Both branches set the visibility of all three selection views, because a recycled cell
        // may still show the previous item's selection state.
        if (photos.get(i).isChecked()) {
            // An alpha of 150 out of 255 makes the primary-colour overlay about 59% opaque, so the
            // photo stays visible beneath it.
            viewHolder.overlay.setBackgroundColor(ColorUtils.setAlphaComponent(AppUtils.colorPrimary, 150));
            viewHolder.overlay.setVisibility(View.VISIBLE);
            viewHolder.checkContainer.setVisibility(View.VISIBLE);
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.overlay.setVisibility(View.GONE);
            viewHolder.checkContainer.setVisibility(View.GONE);
            viewHolder.checkIcon.setVisibility(View.GONE);
        }

        // The caption is hidden for every item, whatever its path.
        viewHolder.caption.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * Caches the binding's views under the names getView uses, so each bind avoids repeated
     * lookups.
     */
    public static class ViewHolder {
        FrameLayout overlay;
        RelativeLayout checkContainer;
        ImageView checkIcon;
        SquareImageView photo;
        TextView caption;

        public ViewHolder(GalleryPickerItemBinding binding) {
            this.overlay = binding.frameSelected;
            this.checkContainer = binding.imageSelectedIcon;
            this.checkIcon = binding.imageSelected;
            this.photo = binding.imagePreview;
            this.caption = binding.textPath;
        }
    }
}
