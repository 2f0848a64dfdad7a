/*
 * Shows an expense dashboard as a staggered grid and acts as the view that a DashboardPresenter
 * drives. The presenter calls back into the activity to hand over the list adapter, show or hide a
 * blocking progress message, report errors and open other screens: the expenses tabs, the pending
 * settlement list and a settlement's detail. It also asks the activity to confirm adding a
 * settlement. The presenter is created right away on a normal start. When the launching intent
 * carries a given extra on a fresh start, creation waits until the shared-element enter transition
 * ends. After the presenter exists, every resume reloads the summary. A confirmed add opens the
 * add screen, and a returned settlement triggers a reload and opens its detail.
 */
package com.valtevel.woworker.ui.profile.expenses.categories_list;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.ui.profile.expenses.my_expenses.MyExpensesActivity;
import com.valtevel.woworker.ui.profile.expenses.settlement.add.SettlementAddActivity;
import com.valtevel.woworker.ui.profile.expenses.settlement.detail.SettlementDetailActivity;
import com.valtevel.woworker.ui.profile.expenses.settlements_list.SettlementListActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.expenses.DashboardPresenter;
import app.expenses.DashboardView;
import app.expenses.ExpenseDashboardView;

import app.util.AppUtils;
import app.util.TranslationManager;

import dialogs.DialogUtils;

import app.binding.ActivityProfileOptionDetailBinding;

import app.screen2.DisplayUtils;

import app.incidences.adapter.IncidenceListAdapter;

import app.resources.BaseActivity;

import strings.StringDecoder;

public class CategoriesListActivity extends BaseActivity implements ExpenseDashboardView {

    private ActivityProfileOptionDetailBinding binding;

    /**
     * Stays null until a presenter is built; on the transition path this happens only after the
     * enter animation ends, so onResume must check for null.
     */
    private DashboardView presenter;


    /**
     * Runs only when an action bar exists, so without one the arrow tint, gradient, scrim colors
     * and title all keep their layout defaults.
     */
    private void setupToolbar() {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {

            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);

            if (upArrow != null) {
                upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }

            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

            // Requires the app bar background to be a GradientDrawable, since the cast throws
            // otherwise; it is recolored as a bottom-left to top-right gradient between the two
            // expense colors.
            GradientDrawable gradient = (GradientDrawable) binding.appBar.getBackground();
            gradient.setOrientation(GradientDrawable.Orientation.BL_TR);
            gradient.setColors(new int[] {
                    getResources().getColor(R.color.profile_expenses_1),
                    getResources().getColor(R.color.profile_expenses_2)
            });

            binding.toolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
            binding.toolbarLayout.setExpandedTitleColor(Color.WHITE);
            binding.toolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.profile_expenses_1));
            binding.toolbarLayout.setContentScrimColor(getResources().getColor(R.color.profile_expenses_1));

            binding.toolbarLayout.setTitle(TranslationManager.getTranslation(StringDecoder.decode(1689438257716055358L)));

            // Runs after the scrim colors are set, so the status bar color is reset once the
            // collapsing toolbar has its own status bar scrim.
            resetStatusBarColor();
        }
    }

    private void openAddSettlement() {
        Intent intent = new Intent(getContext(), SettlementAddActivity.class);
        // The add screen's result goes to onAddSettlementResult through the launcher callback, not
        // through onActivityResult.
        resultLauncher.launch(intent, result -> onAddSettlementResult(result));
    }

    /**
     * Runs just before the exit transition: it retints the back arrow with the primary color,
     * clears both scrims and hides the toolbar and the list, so only the shared elements animate
     * back.
     */
    private void hideHeaderImages() {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {

            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);

            if (upArrow != null) {
                upArrow.setColorFilter(com.valtevel.woworker.utils.AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }

            binding.toolbarLayout.setStatusBarScrimColor(Color.TRANSPARENT);
            binding.toolbarLayout.setContentScrimColor(Color.TRANSPARENT);
            binding.toolbar.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only on RESULT_OK with data and a non-null settlement under the expected key. A cancel
     * or an empty result changes nothing; otherwise the dashboard reloads and the new settlement's
     * detail opens.
     */
    private void onAddSettlementResult(ActivityResult result){
        if(result.getResultCode() == Activity.RESULT_OK && result.getData() != null){
            Settlement settlement = (Settlement) result.getData().getSerializableExtra(StringDecoder.decode(1689437922708606270L));
            if(settlement != null){
                presenter.reload();
                openLink(settlement.getId());
            }
        }
    }


    @Override
    public void openTab(int tab) {
        Intent intent = new Intent(getContext(), MyExpensesActivity.class);
        Bundle bundle = new Bundle();

        bundle.putInt(StringDecoder.decode(1689438193291545918L), tab);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void setupLayoutManager() {
        int colCount = calculateColumnCount();
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(colCount, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    public void openPendingList(int isManager) {
        Intent intent = new Intent(getContext(), SettlementListActivity.class);
        Bundle bundle = new Bundle();

        bundle.putInt(StringDecoder.decode(1689438171816709438L), isManager);
        intent.putExtras(bundle);

        startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or the call throws, so this
        // comes before inflating and setting the layout.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        binding = ActivityProfileOptionDetailBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        setupToolbar();

        // The deferred path is taken only on a fresh start with the extra present; after a
        // recreation there is no enter transition to wait for, so the presenter is built at once.
        if (savedInstanceState == null && getIntent().hasExtra(StringDecoder.decode(1689438322140564798L))) {

            // The presenter is created only after the shared element transition has finished
            Transition sharedEnter = getWindow().getSharedElementEnterTransition();

            sharedEnter.addListener(new Transition.TransitionListener() {
                @Override public void onTransitionStart(Transition transition) { }
                @Override public void onTransitionResume(Transition transition) { }
                @Override public void onTransitionPause(Transition transition) { }
                @Override public void onTransitionCancel(Transition transition) { }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // Builds the presenter on a later main-loop turn, not inside the transition
                    // callback. The listener removes itself, so the presenter is built only once.
                    new Handler(Looper.getMainLooper()).postDelayed(this::initPresenter, 1);
                    sharedEnter.removeListener(this);
                }

                // Calls loadSummary itself, because onResume already ran while the presenter was
                // still null.
                private void initPresenter() {
                    presenter = new DashboardPresenter(CategoriesListActivity.this);
                    presenter.loadSummary();
                }
            });
        } else {
            // No load happens here; the onResume that follows onCreate performs the first
            // loadSummary.
            presenter = new DashboardPresenter(this);
        }

        binding.fab.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Hides the header parts before supportFinishAfterTransition, so the reverse animation
            // runs over a bare screen.
            hideHeaderImages();
            supportFinishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skips the reload while the deferred presenter is still waiting for the enter transition.
        if(this.presenter != null){
            this.presenter.loadSummary();
        }
    }

    @Override
    public void openLink(String id) {
        Intent intent = new Intent(getContext(), SettlementDetailActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString(StringDecoder.decode(1689437875463966014L), id);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * Gives 2 columns when the screen width is at most AppUtils.dpToPx(350), otherwise 3. For
     * example, if that call returns 1050 and the screen is 1080 wide, the grid gets 3 columns.
     */
    private int calculateColumnCount() {
        int width = DisplayUtils.getScreenWidth(this);
        int minSpace = AppUtils.dpToPx(350);
        if (width <= minSpace) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Dialog callback; the dialog and button index are ignored and it always opens the add screen.
     */
    private void onAddConfirmed(DialogInterface dialogInterface, int i) {
        openAddSettlement();
    }

    @Override
    public void setAdapter(IncidenceListAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void openUserProfile() {
        DialogUtils.showConfirmDialog(this,
                TranslationManager.getTranslation(StringDecoder.decode(1689438150341872958L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689438068737494334L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689437969953246526L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689437952773377342L)),
                (dialog, which) -> onAddConfirmed(dialog, which));
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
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
