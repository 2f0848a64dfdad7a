/*
 * Shows notifications in an expandable list with swipe menus, acting as the view for a
 * NotificationsPresenterImpl that it creates itself. The presenter calls back to set the adapter,
 * expand groups, toggle the empty view and the read-all button, and show or hide progress. Child
 * clicks, swipe-menu actions, pull-to-refresh and the read-all confirmation are all forwarded to
 * the presenter. Activities started from here return through resultLauncher, and the result code
 * decides which message dialog, if any, appears. A TabbedView callback set from outside gives the
 * current tab and receives reload requests and badge counts.
 */
package app.notifications;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.core.app.ActivityOptionsCompat;

import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.alerts.TabbedView;
import app.resources.BaseActivity;
import app.resources.BaseFragment;
import app.binding.FooterEmptyBinding;
import app.binding.NotificationListBinding;
import app.util.TranslationManager;
import app.expandable.GroupChangeListener;
import swipemenu.SwipeActionItem;
import swipemenu.SwipeActionMenu;

import strings.StringDecoder;

import dialogs.DialogUtils;

public class NotificationsFragment extends BaseFragment implements MeetingRoomPage {

    public static final String NOTIFICATIONS_KEY = StringDecoder.decode(1689907057691381054L);
    /**
     * Created together with the fragment, but it only receives this view in onCreateView.
     */
    private final LevelListener presenter = new NotificationsPresenterImpl();
    private NotificationListBinding binding;
    /**
     * Null until inflateFooter succeeds; showReadAllButton skips the footer while it is null.
     */
    private FooterEmptyBinding footerBinding;
    /**
     * May be null: getCurrentTab then returns 0 and reloadTabs does nothing.
     */
    private TabbedView callback;

    /**
     * A 90 dp item in the primary colour with a white 18-size translated title. It is used for
     * menus of view type 1001.
     */
    private void addFirstMenuItem(SwipeActionMenu menu) {
        SwipeActionItem item = new SwipeActionItem(getActivity());
        item.setBackground(new ColorDrawable(AppUtils.colorPrimary));
        item.setWidth(app.util.AppUtils.dpToPx(90));
        item.setTitle(TranslationManager.getTranslation(StringDecoder.decode(1689908195857714494L)));
        item.setTitleColor(Color.WHITE);
        item.setTitleSize(18);
        menu.addMenuItem(item);
    }

    /**
     * Same style as the first item but with a different translated title. It is used for every
     * other view type.
     */
    private void addSecondMenuItem(SwipeActionMenu menu) {
        SwipeActionItem item = new SwipeActionItem(getActivity());
        item.setBackground(new ColorDrawable(AppUtils.colorPrimary));
        item.setWidth(app.util.AppUtils.dpToPx(90));
        item.setTitle(TranslationManager.getTranslation(StringDecoder.decode(1689908268872158526L)));
        item.setTitleColor(Color.WHITE);
        item.setTitleSize(18);
        menu.addMenuItem(item);
    }

    /**
     * The index is stored as a Serializable argument, and onCreateView hands the arguments to
     * presenter.loadArguments.
     */
    public static NotificationsFragment newInstance(Integer index) {
        NotificationsFragment fragment = new NotificationsFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(StringDecoder.decode(1689908298936929598L), index);
        fragment.setArguments(arguments);
        return fragment;
    }

    private void handleDialogResult(ActivityResult result) {
        // Only result code 1555 produces a dialog here; every other code is ignored.
        if (result.getResultCode() == 1555) {
            DialogUtils.showMessageDialog((BaseActivity) getActivity(), TranslationManager.getTranslation(StringDecoder.decode(1689907255259876670L)), TranslationManager.getTranslation(StringDecoder.decode(1689907233785040190L)));
        }
    }

    private void handleActivityResult(ActivityResult result) {
        // Code 105 shows a title and message taken from the result extras. Codes 108 and 1555 show
        // fixed translated texts, and any other code shows nothing.
        if (result.getResultCode() == 105) {
            String titulo = StringDecoder.decode(1689907783540854078L);
            String mensaje = StringDecoder.decode(1689907779245886782L);
            // When extras exist but lack a key, getString returns null, and the empty check below
            // then substitutes the translated default. For example, extras holding only a title
            // keep that title and get the default message.
            if (result.getData() != null && result.getData().getExtras() != null) {
                titulo = result.getData().getExtras().getString(StringDecoder.decode(1689907774950919486L));

                mensaje = result.getData().getExtras().getString(StringDecoder.decode(1689907740591181118L));
            }
            if (TextUtils.isEmpty(titulo)) {
                titulo = TranslationManager.getTranslation(StringDecoder.decode(1689907697641508158L));
            }
            if (TextUtils.isEmpty(mensaje)) {
                mensaje = TranslationManager.getTranslation(StringDecoder.decode(1689907641806933310L));
            }
            DialogUtils.showMessageDialog((BaseActivity) getActivity(), mensaje, titulo, TranslationManager.getTranslation(StringDecoder.decode(1689907573087456574L)), AppUtils.colorPrimary, null);
        } else if (result.getResultCode() == 108) {
            DialogUtils.showMessageDialog((BaseActivity) getActivity(), TranslationManager.getTranslation(StringDecoder.decode(1689907525842816318L)), TranslationManager.getTranslation(StringDecoder.decode(1689907418468633918L)));
        } else if (result.getResultCode() == 1555) {
            DialogUtils.showMessageDialog((BaseActivity) getActivity(), TranslationManager.getTranslation(StringDecoder.decode(1689907332569287998L)), TranslationManager.getTranslation(StringDecoder.decode(1689907311094451518L)));
        }
    }

    @Override
    public void launchDetail(Intent intent, boolean animate) {
        ActivityOptionsCompat transition = null;
        if (animate && getContext() != null) {
            transition = ActivityOptionsCompat.makeCustomAnimation(getContext(), android.R.anim.fade_in, android.R.anim.fade_out);
        }
        resultLauncher.launchWithOptions(intent, result -> {
            handleDialogResult(result);
        }, transition);
    }

    @Override
    public void setupReadAllButton() {
        binding.buttonReadAll.setColorButton(AppUtils.colorPrimary);
        binding.buttonReadAll.setText(TranslationManager.getTranslation(StringDecoder.decode(1689908045533859134L)));
    }

    @Override
    public void reloadTabs() {
        if (callback != null) {
            callback.reload();
        }
    }

    @Override
    public void setupList() {
        // Both listeners return false, so the list keeps its own click handling after the
        // presenter is told.
        binding.listNotifications.setOnMenuItemClickListener((groupPosition, childPosition, menu, index) -> {
            return onMenuItemClick(groupPosition, childPosition, menu, index);
        });
        binding.listNotifications.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            return onChildClick(parent, v, groupPosition, childPosition, id);
        });
        GroupChangeListener creator = new GroupChangeListener() {
            @Override
            public void onSelect(SwipeActionMenu menu) {
                // The menu's view type selects which of the two items it gets.
                if (menu.getViewType() == 1001) {
                    addFirstMenuItem(menu);
                } else {
                    addSecondMenuItem(menu);
                }
            }

            @Override
            public void onDeselect(SwipeActionMenu menu) {
            }
        };
        binding.listNotifications.setMenuCreator(creator);
        binding.swipeRefresh.setColorSchemeColors(AppUtils.colorPrimary, AppUtils.colorSecondary, AppUtils.colorTertiary);
        // Pull-to-refresh asks the presenter to reload, and finishLoading stops the spinner again.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            presenter.refresh();
        });
    }

    @Override
    public int getCurrentTab() {
        return callback != null ? callback.getTab() : 0;
    }

    @Override
    public void inflateFooter() {
        // The footer is created only while the fragment has a context and the inflater service is
        // available.
        if (getContext() != null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689908114253335870L));
            if (inflater != null) {
                footerBinding = FooterEmptyBinding.inflate(inflater);
            }
        }
    }

    @Override
    public void showProgress(String description) {
        // The message is set before the blocking progress appears, so the progress opens with its
        // text.
        setProgressMessage(description);
        showBlockingProgress();
    }

    @Override
    public void errorService(HappyException e) {
        // Errors are handled by the hosting BaseActivity and are skipped when the fragment is
        // detached.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(e);
        }
    }

    public void update() {
        presenter.update();
    }

    @Override
    public void finishLoading() {
        // Ends both kinds of loading: the blocking progress and, if active, the pull-to-refresh
        // spinner.
        hideBlockingProgress();
        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding has to exist before the presenter is started, because its callbacks write to
        // binding.
        binding = NotificationListBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        // The presenter gets its view first, then its arguments, then init, then the data load, so
        // every later callback has a view to talk to.
        presenter.setView(this);
        presenter.loadArguments(getArguments());
        presenter.init();
        presenter.loadData();
        return view;
    }

    @Override
    public void showEmptyView() {
        // An existing EmptyView is reused; otherwise a new one that fills the root is inserted at
        // child index 1. The message switches to a second translation when the presenter type is
        // 1.
        EmptyView emptyView = findEmptyView(binding.getRoot());
        if (emptyView == null) {
            emptyView = new EmptyView(getActivity());
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            binding.getRoot().addView(emptyView, 1);
        }
        String mensaje = TranslationManager.getTranslation(StringDecoder.decode(1689907865145232702L));
        if (presenter.getType() == 1) {
            mensaje = TranslationManager.getTranslation(StringDecoder.decode(1689907976814382398L));
        }
        emptyView.showEmptyMessage(mensaje, com.ecoveritas.veritaspeople.R.drawable.wow_icon_empty_state_alerts);
    }

    @Override
    public void showReadAllButton(boolean hasMoreItems) {
        // When more items exist, the button becomes visible and opens the confirm dialog, and the
        // footer is added. Otherwise the button is hidden with INVISIBLE, so it keeps its layout
        // space, and the footer is removed.
        if (hasMoreItems) {
            binding.buttonReadAll.setVisibility(View.VISIBLE);
            binding.buttonReadAll.setClickListener(this::onEmptyViewClick);
            if (footerBinding != null) {
                binding.listNotifications.addFooterView(footerBinding.getRoot());
            }
        } else {
            binding.buttonReadAll.setVisibility(View.INVISIBLE);
            if (footerBinding != null) {
                binding.listNotifications.removeFooterView(footerBinding.getRoot());
            }
        }
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        // Confirming the dialog hands the read-all action to the presenter.
        presenter.onReadAllConfirmed();
    }

    private void onEmptyViewClick(View view) {
        showDeleteDialog();
    }

    private void showDeleteDialog() {
        DialogUtils.showConfirmDialog((BaseActivity) getActivity(), StringDecoder.decode(1689907177950465342L), TranslationManager.getTranslation(StringDecoder.decode(1689907173655498046L)), TranslationManager.getTranslation(StringDecoder.decode(1689907117820923198L)), TranslationManager.getTranslation(StringDecoder.decode(1689907087756152126L)), (dialog, which) -> {
            onDeleteConfirmed(dialog, which);
        });
    }

    private boolean onMenuItemClick(int groupPosition, int childPosition, SwipeActionMenu menu, int index) {
        // The index is the position of the tapped item inside the swipe menu.
        presenter.onMenuAction(groupPosition, childPosition, index);
        return false;
    }

    private boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        presenter.onItemClick(groupPosition, childPosition);
        return false;
    }

    @Override
    public void expandGroups(int size) {
        for (int i = 0; i < size; i++) {
            binding.listNotifications.expandGroup(i);
        }
    }

    @Override
    public void launchForResult(Intent intent) {
        // Unlike launchDetail, these results are handled by handleActivityResult.
        resultLauncher.launch(intent, result -> {
            handleActivityResult(result);
        });
    }

    @Override
    public void setAdapter(AppRequests adapter) {
        binding.listNotifications.setAdapter(adapter);
    }

    @Override
    public void updateBadgeCount(int requestCount) {
        // Reads callback without a null check, so setCallback must already have been called.
        callback.setBadgeCount(requestCount);
    }

    @Override
    public void hideEmptyView() {
        removeEmptyView(binding.getRoot());
    }

    /**
     * Public entry point that lets the host start a reload, the same as pull-to-refresh.
     */
    public void refresh() {
        presenter.refresh();
    }

    public void setCallback(TabbedView callback) {
        this.callback = callback;
    }
}
