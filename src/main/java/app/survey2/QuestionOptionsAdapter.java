/*
 * Shows the rows of a ranking question: each row has the option's optional text and image and,
 * when editable, a handle whose touch starts a drag. Creating a holder inflates the row binding,
 * and binding fills that row from the options list, which starts as the list the question returns.
 * Drag callbacks from DragCallback tint the held row, report the answer as changed to the
 * SurveyHost, and reorder the list in place, so getOptions returns the order the user set. setData
 * swaps in another list and redraws every row.
 */
package app.survey2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.QuestionOption;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

import app.util.GlideHelper;
import app.util.UrlConstants;
import app.binding.OptionQuestionRankingBinding;
import strings.StringDecoder;

public class QuestionOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DragCallback.DragListener {
    /**
     * Current order of the options; onItemMoved rearranges it and getItemCount reads its size, so
     * it must not be null.
     */
    private ArrayList<QuestionOption> options;
    private final HolderListener dragCallback;
    private final SurveyHost listener;
    private Context context;
    private final Question question;
    private boolean editable;

    /**
     * The editable flag is fixed here and decides in every bind whether the drag handle shows;
     * dragCallback receives the holder whose handle was pressed.
     */
    public QuestionOptionsAdapter(Context context, SurveyHost listener, Question question, boolean editable, HolderListener dragCallback) {
        this.context = context;
        this.listener = listener;
        this.question = question;
        this.options = question.getOptions();
        this.editable = editable;
        this.dragCallback = dragCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        OptionQuestionRankingBinding binding = OptionQuestionRankingBinding.inflate(
            LayoutInflater.from(parent.getContext()),
            parent,
            false);

        return new OptionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuestionOption opt = options.get(position);
        OptionViewHolder viewHolder = (OptionViewHolder) holder;

        String imgUrl = opt.getImage();
        String text = opt.getText();

        // A view holder may be reused, so the text view is set back to VISIBLE whenever the row
        // has text.
        if (TextUtils.isEmpty(text)) {
            viewHolder.text.setVisibility(View.GONE);
        } else {
            viewHolder.text.setVisibility(View.VISIBLE);
            viewHolder.text.setText(text);
        }

        // INVISIBLE keeps the image's space in the layout, unlike the GONE used for empty text.
        // Visibility is restored below for a reused holder.
        if (TextUtils.isEmpty(imgUrl)) {
            viewHolder.image.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.image.setVisibility(View.VISIBLE);
            final OptionViewHolder ref = viewHolder;
            if (context != null) {

                // The extension is everything after the last occurrence of the decoded separator;
                // if the separator is absent, lastIndexOf gives -1 and substring(0) returns the
                // whole URL.
                String ext = imgUrl.substring(imgUrl.lastIndexOf(StringDecoder.decode(1689479089970138430L)) + 1);

                // ext is lowercased, so the comparison ignores case; matching images load straight
                // into the view with no added URL parameter and no resizing.
                if (ext.toLowerCase().equals(StringDecoder.decode(1689479081380203838L))) {
                    DrawableImageViewTarget imageViewTarget = new DrawableImageViewTarget(ref.image);
                    GlideHelper
                        .getAppRequestManager(context.getApplicationContext())
                        .load(imgUrl)
                        .apply(new RequestOptions()
                            .placeholder(R.drawable.image_placeholder))
                        .into(imageViewTarget);
                } else {
                    // Other images get a decoded parameter added to the URL and are resized once
                    // the drawable is ready.
                    GlideHelper
                        .getAppRequestManager(context.getApplicationContext())
                        .load(UrlConstants.injectParam(imgUrl, StringDecoder.decode(1689479064200334654L)))
                        .apply(new RequestOptions()
                            .placeholder(R.drawable.image_placeholder))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false leaves the failure to Glide's usual handling for
                                // the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                View parent = (View) ref.image.getParent();

                                // Size the image to the parent's width with a 16:9 aspect ratio
                                if (parent != null) {
                                    // Uses the parent's current width; if the parent has not been
                                    // measured yet its width is 0 and the image gets a width of 0.
                                    ref.image.setLayoutParams(new LinearLayout.LayoutParams(parent.getWidth(),
                                        AppUtils.scaleValue(parent.getWidth(), 16, 9)));
                                }

                                // Returning false still lets Glide put the drawable into ref.image
                                // after the resize.
                                return false;
                            }
                        }).into(ref.image);
                }
            }
            // The URL is stored as the view's tag even when context is null and no load was
            // started.
            viewHolder.image.setTag(imgUrl);
        }

        if (editable) {
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
            viewHolder.checkIcon.setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_ATOP);

            viewHolder.checkIcon.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_DOWN hands the holder to dragCallback; returning false leaves
                    // the event unconsumed, so other touch handling still receives it.
                    if (event.getAction() == MotionEvent.ACTION_DOWN)
                        dragCallback.onHolderChanged(holder);
                    return false;
                }
            });
        } else {
            viewHolder.checkIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDragStart(OptionViewHolder holder) {
        // Alpha 75 out of 255 gives a translucent primary-colour tint while the row is held.
        holder.itemView.setBackgroundColor(ColorUtils.setAlphaComponent(AppUtils.colorPrimary, 75));
        // VISIBLE is sent as soon as a drag starts, before any move has taken place.
        listener.onAnswerChanged(this.question, View.VISIBLE);
    }

    @Override
    public void onDragEnd(OptionViewHolder holder) {
        // White clears the tint set by onDragStart and onItemMoved.
        holder.itemView.setBackgroundColor(Color.WHITE);
    }

    /**
     * Replaces the list reference and rebinds all rows; later moves rearrange this new list.
     */
    public void setData(ArrayList<QuestionOption> options) {
        this.options = options;
        this.notifyDataSetChanged();
    }


    @Override
    public void onItemMoved(OptionViewHolder holder, int fromPosition, int toPosition) {
        holder.itemView.setBackgroundColor(ColorUtils.setAlphaComponent(AppUtils.colorPrimary, 75));
        // A move is done as a chain of adjacent swaps so the rows in between shift by one.
        // Example: from 1 to 3 swaps (1,2) then (2,3), so the item at 1 ends at 3 and the items
        // from 2 and 3 move up to 1 and 2; from 3 to 1 swaps (3,2) then (2,1).
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(options, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(options, i, i - 1);
            }
        }
        // notifyItemMoved lets the RecyclerView animate just this move instead of rebinding every
        // row.
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Returns the list itself in its current order, after any drags.
     */
    public ArrayList<QuestionOption> getOptions() {
        return options;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    /**
     * Holds the row binding's root, image, text and drag-handle icon, the last taken from the
     * binding's icon view.
     */
    public static class OptionViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        ImageView image;
        TextView text;
        ImageView checkIcon;

        public OptionViewHolder(OptionQuestionRankingBinding bean) {
            super(bean.getRoot());
            this.itemView = bean.getRoot();
            this.image = bean.image;
            this.text = bean.text;
            this.checkIcon = bean.icon;
        }
    }
}
