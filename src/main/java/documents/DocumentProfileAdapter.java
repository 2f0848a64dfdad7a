/*
 * Binds a list of DocumentProfile entries to RecyclerView rows built from
 * ProfileDocumentItemBinding. Each row's icon, tints and buttons depend on the item's type and on
 * whether its file already sits in downloads. onBindViewHolder reads the shared documents list by
 * position and wires row, show and action taps to private handlers. Those handlers forward to one
 * OnDocumentClickListener, tagging show as option 1 and download as option 2. setData and
 * refreshItem replace or redraw entries, and buildFileNameText styles the displayed name.
 */
package documents;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.ProfileDocumentItemBinding;
import app.storage.FileStorage;
import app.util.DateUtils;

import java.util.ArrayList;

import strings.StringDecoder;

public class DocumentProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Not final because setData replaces it; the adapter keeps the caller's list rather than a
     * copy, and getItemCount and onBindViewHolder read it directly.
     */
    private ArrayList<DocumentProfile> documents;

    private final OnDocumentClickListener listener;

    public DocumentProfileAdapter(Context context, ArrayList<DocumentProfile> documents, OnDocumentClickListener listener)
    {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.documents = documents;
        this.listener = listener;
    }

    /**
     * Swaps the whole list and redraws every row, so no per-item change animation runs.
     */
    public void setData(ArrayList<DocumentProfile> documents)
    {
        this.documents = documents;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType)
    {
        ProfileDocumentItemBinding binding = ProfileDocumentItemBinding.inflate(inflater, parent, false);
        return new DocumentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder creates only DocumentViewHolder, whatever the
        // viewType.
        DocumentViewHolder cellHolder = (DocumentViewHolder) holder;
        DocumentProfile item = documents.get(position);

        // Listeners are set again on every bind because holders are recycled; each lambda captures
        // this position's item, so a tap reports the item currently shown.
        cellHolder.getItemView().setOnClickListener(v -> onItemClick(item, v));
        cellHolder.actionView.setTag(item);

        cellHolder.iconView.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        // type 0 is a folder
        if(item.getType() == 0)
        {
            cellHolder.iconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.profiledocument_icon_folder, null));
            cellHolder.iconView.setColorFilter(context.getResources().getColor(R.color.profile_documents_1), PorterDuff.Mode.SRC_ATOP);

            if(item.isPrivateAccess())
            {
                cellHolder.lockView.setVisibility(View.VISIBLE);
                cellHolder.lockView.setColorFilter(context.getResources().getColor(R.color.text_normal), PorterDuff.Mode.SRC_ATOP);
            } else {
                cellHolder.lockView.setVisibility(View.GONE);
            }

            // A recycled holder may still carry the show and download listeners from a file row,
            // so they are cleared and the show button hidden to keep folder rows from firing
            // option clicks.
            cellHolder.actionView.setOnClickListener(null);
            cellHolder.showView.setOnClickListener(null);
            cellHolder.showView.setVisibility(View.GONE);
            cellHolder.actionView.setColorFilter(context.getResources().getColor(R.color.text_hint), PorterDuff.Mode.SRC_ATOP);
        } else {
            FileStorage files = new FileStorage(context);
            String fileName = AppUtils.buildDocumentFileName(item);

            // The all-documents check runs before the type 1 check, so an item matching both gets
            // the all-documents icon and no show button.
            if(item.isTypeAllDocuments())
            {
                cellHolder.iconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.profiledocument_icon_all, null));
                cellHolder.showView.setVisibility(View.GONE);
            } else if(item.getType() == 1) {
                cellHolder.iconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.profiledocument_icon_file, null));
                cellHolder.showView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.document_icon_show, null));

                cellHolder.showView.setTag(item);
                cellHolder.showView.setColorFilter(context.getResources().getColor(R.color.profile_documents_1), PorterDuff.Mode.SRC_ATOP);
                cellHolder.showView.setVisibility(View.VISIBLE);
            }

            cellHolder.iconView.setColorFilter(context.getResources().getColor(R.color.profile_documents_1), PorterDuff.Mode.SRC_ATOP);

            // Both option listeners are set for every non-folder row: show taps report option 1
            // and action taps report option 2 through onOptionClick.
            cellHolder.showView.setOnClickListener(v -> onShowClick(item, v));
            cellHolder.actionView.setOnClickListener(v -> onDownloadClick(item, v));
            // The lock applies only to folders, so it is hidden here in case this holder last
            // showed a private folder.
            cellHolder.lockView.setVisibility(View.GONE);

            // A file already in downloads gets the phone icon in the documents colour; otherwise
            // the cloud icon in the hint colour marks it as not yet downloaded.
            boolean exists = files.existsInDownloads(fileName);
            if(exists)
            {
                cellHolder.actionView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.profiledocument_icon_phone, null));
                cellHolder.actionView.setColorFilter(context.getResources().getColor(R.color.profile_documents_1), PorterDuff.Mode.SRC_ATOP);
            } else {
                cellHolder.actionView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.documentcell_icon_cloud, null));
                cellHolder.actionView.setColorFilter(context.getResources().getColor(R.color.text_hint), PorterDuff.Mode.SRC_ATOP);
            }
        }

        SpannableStringBuilder buffer = buildFileNameText(item);
        cellHolder.nameView.setText(buffer);
    }

    /**
     * Starts from the file name with one substring replaced and, for type 1 only, appends a
     * separator and the formatted date. Both spans cover just the appended range: with a
     * 10-character name and a 13-character suffix they run from 10 to 23, leaving the name itself
     * unstyled.
     */
    private SpannableStringBuilder buildFileNameText(DocumentProfile document)
    {
        String fileName = document.getFileName().replace(StringDecoder.decode(1689953142690467134L), StringDecoder.decode(1689953121215630654L));
        SpannableStringBuilder spannable = new SpannableStringBuilder(fileName);

        if(document.getType() == 1)
        {
            spannable.append(StringDecoder.decode(1689953116920663358L));
            spannable.append(DateUtils.formatDateString(document.getDateTime(), StringDecoder.decode(1689953108330728766L)));

            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the
            // date range does not pick up the grey colour.
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey_800)), fileName.length(), spannable.length(), 33);
            spannable.setSpan(new RelativeSizeSpan(0.8f), fileName.length(), spannable.length(), 0);
        }

        return spannable;
    }

    /**
     * Finds the row through indexOf, which depends on DocumentProfile equality, and redraws only
     * that position.
     */
    public void refreshItem(DocumentProfile item)
    {
        int index = documents.indexOf(item);
        notifyItemChanged(index);
    }

    private void onItemClick(DocumentProfile item, View view)
    {
        listener.onItemClick(view, item);
    }

    /**
     * Option code 1 tells the listener the show button was pressed, while onDownloadClick uses 2
     * for the action button.
     */
    private void onShowClick(DocumentProfile item, View view)
    {
        listener.onOptionClick(view, item, 1);
    }

    private void onDownloadClick(DocumentProfile item, View view)
    {
        listener.onOptionClick(view, item, 2);
    }

    @Override
    public int getItemCount()
    {
        return documents.size();
    }

    public static class DocumentViewHolder extends RecyclerView.ViewHolder
    {
        ImageView iconView;
        TextViewCF nameView;
        ImageView lockView;
        ImageView showView;
        ImageView actionView;

        private final View rootView;

        public DocumentViewHolder(ProfileDocumentItemBinding binding)
        {
            super(binding.getRoot());

            rootView = binding.getRoot();
            iconView = binding.fileType;
            nameView = binding.fileName;
            lockView = binding.ivPrivate;
            showView = binding.fileShow;
            actionView = binding.fileAction;
        }

        public View getItemView() { return this.itemView; }
    }

    /**
     * Implemented by whoever hosts the list. onItemClick fires for a tap anywhere on the row, and
     * onOptionClick fires for the show or action buttons with optionType 1 or 2.
     */
    interface OnDocumentClickListener
    {
        void onOptionClick(View view, DocumentProfile document, int optionType);
        void onItemClick(View view, DocumentProfile document);
    }
}
