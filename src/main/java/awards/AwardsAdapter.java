/*
 * Builds a RecyclerView list of awards with a header row at position 0, one row per award after it
 * and a coin-total row at the end. getItemViewType maps each position to a type code,
 * onCreateViewHolder inflates the matching binding into one of three holders, and onBindViewHolder
 * fills that holder from the shared fields (award list, coin, coin amount and the compact,
 * coin-row and clickable flags). update replaces those fields and calls notifyDataSetChanged, so
 * every visible row is bound again with the new values.
 */
package awards;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.AwardType;
import com.valtevel.woworker.beans.Coin;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.binding.AwardsFooterBinding;
import app.binding.AwardsViewBinding;
import app.binding.GroupNotificationBinding;

import strings.StringDecoder;

import app.util.AppUtils;
import app.util.DateUtils;
import app.util.GlideHelper;
import app.util.TranslationManager;
import app.util.UrlConstants;

/**
 * Esta clase se encarga de inicializar los elementos de la lista
 */
public class AwardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the header binding, whose title and icon show the award type, or which is hidden when
     * there is none.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final GroupNotificationBinding binding;

        public HeaderViewHolder(GroupNotificationBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }
    }

    /**
     * Caches the footer views; onBindViewHolder shows, hides and resizes coinRow and fills it with
     * the icon and coin text.
     */
    public static class CoinViewHolder extends RecyclerView.ViewHolder {

        private final View root;
        LinearLayout coinRow;
        ImageView coinIcon;
        TextView coinText;

        public CoinViewHolder(AwardsFooterBinding binding) {
            super(binding.getRoot());
            root = binding.getRoot();
            coinRow = binding.rootLayout;
            coinIcon = binding.coinImage;
            coinText = binding.coinName;
        }
    }

    /**
     * Caches the views of one award row; coinRow is shown only for awards that carry a coin value.
     */
    public static class AwardViewHolder extends RecyclerView.ViewHolder {

        private final View root;

        ImageView image;
        TextView title;
        TextView date;
        private final TextView expiration;

        LinearLayout coinRow;
        ImageView coinIcon;
        TextView coinValue;

        public AwardViewHolder(AwardsViewBinding binding) {
            super(binding.getRoot());
            root = binding.getRoot();
            image = binding.image;
            title = binding.title;
            date = binding.date;
            expiration = binding.dateExpire;
            coinRow = binding.layoutCoin;
            coinIcon = binding.coinImage;
            coinValue = binding.coinName;
        }

        /**
         * The tag goes on the root view, the same view that receives itemClickListener in
         * onCreateViewHolder, so the listener can read the bound Award from the clicked view.
         */
        public void setTag(Object tag) {
            root.setTag(tag);
        }
    }

    /**
     * Adapter positions are shifted by the header: the award at index i sits at position i + 1.
     */
    private ArrayList<Award> awards;

    /**
     * Used by the footer and by every award row for the coin icon and its singular or plural name.
     */
    private Coin coin;
    private int coinAmount;

    /**
     * In compact mode the footer gets a fixed height, whether or not its coin row is shown.
     */
    private boolean compact;
    /**
     * Gates both the click listener on award rows and the display of every coin row.
     */
    private final boolean clickable;

    private final LayoutInflater inflater;

    private final Activity activity;
    private final View.OnClickListener itemClickListener;

    /**
     * When null, the header row is hidden but still takes position 0.
     */
    private final AwardType awardType;

    private boolean showCoinRow;

    /**
     * The activity supplies the inflater and is also used for Glide requests and colour lookups
     * while binding.
     */
    public AwardsAdapter(final Activity activity, final Coin coin, final int coinAmount,
                         final ArrayList<Award> awards, final AwardType awardType, final boolean compact,
                         final boolean showCoinRow, final boolean clickable, final View.OnClickListener itemClickListener) {
        super();

        this.inflater = LayoutInflater.from(activity);

        this.activity = activity;
        this.coin = coin;
        this.coinAmount = coinAmount;
        this.awards = awards;
        this.compact = compact;
        this.clickable = clickable;
        this.itemClickListener = itemClickListener;

        this.showCoinRow = showCoinRow;

        this.awardType = awardType;

    }

    /**
     * awardType and clickable are not replaced here and keep their constructor values.
     */
    public void update(final Coin coin, final int coinAmount, final ArrayList<Award> awards, final boolean compact, final boolean showCoinRow) {
        this.coin = coin;
        this.coinAmount = coinAmount;

        this.awards = awards;
        this.compact = compact;

        this.showCoinRow = showCoinRow;

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Holders are told apart by class rather than by position, since each class is created for
        // exactly one view type.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            if (awardType != null) {
                headerViewHolder.binding.title.setText(awardType.getName());
                headerViewHolder.binding.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);

                if (activity != null) {
                    GlideHelper.getAppRequestManager(activity.getApplicationContext())
                            .load(UrlConstants.injectParam(awardType.getImage(), StringDecoder.decode(1689945197000969534L)))
                            .into(headerViewHolder.binding.icon);
                }
            } else {
                // A hidden header still counts in getItemCount, so award positions keep their
                // one-step offset.
                headerViewHolder.binding.getRootView().setVisibility(View.GONE);
            }
            // Cleared in both branches, so the header never shows the layout's own background.
            headerViewHolder.binding.getRootView().setBackground(null);
        } else if (holder instanceof CoinViewHolder) {
            CoinViewHolder coinViewHolder = (CoinViewHolder) holder;
            // Both flags are required; if either is false, the else branch hides the row.
            if (showCoinRow && clickable) {
                ((CoinViewHolder) holder).coinRow.setVisibility(View.VISIBLE);

                if (activity != null) {
                    GlideHelper.getAppRequestManager(activity.getApplicationContext())
                            .load(coin.getCoinIcon())
                            .into(coinViewHolder.coinIcon);
                }

                final StringBuilder coinValueBuilder = new StringBuilder();

                // An amount of 1 is written as is with the singular name; any other amount, such
                // as 1500, goes through the default locale's number format, which adds grouping
                // separators (1,500 in an English locale), followed by the plural name.
                if (coinAmount == 1) {
                    coinValueBuilder.append(coinAmount).append(StringDecoder.decode(1689945171231165758L)).append(coin.getCoinName());
                } else {
                    coinValueBuilder.append(NumberFormat.getNumberInstance(Locale.getDefault()).format(coinAmount)).append(StringDecoder.decode(1689945162641231166L)).append(coin.getCoinNamePlural());
                }

                coinViewHolder.coinText.setText(coinValueBuilder.toString());

                // Compact mode fixes the visible row at 88dp; otherwise it wraps its content.
                // requestLayout is needed because changing the params field alone does not trigger
                // a new layout.
                if (compact) {
                    ((CoinViewHolder) holder).coinRow.getLayoutParams().height = AppUtils.dpToPx(88);
                } else {
                    ((CoinViewHolder) holder).coinRow.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }

                ((CoinViewHolder) holder).coinRow.requestLayout();
            } else {
                ((CoinViewHolder) holder).coinRow.setVisibility(View.GONE);
                // The height is reassigned here as well (64dp compact, 0 otherwise), so a recycled
                // holder does not keep the height set by the visible branch.
                if (compact) {
                    ((CoinViewHolder) holder).coinRow.getLayoutParams().height = AppUtils.dpToPx(64);
                } else {
                    ((CoinViewHolder) holder).coinRow.getLayoutParams().height = 0;
                }
                ((CoinViewHolder) holder).coinRow.requestLayout();
            }
        } else if (holder instanceof AwardViewHolder) {
            AwardViewHolder awardViewHolder = (AwardViewHolder) holder;
            // Subtracting one skips the header; for example, position 3 shows awards.get(2).
            final Award award = awards.get(position - 1);

            // Rebinding replaces the tag, so a click always reports the award now shown in the
            // row.
            awardViewHolder.setTag(award);

            if (activity != null) {
                GlideHelper.getAppRequestManager(activity.getApplicationContext())
                        .load(award.getImage())
                        .into(((AwardViewHolder) holder).image);
            }

            // With an empty expiration date the expiration text is cleared and the opacity and
            // colour are reset, so a recycled view does not keep what it showed before.
            if (!TextUtils.isEmpty(award.getExpirationDate())) {
                String expiration;

                // The date text colour is the default, so an expiration that has not passed
                // matches the date line.
                int expirationColor = awardViewHolder.date.getCurrentTextColor();

                // A past expiration gets its own translated text, the survey_finished colour and a
                // row faded to 20% opacity.
                if (DateUtils.isBeforeNow(award.getExpirationDate(), StringDecoder.decode(1689945154051296574L))) {
                    expiration = com.valtevel.woworker.utils.AppUtils.replaceTokens(
                            TranslationManager.getTranslation(StringDecoder.decode(1689945106806656318L)),
                            DateUtils.formatDateString(award.getExpirationDate(), StringDecoder.decode(1689945050972081470L)));

                    expirationColor = activity.getResources().getColor(R.color.survey_finished);

                    awardViewHolder.root.setAlpha(0.2f);
                } else {
                    expiration = com.valtevel.woworker.utils.AppUtils.replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689945003727441214L)),
                            DateUtils.formatDateString(award.getExpirationDate(), StringDecoder.decode(1689944947892866366L)));

                    // Opacity is reset because a recycled view may have been faded for an expired
                    // award.
                    awardViewHolder.root.setAlpha(1);
                }

                awardViewHolder.expiration.setText(expiration);
                awardViewHolder.expiration.setTextColor(expirationColor);
            } else {
                awardViewHolder.expiration.setText("");
                awardViewHolder.expiration.setTextColor(awardViewHolder.date.getCurrentTextColor());
                awardViewHolder.root.setAlpha(1);
            }

            awardViewHolder.title.setText(award.getTitle());
            // The award date is converted from one decoded pattern to another before display.
            awardViewHolder.date.setText(DateUtils.reformatDate(award.getDate(), StringDecoder.decode(1689944900648226110L), StringDecoder.decode(1689944814748880190L)));

            // Showing the coin row also adds a 25dp bottom margin to the date to leave room for
            // it.
            if (award.getValue() > 0 && clickable) {
                awardViewHolder.coinRow.setVisibility(View.VISIBLE);

                ((RelativeLayout.LayoutParams) awardViewHolder.date.getLayoutParams()).setMargins(0, 0, 0, AppUtils.dpToPx(25));

                if (activity != null) {
                    GlideHelper.getAppRequestManager(activity.getApplicationContext())
                            .load(coin.getCoinIcon())
                            .into(awardViewHolder.coinIcon);
                }

                StringBuilder coinsText = new StringBuilder();

                // The same singular and plural rule as the footer, applied to the award's own
                // value.
                if (award.getValue() == 1) {
                    coinsText.append(award.getValue()).append(StringDecoder.decode(1689944763209272638L)).append(coin.getCoinName());
                } else {
                    coinsText.append(NumberFormat.getNumberInstance(Locale.getDefault()).format(award.getValue())).append(StringDecoder.decode(1689944754619338046L)).append(coin.getCoinNamePlural());
                }

                awardViewHolder.coinValue.setText(coinsText.toString());
            } else {
                // The margin is reset so a recycled row does not keep the space left for a coin
                // row.
                awardViewHolder.coinRow.setVisibility(View.GONE);

                ((RelativeLayout.LayoutParams) awardViewHolder.date.getLayoutParams()).setMargins(0, 0, 0, 0);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type codes come from getItemViewType: 3 for the header, 2 for the footer, anything else
        // for an award row.
        if (viewType == 3) {
            GroupNotificationBinding headerBinding = GroupNotificationBinding.inflate(inflater, parent, false);
            return new HeaderViewHolder(headerBinding);
        } else if (viewType == 2) {
            AwardsFooterBinding footerBinding = AwardsFooterBinding.inflate(inflater, parent, false);
            return new CoinViewHolder(footerBinding);
        } else {
            AwardsViewBinding awardsViewBinding = AwardsViewBinding.inflate(inflater, parent, false);

            // The listener goes only on award rows and only when the adapter is clickable; header
            // and footer never receive it.
            if (clickable) {
                awardsViewBinding.getRoot().setOnClickListener(itemClickListener);
            }

            return new AwardViewHolder(awardsViewBinding);
        }

    }

    /**
     * With n awards the footer sits at n + 1, just after the last award.
     */
    private boolean isFooterPosition(final int position) {
        return position == awards.size() + 1;
    }

    /**
     * An empty award list still yields 2 items, the header and the footer.
     */
    @Override
    public int getItemCount() {
        // Se suman la cabecera y la card de la cantidad de monedas
        return awards.size() + 1 + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, even when it is hidden.
        if (position == 0) {
            return 3;
        }
        if (isFooterPosition(position)) {
            return 2;
        }

        return 1;
    }

}
