/*
 * Shows a category's documents as a grid in a RecyclerView, optionally preceded by one category
 * header row. A header exists only when a non-null header click listener was given, and
 * getItemCount, getItemViewType and onBindViewHolder all test that same listener, so document
 * positions shift by one when it is present. Folders get an icon and their name. Other documents
 * get a thumbnail chosen from their normalized type, and one branch also overlays a play icon.
 * Taps and long presses on document cells are forwarded to the DocumentActionListener given at
 * construction, and setData swaps the list and redraws every row.
 */
package app.wall.documentary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.customviews.TextViewCF;

import java.util.ArrayList;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

import app.util.AppUtils;
import app.util.GlideHelper;
import app.util.UrlConstants;

import app.binding.ItemGalleryBinding;
import app.binding.PublicationItemBinding;

import strings.StringDecoder;
import com.androidquery.AQuery;

public class DocumentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = StringDecoder.decode(1689842564462464318L);

    /**
     * Used for screen width, resources and the Glide request manager during binding.
     */
    private final Context context;
    /**
     * AQuery bound to the context, used only to load the header's category icon.
     */
    private final AQuery imageLoader;
    /**
     * Supplies the header's icon image and title.
     */
    private final Category category;
    /**
     * Passed as a token value into the preview URL template used by the last thumbnail branch.
     */
    private final String folderId;
    /**
     * Besides handling header taps, its presence decides whether a header row exists at all.
     */
    private final View.OnClickListener headerClickListener;

    private final DocumentActionListener listener;

    /**
     * Not final because setData replaces it; the constructor stores the caller's list reference as
     * given.
     */
    private ArrayList<Document> documents;

    public DocumentAdapter(Context context, ArrayList<Document> documents, Category category, View.OnClickListener headerClickListener, String folderId, DocumentActionListener listener) {
        this.context = context;
        this.documents = documents;
        this.imageLoader = new AQuery(context);
        this.category = category;
        this.listener = listener;
        this.folderId = folderId;
        this.headerClickListener = headerClickListener;
    }

    /**
     * Integer division floors the result, e.g. a 1080 px screen gives 360 and a 1081 px screen
     * also gives 360.
     */
    private int getItemWidth() {
        // Three thumbnails per screen width
        int width = AppUtils.getScreenWidth(context) / 3;

        return width;
    }

    /**
     * Type 0 is the header and 1 a document cell; onCreateViewHolder relies on exactly these
     * values.
     */
    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) return 0;

        return 1;
    }

    /**
     * The resource argument carries the view type from getItemViewType: 0 inflates the header
     * layout and any other value inflates the gallery cell.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int resource) {
        // Create a new view.
        if (resource == 0) {
            PublicationItemBinding itemBinding = PublicationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HeaderViewHolder(itemBinding);
        }

            ItemGalleryBinding itemBinding = ItemGalleryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new DocumentViewHolder(itemBinding);

    }

    /**
     * For example, 5 documents with a header listener give 6 rows, and a null listener gives 5; an
     * empty list with a listener still shows the header alone.
     */
    @Override
    public int getItemCount() {
        int itemCount = documents.size();
        if (headerClickListener != null) itemCount++;

        return itemCount;
    }

    // BIND
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header binding loads the category image with an extra URL parameter and tints it white.
        // The left container's background is cast to GradientDrawable, so the header layout must
        // keep a background of that type or binding throws ClassCastException.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder documentViewHolder = (HeaderViewHolder) holder;
            documentViewHolder.tagItem();

            imageLoader
                    .id(documentViewHolder.iconView)
                    .image(UrlConstants.injectParam(category.getImage(), StringDecoder.decode(1689843092743441726L)));

            documentViewHolder.iconView.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_ATOP);
            GradientDrawable drawable = (GradientDrawable) documentViewHolder.leftContainer.getBackground();
            drawable.setColorFilter(com.valtevel.woworker.utils.AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            documentViewHolder.titleView.setText(category.getName());
            // Only the right container receives the header listener, so taps elsewhere on the
            // header row do nothing.
            documentViewHolder.rightContainer.setOnClickListener(headerClickListener);
            // set click listener
            return;
        }

        if (holder instanceof DocumentViewHolder) {
            // Converts the adapter position to a list index: with a header, position 3 reads
            // documents index 2.
            if (headerClickListener != null) position--;

            DocumentViewHolder documentViewHolder = (DocumentViewHolder) holder;
            documentViewHolder.tagItem();

            Document document = documents.get(position);

            // The lambdas capture this bind's document, so rebinding a recycled holder replaces
            // both listeners with ones for the new document.
            documentViewHolder.getRootView().setOnClickListener(view -> onDocumentClick(document, view));
            documentViewHolder.getRootView().setOnLongClickListener(view -> onDocumentLongClick(document, view));

            // Holders are reused, so a child added by an earlier bind may still be inside the
            // container. This loop removes the first child whose tag equals the marker string and
            // then stops.
            for (int i = 0; i < documentViewHolder.container.getChildCount(); i++) {
                View root = documentViewHolder.container.getChildAt(i);
                if (StringDecoder.decode(1689843066973637950L).equals(root.getTag())) {
                    documentViewHolder.container.removeView(root);
                    break;
                }
            }

            // Folders return early, so the name stays visible and the square sizing at the end is
            // not applied; the icon is requested at 60 dp square.
            if (document.isFolder()) {
                documentViewHolder.container.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                documentViewHolder.nameView.setText(document.getName());
                if (context != null) {
                    GlideHelper.getAppRequestManager(context.getApplicationContext())
                            .load(document.getIconUrl())
                            .override(AppUtils.dpToPx(60), AppUtils.dpToPx(60))
                            .into(documentViewHolder.thumbnail);
                    documentViewHolder.nameView.setVisibility(View.VISIBLE);
                }

                return;
            }

            // Non-folders reset the background because a recycled holder may still have the
            // folder's white fill.
            documentViewHolder.container.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

            String normalizedType = document.getType();

            // One substring is replaced and the result is lowercased, so the type checks below
            // ignore case. getType must not return null here.
            normalizedType = normalizedType.replace(StringDecoder.decode(1689843028318932286L), StringDecoder.decode(1689843019728997694L)).toLowerCase();

            // This branch loads the document URL unchanged, without a size override, through a
            // DrawableImageViewTarget.
            if (normalizedType.equals(StringDecoder.decode(1689843015434030398L))) {
                DrawableImageViewTarget loadingTarget = new DrawableImageViewTarget(documentViewHolder.thumbnail);
                if (context != null) {
                    GlideHelper.getAppRequestManager(context.getApplicationContext())
                            .load(document.getUrl())
                            .placeholder(context.getResources().getDrawable(R.drawable.image_placeholder))
                            .into(loadingTarget);
                }
            } else if (normalizedType.equals(StringDecoder.decode(1689842998254161214L)) || normalizedType.equals(StringDecoder.decode(1689842981074292030L))) {
                if (context != null) {
                    GlideHelper.getAppRequestManager(context.getApplicationContext())
                            .load(UrlConstants.injectParam(document.getUrl(), StringDecoder.decode(1689842963894422846L)))
                            .override(200, 200)
                            .placeholder(context.getResources().getDrawable(R.drawable.image_placeholder))
                            .into(documentViewHolder.thumbnail);
                }
            } else {
                // Everything after the last separator in the URL becomes the name, and then the
                // part after its last separator is removed. If that second separator is missing,
                // the whole name is kept.
                String videoPreviewTmp = document.getUrl().substring(document.getUrl().lastIndexOf(StringDecoder.decode(1689842929534684478L)) + 1);
                // A negative index means the second separator is absent.
                int videoPreviewExtIndex = videoPreviewTmp.lastIndexOf(StringDecoder.decode(1689842920944749886L));
                String videoPreviewName = videoPreviewExtIndex < 0 ? videoPreviewTmp : videoPreviewTmp.substring(0, videoPreviewExtIndex);

                if (context != null) {
                    // The preview address comes from a template whose named tokens are replaced by
                    // the derived name and folderId.
                    GlideHelper.getAppRequestManager(context.getApplicationContext())
                            .load(com.valtevel.woworker.utils.AppUtils.replaceNamedTokens(StringDecoder.decode(1689842912354815294L), videoPreviewName, folderId))
                            .override(200, 200)
                            .placeholder(context.getResources().getDrawable(R.drawable.image_placeholder))
                            .into(documentViewHolder.thumbnail);
                }

                // A new play icon is built on each bind of this branch and tagged with a marker
                // string. CENTER_IN_PARENT with -1 (RelativeLayout.TRUE) centers it over the
                // thumbnail.
                ImageView playIcon = new ImageView(context);
                playIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.wallcell_icon_play));
                playIcon.setTag(StringDecoder.decode(1689842603117169982L));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                playIcon.setLayoutParams(params);
                documentViewHolder.container.addView(playIcon);
            }

            // Non-folder cells hide the name and force a square thumbnail one third of the screen
            // wide, e.g. 360 by 360 px on a 1080 px screen.
            documentViewHolder.nameView.setVisibility(View.GONE);
            int itemWidth = getItemWidth();
            ViewGroup.LayoutParams params = documentViewHolder.thumbnail.getLayoutParams();
            params.width = itemWidth;
            params.height = itemWidth;
            documentViewHolder.thumbnail.setLayoutParams(params);
        }
    }

    /**
     * Holds the gallery-cell views taken from the binding once, so binding does no view lookups.
     */
    public static class DocumentViewHolder extends RecyclerView.ViewHolder {
        private final View itemRoot;
        ImageView thumbnail;
        TextView nameView;
        RelativeLayout container;

        public DocumentViewHolder(ItemGalleryBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemRoot = itemBinding.getRoot();
            thumbnail = itemBinding.imageOne;
            nameView = itemBinding.title;
            container = itemBinding.container;
        }

        /**
         * Returns the binding root, which is the same view handed to the superclass as itemView.
         */
        public View getRootView() {
            return itemRoot;
        }

        /**
         * Stores the holder as the item view's tag, so it can be read back from the view alone.
         */
        public void tagItem() {
            itemView.setTag(this);
        }
    }

    /**
     * Holds the header row's views: icon and tinted background on the left, title and click target
     * on the right.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final View itemRoot;
        LinearLayout leftContainer;
        ImageView iconView;
        TextViewCF titleView;
        LinearLayout rightContainer;

        public HeaderViewHolder(PublicationItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemRoot = itemBinding.getRoot();
            leftContainer = itemBinding.imageLayout;
            iconView = itemBinding.imageCategory;
            titleView = itemBinding.nameCategory;
            rightContainer = itemBinding.contentLayout;
        }

        public void tagItem() {
            itemView.setTag(this);
        }
    }

    /**
     * Replaces the list reference and redraws all rows; whether a header row exists does not
     * change.
     */
    public void setData(ArrayList<Document> documents) {
        this.documents = documents;

        notifyDataSetChanged();
    }

    /**
     * Position 0 is the header only while a header listener is set; otherwise it is the first
     * document.
     */
    private boolean isHeaderPosition(int position) {
        return position == 0 && headerClickListener != null;
    }

    /**
     * Forwards the tap with the captured document to the listener.
     */
    private void onDocumentClick(Document document, View view) {
        listener.onItemClick(view, document);
    }

    /**
     * Returning true consumes the long click, so the click listener does not also fire on
     * release after the listener is called.
     */
    private boolean onDocumentLongClick(Document document, View view) {
        listener.onItemLongClick(view, document);
        return true;
    }

    /**
     * Receives the cell view and its document for taps and long presses on document cells, never
     * for the header.
     */
    public interface DocumentActionListener {
        public void onItemClick(View view, Document document);
        public void onItemLongClick(View view, Document document);
    }

    /**
     * Returns the current list reference rather than a copy.
     */
    public ArrayList<Document> getDocuments() {
        return this.documents;
    }
}
