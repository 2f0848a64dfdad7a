/*
 * Binds one Expense into a compact card: a check icon, a header with a category icon, a two-part
 * description, a status initial and a status color, then any images and document cards, and a
 * total line. bind rebuilds all of it and clears the attachment container first, because the
 * holder is reused for other expenses. updateCheck redraws only the check icon, for the adapter's
 * toggle path where nothing else changed. Text comes from translations of fixed keys and from the
 * Expense's own fields.
 */
package app.expense.list;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.DocumentExpense;
import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.customviews.media_view.MediaView;
import com.valtevel.woworker.customviews.wall.items.HeaderItemWall;

import java.util.ArrayList;

import ui.card.ActionCardView;

import app.binding.ItemExpensesCompactBinding;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.TranslationManager;

public class ExpenseViewHolder extends RecyclerView.ViewHolder {

    private final ItemExpensesCompactBinding binding;

    public ExpenseViewHolder(ItemExpensesCompactBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // Leaves the left edge flush and pads the other three sides by 12dp.
        this.binding.optionWall.getRoot().setPadding(0,
                AppUtils.dpToPx(12),
                AppUtils.dpToPx(12),
                AppUtils.dpToPx(12));
    }

    /**
     * Chooses the enabled or disabled drawable from the check flag; runs both on a full bind and
     * on a toggle.
     */
    private void bindCheckIcon(Expense expense) {

        if (expense.isCheck()) {
            binding.checkExpense.setImageDrawable(ResourcesCompat.getDrawable(
                    binding.getRoot().getResources(),
                    R.drawable.exp_icon_check_enabled,
                    null));
        } else {
            binding.checkExpense.setImageDrawable(ResourcesCompat.getDrawable(
                    binding.getRoot().getResources(),
                    R.drawable.exp_icon_check_disabled,
                    null));
        }

    }

    /**
     * Starts with a translated label and a separator. It then adds a fixed text when the total is
     * exactly 0, or else the total followed by the currency symbol; with no currency the number
     * stands alone.
     */
    private String buildTotalText(Expense expense) {

        StringBuilder total = new StringBuilder();
        total.append(TranslationManager.getTranslation(StringDecoder.decode(1689440804631661886L)));
        total.append(StringDecoder.decode(1689440774566890814L));
        if (expense.getTotalCurrency() == 0) {
            total.append(StringDecoder.decode(1689440761681988926L));
        } else {
            total.append(expense.getTotalCurrency());
            if (expense.getCurrency() != null) {
                total.append(expense.getCurrency().getSymbol());
            }
        }
        return total.toString();
    }

    private void addDocuments(ArrayList<DocumentExpense> documents) {

        for (DocumentExpense doc : documents) {
            ActionCardView docView = new ActionCardView(itemView.getContext());
            // The extension is the lowercased text after the last occurrence of the separator
            // string; when the separator is absent, lastIndexOf gives -1, the +1 makes it 0 and
            // the whole URL is used.
            String extension = doc.getUrl().substring(doc.getUrl()
                    .lastIndexOf(StringDecoder.decode(1689440310710422846L)) + 1).toLowerCase();
            // The extension is put into a template string for the card's second argument; each
            // document gets its own card with an 8dp top margin.
            docView.bindWithColor(doc.getUrl(),
                    com.valtevel.woworker.utils.AppUtils.replaceTokens(StringDecoder.decode(1689440302120488254L), extension)
                    , doc.getTitle(), false);
            LinearLayout.LayoutParams params = new LinearLayout
                    .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, AppUtils.dpToPx(8), 0, 0);
            docView.setLayoutParams(params);
            binding.optionWall.container.addView(docView);
        }

    }

    private String getCategoryIcon(Expense expense) {

        // Falls back to a fixed icon value when the expense has no category.
        String icon = StringDecoder.decode(1689440753092054334L);
        if (expense.getCategory() != null) {
            icon = expense.getCategory().getIcon();
        }
        return icon;
    }

    private void addImages(ArrayList<ImageSize> images) {

        if (!images.isEmpty()) {

            MediaView mWidget = new MediaView(itemView.getContext());
            LinearLayout.LayoutParams params = new LinearLayout
                    .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, AppUtils.dpToPx(8), 0, 0);
            mWidget.setLayoutParams(params);
            mWidget.setMedias(images);
            binding.optionWall.container.addView(mWidget);

        }

    }

    private int getStatusColor(Expense expense) {

        // Looks up a color by a name made of a fixed prefix and the numeric status, so each status
        // value needs a matching color name.
        return AppUtils.getColorByName(binding.getRoot().getContext(), StringDecoder.decode(1689440748797087038L) + expense.getStatus());

    }

    private String getStatusInitial(Expense expense) {

        String status = TranslationManager.getTranslation(StringDecoder.decode(1689440680077610302L) + expense.getStatus());
        // Takes the first character of the translated status and uppercases it, so the translation
        // must be non-empty.
        return status.substring(0, 1).toUpperCase();

    }

    private SpannableString buildDescription(Expense expense) {

        StringBuilder text = new StringBuilder();

        if (expense.getCostcenter() != null) {
            text.append(expense.getCostcenter().getCode());
        } else {
            text.append(TranslationManager.getTranslation(StringDecoder.decode(1689440611358133566L)));
        }
        text.append(StringDecoder.decode(1689440525458787646L));
        if (expense.getCategory() != null) {
            text.append(expense.getCategory().getName());
        } else {
            text.append(TranslationManager.getTranslation(StringDecoder.decode(1689440508278918462L)));
        }

        String date;
        if (TextUtils.isEmpty(expense.getDate())) {
            // With no date a translated placeholder is shown; otherwise a pattern is built around
            // a translated piece and passed to formatDateString together with the raw date.
            date = TranslationManager.getTranslation(StringDecoder.decode(1689440435264474430L));
        } else {
            date = StringDecoder.decode(1689440379429899582L) + TranslationManager.getTranslation(StringDecoder.decode(1689440357955063102L)) + StringDecoder.decode(1689440345070161214L);
            date = DateUtils.formatDateString(expense.getDate(), date);
        }

        String limit = StringDecoder.decode(1689440319300357438L);
        // The spans index into text + limit + date: color and bold cover 0 up to text.length(),
        // and the 80% size covers text.length() to the end. For a 12-character text, the first 12
        // characters are bold and colored and everything after them is smaller.
        SpannableString spannable = new SpannableString(text + limit + date);
        spannable.setSpan(new ForegroundColorSpan(
                        binding.getRoot().getContext().getResources().getColor(R.color.profile_expenses_1))
                , 0, text.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new StyleSpan(Typeface.BOLD)
                , 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new RelativeSizeSpan(.80f)
                , text.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public void bind(Expense expense) {

        bindCheckIcon(expense);
        bindHeader(expense);
        // Removes views added by the previous bind before this expense's images and documents are
        // added; without it, attachments from earlier expenses would pile up in a recycled card.
        binding.optionWall.container.removeAllViews();
        addImages(expense.getImages());
        addDocuments(expense.getDocuments());
        binding.optionWall.detail.setText(buildTotalText(expense));

    }

    private void bindHeader(Expense expense) {
        binding.optionWall.headerItemWall
                .bind(new HeaderItemWall.HeaderData(getCategoryIcon(expense),
                        buildDescription(expense), getStatusInitial(expense),
                        getStatusColor(expense)));
    }

    /**
     * Used after a toggle, so only the icon changes and the header and attachments are not
     * rebuilt.
     */
    public void updateCheck(Expense expense) {
        bindCheckIcon(expense);
    }
}
