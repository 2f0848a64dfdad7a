/*
 * Shows the awards catalog as two tabs, each swapping in a fresh ProductCatalogFragment, with the
 * user's coin balance as a toolbar badge. onCreate inflates the binding and then builds the
 * presenter, whose constructor calls back addTab twice and then setupTabs, so the binding must
 * exist first. setupTabs attaches the selection listener and selects tab 0, which loads the first
 * fragment. Later tab switches store the tab's tag in selectedTab and rebuild the fragment.
 * updateCoin stores the coin and balance and invalidates the menu so onPrepareOptionsMenu redraws
 * the badge.
 */
package com.valtevel.woworker.ui.profile.awards.catalog_tabs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import androidx.fragment.app.FragmentTransaction;

import com.ecoveritas.veritaspeople.R;
import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.utils.AppUtils;

import java.text.NumberFormat;
import java.util.Locale;

import app.binding.TabsCatalogActivityBinding;
import app.catalog.adapter.ProductCatalogFragment;
import app.resources.BaseActivity;
import app.util.GlideHelper;
import app.util.Logger2;
import app.util.TranslationManager;

import dialogs.DialogUtils;

public class TabsCatalogActivity extends BaseActivity implements TabsCatalogView {
    private static final String TAG = strings.StringDecoder.decode(1689944350892412222L);

    /**
     * Holds the tag of the selected tab, the int passed to addTab (1001 or 1002 from the
     * presenter), not its position; it is the argument to ProductCatalogFragment.newInstance.
     */
    private int selectedTab;
    private TabsCatalogPresenter presenter;
    private ProductCatalogFragment fragment;
    /**
     * Set only by updateCoin; while coin is null, onPrepareOptionsMenu leaves the badge as
     * inflated, and coinValue starts at 0.
     */
    private Coin coin;
    private int coinValue = 0;
    private TabsCatalogActivityBinding binding;

    /**
     * Styles the support action bar with an HTML title around the translated text and a
     * white-tinted back arrow, and uses profile_awards_1 for both the bar background and the
     * status bar; nothing is styled if no action bar is returned.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);

        ActionBar ab = getSupportActionBar();
        if(ab != null) {
            Drawable icon = getResources().getDrawable( R.drawable.ic_action_back );
            ab.setDisplayShowHomeEnabled( true );
            ab.setDisplayHomeAsUpEnabled( true );
            ab.setTitle(Html.fromHtml(strings.StringDecoder.decode(1689944746029403454L) + TranslationManager.getTranslation(strings.StringDecoder.decode(1689944647245155646L)) + strings.StringDecoder.decode(1689944582820646206L)));
            icon.setColorFilter( Color.WHITE, PorterDuff.Mode.SRC_ATOP );
            ab.setHomeAsUpIndicator( icon );

            // The mask drops the alpha byte so only the RGB part is formatted, e.g. 0xFF336699 &
            // 0x00ffffff gives 0x336699; Color.parseColor then turns the formatted text back into
            // a color.
            String color = String.format(strings.StringDecoder.decode(1689944548460907838L), ContextCompat.getColor( this, R.color.profile_awards_1 ) & 0x00ffffff );
            ab.setBackgroundDrawable( new ColorDrawable( Color.parseColor( color ) ) );

            setStatusBarColor( getResources().getColor( R.color.profile_awards_1 ) );

        }
    }

    /**
     * Builds a new fragment for selectedTab on every call and replaces whatever sits in
     * contentWallNotif, so switching tabs discards the previous fragment; the fragment gets its
     * back-reference to this activity before the transaction.
     */
    private void showCatalogFragment() {
        fragment = ProductCatalogFragment.newInstance(selectedTab);
        fragment.setTabsActivity( this );
        // When isAlive is false the transaction is skipped, though the fragment field has already
        // been replaced.
        if( isAlive() ) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace( R.id.contentWallNotif, fragment );
            // commit throws IllegalStateException once the activity has saved its state; here that
            // is logged and the fragment change is dropped instead of crashing.
            try{
                transaction.commit();
            }catch(IllegalStateException e){
                Logger2.error(strings.StringDecoder.decode(1689944488331365694L), strings.StringDecoder.decode(1689944402432019774L), e);
            }
        }
    }

    @Override
    public void setupTabs() {
        binding.layoutRoot.tabs.setSelectedTabIndicatorColor( getResources().getColor( R.color.profile_awards_1 ) );
        binding.layoutRoot.tabs.setTabTextColors( Color.parseColor( strings.StringDecoder.decode(1689944522691104062L) ), getResources().getColor( R.color.profile_awards_1 ) );
        binding.layoutRoot.tabs.addOnTabSelectedListener( new TabLayout.OnTabSelectedListener(){
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is the int stored by addTab, so the cast relies on every tab having been
                // created through addTab.
                selectedTab = (int) tab.getTag();
                showCatalogFragment();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        } );
        // Runs after the listener is attached and after the tabs were added unselected, so
        // onTabSelected fires and shows the first fragment; at least one tab must exist.
        binding.layoutRoot.tabs.getTabAt( 0 ).select();
    }

    /**
     * Invalidating the menu makes the framework call onPrepareOptionsMenu again, which redraws the
     * badge from the stored coin and balance.
     */
    public void updateCoin( Coin coin, int userCoins ) {
        this.coin = coin;
        this.coinValue = userCoins;
        invalidateOptionsMenu();
    }

    @Override
    public void showMessage(String message) {
        setProgressMessage( message );
        showBlockingProgress();
    }

    /**
     * Stores icon as the tab's tag, which becomes selectedTab on selection, and inserts the tab at
     * position without selecting it, so no fragment loads until setupTabs.
     */
    @Override
    public void addTab( int position, String title, int icon ) {
        TabLayout.Tab tab = binding.layoutRoot.tabs.newTab();
        tab.setTag(icon);
        tab.setText(title);
        binding.layoutRoot.tabs.addTab( tab, position, false );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = TabsCatalogActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must come after the binding, because the presenter constructor immediately calls addTab
        // and setupTabs, which touch binding.layoutRoot.tabs.
        presenter = new TabsCatalogPresenterImpl( this );

        setupToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu ) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate( R.menu.menu_coin, menu );
        return true;
    }

    /**
     * Fills the coin badge each time the menu is prepared; the lookups assume menu_coin is
     * inflated with an action view that holds layout_coin, coin_image and coin_value.
     */
    @Override
    public boolean onPrepareOptionsMenu( Menu menu ) {

        boolean result = super.onPrepareOptionsMenu( menu );

        MenuItem item = menu.findItem( R.id.menu_coin );

        LinearLayout layoutCoin = item.getActionView().findViewById( R.id.layout_coin );
        ImageView imgCoin = item.getActionView().findViewById( R.id.coin_image );
        TextView txtCoin = item.getActionView().findViewById( R.id.coin_value );

        if( coin != null ) {
            GlideHelper.getAppRequestManager( getApplicationContext() ).load( coin.getCoinIcon() ).into( imgCoin );
            txtCoin.setText( String.valueOf( NumberFormat.getNumberInstance( Locale.getDefault() ).format( coinValue ) ) );

            // With a zero balance the badge opens an info dialog. Any other balance clears the
            // listener, so a listener set while the balance was zero does not linger.
            if ( coinValue == 0 ) {
                layoutCoin.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick( View v ) {

                        String defaultMessage = AppUtils.replaceTokens( TranslationManager.getTranslation( strings.StringDecoder.decode(1689942843358891326L) ), coin.getCoinNamePlural() );
                        // Falls back to the translated default text, with the plural coin name
                        // substituted, when the coin has no info text of its own.
                        String infoText = TextUtils.isEmpty( coin.getCoinInfoText() ) ? defaultMessage : coin.getCoinInfoText();
                        DialogUtils.showIconDialog( TabsCatalogActivity.this, AppUtils.replaceTokens(TranslationManager.getTranslation( strings.StringDecoder.decode(1689942778934381886L) ), coin.getCoinNamePlural() ), infoText, coin.getCoinIcon(), TranslationManager.getTranslation( strings.StringDecoder.decode(1689942705919937854L) ), getResources().getColor( R.color.profile_awards_1 ), null );

                    }
                } );

            } else {
                layoutCoin.setOnClickListener( null );
            }
        }
        return result;
    }

    /**
     * Selecting index 1 fires onTabSelected and loads the second tab's fragment; this needs at
     * least two tabs, which the presenter adds.
     */
    public void selectSecondTab() {
        binding.layoutRoot.tabs.getTabAt( 1 ).select();
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }
}
