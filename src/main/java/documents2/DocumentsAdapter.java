/*
 * Displays a paged document list as RecyclerView rows: date header rows, document rows, and one
 * trailing footer row that either asks for the next page or shows that none remain. Row positions
 * come from the items list, and addItems keeps a second documents list in step with it. While
 * binding, each document row checks the local downloads to choose between an open action and a
 * download action. The adapter passes itself as the listener for downloads it starts, and
 * onDocumentSelected rebinds every row. Row clicks go to the caller's item listener, which reads
 * the Multimedia stored in the row's tag.
 */
package documents2;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.ChatHeaderItemBinding;
import app.binding.FooterRecyclerviewBinding;
import app.binding.ItemMultimediaDocumentBinding;
import dialogs.DialogUtils;
import app.document2.DocumentOpener;
import app.documents.DocumentListener;
import app.resources.BaseActivity;
import app.storage.FileStorage;
import strings.StringDecoder;
import app.util.DateUtils;
import app.util.DocumentDownloader;
import app.util.GlideHelper;
import app.util.TranslationManager;

import ui.multimedia.CaptionViewHolder;
import ui.multimedia.LabelViewHolder;

import java.util.ArrayList;

public class DocumentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DocumentListener {
    private final Activity activity;

    /**
     * Rows in display order, header markers included; positions index straight into this list, and
     * the footer sits at items.size().
     */
    private final ArrayList<Multimedia> items;
    /**
     * Plain documents without header markers, cleared and appended together with items in
     * addItems.
     */
    private final ArrayList<Multimedia> documents;
    /**
     * page and totalPages only decide the footer's text, colour and click listener; addItems
     * replaces both on every call.
     */
    private int totalPages;
    private int page;
    private final FileStorage localFiles;
    private final View.OnClickListener itemClickListener;
    private View.OnClickListener moreClickListener;

    /**
     * The lists are stored as given, so the caller's list objects and the adapter's rows are the
     * same objects until addItems clears or extends them.
     */
    public DocumentsAdapter(Activity activity, ArrayList<Multimedia> items, ArrayList<Multimedia> documents, int page, int totalPages, View.OnClickListener itemClickListener, View.OnClickListener moreClickListener) {
        this.activity = activity;
        this.items = items;
        this.documents = documents;
        this.page = page;
        this.totalPages = totalPages;
        this.moreClickListener = moreClickListener;
        this.itemClickListener = itemClickListener;
        localFiles = new FileStorage(activity);
    }

    /**
     * A new request empties both lists before appending, so page 0 replaces the rows already shown
     * and later pages extend them; notifyDataSetChanged then rebinds every row, the footer
     * included, so its text follows the new page counts.
     */
    public void addItems(ArrayList<Multimedia> items, ArrayList<Multimedia> documents, int page, int totalPages, boolean isNewRequest) {
        if (isNewRequest) {
            this.items.clear();
            this.documents.clear();
        }
        this.items.addAll(items);
        this.documents.addAll(documents);
        this.page = page;
        this.totalPages = totalPages;
        notifyDataSetChanged();
    }

    // View types: 1 = date header, 2 = document, 3 = footer after the last item
    @Override
    public int getItemViewType(int position) {
        // At the footer position, which equals items.size(), this yields null instead of reading
        // past the end of the list.
        Multimedia item = position < items.size() ? items.get(position) : null;

        if (item != null && item.isHeader()) {
            return 1;
        } else if(position == items.size()) {
            return 3;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CaptionViewHolder) {
            CaptionViewHolder captionHolder = (CaptionViewHolder) holder;
            String sectionDate = DateUtils.formatLocalizedDateString(items.get(position).getDate(), StringDecoder.decode(1689909819355352382L));
            // Upper-cases only the first character of the formatted date and keeps the rest as
            // formatted.
            sectionDate = sectionDate.substring(0, 1).toUpperCase() + sectionDate.substring(1);
            captionHolder.caption.setText(sectionDate);
            captionHolder.getRoot().setBackgroundColor(captionHolder.getRoot().getContext().getResources().getColor(R.color.text_white));
        } else if (holder instanceof DocumentViewHolder) {
            DocumentViewHolder documentHolder = (DocumentViewHolder) holder;
            Multimedia document = items.get(position);

            // The item click listener attached in onCreateViewHolder reads this tag to find the
            // tapped document, so a recycled row must have its tag reset on every bind.
            documentHolder.getRootView().setTag(document);

            String label = document.getDocumentTitle();
            String date = DateUtils.formatDateString(document.getDate(), StringDecoder.decode(1689909776405679422L));
            // The separator and date follow the label; for a 6-character label, characters 0 to 5
            // are drawn black and everything from index 6 to the end is drawn at 90% size.
            SpannableString spannableString = new SpannableString(label + StringDecoder.decode(1689909729161039166L) + date);
            spannableString.setSpan(new RelativeSizeSpan((float) 0.9), label.length(), spannableString.length(), 0);
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, label.length(), 0);
            documentHolder.title.setText(spannableString);

            GlideHelper.getAppRequestManager(activity.getApplicationContext()).load(R.drawable.document_icon_show).into(documentHolder.previewButton);
            documentHolder.previewButton.setOnClickListener(v -> onPreviewClick(document, v));
            documentHolder.previewButton.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

            // Filled from the same fields as in downloadDocument, so both places derive the cache
            // name in the same way.
            Document doc = new Document();
            doc.setName(document.getDocumentTitle());
            doc.setUrl(document.getUrl());
            doc.setType(AppUtils.getBaseName(document.getUrl()));

            // Recycled holders keep their previous listener and tint, so each branch sets the
            // image, the listener and the colour filter together; the downloaded branch clears the
            // tint that the download branch applies.
            if (localFiles.existsInDownloads(doc.getNameCache())) {
                GlideHelper.getAppRequestManager(activity.getApplicationContext()).load(R.drawable.documentcell_icon_phone).into(documentHolder.actionButton);
                documentHolder.actionButton.setOnClickListener(v -> onOpenClick(document, v));
                documentHolder.actionButton.setColorFilter(null);

            } else {
                GlideHelper.getAppRequestManager(activity.getApplicationContext()).load(R.drawable.ic_download).into(documentHolder.actionButton);
                documentHolder.actionButton.setOnClickListener(v -> onDownloadClick(document, v));
                documentHolder.actionButton.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

            }

            GlideHelper.getAppRequestManager(activity.getApplicationContext()).load(document.getFileIcon()).into(documentHolder.icon);

        } else if (holder instanceof LabelViewHolder) {
            LabelViewHolder labelViewHolder = (LabelViewHolder) holder;
            labelViewHolder.getRoot().setOnClickListener(moreClickListener);
            labelViewHolder.label.setTextColor(AppUtils.colorPrimary);

            // With page 0 and totalPages 3 the footer offers more; with page 2 and totalPages 3,
            // page + 1 equals totalPages, so the footer is greyed out.
            if ((page + 1) < totalPages) {
                labelViewHolder.label.setText(TranslationManager.getTranslation(StringDecoder.decode(1689909720571104574L)));

            } else {
                labelViewHolder.label.setText(TranslationManager.getTranslation(StringDecoder.decode(1689909677621431614L)));
                labelViewHolder.label.setTextColor(activity.getResources().getColor(R.color.black30));
                // Only the view's listener is cleared, so a later bind can restore it after
                // addItems raises totalPages.
                labelViewHolder.getRoot().setOnClickListener(null);
            }

            labelViewHolder.getRoot().setBackgroundColor(labelViewHolder.getRoot().getContext().getResources().getColor(R.color.text_white));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            ChatHeaderItemBinding headerItemBinding = ChatHeaderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CaptionViewHolder(headerItemBinding);

        } else if (viewType == 3) {
            FooterRecyclerviewBinding footerRecyclerviewBinding = FooterRecyclerviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new LabelViewHolder(footerRecyclerviewBinding);

        } else {
            ItemMultimediaDocumentBinding multimediaDocumentBinding = ItemMultimediaDocumentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // The listener is attached once per created holder, not on each bind; the tag set in
            // onBindViewHolder tells it which item was tapped.
            multimediaDocumentBinding.getRoot().setOnClickListener(itemClickListener);
            return new DocumentViewHolder(multimediaDocumentBinding);
        }
    }

    @Override
    public int getItemCount() {
        // The extra position is the footer, so even an empty list shows one row.
        return items.size() + 1;
    }

    /**
     * Preview and open both pass the document URL to openUrl.
     */
    private void onPreviewClick(Multimedia document, View v) {
        openUrl(document.getUrl());
    }

    private void onOpenClick(Multimedia document, View v) {
        openUrl(document.getUrl());
    }

    private void onDownloadClick(Multimedia document, View v) {
        downloadDocument(document);
    }

    @Override
    public void onDocumentSelected(Document document) {
        notifyDataSetChanged();
    }

    @Override
    public void onDocumentDeleted(Document document) {

    }

    @Override
    public void onQueryChanged(String newQuery) {
        // Casting to BaseActivity means this adapter needs an activity of that type; the new query
        // becomes the dialog's message.
        DialogUtils.showMessageDialog((BaseActivity) activity, TranslationManager.getTranslation(StringDecoder.decode(1689909626081824062L)), newQuery);
    }

    private void downloadDocument(Multimedia document) {
        Document doc = new Document();
        doc.setName(document.getDocumentTitle());
        doc.setUrl(document.getUrl());
        doc.setType(AppUtils.getBaseName(document.getUrl()));

        // This adapter is passed as the DocumentListener for the download.
        DocumentDownloader documentDownloader = new DocumentDownloader(activity, doc, this, 100);
        documentDownloader.startDownload();
    }

    private void openUrl(String url) {
        // Each call creates a new DocumentOpener, which also needs the activity to be a
        // BaseActivity.
        DocumentOpener documentOpener = new DocumentOpener((BaseActivity) activity);

        documentOpener.openUrl(url);
    }

    /**
     * Keeps the row binding for getRootView and copies its icon, name, open and download views
     * into the fields that onBindViewHolder fills.
     */
    public static class DocumentViewHolder extends RecyclerView.ViewHolder {
        private final ItemMultimediaDocumentBinding binding;
        ImageView icon;
        TextView title;
        ImageView previewButton;
        ImageView actionButton;


        public DocumentViewHolder(ItemMultimediaDocumentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            icon = binding.icon;
            title = binding.name;
            previewButton = binding.open;
            actionButton = binding.download;
        }

        public View getRootView() {
            return binding.getRoot();
        }
    }

}
