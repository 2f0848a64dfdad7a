/*
 * Shows a centered, padded line of text that reports a number, made by translating a fixed key and
 * putting the count into its token. The holder's view is a bare TextView created in the
 * constructor, so bind sets its layout parameters and padding on every call.
 */
package app.expense.list;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import strings.StringDecoder;
import app.util.AppUtils;
import app.util.TranslationManager;

public class CountViewHolder extends RecyclerView.ViewHolder {

    public CountViewHolder(@NonNull Context context) {
        super(new TextView(context));

    }

    public void bind(int count) {
        TextView counter = (TextView) itemView;
        String text = TranslationManager.getTranslation(StringDecoder.decode(1689440963545451838L));
        // The count fills the translation's token, so for a count of 4 the text shows 4 in its
        // place.
        text = com.valtevel.woworker.utils.AppUtils.replaceTokens(text, String.valueOf(count));
        counter.setText(text);
        counter.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        counter.setGravity(Gravity.CENTER_HORIZONTAL);
        counter.setPadding(AppUtils.dpToPx(12),
                AppUtils.dpToPx(8),
                AppUtils.dpToPx(12),
                AppUtils.dpToPx(8));
    }
}
