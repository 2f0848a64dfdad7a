/*
 * Shows a user's profile information as an expandable list and acts as the UserInfoListView for a
 * UserInfoPresenter2, passing every click and dialog result to it. onCreate builds the views and
 * starts the presenter. When the intent carries a decoded extra and the activity is not being
 * restored, that start waits until the shared-element enter transition ends. The presenter then
 * calls back to supply the adapter, expand groups, toggle the two floating buttons, open dialogs
 * and show progress or an empty state. Each dialog's answer goes back to the presenter through
 * showSaved, applyOption, editActionItem or showEditor.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_information;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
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
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import app.resources.BaseActivity;
import app.binding.ActivityListProfileInfoBinding;
import app.profile.info.UserInfoAdapter;
import app.profile.info.UserInfoListView;
import app.profile.info.UserInfoPresenter2;
import app.util.TranslationManager;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import strings.StringDecoder;

import dialogs.DatePickerUtils;
import dialogs.DialogUtils;

public class ProfileOptionInfoActivity extends BaseActivity implements UserInfoListView {

    /**
     * View binding inflated in onCreate; every view callback reads it, so none of them may run
     * before onCreate has set it.
     */
    private ActivityListProfileInfoBinding binding;

    /**
     * Created with this view and the launching intent; it receives each list click, button click
     * and dialog result from this activity.
     */
    private UserInfoPresenter2 presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content transitions must be requested before setContentView adds content to the window,
        // which is why this comes before inflating the binding.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        binding = ActivityListProfileInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        // Created after the binding so its callbacks can reach the views, but not started here;
        // initPresenter is called below, either at once or after the transition.
        presenter = new UserInfoPresenter2(this, getIntent());
        // Both floating buttons start hidden, and the presenter reveals them through
        // setLogButtonVisible and setAddButtonVisible.
        binding.log.hide();
        binding.log.setOnClickListener(this::onEditClick);
        binding.fab.hide();
        binding.fab.setOnClickListener(this::onAddActionClick);

        // On a fresh launch that carries the decoded extra, the shared element is still animating,
        // so the presenter start waits for its end. After recreation, or without the extra, it
        // starts at once.
        if (savedInstanceState == null && getIntent().hasExtra(StringDecoder.decode(1689951944394591550L))) {
            Transition sharedTransition = getWindow().getSharedElementEnterTransition();

            // Start the presenter only once the shared element transition has ended
            sharedTransition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // Posting to the main looper makes the start run after this transition
                    // callback has returned rather than inside it.
                    new Handler(Looper.getMainLooper()).postDelayed(this::startPresenter, 1);
                    // Removing the listener keeps a later run of the same transition from starting
                    // the presenter a second time.
                    sharedTransition.removeListener(this);
                }

                private void startPresenter() {
                    presenter.initPresenter();
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                }

                @Override
                public void onTransitionPause(Transition transition) {
                }

                @Override
                public void onTransitionResume(Transition transition) {
                }
            });
        } else {
            presenter.initPresenter();
        }


        binding.list.setOnGroupClickListener(this::onGroupClick);
        binding.list.setOnChildClickListener(this::onChildClick);
    }

    /**
     * Consuming every group click keeps groups from collapsing, so the expansion set by expandGroups
     * stays in place.
     */
    private boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

    private boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The cast assumes the children of the adapter given through setAdapter are UserInfo
        // items.
        UserInfo userInfo = (UserInfo) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);

        presenter.showUserInfo(userInfo);

        // Returning false reports the click as not consumed, so the list's default child-click
        // handling still runs.
        return false;
    }

    private void onEditClick(View view) {
        presenter.openLog();
    }

    private void onAddActionClick(View view) {
        presenter.addActionButton();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The header is reset before supportFinishAfterTransition, so the views are already
            // changed when the exit transition starts.
            resetToolbar();
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the white arrow, gradient, scrim colours and title each time the activity
        // resumes.
        setupHeader();
    }

    /**
     * Styles the app bar with a white back arrow, a bottom-left to top-right gradient between the
     * two profile colours, white titles, the first colour as scrim and a translated title.
     */
    public void setupHeader() {
        final int firstColor = getResources().getColor(R.color.profile_personal_data_1);
        final int secondColor = getResources().getColor(R.color.profile_personal_data_2);

        /**
         * Para establecer el color de las flecha del actionBar
         */
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            Drawable arrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (arrow != null) {
                arrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(arrow);
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);


            // The cast assumes the app bar background is a GradientDrawable; the gradient is only
            // applied when an action bar exists.
            GradientDrawable gr = (GradientDrawable) binding.appBar.getBackground();

            gr.setOrientation(GradientDrawable.Orientation.BL_TR);
            gr.setColors(new int[]{firstColor, secondColor});
        }

        binding.toolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        binding.toolbarLayout.setExpandedTitleColor(Color.WHITE);
        // Once collapsed, the layout shows the first gradient colour as its scrim, which matches
        // the start of the gradient.
        binding.toolbarLayout.setStatusBarScrimColor(firstColor);
        binding.toolbarLayout.setContentScrimColor(firstColor);

        binding.toolbarLayout.setTitle(TranslationManager.getTranslation(StringDecoder.decode(1689951879970082110L)));

        resetStatusBarColor();
    }

    /**
     * Undoes the header styling before leaving. It tints the arrow with AppUtils.colorPrimary,
     * clears both scrims and hides the toolbar and the list.
     */
    private void resetToolbar() {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            Drawable arrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (arrow != null) {
                arrow.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(arrow);
            }
        }

        binding.toolbarLayout.setStatusBarScrimColor(Color.TRANSPARENT);
        binding.toolbarLayout.setContentScrimColor(Color.TRANSPARENT);

        binding.toolbar.setVisibility(View.GONE);
        binding.list.setVisibility(View.GONE);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        resetToolbar();
        supportFinishAfterTransition();
    }

    @Override
    public void setAdapter(UserInfoAdapter adapter) {
        binding.list.setAdapter(adapter);
    }

    @Override
    public void setResultOk() {
        // Called through UserInfoListView to mark this activity's result as OK for the caller.
        setResult(RESULT_OK);
    }

    @Override
    public void expandGroups(int status) {
        for (int position = 0; position < status; position++) {
            binding.list.expandGroup(position);
        }
    }

    /**
     * itemSelected is the position in the items dialog opened by showNames and is passed unchanged
     * to the presenter.
     */
    private void onOptionSelected(DialogInterface dialog, int itemSelected) {
        presenter.editActionItem(itemSelected);
    }

    @Override
    public void showNames(ArrayList<String> profileSpinnerAdapter) {
        // The names are copied into an array for the items dialog, and choosing one calls
        // onOptionSelected.
        DialogUtils.showItemsDialog(this, profileSpinnerAdapter.toArray(new String[0]), this::onOptionSelected);
    }

    private void onListItemSelected(ArrayList list, UserInfo userInfo, DialogInterface dialogInterface, int position) {
        BaseData baseData = (BaseData) list.get(position);
        presenter.applyOption(baseData, userInfo);
    }

    @Override
    public void showOptions(String[] parametros, ArrayList<BaseData> arrayList, UserInfo userInfo) {
        // parametros and arrayList must be in the same order, because the tapped label's position
        // picks the BaseData that onListItemSelected sends to applyOption together with this
        // UserInfo.
        DialogUtils.showItemsDialog(this, parametros, (dialogInterface, i) -> onListItemSelected(arrayList, userInfo, dialogInterface, i));
    }

    private void onSingleValueSaved(UserInfo userInfo, String value, String value2) {
        presenter.showSaved(userInfo, value);
    }

    private void onMultiValueSaved(UserInfo userInfo, String values, String personal) {
        presenter.showSaved(userInfo, values);
    }

    private void onDateSet(UserInfo userInfo, DatePicker view, int year, int month, int day) {
        String value;
        // Type 11 saves only month and day; every other type saves year, month and day. The picker
        // month is zero-based, so month 0 and day 5 give the padded parts 01 and 05.
        if (userInfo.getType() == 11) {
            value = AppUtils.padTwoDigits(month + 1)
                    + StringDecoder.decode(1689951502012960062L)
                    + AppUtils.padTwoDigits(day);
        } else {
            value = year
                    + StringDecoder.decode(1689951493423025470L)
                    + AppUtils.padTwoDigits(month + 1)
                    + StringDecoder.decode(1689951484833090878L)
                    + AppUtils.padTwoDigits(day);
        }
        presenter.showSaved(userInfo, value);
    }

    @Override
    public void showDatePicker(UserInfo userInfo, int year, int month, int day) {
        // The picker opens on the given date, and the chosen date goes to onDateSet with the same
        // UserInfo.
        DatePickerUtils.showDatePicker(this, (view, year1, month1, day1) -> onDateSet(userInfo, view, year1, month1, day1), year, month, day);
    }

    private void onBundleResult(UserInfo userInfo, Bundle result) {
        // Reads the entered text from the result bundle under a decoded key. getString returns
        // null when that key is absent, and the null is passed on to showEditor.
        String value = result.getString(StringDecoder.decode(1689951523487796542L));
        presenter.showEditor(value, userInfo);
    }

    @Override
    public void showUser(UserInfo data) {
        // Opens a text input dialog with a translated title and message; its bundle result goes to
        // onBundleResult along with this UserInfo.
        DialogUtils.showTextInputDialog(this, TranslationManager.getTranslation(StringDecoder.decode(1689951682401586494L)), TranslationManager.getTranslation(StringDecoder.decode(1689951652336815422L)), (bundle) -> onBundleResult(data, bundle));
    }

    @Override
    public void showMessage(String mensaje) {
        // The message is set before the blocking progress is shown, so it appears with the
        // indicator; finishLoading hides it again.
        setProgressMessage(mensaje);
        showBlockingProgress();
    }

    @Override
    public void showList() {
        // Removes any empty-state view added by showEmptyMessage before the list is shown again.
        removeEmptyView(binding.containerData);
        binding.list.setVisibility(View.VISIBLE);
    }

    @Override
    public void setAddButtonVisible(boolean visible) {
        if (visible) {
            binding.fab.show();
        } else {
            binding.fab.hide();
        }
    }

    @Override
    public void setLogButtonVisible(boolean visible) {
        if (visible) {
            binding.log.show();
        } else {
            binding.log.hide();
        }
    }

    @Override
    public void setButtonsColor(int color) {
        // Both floating buttons get the same tint.
        binding.fab.setBackgroundTintList(ColorStateList.valueOf(color));
        binding.log.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity; the view-building code here uses
        // getActivity instead.
        return getApplicationContext();
    }

    @Override
    public void showEmptyMessage(String s) {
        // An existing empty view is reused so repeated calls do not stack several. A new one is
        // inserted at index 1, which needs the container to already hold at least one child.
        EmptyView emptyView = findEmptyView(binding.containerData);
        if (emptyView == null) {
            emptyView = new EmptyView(getActivity());
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

            binding.containerData.addView(emptyView, 1);
        }

        emptyView.showEmptyMessage(s, R.drawable.wow_icon_empty_state_profile);

        // The list stays hidden while the empty message shows, and showList reverses both changes.
        binding.list.setVisibility(View.GONE);

    }

    @Override
    public void showInfo(UserInfo userInfo) {
        String description;
        // The description is a translated text, with a decoded separator and a second translated
        // text appended only when the item is both verifiable and verified.
        String modal = TranslationManager.getTranslation(StringDecoder.decode(1689951828430474558L));
        if (userInfo.isVerifiable() && userInfo.isVerified()) {
       description = modal + StringDecoder.decode(1689951785480801598L) + TranslationManager.getTranslation(StringDecoder.decode(1689951772595899710L));
        } else {
            description = modal;
        }

        // Items with no predefined values get a free-text dialog, and the rest get a selection
        // from getValues. Both dialogs save through showSaved.
        if (userInfo.getValues().isEmpty()) {
            DialogUtils.showTextInputDialog(this, userInfo.getTitle(), description, userInfo.getValue(), (value, value2) -> onSingleValueSaved(userInfo, value, value2));
        } else {
            DialogUtils.showValueSelectionDialog(this, userInfo.getTitle(), description, userInfo.getValue(), userInfo.getValues(), (values, personal) -> onMultiValueSaved(userInfo, values, personal));
        }
    }
}
