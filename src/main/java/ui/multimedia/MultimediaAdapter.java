/*
 * Feeds a RecyclerView with media rows: date header rows, image or video thumbnails, and a single
 * footer row after the last item. The footer either offers more through a click listener or shows
 * a final message. items holds headers and media in display order and drives positions, while
 * mediaList holds the media handed to the full-screen gallery. replaceItems resets or appends to
 * both and updates the loaded and total counts that the footer reads. getItemViewType maps each
 * position to 1, 2 or 3, onCreateViewHolder inflates the matching holder, and onBindViewHolder
 * recognises the holder by its class.
 */
package ui.multimedia;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;

import app.binding.ChatHeaderItemBinding;
import app.binding.FooterRecyclerviewBinding;
import app.binding.MultimediaItemBinding;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.GlideHelper;
import app.util.TranslationManager;

public class MultimediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final LayoutInflater inflater;
    /**
     * Used for the screen width, for Glide and for the footer's grey colour; the Glide loads are
     * skipped when it is null.
     */
    private Activity activity;
    private ArrayList<Multimedia> items;

    /**
     * bindImageClick subtracts header rows from a position to index this list, so it must list the
     * non-header entries of items in the same order.
     */
    private ArrayList<Multimedia> mediaList;
    /**
     * Read only by the footer bind: loadedCount + 1 < totalCount keeps the footer clickable.
     */
    private int totalCount;
    private int loadedCount;
    private View.OnClickListener clickListener;

    public MultimediaAdapter(Activity activity, ArrayList<Multimedia> items, ArrayList<Multimedia> mediaList, int loaded, int totalCount,  View.OnClickListener clickListener) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.items = items;
        this.mediaList = mediaList;
        this.loadedCount = loaded;
        this.totalCount = totalCount;
        this.clickListener = clickListener;
    }

    /**
     * One third of the screen width, for example 1080 gives 360, used for both the width and
     * height of each thumbnail.
     */
    private int getThumbnailSize() {
        int screenWidth = AppUtils.getScreenWidth(activity);
        int size = screenWidth / 3;
        return size;
    }

    /**
     * With refresh true both lists are cleared first; otherwise new entries are appended. The
     * lists are changed in place, so ArrayLists passed to the constructor change too.
     */
    public void replaceItems(ArrayList<Multimedia> itemsNew, ArrayList<Multimedia> mediaList, int loaded, int totalCount, boolean refresh) {
        if(refresh) {
            this.items.clear();
            this.mediaList.clear();
        }
        items.addAll(itemsNew);
        this.mediaList.addAll(mediaList);
        this.loadedCount = loaded;
        this.totalCount = totalCount;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        // Positions past the end of items leave message null, so the header test never indexes out
        // of range. With 5 items, positions 0 to 4 are header (1) or media (2), and position 5 is
        // the footer (3).
        Multimedia message = null;
        if(position < items.size()) {
            message = items.get(position);
        }
        if(message!=null && message.isHeader()) {
            return 1;
        }
        // Only the single position right after items gets the footer type.
        if(position == items.size()) {
            return 3;
        }
        return 2;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if(viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            // The date is parsed with one decoded pattern to test for today; otherwise it is
            // reformatted between two other decoded patterns.
            String today = "";
            if(DateUtils.isToday(DateUtils.parseDate(items.get(i).getDate(), StringDecoder.decode(1689909600312020286L)))) {
                today = TranslationManager.getTranslation(StringDecoder.decode(1689909514412674366L));
            }  else {
                today = DateUtils.reformatDate(items.get(i).getDate(), StringDecoder.decode(1689909488642870590L), StringDecoder.decode(1689909402743524670L));
            }
            // Capitalises the first character, so "monday" becomes "Monday".
            today = today.substring(0, 1).toUpperCase() + today.substring(1);
            headerViewHolder.label.setText(today);
        } else
        if(viewHolder instanceof MultimediaImageViewHolder) {
            MultimediaImageViewHolder itemViewHolder = (MultimediaImageViewHolder) viewHolder;
            String url = items.get(i).getUrl();
            // The type is the text after the last decoded separator, lower-cased; with no
            // separator, lastIndexOf gives -1 and the whole URL is used.
            String lowerCaseType = url.substring(url.lastIndexOf(StringDecoder.decode(1689909329729080638L)) + 1).toLowerCase();
            if (lowerCaseType.equals(StringDecoder.decode(1689909321139146046L))) {
                // For the matching type, the URL's last four characters are replaced by a decoded
                // suffix to form the thumbnail address, and the play icon is shown. Other types
                // load the URL itself with a placeholder and hide the icon.
                String thumbUrl = url.substring(0, url.length() - 4) + StringDecoder.decode(1689909303959276862L);
                if(activity != null)
                    GlideHelper.getAppRequestManager((activity.getApplicationContext())).load(thumbUrl).into(itemViewHolder.image);
                itemViewHolder.playIcon.setVisibility(View.VISIBLE);
            } else {
                if(activity != null)
                    GlideHelper.getAppRequestManager((activity.getApplicationContext())).load(url).apply(new RequestOptions().placeholder(R.drawable.image_placeholder)).into(itemViewHolder.image);
                itemViewHolder.playIcon.setVisibility(View.GONE);
            }

            // Width and height are set on every bind, since a recycled holder keeps earlier layout
            // params.
            int size = getThumbnailSize();
            ViewGroup.LayoutParams layoutParams = itemViewHolder.image.getLayoutParams();
            layoutParams.width = size;
            layoutParams.height = size;
            itemViewHolder.image.setLayoutParams(layoutParams);

            // The click listener captures the position as of this bind, and each bind replaces the
            // listener.
            int position = i;
            bindImageClick(itemViewHolder, position);

        } else if(viewHolder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder)viewHolder;
            footerViewHolder.root.setOnClickListener(clickListener);
            footerViewHolder.label.setTextColor(com.valtevel.woworker.utils.AppUtils.colorPrimary);
            // With loaded 8 and total 10, 9 < 10 holds, so the footer keeps its listener and shows
            // the first text. With loaded 9 and total 10, 10 < 10 fails, so the footer turns grey
            // and drops its listener.
            if(loadedCount+1 < totalCount) {
                footerViewHolder.label.setText(TranslationManager.getTranslation(StringDecoder.decode(1689909256714636606L)));
            } else {
                footerViewHolder.label.setText(TranslationManager.getTranslation(StringDecoder.decode(1689909213764963646L)));
                footerViewHolder.label.setTextColor(activity.getResources().getColor(R.color.black30));
                // Only the view's listener is cleared, so a later bind can restore it after
                // replaceItems raises totalCount.
                footerViewHolder.root.setOnClickListener(null);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // The types match getItemViewType: 1 is the header, 3 the footer and 2 media; any other
        // type returns null.
        if(type == 1) {
            ChatHeaderItemBinding headerItemBinding = ChatHeaderItemBinding.inflate(inflater, viewGroup,false);
            return new HeaderViewHolder(headerItemBinding);
        } else if(type == 3) {
            FooterRecyclerviewBinding footerRecyclerviewBinding = FooterRecyclerviewBinding.inflate(inflater, viewGroup,false);
            return new FooterViewHolder(footerRecyclerviewBinding);
        } else if(type == 2) {
            MultimediaItemBinding binding = MultimediaItemBinding.inflate(inflater, viewGroup,false);
            return new MultimediaImageViewHolder(binding);
        }
        return null;
    }

    /**
     * With items header, media, media, header, media, tapping position 4 counts 2 headers before
     * it and opens the gallery at index 2. The count reruns on each click and takes time in
     * proportion to the position.
     */
    private void bindImageClick(MultimediaImageViewHolder holder, int position) {
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // gallery index skips the header rows before this position
                int offset = 0;
                for(int i = 0; i < position; i++) {
                    Multimedia message = items.get(i);
                    if (message.isHeader()) {
                        offset+=1;
                    }
                }
                FullScreenImageGalleryActivity.openGalleryList(activity, mediaList, holder.image, true, position-offset, 0);

            }
        });

    }

    @Override
    public int getItemCount() {
        // One more than items for the footer row, so an empty list still shows a footer at
        // position 0.
        return items.size() + 1;
    }

    /**
     * Static nested holder whose label is the header's dateView, which onBindViewHolder fills with
     * the formatted date.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final View root;
        TextViewCF label;

        public HeaderViewHolder(ChatHeaderItemBinding headerItemBinding) {
            super(headerItemBinding.getRoot());
            root = headerItemBinding.getRoot();
            label = headerItemBinding.dateView;
        }
    }

    /**
     * Inner class: image receives the thumbnail and the click handler, and playIcon is shown only
     * for the matching media type.
     */
    public class MultimediaImageViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        ImageView playIcon;
        public MultimediaImageViewHolder(MultimediaItemBinding binding) {
            super(binding.getRoot());
            image = binding.image;
            playIcon = binding.placeholderVideo;
        }
    }
    /**
     * Inner class: root takes the footer click listener, and label gets the footer text and
     * colour.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        TextViewCF label;

        View root;
        public FooterViewHolder(FooterRecyclerviewBinding binding) {
            super(binding.getRootView());
            root = binding.getRootView();
            label = binding.text;
        }
    }
}
