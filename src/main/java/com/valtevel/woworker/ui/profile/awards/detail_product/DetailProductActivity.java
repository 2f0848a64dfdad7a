/*
 * Shows one catalog product priced in the user's coins and, when the balance allows, lets the user
 * redeem it. onCreate inflates the binding and sets up the toolbar before building the presenter,
 * because the presenter's constructor reads the launching intent and calls showProduct right away.
 * showProduct picks one of two layouts by product status: -1 gets the buy layout, whose confirm
 * dialog calls presenter.redeem, and any other status gets the converted layout with a date and
 * status label. After a successful redemption the presenter calls closeWithResult, which ends the
 * screen with result code 148 once the user dismisses the message.
 */
package com.valtevel.woworker.ui.profile.awards.detail_product;

import static app.util.AppUtils.dpToPx;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.binding.DetailProductBinding;
import app.screen2.DisplayUtils;
import app.resources.BaseActivity;
import app.util.DateUtils;
import app.util.GlideHelper;
import app.util.ListTagHandler;
import app.util.TranslationManager;

import dialogs.DialogUtils;

public class DetailProductActivity extends BaseActivity implements DetailProductView {

    private DetailProductPresenter presenter;
    private DetailProductBinding binding;

    /**
     * Same action bar styling as the catalog tabs screen: HTML title, white back arrow, and
     * profile_awards_1 for bar and status bar, with the alpha masked off before the color string
     * is parsed.
     */
    private void setupToolBar() {
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(Html.fromHtml(strings.StringDecoder.decode(1689942658675297598L) + TranslationManager.getTranslation(strings.StringDecoder.decode(1689942559891049790L)) + strings.StringDecoder.decode(1689942529826278718L)));
            Drawable icon = getResources().getDrawable(R.drawable.ic_action_back);
            icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(icon);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            String color = String.format(strings.StringDecoder.decode(1689942495466540350L), ContextCompat.getColor(this, R.color.profile_awards_1) & 0x00ffffff);
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(color)));
            setStatusBarColor(getResources().getColor(R.color.profile_awards_1));
        }
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    /**
     * Passes the exception to the inherited handleError; the interactor separately calls
     * finishLoading afterwards to drop the progress.
     */
    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void showProduct(Coin coin, int coinValue, ProductCatalog product) {
        // priceText is reused for the price label and the confirm dialog. A value of exactly 1
        // uses the raw number and the singular coin name; any other value is locale-grouped with
        // the plural name, e.g. 2500 becomes 2,500 under an English locale.
        String priceText;
        if (product.getValue() == 1) {
            priceText = product.getValue() + strings.StringDecoder.decode(1689942469696736574L) + coin.getCoinName();
        } else {
            priceText = NumberFormat.getNumberInstance(Locale.getDefault()).format(product.getValue()) + strings.StringDecoder.decode(1689942461106801982L) + coin.getCoinNamePlural();
        }
        // Every status except -1 takes the converted layout: the plain category badge is hidden,
        // the converted badge gets the category icon in white on a profile-colored oval with a 5px
        // white stroke, and the buy button is hidden.
        if (product.getStatus() != -1) {
            binding.category.setVisibility(View.GONE);
            binding.categoryImage.setVisibility(View.GONE);
            GlideHelper.getAppRequestManager(getApplicationContext()).load(product.getProductCatalogCategory().getImage()).into(binding.categoryImageConverted);
            binding.categoryImageConverted.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            GradientDrawable background = new GradientDrawable();
            background.setColor(getResources().getColor(R.color.profile_awards_1));
            background.setShape(GradientDrawable.OVAL);
            background.setStroke(5, Color.WHITE);
            binding.categoryConverted.setBackground(background);
            binding.productDate.setText(DateUtils.reformatDate(product.getDate(), strings.StringDecoder.decode(1689942452516867390L), strings.StringDecoder.decode(1689942366617521470L)));
            // Statuses 0, 1 and 2 get an uppercase translated label in orange, green and red; any
            // other value leaves productStatus as inflated.
            switch (product.getStatus()) {
                case 0:
                    binding.productStatus.setText(TranslationManager.getTranslation(strings.StringDecoder.decode(1689942315077913918L)).toUpperCase());
                    binding.productStatus.setTextColor(getResources().getColor(R.color.orange));
                    break;
                case 1:
                    binding.productStatus.setText(TranslationManager.getTranslation(strings.StringDecoder.decode(1689942242063469886L)).toUpperCase());
                    binding.productStatus.setTextColor(getResources().getColor(R.color.green));
                    break;
                case 2:
                    binding.productStatus.setText(TranslationManager.getTranslation(strings.StringDecoder.decode(1689942199113796926L)).toUpperCase());
                    binding.productStatus.setTextColor(getResources().getColor(R.color.red));
                    break;
            }
            // Status 2 shows the bare price in the normal text color; every other converted status
            // prefixes the price and shows it in red.
            if (product.getStatus() == 2) {
                binding.coinName.setText(priceText);
                binding.coinName.setTextColor(getResources().getColor(R.color.text_normal));
            } else {
                binding.coinName.setText(strings.StringDecoder.decode(1689942160459091262L) + priceText);
                binding.coinName.setTextColor(getResources().getColor(R.color.red));
            }
            binding.buyButton.setVisibility(View.GONE);
        } else {
            // Status -1: the conversion header is hidden, and the plain category badge gets the
            // same white icon on a profile-colored oval.
            binding.layoutHeaderConversion.setVisibility(View.GONE);
            GlideHelper.getAppRequestManager(getApplicationContext()).load(product.getProductCatalogCategory().getImage()).into(binding.categoryImage);
            binding.categoryImage.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            GradientDrawable background = new GradientDrawable();
            background.setColor(getResources().getColor(R.color.profile_awards_1));
            background.setShape(GradientDrawable.OVAL);
            background.setStroke(5, Color.WHITE);
            binding.category.setBackground(background);
            binding.coinName.setText(priceText);
            binding.buyButton.setText(TranslationManager.getTranslation(strings.StringDecoder.decode(1689942151869156670L)));
            binding.buyButton.setColorButton(getResources().getColor(R.color.profile_awards_1));
            binding.buyButton.setIconUrl(coin.getCoinIcon());
            // The button only opens a confirmation; redemption starts from the dialog's positive
            // callback, through presenter.redeem.
            binding.buyButton.setClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The message fills the translated template's named tokens with the product
                    // title and priceText.
                    DialogUtils.showConfirmDialog(DetailProductActivity.this, TranslationManager.getTranslation(strings.StringDecoder.decode(1689941688012688702L)), AppUtils.replaceNamedTokens(TranslationManager.getTranslation(strings.StringDecoder.decode(1689941649357983038L)), product.getTitle(), priceText), TranslationManager.getTranslation(strings.StringDecoder.decode(1689941576343539006L)), TranslationManager.getTranslation(strings.StringDecoder.decode(1689941537688833342L)), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.redeem();
                        }
                    });
                }
            });
            // The buy button shows only when the balance covers the price. E.g. a balance of 300
            // against a value of 500 hides it and keeps 12dp bottom padding, while a balance of
            // 500 or more shows it with 64dp bottom padding.
            if (coinValue < product.getValue()) {
                int px = dpToPx(12);
                binding.layoutContainer.setPadding(px, dpToPx(12), dpToPx(12), dpToPx(12));
                binding.layoutContainer.requestLayout();
                binding.buyButton.setVisibility(View.GONE);
            } else {
                binding.layoutContainer.setPadding(dpToPx(12), dpToPx(12), dpToPx(12), dpToPx(64));
                binding.layoutContainer.requestLayout();
                binding.buyButton.setVisibility(View.VISIBLE);
            }
        }
        GlideHelper.getAppRequestManager(getApplicationContext()).load(product.getImage()).into(binding.productImage);
        // The height comes from AppUtils.scaleValue applied to the screen width less 40dp with 16
        // and 9, and is written into the existing layout params before the first layout.
        int uwidth = AppUtils.scaleValue(DisplayUtils.getScreenWidth(this) - dpToPx(40), 16, 9);
        binding.productImage.getLayoutParams().height = uwidth;
        // Tapping the image opens the full-screen gallery with a one-item list built from the
        // image URL and its base name.
        binding.productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<MultimediaFile> imageList = new ArrayList<>();
                imageList.add(new MultimediaFile(product.getImage(),
                        com.valtevel.woworker.utils.AppUtils.getBaseName(product.getImage()), true));
                FullScreenImageGalleryActivity.openGallery(DetailProductActivity.this,
                        imageList, binding.productImage, false, 0, 0);
            }
        });
        binding.categoryTag.setText(product.getProductCatalogCategory().getName());
        // The next line mutates the tag background before changing its stroke, so other views
        // built from the same drawable resource keep their original stroke; it assumes the
        // background is a GradientDrawable.
        binding.categoryTag.setTextColor(getResources().getColor(R.color.profile_awards_1));
        ((GradientDrawable) binding.categoryTag.getBackground().mutate()).setStroke(2, getResources().getColor(R.color.profile_awards_1));
        GlideHelper.getAppRequestManager(getApplicationContext()).load(coin.getCoinIcon()).into(binding.coinImage);
        binding.productTitle.setText(product.getTitle());
        // The description is cleaned by stripTrailingMarkers and then normalizeMarkup, parsed as
        // HTML with ListTagHandler as the tag handler, and then trimmed by trimTrailing.
        String cleanDesc = com.valtevel.woworker.utils.AppUtils.normalizeMarkup(
                com.valtevel.woworker.utils.AppUtils.stripTrailingMarkers(product.getDescription()));
        binding.productDescription.setText(com.valtevel.woworker.utils.AppUtils.trimTrailing(
                Html.fromHtml(cleanDesc, null, new ListTagHandler())));
        // Instructions appear only when they are non-empty and the status is not 0; otherwise
        // layoutInstructions keeps its inflated visibility.
        if (!TextUtils.isEmpty(product.getInstructions()) && product.getStatus() != 0) {
            binding.layoutInstructions.setVisibility(View.VISIBLE);
            binding.productInstructions.setText(product.getInstructions());
        }
    }

    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DetailProductBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolBar();
        // Last step, because the constructor calls showProduct at once and that needs the binding;
        // the menu code still checks presenter for null in case it runs before this.
        presenter = new DetailProductPresenterImpl(this, getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_coin, menu);
        return true;
    }

    /**
     * Same coin badge as the tabs screen, but the coin and balance come from the presenter, that
     * is, from the launching intent; nothing is drawn until the presenter exists and has a coin.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.menu_coin);
        LinearLayout layoutCoin = item.getActionView().findViewById(R.id.layout_coin);
        ImageView imgCoin = item.getActionView().findViewById(R.id.coin_image);
        TextView txtCoin = item.getActionView().findViewById(R.id.coin_value);
        if (presenter != null && presenter.getCoin() != null) {
            GlideHelper.getAppRequestManager(getApplicationContext()).load(presenter.getCoin().getCoinIcon()).into(imgCoin);
            txtCoin.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.getDefault()).format(presenter.getCoinValue())));
            // A zero balance makes the badge open an info dialog using the coin's info text or the
            // translated default; any other balance removes the listener.
            if (presenter.getCoinValue() == 0) {
                layoutCoin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String defaultMessage = AppUtils.replaceTokens(TranslationManager.getTranslation(strings.StringDecoder.decode(1689941507624062270L)), presenter.getCoin().getCoinNamePlural());
                        String infoText = TextUtils.isEmpty(presenter.getCoin().getCoinInfoText()) ? defaultMessage : presenter.getCoin().getCoinInfoText();
                        DialogUtils.showIconDialog(DetailProductActivity.this, AppUtils.replaceTokens(TranslationManager.getTranslation(strings.StringDecoder.decode(1689941443199552830L)), presenter.getCoin().getCoinNamePlural()), infoText, presenter.getCoin().getCoinIcon(), TranslationManager.getTranslation(strings.StringDecoder.decode(1689941370185108798L)), getResources().getColor(R.color.profile_awards_1), null);
                    }
                });
            } else {
                layoutCoin.setOnClickListener(null);
            }
        }
        return result;
    }

    /**
     * Shows a message dialog. Only its button sets result 148 with an empty Intent and finishes,
     * so the calling activity receives 148 in onActivityResult.
     */
    @Override
    public void closeWithResult() {
        DialogUtils.showMessageDialog(DetailProductActivity.this, TranslationManager.getTranslation(strings.StringDecoder.decode(1689942113214451006L)), TranslationManager.getTranslation(strings.StringDecoder.decode(1689942027315105086L)), TranslationManager.getTranslation(strings.StringDecoder.decode(1689941919940922686L)), getResources().getColor(R.color.profile_awards_1), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                setResult(148, i);
                finish();
            }
        });
    }

    /**
     * The presenter hands this application context to the interactor for session and storage
     * lookups.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }

}
