/*
 * Renders one expense as a card. A header carries an icon, a colored title and a status initial. A
 * container is then filled with banner labels, an image gallery and document cards, and last comes
 * a text block in summary or detail form. Labels come from TranslationManager using keys from
 * StringDecoder, and missing values get fixed placeholders. The container is cleared on every
 * bind, so a recycled holder shows only the current expense's views.
 */
package app.expenses.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.BannerExpense;
import com.valtevel.woworker.beans.DocumentExpense;
import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.ThemeColors;
import com.valtevel.woworker.customviews.wall.items.HeaderItemWall;

import java.text.DecimalFormat;
import java.util.ArrayList;

import app.binding.ItemExpensesBinding;
import app.binding.ItemExpensesWallBinding;
import strings.StringDecoder;
import ui.card.ActionCardView;
import app.ui.label.StatusLabelView;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.TranslationManager;

public class ExpenseViewHolder extends RecyclerView.ViewHolder {

    /**
     * With the wall constructor this is the nested optionWall binding, while itemView is the wall
     * root.
     */
    private final ItemExpensesBinding binding;

    public ExpenseViewHolder(ItemExpensesWallBinding expensesBinding) {
        super(expensesBinding.getRoot());
        this.binding = expensesBinding.optionWall;
    }

    public ExpenseViewHolder(ItemExpensesBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(Expense expense, boolean iShowMoreClicked) {
        this.bindHeader(expense);
        // Clearing first stops a recycled holder from keeping the previous expense's banners,
        // images and documents.
        binding.container.removeAllViews();
        // The banner, image and document lists must be non-null, since each is iterated or queried
        // directly.
        addBanners(expense.getBanners());
        addImages(expense.getImages(), iShowMoreClicked);
        addDocuments(expense.getDocuments(), iShowMoreClicked);
        // true gives the short summary with only user and total; false gives the full detail
        // block.
        if (iShowMoreClicked) {
            binding.detail.setText(this.buildSummaryText(expense));
        } else {
            binding.detail.setText(this.buildDetailText(expense));
        }
    }

    private void bindHeader(Expense expenses) {
        HeaderItemWall.HeaderData headerData = new HeaderItemWall.HeaderData(this.getCategoryIcon(expenses), this.buildHeaderText(expenses), this.getStatusInitial(expenses), this.getStatusColor(expenses));
        this.binding.headerItemWall.bind(headerData);
    }


    private String getCategoryIcon(Expense expenses) {
        // This fallback icon name is used when the expense has no category.
        String iconName = StringDecoder.decode(1689445292872486206L);
        if (expenses.getCategory() != null) {
            iconName = expenses.getCategory().getIcon();
        }
        return iconName;
    }

    /**
     * Builds cost center, separator and category as a bold colored title, followed by a smaller
     * date part. A missing cost center or category gets a translated fallback. A null or empty
     * date gets a translated fallback instead of being formatted.
     */
    private SpannableString buildHeaderText(Expense expenses) {
        StringBuilder stingBuilder = new StringBuilder();
        if (expenses.getCostcenter() != null) {
            stingBuilder.append(expenses.getCostcenter().getCode());
        } else {
            stingBuilder.append(TranslationManager.getTranslation(StringDecoder.decode(1689445151138565438L)));
        }
        stingBuilder.append(StringDecoder.decode(1689445065239219518L));
        if (expenses.getCategory() != null) {
            stingBuilder.append(expenses.getCategory().getName());
        } else {
            stingBuilder.append(TranslationManager.getTranslation(StringDecoder.decode(1689445048059350334L)));
        }
        String date = StringDecoder.decode(1689444859080789310L);
        if (TextUtils.isEmpty(expenses.getDate())) {
            date += TranslationManager.getTranslation(StringDecoder.decode(1689444975044906302L));
        } else {
            // The middle piece of the date pattern comes from TranslationManager, between two
            // decoded pieces.
            String format = StringDecoder.decode(1689444919210331454L) + TranslationManager.getTranslation(StringDecoder.decode(1689444897735494974L)) + StringDecoder.decode(1689444884850593086L);
            date += DateUtils.formatDateString(expenses.getDate(), format);
        }
        SpannableString spannableString = new SpannableString(stingBuilder + date);
        // Spans index the joined text: [0, title length) gets color and bold, and the rest gets
        // the small size. 33 is the value of Spannable.SPAN_EXCLUSIVE_EXCLUSIVE. Example: a
        // 10-character title and an 8-character date give color and bold on 0–10 and size on
        // 10–18.
        spannableString.setSpan(new ForegroundColorSpan(binding.getRoot().getContext().getResources().getColor(R.color.profile_expenses_1)), 0, stingBuilder.length(), 33);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, stingBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(this.binding.getRoot().getContext().getResources().getDimensionPixelSize(R.dimen.text_mini)), stingBuilder.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private String getStatusInitial(Expense expenses) {
        String init = StringDecoder.decode(1689445219858042174L);
        // The translated status label is cut to its first character in upper case for the header;
        // an empty translation makes substring(0, 1) throw.
        return TranslationManager.getTranslation(init + expenses.getStatus()).substring(0, 1).toUpperCase();
    }

    private int getStatusColor(Expense expenses) {
        // The color resource name is a decoded prefix plus the status value, looked up by name on
        // each bind.
        String defSt = StringDecoder.decode(1689445288577518910L), status = String.valueOf(expenses.getStatus());
        return AppUtils.getColorByName(binding.getRoot().getContext(), defSt + status);
    }

    /**
     * Each line is a translated label, a separator, then a value or a fixed placeholder when the
     * value is missing. com.valtevel.woworker.utils.AppUtils.boldMarkdown then turns the markup in the text into bold
     * spans. getUser() must not be null.
     */
    private SpannableString buildDetailText(Expense expenses) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(TranslationManager.getTranslation(StringDecoder.decode(1689445812563529022L))).append(StringDecoder.decode(1689445791088692542L)).append(expenses.getUser().getName()).append(StringDecoder.decode(1689445778203790654L));
        stringBuilder.append(TranslationManager.getTranslation(StringDecoder.decode(1689445769613856062L))).append(StringDecoder.decode(1689445743844052286L)).append(TranslationManager.getTranslation(StringDecoder.decode(1689445730959150398L) + expenses.getStatus())).append(StringDecoder.decode(1689445662239673662L));
        stringBuilder.append(TranslationManager.getTranslation(StringDecoder.decode(1689445653649739070L))).append(StringDecoder.decode(1689445623584967998L));
        // A zero total shows a placeholder. Otherwise the amount is formatted with a decoded
        // DecimalFormat pattern and followed by a separator and the currency symbol, but only when
        // a currency is set.
        if (expenses.getTotalCurrency() == 0) {
            stringBuilder.append(StringDecoder.decode(1689445610700066110L));
        } else {
            stringBuilder.append((new DecimalFormat(StringDecoder.decode(1689445602110131518L)).format(expenses.getTotalCurrency()))).append(expenses.getCurrency() != null ? StringDecoder.decode(1689445580635295038L) + expenses.getCurrency().getSymbol() : "");
        }
        stringBuilder.append(StringDecoder.decode(1689445572045360446L));
        stringBuilder.append(TranslationManager.getTranslation(StringDecoder.decode(1689445563455425854L))).append(StringDecoder.decode(1689445516210785598L));
        if (expenses.getSettlement() == null) {
            stringBuilder.append(StringDecoder.decode(1689445503325883710L));
        } else {
            stringBuilder.append(expenses.getSettlement().getName());
        }
        stringBuilder.append(StringDecoder.decode(1689445494735949118L));
        stringBuilder.append(TranslationManager.getTranslation(StringDecoder.decode(1689445486146014526L))).append(StringDecoder.decode(1689445451786276158L));
        if (expenses.getCountry() == null) {
            stringBuilder.append(StringDecoder.decode(1689445438901374270L));
        } else {
            stringBuilder.append(expenses.getCountry().getName());
        }
        stringBuilder.append(StringDecoder.decode(1689445430311439678L));
        stringBuilder.append(TranslationManager.getTranslation(StringDecoder.decode(1689445421721505086L))).append(StringDecoder.decode(1689445400246668606L));
        // Location uses TextUtils.isEmpty, so null and empty both get the placeholder; settlement,
        // country and observations are checked only for null.
        if (TextUtils.isEmpty(expenses.getLocation())) {
            stringBuilder.append(StringDecoder.decode(1689445387361766718L));
        } else {
            stringBuilder.append(expenses.getLocation());
        }
        stringBuilder.append(StringDecoder.decode(1689445378771832126L));
        stringBuilder.append(TranslationManager.getTranslation(StringDecoder.decode(1689445370181897534L))).append(StringDecoder.decode(1689445314347322686L));
        if (expenses.getObservations() == null) {
            stringBuilder.append(StringDecoder.decode(1689445301462420798L));
        } else {
            stringBuilder.append(expenses.getObservations());
        }
        return com.valtevel.woworker.utils.AppUtils.boldMarkdown(stringBuilder);
    }

    /**
     * Short form with only the user name and the total. Unlike the detail text, the total is
     * appended in its default string form, not through DecimalFormat. getUser() must be non-null
     * here too.
     */
    private SpannableString buildSummaryText(Expense expenses) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(TranslationManager.getTranslation(StringDecoder.decode(1689445915642744126L))).append(StringDecoder.decode(1689445894167907646L)).append(expenses.getUser().getName()).append(StringDecoder.decode(1689445881283005758L));
        stringBuilder.append(TranslationManager.getTranslation(StringDecoder.decode(1689445872693071166L))).append(StringDecoder.decode(1689445842628300094L));
        if (expenses.getTotalCurrency() == 0) {
            stringBuilder.append(StringDecoder.decode(1689445829743398206L));
        } else {
            stringBuilder.append(expenses.getTotalCurrency()).append(expenses.getCurrency() != null ? StringDecoder.decode(1689445821153463614L) + expenses.getCurrency().getSymbol() : "");
        }
        return com.valtevel.woworker.utils.AppUtils.boldMarkdown(stringBuilder);
    }


    private void addBanners(ArrayList<BannerExpense> banners) {
        // Adds one StatusLabelView per banner in list order, with background and text colors taken
        // from its severity through ThemeColors.
        for (BannerExpense banner : banners) {
            StatusLabelView statusLabel = new StatusLabelView(binding.getRoot().getContext());
            statusLabel.bind(banner.getText(), ThemeColors.getStatusColor(banner.getSeverity()), ThemeColors.getTextColor(banner.getSeverity()));
            binding.container.addView(statusLabel);
        }
    }

    private void addDocuments(ArrayList<DocumentExpense> docs, boolean yIsDetail) {
        // Adds one card per document, each with an 8 dp top margin. yIsDetail is inverted before
        // it reaches the card, so the summary binding from ExpenseAdapter passes false.
        for (DocumentExpense doc : docs) {
            ActionCardView docStatus = new ActionCardView(this.itemView.getContext());
            // The extension is the lower-cased text after the last decoded separator. If the
            // separator is absent, lastIndexOf gives -1, so the whole URL is used. A null URL
            // throws here.
            String ext = doc.getUrl().substring(doc.getUrl().lastIndexOf(StringDecoder.decode(1689444850490854718L)) + 1).toLowerCase();
            String defSt = StringDecoder.decode(1689444841900920126L);
            docStatus.bindWithColor(doc.getUrl(), com.valtevel.woworker.utils.AppUtils.replaceTokens(defSt, ext), doc.getTitle(), !yIsDetail);
            // LinearLayout.LayoutParams extends MarginLayoutParams, so the cast that follows
            // holds.
            ViewGroup.LayoutParams pr = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((ViewGroup.MarginLayoutParams) pr).setMargins(0, AppUtils.dpToPx(8), 0, 0);
            docStatus.setLayoutParams(pr);
            binding.container.addView(docStatus);
        }
    }

    private void addImages(ArrayList<ImageSize> imgs, boolean yIsDetail) {
        // One MediaPost holds all images and is added only when there is at least one. Its
        // constructor needs the holder's context to be an Activity, or the cast throws.
        if (!imgs.isEmpty()) {
            MediaPost mediaPost = new MediaPost((Activity) binding.getRoot().getContext());
            mediaPost.setImages(imgs, yIsDetail);
            ViewGroup.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((ViewGroup.MarginLayoutParams) param).setMargins(0, AppUtils.dpToPx(8), 0, 0);
            mediaPost.setLayoutParams(param);
            binding.container.addView(mediaPost);
        }
    }
}
