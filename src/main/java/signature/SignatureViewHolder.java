/*
 * Binds one Signature to a list row. The header shows the signature text in bold black, followed
 * by the relative creation time, smaller and in a muted color. A pending signature (status "0")
 * gets a sign button and no documents. A signature with status "1" and no documents shows a
 * translated in-process message instead. Each document cell is tagged with its DocumentTicket so
 * the shared listener can tell which document was tapped.
 */
package signature;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.Signature;

import app.binding.ItemSignListBinding;
import app.util.DateUtils;
import app.util.TranslationManager;
import document.DocumentCell;
import strings.StringDecoder;

public class SignatureViewHolder extends RecyclerView.ViewHolder {
    private final ItemSignListBinding binding;

    public SignatureViewHolder(ItemSignListBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    private void setupActionButton(Signature signature,
        View.OnClickListener listener) {
        // Both branches set visibility because a recycled holder may keep the button from an
        // earlier row.
        if (signature.getStatus().equals(String.valueOf(0))) {
            binding.buttonSign.setVisibility(View.VISIBLE);
            binding.buttonSign.setColorButton(
                binding.getRoot().getContext().getResources().getColor(R.color.profile_signature_1));
            binding.buttonSign.setText(TranslationManager.get(StringDecoder.decode(1689961328898133310L)));
            binding.buttonSign.setClickListener(listener);
        } else {
            binding.buttonSign.setVisibility(View.GONE);
        }
    }

    private void setupDocuments(Signature signature,
        View.OnClickListener listener) {
        // Clears cells left from the previous binding before deciding whether to show the
        // container.
        binding.documentContainer.removeAllViews();
        // The container is hidden when there are no documents or when the signature is still
        // pending (status "0").
        if (signature.getDocuments().isEmpty() ||
            signature.getStatus().equals(String.valueOf(0))) {
            binding.documentContainer.setVisibility(View.GONE);
        } else {
            binding.documentContainer.setVisibility(View.VISIBLE);
            for (DocumentTicket ticket : signature.getDocuments()) {
                DocumentCell cell = new DocumentCell(itemView.getContext(),
                    ticket, null);
                cell.setTag(ticket);
                cell.setOnClickListener(listener);
                binding.documentContainer.addView(cell);
            }
        }
    }

    /**
     * With a 7-char title, bold and black run from 0 to 7, and the 0.8 size and skill validation
     * color run from 7 to the end, covering the decoded separator and the subtitle.
     */
    private SpannableString buildHeaderText(String title, String subtitle) {
        SpannableString text = new SpannableString(
            title + StringDecoder.decode(1689961290243427646L) + subtitle);
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(Color.BLACK), 0, title.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new RelativeSizeSpan(0.8f), title.length(), text.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(
                itemView.getContext().getResources().getColor(R.color.text_color_skill_validations)),
            title.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    private void setupEmptyMessage(Signature signature) {
        // The message appears only when the status is "1" and there are no documents to list.
        if (signature.getStatus().equals(String.valueOf(1)) &&
            signature.getDocuments().isEmpty()) {
            binding.signedInProcess.setVisibility(View.VISIBLE);
            binding.signedInProcess.setText(TranslationManager.get(StringDecoder.decode(1689961449157217598L)));
        } else {
            binding.signedInProcess.setVisibility(View.GONE);
        }
    }

    public void bind(Signature signature, View.OnClickListener documentListener,
        View.OnClickListener actionListener) {
        // The relative time comes from the creation date and is shown after the signature text.
        String relativeTime = DateUtils.getRelativeTime(signature.getCreatedAt());
        binding.text.setText(buildHeaderText(signature.getText(), relativeTime));
        setupEmptyMessage(signature);
        setupActionButton(signature, actionListener);
        setupDocuments(signature, documentListener);
    }

    /**
     * Returns itemView, the binding's root passed to the constructor.
     */
    public View getRootView() {
        return itemView;
    }
}
