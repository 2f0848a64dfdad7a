/*
 * Shows a RecyclerView list of Document rows, optionally preceded by one header row for the
 * current Category, and routes taps on each row to DocumentActions or a DocumentActionListener.
 * Whether the header exists is decided only by headerClickListener being non-null, and
 * getItemCount, getItemViewType, onBindViewHolder and toggleFavourite all apply the same one-row
 * offset from that check. onCreateViewHolder builds a HeaderViewHolder for view type 0 and a
 * DocumentViewHolder otherwise. onBindViewHolder fills each holder from the document list, the
 * session, companyArea and category. The list can be swapped through setData, which redraws every
 * row.
 */
package app.documents.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.ItemDocumentBinding;
import app.binding.PublicationItemBinding;
import dialogs.DialogUtils;
import app.documents.DocumentActions;
import app.model2.UserSession;
import app.resources.BaseActivity;
import app.storage.FileStorage;
import strings.StringDecoder;
import app.util.DateUtils;
import app.screen2.DisplayUtils;
import app.util.UrlConstants;

import java.util.ArrayList;

public class DocumentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final UserSession session;
    /**
     * Replaced wholesale by setData; rows index into it after subtracting the header offset.
     */
    private ArrayList<Document> documents;
    private AQuery imageLoader;
    private CompanyArea companyArea;
    private Category category;
    private final DocumentActions documentActions;
    /**
     * Doubles as the flag for the header row: non-null means row 0 is the header and every
     * document sits one row lower.
     */
    private View.OnClickListener headerClickListener;
    /**
     * Used while binding to check whether a document's cached name is already in downloads, which
     * picks the download icon and its tint.
     */
    private final FileStorage offlineCache;
    private DocumentActionListener clickListener;

    public DocumentAdapter(Context context,
                           UserSession session,
                           ArrayList<Document> documents,
                           CompanyArea companyArea,
                           Category category,
                           DocumentActions documentActions, View.OnClickListener headerClickListener,
                           DocumentActionListener listener) {
        this.context = context;
        this.session = session;
        this.documents = documents;
        this.imageLoader = new AQuery(context);
        this.companyArea = companyArea;
        this.category = category;
        this.documentActions = documentActions;
        this.clickListener = listener;
        this.headerClickListener = headerClickListener;
        offlineCache = new FileStorage(context);
    }

    /**
     * The argument indexes documents directly, not adapter rows, so the notified row adds one when
     * a header is shown; for example document index 2 with a header refreshes adapter row 3.
     */
    public void toggleFavourite(int adapterPosition) {
        Document document = documents.get(adapterPosition);
        document.setIsFavourite(!document.isFavourite());
        notifyItemChanged((headerClickListener != null ? (adapterPosition + 1) : adapterPosition));
    }

    @Override
    public int getItemCount() {
        // With 5 documents and a header listener this returns 6; with an empty list and no
        // listener it returns 0.
        int itemCount = documents.size();
        if (headerClickListener != null) itemCount++;

        return itemCount;
    }

    /**
     * Returns the index in documents, without the header offset, of the first document whose id
     * equals the argument. When nothing matches, or the list is empty, it returns 0, the same as a
     * match at the first entry. Each document's getId must be non-null, since equals is called on
     * it.
     */
    public int positionOfId(String id) {
        int index = 0;

        for (int i = 0; i < documents.size(); i++) {
            if (documents.get(i).getId().equals(id)) {
                index = i;
                break;
            }
        }

        return index;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Holders are recycled between rows, so the visibilities, colors and listeners below are
        // set on both sides of each condition to clear what a previous row left behind.
        if (holder instanceof HeaderViewHolder) {
            final HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            viewHolder.bindTag();

            // Needs category to be non-null whenever a header is shown; the logo URL gets a
            // decoded parameter injected before loading and is then tinted white.
            imageLoader.id(viewHolder.providerLogo).image(UrlConstants.injectParam(category.getImage(), StringDecoder.decode(1689845661133884734L)));
            viewHolder.providerLogo.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

            if (!TextUtils.isEmpty(category.getProviderIcon())) {
                imageLoader.id(viewHolder.headerIcon).image(UrlConstants.injectParam(category.getProviderIcon(), StringDecoder.decode(1689845635364080958L)));
            }

            // The cast needs the header layout background to be a GradientDrawable; any other
            // background type throws ClassCastException here.
            GradientDrawable drawable = (GradientDrawable) viewHolder.providerLayout.getBackground();
            drawable.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

            viewHolder.providerName.setText(category.getName());

            viewHolder.headerLayout.setOnClickListener(this.headerClickListener);
        } else if (holder instanceof DocumentViewHolder) {
            // the header row shifts document positions by one
            position = (this.headerClickListener != null ? position - 1 : position);
            final DocumentViewHolder viewHolder = (DocumentViewHolder) holder;
            viewHolder.bindTag();
            final Document document = documents.get(position);

            // The whole row reports taps to the DocumentActionListener passed to the constructor,
            // with the tapped view and this document.
            viewHolder.getRootView().setOnClickListener(view -> onItemClick(document, view));


            viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.text_normal));

            //set icon color
            Drawable icon = viewHolder.nameText.getCompoundDrawables()[0];
            // mutate gives this view its own drawable state, so the color filter does not tint
            // other views that share the same drawable resource.
            icon = icon.mutate();
            icon.setColorFilter(context.getResources().getColor(R.color.text_normal), PorterDuff.Mode.SRC_ATOP);
            viewHolder.nameText.setCompoundDrawables(viewHolder.nameText.getCompoundDrawables()[0], null, null, null);

            viewHolder.linkButton.setColorFilter(context.getResources().getColor(R.color.text_normal), PorterDuff.Mode.SRC_ATOP);
            viewHolder.emailButton.setColorFilter(context.getResources().getColor(R.color.text_normal), PorterDuff.Mode.SRC_ATOP);

            // Each button forwards this row's document to a private handler, which passes it to
            // DocumentActions or, for the email button, to a dialog.
            viewHolder.nameText.setOnClickListener(view -> onPreviewClick(document, view));
            viewHolder.downloadButton.setOnClickListener(view -> onDownloadClick(document, view));
            viewHolder.linkButton.setOnClickListener(view -> onInfoClick(document, view));
            viewHolder.emailButton.setOnClickListener(view -> onShareClick(document, view));
            viewHolder.deleteButton.setOnClickListener(view -> onDeleteClick(document, view));
            viewHolder.favouriteButton.setOnClickListener(view -> onFavouriteClick(document, view));

            if (document.isCanDownload()) {
                viewHolder.downloadButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.downloadButton.setVisibility(View.GONE);
            }

            // The link button shows only for documents without an external id; an empty or null id
            // both count as missing.
            if (TextUtils.isEmpty(document.getExternalId())) {
                viewHolder.linkButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.linkButton.setVisibility(View.GONE);
            }

            if (document.isCanEmail()) {
                viewHolder.emailButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.emailButton.setVisibility(View.GONE);
            }

            // Delete shows only when the session config, the company area and the category all
            // enable interactive mode and the document's userId equals the session id. The null
            // check on userId comes first, so equals is never called on null.
            if (session.getConfig().isInteractiveEnabled()
                    && companyArea.isInteractiveEnabled()
                    && category.isInteractiveEnabled()
                    && document.getUserId() != null) {
                if (document.getUserId().equals(session.getId())) {
                    viewHolder.deleteButton.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.deleteButton.setVisibility(View.GONE);
                }
            } else {
                viewHolder.deleteButton.setVisibility(View.GONE);
            }

            // Open options take 154 dp and closed ones 110 dp; INVISIBLE rather than GONE keeps
            // the closed 110 dp reserved in the layout.
            ViewGroup.LayoutParams layoutParams = viewHolder.optionsLayout.getLayoutParams();
            if (document.isOptionsVisible()) {
                layoutParams.height = DisplayUtils.dpToPx(154);
                viewHolder.optionsLayout.setLayoutParams(layoutParams);
                viewHolder.optionsLayout.setVisibility(View.VISIBLE);
            } else {
                layoutParams.height = DisplayUtils.dpToPx(110);
                viewHolder.optionsLayout.setLayoutParams(layoutParams);
                viewHolder.optionsLayout.setVisibility(View.INVISIBLE);
            }

            // For non-folders, a phone icon tinted with info_survey marks a copy found in
            // downloads; otherwise the row gets a cloud icon in the normal text color.
            if (!document.isFolder()) {
                if (offlineCache.existsInDownloads(document.getNameCache())) {
                    imageLoader.id(viewHolder.downloadButton)
                        .image(ResourcesCompat.getDrawable(context.getResources(), R.drawable.documentcell_icon_phone, null));

                    viewHolder.downloadButton.setColorFilter(context.getResources().getColor(R.color.info_survey), PorterDuff.Mode.SRC_ATOP);
                } else {
                    imageLoader.id(viewHolder.downloadButton)
                        .image(ResourcesCompat.getDrawable(context.getResources(), R.drawable.documentcell_icon_cloud, null));

                    viewHolder.downloadButton.setColorFilter(context.getResources().getColor(R.color.text_normal), PorterDuff.Mode.SRC_ATOP);
                }
            }

            imageLoader.id(viewHolder.icon).image(document.getIconUrl());
            viewHolder.title.setText(document.getName());
            viewHolder.dateText.setText(DateUtils.getRelativeTime(document.getDate()));

            if (!TextUtils.isEmpty(document.getSize())) {
                viewHolder.sizeText.setVisibility(View.VISIBLE);
                // The size string goes through AppUtils.formatMicros and gets a decoded suffix
                // appended; an empty or null size hides the field.
                viewHolder.sizeText.setText(AppUtils.formatMicros(document.getSize()) + StringDecoder.decode(1689845609594277182L));
            } else {
                viewHolder.sizeText.setVisibility(View.GONE);
            }

            // A one-character user name is hidden the same as an empty one; only names of two or
            // more characters are shown.
            if (!TextUtils.isEmpty(document.getUserName()) && document.getUserName().length() > 1) {
                viewHolder.ownerName.setVisibility(View.VISIBLE);
                viewHolder.ownerName.setText(document.getUserName());
            } else {
                viewHolder.ownerName.setVisibility(View.GONE);
            }

            // Favourite state is shown only by tint: the app's primary color when set, the normal
            // text color when not.
            if (document.isFavourite()) {
                viewHolder.favouriteButton.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            } else {
                viewHolder.favouriteButton.setColorFilter(context.getResources().getColor(R.color.text_normal), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 comes from getItemViewType only for the header row; every other type
        // inflates a document row.
        if (viewType == 0) {
            PublicationItemBinding binding = PublicationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HeaderViewHolder(binding);
        } else {
            ItemDocumentBinding binding = ItemDocumentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new DocumentViewHolder(binding);
        }
    }

    /**
     * Swaps the list reference and redraws all rows; later changes to the passed list show only
     * after another notify call.
     */
    public void setData(ArrayList<Document> documents) {
        this.documents = documents;

        notifyDataSetChanged();
    }

    /**
     * True only for row 0 and only when a header listener exists; without a listener, row 0 is the
     * first document.
     */
    private boolean isHeaderPosition(int position) {
        return ((position == 0) && headerClickListener != null);
    }

    /**
     * Fields are package-private so the adapter can bind them directly; each is taken once from
     * the ItemDocumentBinding in the constructor.
     */
    public static class DocumentViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        ImageView icon;
        TextViewCF title;
        TextViewCF sizeText;
        TextViewCF dateText;
        TextViewCF ownerName;
        TextViewCF nameText;
        ImageView downloadButton;
        ImageView linkButton;
        ImageView emailButton;
        ImageView deleteButton;
        LinearLayout optionsLayout;
        LinearLayout detailsLayout;
        RelativeLayout container;
        ImageView favouriteButton;

        public DocumentViewHolder(ItemDocumentBinding binding) {
            super(binding.getRoot());
            rootView = itemView;
            icon = binding.icon;
            title = binding.title;
            sizeText = binding.size;
            dateText = binding.date;
            ownerName = binding.nameUser;
            nameText = binding.textOpen;
            downloadButton = binding.iconDownload;
            linkButton = binding.iconShare;
            emailButton = binding.iconEmail;
            deleteButton = binding.iconDelete;
            optionsLayout = binding.layoutOptions;
            detailsLayout = binding.layoutOptionsContainer;
            container = binding.layout;
            favouriteButton = binding.iconFavourite;
        }

        public View getRootView() {
            return rootView;
        }

        /**
         * Storing the holder as the row view's tag lets code that has only the view get the holder
         * back.
         */
        public void bindTag() {
            itemView.setTag(this);
        }
    }

    /**
     * Holds the header row's views from PublicationItemBinding; onBindViewHolder fills them from
     * category.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        LinearLayout providerLayout;
        ImageView providerLogo;
        TextViewCF providerName;
        LinearLayout headerLayout;
        ImageView headerIcon;

        public HeaderViewHolder(PublicationItemBinding binding) {
            super(binding.getRoot());
            rootView = itemView;

            providerLayout = binding.imageLayout;
            providerLogo = binding.imageCategory;
            providerName = binding.nameCategory;
            headerLayout = binding.contentLayout;
            headerIcon = binding.providerIcon;
        }

        public void bindTag() {
            itemView.setTag(this);
        }
    }

    private void onItemClick(Document document, View v) {
        this.clickListener.onAction(v, document);
    }

    private void onPreviewClick(Document document, View view) {
        documentActions.onDownload(document);
    }

    private void onDownloadClick(Document document, View view) {
        documentActions.onDelete(document);
    }

    private void onInfoClick(Document document, View view) {
        documentActions.onMenu(document, view);
    }

    private void onShareClick(Document document, View view) {
        // The cast requires the adapter's context to be a BaseActivity, or it throws
        // ClassCastException; the dialog is handed documentActions::onShare as its callback.
        DialogUtils.showEmailDialog((BaseActivity) context, document, documentActions::onShare);
    }

    private void onDeleteClick(Document document, View view) {
        documentActions.onEdit(document);
    }

    private void onFavouriteClick(Document document, View view) {
        documentActions.onOpen(document);
    }

    /**
     * Returns the list field itself, so changes made through it reach the rows only after a notify
     * call.
     */
    public ArrayList<Document> getDocuments() {
        return documents;
    }

    /**
     * Receives taps on a whole document row, with the view that was tapped and its document.
     */
    public interface DocumentActionListener {
        void onAction(View v, Document d);
    }

    /**
     * Returns 0 for the header row and 1 for every document row, matching the branches in
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return 0;
        }

        return 1;
    }

}
