/*
 * Feeds a RecyclerView with one row per record plus a trailing footer row that shows paging status
 * and can trigger loading of the next page. getItemCount adds one to the record count, and
 * getItemViewType marks the position equal to the record count as type 2, so the create and bind
 * methods pick the footer holder there and the record holder everywhere else. The list, the page
 * index and the loading flag are pushed in from outside through setRecords and setLoadingState,
 * while record clicks and load-more taps go back out through RecordActionListener. The list must
 * be non-null before any counting or binding.
 */
package dm;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.TextViewCF;

import java.util.ArrayList;

import app.binding.FooterRecyclerviewBinding;
import app.binding.ItemWikiIndexBinding;
import app.util.TranslationManager;

import strings.StringDecoder;

public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, so the caller can grow this same list and then call
     * setRecords to redraw it.
     */
    private ArrayList<Record> records;
    private final Activity activity;
    /**
     * Read at bind time and again by the footer's animation runnable on every tick, so setting it
     * to false stops that animation at its next run.
     */
    private boolean loading;
    private final RecordActionListener listener;
    /**
     * Zero-based page index; with 20 records per page it decides whether the footer still offers
     * more.
     */
    private int page = 0;

    public interface RecordActionListener {
        void onRecordClick(View view, Record record);
        void onLoadMore(View view);
    }

    /**
     * Only the last adapter position, which is always the footer, is rebound, so record rows keep
     * their views while the footer switches between loading and idle text.
     */
    public void setLoadingState(boolean isLoading, int page) {
        this.loading = isLoading;
        this.page = page;
        notifyItemRangeChanged(getItemCount() - 1, 1);
    }

    /**
     * Every page redraws everything, since the list may be the same instance already grown by the
     * caller and the footer moves with the new records.
     */
    public void setRecords(ArrayList<Record> records, int page) {
        this.records = records;
        this.page = page;
        notifyDataSetChanged();
    }

    public RecordAdapter(Activity context, ArrayList<Record> records, RecordActionListener listener) {
        this.records = records;
        this.listener = listener;
        this.activity = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 2 is what getItemViewType returns for the footer position; any other value builds a
        // record row.
        if (viewType == 2) {
            FooterRecyclerviewBinding view = FooterRecyclerviewBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            holder = new FooterViewHolder(view);
        } else {
            ItemWikiIndexBinding view = ItemWikiIndexBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            holder = new RecordViewHolder(view);
        }

        return holder;
    }

    @SuppressWarnings( "deprecation" )
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RecordViewHolder) {
            RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
            recordViewHolder.setViewTag();
            Record record = records.get(position);
            // The lambda captures this position's record, so a rebind of a recycled row replaces
            // the listener with one for the new record.
            recordViewHolder.getRootView().setOnClickListener(v -> notifyItemClick(record, v));

            // A recycled row may still hold the previous record's image view, so the container is
            // emptied first and a MediaPost is added only when this record has a non-empty image.
            recordViewHolder.imageContainer.removeAllViews();
            if (! TextUtils.isEmpty(record.getImage())) {
                MediaPost post = new MediaPost(activity);
                ArrayList<String> images = new ArrayList<>();
                images.add(record.getImage());
                post.setImages(images, true);
                recordViewHolder.imageContainer.addView(post);
            }
            recordViewHolder.titleView.setText(record.getTitle());
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;

            footerViewHolder.setViewTag();

            // Example: on page 1 with 35 records, (1+1)*20 = 40 > 35, so the last page came back
            // short and the footer shows a final status with no click handler; with 40 records it
            // stays clickable for more.
            if (records.size() > 0) {
                if ((page + 1) * 20 > records.size()) {
                    String value = TranslationManager.getTranslation(StringDecoder.decode(1689834786276691262L));
                    footerViewHolder.statusText.setText(value);
                    // Clearing the listener keeps a recycled footer from still calling onLoadMore
                    // once no further page exists.
                    footerViewHolder.rootView.setOnClickListener(null);
                } else {
                    footerViewHolder.rootView.setOnClickListener( v -> listener.onLoadMore(v));
                    if (loading) {
                        // A Handler created without a looper argument posts to the thread that
                        // binds views, so the text updates run on the UI thread.
                        Handler handler = new Handler();
                        // Animates the loading text while more records are being fetched
                        handler.postDelayed(new Runnable() {
                            // The counter cycles 1, 2, 3 and back to 0, so each 600 ms tick
                            // appends the next of three suffixes; the first tick comes 300 ms
                            // after binding.
                            int i = 0;

                            @Override
                            public void run() {
                                i += 1;
                                // Once loading turns false the runnable stops re-posting itself,
                                // which ends the loop.
                                if (loading) {
                                    String value = TranslationManager.getTranslation(StringDecoder.decode(1689836499968642366L));
                                    if (i == 1) {
                                        value += StringDecoder.decode(1689836465608903998L);
                                    } else if (i == 2) {
                                        value += StringDecoder.decode(1689836457018969406L);
                                    } else if (i == 3) {
                                        value += StringDecoder.decode(1689836444134067518L);
                                        i = 0;
                                    }
                                    footerViewHolder.statusText.setText(value);
                                    handler.postDelayed(this, 600);
                                }
                            }
                        }, 300);
                    } else {
                        String value = TranslationManager.getTranslation(StringDecoder.decode(1689834734737083710L));
                        footerViewHolder.statusText.setText(value);
                    }
                }
            } else {
                // With no records the footer shows this text as decoded, without passing it
                // through the translation lookup.
                String value = StringDecoder.decode(1689834691787410750L);
                footerViewHolder.statusText.setText(value);
            }

        }
    }

    private void notifyItemClick(Record record, View view) {
        listener.onRecordClick(view, record);
    }

    @Override
    public int getItemCount() {
        // The extra item is the footer, so the count is 1 even when the list is empty.
        return records.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits right after the last record, at index records.size().
        if (position == records.size()) {
            return 2;
        }

        return 1;
    }

    /**
     * Keeps the image container and title view from the item binding so binding a record needs no
     * view lookups.
     */
    public static class RecordViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout imageContainer;
        TextView titleView;

        private final View rootView;

        public RecordViewHolder(ItemWikiIndexBinding binding) {
            super(binding.getRoot());

            rootView = binding.getRoot();
            imageContainer = binding.imagesLayout;
            titleView = binding.text;
        }

        public View getRootView() {
            return rootView;
        }

        public void setViewTag() {
            itemView.setTag(this);
        }
    }

    /**
     * Wraps the footer layout; statusText shows the paging status and rootView carries the
     * load-more click handler.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextViewCF statusText;

        private final View rootView;

        public FooterViewHolder(FooterRecyclerviewBinding binding) {
            super(binding.getRootView());

            rootView = binding.getRootView();
            statusText = binding.text;
        }

        public void setViewTag() {
            itemView.setTag(this);
        }
    }
}
