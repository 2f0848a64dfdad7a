/*
 * Binds one settlement to a list row: a header with a styled title, a status initial and a status
 * color, then a stack of banner labels, then a multi-line summary of expense counts and totals.
 * Both constructors store the same item binding, the second taking it from inside a wall layout,
 * so bind behaves the same for either. bind clears the banner container before adding labels, so a
 * recycled row never keeps the previous settlement's banners.
 */
package app.settlement.viewholder;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Amounts;
import com.valtevel.woworker.beans.BannerExpense;
import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.customviews.ThemeColors;
import com.valtevel.woworker.customviews.wall.items.HeaderItemWall;

import java.text.DecimalFormat;
import java.util.ArrayList;

import app.util.AppUtils;
import app.util.DateUtils;
import app.util.TranslationManager;

import app.binding.ItemExpensesBinding;
import app.binding.ItemExpensesWallBinding;

import app.ui.label.StatusLabelView;

import strings.StringDecoder;

public class SettlementViewHolder extends RecyclerView.ViewHolder {

    private final ItemExpensesBinding binding;

    private SpannableString buildTitle(Settlement settlement) {

        String name = settlement.getName();
        // A null name falls back to a decoded default, so the span ranges below always have a
        // length to measure.
        if(name == null) name = StringDecoder.decode(1689442346524921150L);
        String dates = DateUtils.formatDateString(settlement.getDateFrom(), StringDecoder.decode(1689442337934986558L));
        dates += StringDecoder.decode(1689442290690346302L);
        dates += DateUtils.formatDateString(settlement.getDateTo(), StringDecoder.decode(1689442273510477118L));

        SpannableString spannableString = new SpannableString(name + StringDecoder.decode(1689442226265836862L) + dates);

        // Span ranges come from name.length(), so the name must lead the string: it is colored and
        // bold, and everything after it, the separator and the date range, uses the small text
        // size.
        spannableString.setSpan(new ForegroundColorSpan(binding.getRoot().getContext().getResources().getColor(R.color.profile_expenses_1)), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),0,name.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(binding.getRoot().getContext().getResources().getDimensionPixelSize(R.dimen.text_mini)),name.length(),spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    private int getStatusColor(Settlement settlement) {
        // Looks up a color resource by a decoded prefix plus the status, so each status value
        // needs a matching color name.
        return AppUtils.getColorByName(binding.getRoot().getContext(), StringDecoder.decode(1689442509733678398L) + settlement.getStatus());
    }

    private String getStatusInitial(Settlement settlement) {
        // Takes the first letter of the translated status in upper case; the translation must be
        // non-empty for substring to succeed.
        return TranslationManager.getTranslation(StringDecoder.decode(1689442428129299774L) + settlement.getStatus()).substring(0, 1).toUpperCase();
    }

    /**
     * The status line is appended only when showStatus is false. Approved, rejected and pending
     * counts follow, then one total line per Amounts entry, formatted with a decoded DecimalFormat
     * pattern and followed by the currency symbol. The finished builder goes to boldMarkdown,
     * which produces the styled text.
     */
    private SpannableString buildSummaryText(Settlement settlement, boolean showStatus) {

        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(TranslationManager.getTranslation(StringDecoder.decode(1689443141093870910L)));
        stringBuilder.append(StringDecoder.decode(1689443119619034430L));
        stringBuilder.append(settlement.getUser().getName());
        if(!showStatus) {
            stringBuilder.append(StringDecoder.decode(1689443106734132542L));
            stringBuilder.append(TranslationManager.getTranslation(StringDecoder.decode(1689443098144197950L)));
            stringBuilder.append(StringDecoder.decode(1689443072374394174L));
            stringBuilder.append(TranslationManager.getTranslation(StringDecoder.decode(1689443059489492286L)+settlement.getStatus()));
        }
        stringBuilder.append(StringDecoder.decode(1689442977885113662L));
        stringBuilder.append(TranslationManager.getTranslation(StringDecoder.decode(1689442969295179070L)));
        stringBuilder.append(StringDecoder.decode(1689442861920996670L));
        stringBuilder.append(settlement.getApprovedExpensesCount());

        stringBuilder.append(StringDecoder.decode(1689442849036094782L));
        stringBuilder.append(TranslationManager.getTranslation(StringDecoder.decode(1689442840446160190L)));
        stringBuilder.append(StringDecoder.decode(1689442733071977790L));
        stringBuilder.append(settlement.getRejectedExpensesCount());

        stringBuilder.append(StringDecoder.decode(1689442720187075902L));
        stringBuilder.append(TranslationManager.getTranslation(StringDecoder.decode(1689442711597141310L)));
        stringBuilder.append(StringDecoder.decode(1689442608517926206L));
        stringBuilder.append(settlement.getPendingExpensesCount());

        String format = StringDecoder.decode(1689442595633024318L);
        DecimalFormat decimalFormat = new DecimalFormat(format);

        // One line is added per currency, so a settlement with totals in two currencies shows two
        // total lines, and an empty total list shows none.
        for(Amounts amounts : settlement.getTotal()) {
            stringBuilder.append(StringDecoder.decode(1689442574158187838L));
            stringBuilder.append(TranslationManager.getTranslation(StringDecoder.decode(1689442565568253246L)));
            stringBuilder.append(StringDecoder.decode(1689442535503482174L));
            stringBuilder.append(decimalFormat.format(amounts.getTotalCurrency()));
            stringBuilder.append(StringDecoder.decode(1689442522618580286L));
            stringBuilder.append(amounts.getCurrency().getSymbol());
        }

        return com.valtevel.woworker.utils.AppUtils.boldMarkdown(stringBuilder);
    }

    private void addBanners(ArrayList<BannerExpense> banners) {
        // Each banner becomes a new label whose colors follow its severity; labels are appended in
        // list order.
        for(BannerExpense banner : banners) {
            final StatusLabelView label = new StatusLabelView(binding.getRoot().getContext());
            label.bind(banner.getText(), ThemeColors.getStatusColor(banner.getSeverity()), ThemeColors.getTextColor(banner.getSeverity()));
            binding.container.addView(label);
        }
    }

    private void bindHeader(Settlement settlement) {
        binding.headerItemWall.bind(new HeaderItemWall.HeaderData(StringDecoder.decode(1689442514028645694L), buildTitle(settlement), getStatusInitial(settlement), getStatusColor(settlement)));
    }

    public void bind(Settlement settlement, boolean showStatus) {
        bindHeader(settlement);
        // Clearing must come before addBanners; otherwise labels from an earlier bind of this
        // recycled holder would stay in the container.
        binding.container.removeAllViews();
        addBanners(settlement.getBanners());
        binding.detail.setText(buildSummaryText(settlement, showStatus));
    }

    public SettlementViewHolder(ItemExpensesBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public SettlementViewHolder(ItemExpensesWallBinding binding) {
        super(binding.getRoot());
        // The inner item binding is kept, so every method above works unchanged for rows created
        // from the wall layout.
        this.binding = binding.optionWall;
    }
}
