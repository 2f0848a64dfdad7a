/*
 * Shows one company area's content in a single fragment slot, with a toolbar header that opens an
 * area picker. A SharePresenterImpl created in onCreate gets the launch extras and is asked to
 * load the area, and this activity implements the view interfaces it works through. Picking a
 * CompanyArea in the picker becomes a CompanyAreaAction passed to presenter.deliverPost, and
 * showPost runs a MenuAction against this activity. Picking an ExternalContent opens
 * ExternalContentActivity instead. The presenter, the last fragment set by replaceFragment and a
 * lazily built ToolbarView are shared across the callbacks, and back decides between exiting and
 * doing nothing.
 */
package com.valtevel.woworker.ui.wall.wall;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import share.flow.SharePresenter;
import share.flow.ShareView2;
import share.flow.SharePresenterImpl;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.ui.external_content.ExternalContentActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import app.workinghours2.WorkingHoursDialogListener;

import app.util.Logger2;
import app.util.TranslationManager;
import app.util.UrlConstants;

import app.resources.BaseActivity;
import app.resources.BaseFragment;

import dialogs.DialogUtils;

import app.binding.AppBarMainBinding;

import app.areas.AreaSelectListener;

import app.whatsup.ResultListener;

import lifecycle.ListenerRegistry;

import drawer.action.CompanyAreaAction;
import drawer.action.MenuAction;
import drawer.action.MenuView;

import app.chat2.ChatDraft;

import strings.StringDecoder;

import app.toolbar.ToolbarView;

public class WallActivity extends BaseActivity implements ShareView2, MenuView, AreaSelectListener, ResultListener {

    private static final String TAG = StringDecoder.decode(1689787537341467966L);
    /**
     * Created in onCreate before any other call on it; onBackPressed, the picker, the dialogs'
     * buttons and performAction all read it.
     */
    private SharePresenter presenter;
    /**
     * Last fragment passed to replaceFragment, set even if its commit threw; onBackPressed casts
     * it to BaseFragment, so only BaseFragment subclasses may be placed here.
     */
    private Fragment currentFragment;
    /**
     * Built on first use by getToolbarView, so read it through that getter rather than directly.
     */
    private ToolbarView toolbarHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppBarMainBinding binding = AppBarMainBinding.inflate(getLayoutInflater());
        // The layout is set before setSupportActionBar because binding.toolbar only exists once
        // the binding is inflated.
        setContentView(binding.getRoot());

        presenter = new SharePresenterImpl(this);
        setSupportActionBar(binding.toolbar);

        // Extras are handed over before loadArea is called, so the area load runs after the
        // presenter has seen them.
        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }
        presenter.loadArea();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow goes through onBackPressed so it obeys the same exit rule as the
            // system back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Exits only when no area is selected yet or the current fragment's onBackPressed returns
        // true; with an area selected and a fragment returning false, or with no fragment, back
        // does nothing, since super is never called.
        if (presenter.getCurrentAreaId() == null
                || (currentFragment != null
                && ((BaseFragment) currentFragment).onBackPressed())) {

            // Code 145 is set as the result before finish so the launching screen can tell this
            // exit apart.
            setResult(145);
            finish();

            ListenerRegistry.pauseAll();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public ActionBar getMainActionBar() {
        return getSupportActionBar();
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public String getSelectedAreaId() {
        // Null until an area has been selected.
        return presenter.getCurrentAreaId();
    }

    @Override
    public void showError() {
        // Any error simply closes the screen; the empty-state dialog's confirm button reaches here
        // too.
        finish();
    }

    @Override
    public WorkingHoursDialogListener getWorkingHoursListener() {
        return null;
    }

    @Override
    public void openActivity(Class<?> activity, Bundle bundle) {
        Intent intent = new Intent(this, activity);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void replaceFragment(Fragment fragment) {
        // A null fragment is ignored and currentFragment keeps its old value.
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.contentMain, fragment);

            try {
                // The commit mode depends on the activity state
                if (resumed) {
                    Logger2.info(StringDecoder.decode(1689788417809763646L), StringDecoder.decode(1689788361975188798L) + resumed);
                    // A plain commit throws IllegalStateException once state is saved, so when not
                    // resumed commitAllowingStateLoss is used and the change may be lost on
                    // restore.
                    transaction.commit();
                } else {
                    Logger2.info(StringDecoder.decode(1689788276075842878L), StringDecoder.decode(1689788220241268030L));
                    transaction.commitAllowingStateLoss();
                }
            } catch (IllegalStateException e) {
                // A failed commit is logged and swallowed; the next line still records the
                // fragment as current.
                Logger2.error(StringDecoder.decode(1689788138636889406L), StringDecoder.decode(1689788082802314558L), e);
            }

            currentFragment = fragment;
        }
    }

    @Override
    public ToolbarView getToolbarView() {
        if (toolbarHelper == null) {
            toolbarHelper = new ToolbarView(getContext());
        }
        return toolbarHelper;
    }

    @Override
    public ChatDraft getChatDraft() {
        return presenter.getShareContent();
    }

    private void openProfile(CompanyArea companyArea) {
        Intent nextScreen = new Intent(getContext(), ProfileActivity.class);
        // The profile is opened for the user behind the clicked area, not for the area itself.
        nextScreen.putExtra(StringDecoder.decode(1689787584586108222L), companyArea.getUserId());
        startActivity(nextScreen);
    }

    @Override
    public void showProfileImage(String imageUrl) {}

    @Override
    public void reloadContent() {}

    @Override
    public void finishLoading() {}

    @Override
    public void showLogoutConfirm() {}


    @Override
    public void deliverResult(int code, Intent data) {
        // Only result code 149 with data and non-empty text shows a dialog; every other result is
        // ignored.
        if (code == 149 && data != null) {
            String text = data.getStringExtra(StringDecoder.decode(1689788005492903230L));
            if (!TextUtils.isEmpty(text)) {
                DialogUtils.showMessageDialog(this, TranslationManager.getTranslation(StringDecoder.decode(1689787941068393790L)), text);
            }
        }
    }

    private void onAreaClicked(CompanyArea companyArea, View view) {
        openProfile(companyArea);
    }

    @Override
    public View.OnClickListener createClickListener(CompanyArea companyArea) {
        // Each listener captures its own companyArea, so a click opens the profile of the area it
        // was built for.
        return view -> onAreaClicked(companyArea, view);
    }

    @Override
    public void onAreaSelected(CompanyArea area) {
        // The toolbar title and icon follow the selected area; the icon URL first goes through
        // UrlConstants.injectParam.
        getToolbarView().setTitle(area.getName());
        getToolbarView().setIcon(UrlConstants.injectParam(area.getIcon(), StringDecoder.decode(1689788031262707006L)));
        getToolbarView().setIconColor(0);
    }

    @Override
    public void showWelcome(String name) {
        // The translated welcome text gets the name put in by replaceTokens; the button runs
        // onRetryClicked, which starts a presenter sync.
        DialogUtils.showConfirmDialog(this, TranslationManager.getTranslation(StringDecoder.decode(1689787752089832766L)),
                AppUtils.replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689787683370356030L)), name),
                StringDecoder.decode(1689787597471010110L),
                this::onRetryClicked);
    }

    private void onRetryClicked(DialogInterface dialogInterface, int i) {
        presenter.startSync();
    }

    @Override
    public void showEmptyState() {
        // The only button runs onExitConfirmed, which closes the activity through showError.
        DialogUtils.showConfirmDialog(this, TranslationManager.getTranslation(StringDecoder.decode(1689787906708655422L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689787880938851646L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689787782154603838L)),
                this::onExitConfirmed,
                false);
    }

    private void onExitConfirmed(DialogInterface dialogInterface, int i) {
        showError();
    }

    @Override
    public void showMessage(String message) {

    }

    private void showItemMenu(View view, ArrayList<Object> list) {
        // The current area id is passed so the picker knows the selection, and clicks are handed
        // to onItemClick with the same list so the position indexes into it.
        DialogUtils.showAreaPicker(this, view, list, presenter.getCurrentAreaId(), (parent, v, position, id) -> onItemClick(list, parent, v, position, id));
    }

    @Override
    public ToolbarView.Header getHeaderView() {
        // The toolbar header is this activity's showItemMenu, given as a method reference.
        return this::showItemMenu;
    }

    @Override
    public void clearMenuHighlight() {

    }

    @Override
    public void performAction(MenuAction action) {
        presenter.deliverPost(action);
    }

    private void onItemClick(ArrayList<Object> list, AdapterView<?> adapterView, View view, int position, long l) {
        // The position indexes the list shown by the picker; entries that are neither CompanyArea
        // nor ExternalContent are ignored.
        Object item = list.get(position);

        if (item instanceof CompanyArea) {
            CompanyArea companyArea = (CompanyArea) list.get(position);
            // The action carries the chosen area and the presenter's user data, and goes to the
            // presenter through performAction.
            performAction(new CompanyAreaAction(companyArea, presenter.getUserData()));
        } else if (item instanceof ExternalContent) {
            openExternalContent((ExternalContent) list.get(position));
        }
    }

    public void openExternalContent(ExternalContent item) {
        Intent externalContentIntent = new Intent(getContext(), ExternalContentActivity.class);
        Bundle extras = new Bundle();
        // The item is put in the extras as a Serializable for ExternalContentActivity to read
        // back.
        extras.putSerializable(StringDecoder.decode(1689788490824207678L), item);
        externalContentIntent.putExtras(extras);
        startActivity(externalContentIntent);
    }

    @Override
    public void showPost(MenuAction wallPostPresenter) {
        // The action runs with this activity as its MenuView.
        wallPostPresenter.execute(this);
    }
}
