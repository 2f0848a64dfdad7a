/*
 * Shows a feed of stories in a RecyclerView with an embedded media player and acts as the view
 * side of a presenter pair. onCreateView builds a WallPresenter around this fragment. The
 * presenter then drives the screen through the FeedScreen callbacks, and user input flows back to
 * it: swipe refresh, scrolling, dialog buttons, option picks and results from launched screens.
 * Most activity results pass through handleStoryResult. The fragment listens for FEED_CHANGED
 * through ListenerRegistry and passes category choices to a CategoryListener, which must be set
 * before any category action fires. The list player is paused, resumed and released along with the
 * fragment lifecycle.
 */
package app.feed6;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.customviews.ListItem;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.wall.add_comment.AddCommentActivity;
import com.valtevel.woworker.ui.wall.add_reaction.AddReactionActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.binding.FragmentWallListBinding;
import com.hlab.fabrevealmenu.enums.Direction;

import app.feed.FeedAdapter;
import app.listeners.EventType2;
import app.listeners.ListenerRegistry;
import app.listeners.ResultListener;
import app.model2.UserSession;
import app.resources.BaseActivity;
import app.resources.BaseFragment;
import app.util.TranslationManager;
import app.profile.data.StoryAdapter;
import chatoptions.PopupItem;
import chatoptions.PopupViewImpl;
import emptystate.EmptyStateInfo;
import media.ChatItem;
import autoplay.AutoplayStatus;
import share.ShareCompletionListener;
import share.ShareOptionsView;
import dialogs.DialogUtils;
import ui.filter.FilterListener;
import ui.filter.FilterMenu;
import app.forms.Forms;
import strings.StringDecoder;

public class WallFragment extends BaseFragment
        implements FeedScreen, StoryCallback, FilterListener, ResultListener, ShareCompletionListener {

    /**
     * Created in onCreateView and used by almost every method, so those methods may only run while
     * the view exists; onBackPressed is the only one that checks it for null.
     */
    private FragmentWallListBinding binding;
    /**
     * Typed as the FeedView interface but always a WallPresenter; a new one replaces the old one
     * each time the view is created.
     */
    private FeedView presenter;
    /**
     * Resolves URLs for openLink; built from the current activity in initLinkHandler.
     */
    private Forms linkHandler;
    /**
     * Stays null until showCategories runs; once set, onBackPressed returns its answer.
     */
    private FilterMenu categoryBar;
    /**
     * Dereferenced without a null check in setupActionButton and showCategory, so
     * setCategoryListener has to be called before those paths run.
     */
    private CategoryListener callback;

    /**
     * Both values go in as Serializable extras, and onCreateView hands the whole argument bundle
     * to presenter.restoreState. The keys written here have to match what restoreState reads.
     */
    public static WallFragment newInstance(Category selectedCategory, CompanyArea area) {
        WallFragment fragment = new WallFragment();
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(1689856282588007742L), area);
        args.putSerializable(StringDecoder.decode(1689856256818203966L), selectedCategory);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        binding = FragmentWallListBinding.inflate(inflater, parent, false);
        // Registration lets onResult receive FEED_CHANGED events while the view is being built;
        // onStart registers again after each onStop.
        ListenerRegistry.register(this);
        presenter = new WallPresenter(this);
        if (getArguments() != null) {
            // State is restored before showProgress, so the presenter already holds the area and
            // category when it starts showing progress.
            presenter.restoreState(getArguments());
        }
        presenter.showProgress();
        initLinkHandler();
        return binding.getRoot();
    }

    private void initLinkHandler() {
        linkHandler = new Forms(getActivity());
    }

    @Override
    public void onDestroyView() {
        // The player is released before super.onDestroyView, while the binding's list view is
        // still reachable.
        binding.recView.releasePlayer();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered again on each start, after the unregistration in onStop.
        ListenerRegistry.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistered here and registered again in onStart, so FEED_CHANGED events stop
        // reaching this fragment while it is not visible.
        ListenerRegistry.unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.recView.pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.recView.resumePlayer();
    }

    private void handleStoryResult(
            final ActivityResult result) {
        Intent data = result.getData();
        // Result code 109 carries a Story extra that is handed to showStoryComments; a missing
        // intent is ignored. Any other code is checked for a boolean extra that defaults to false,
        // and a true value opens showLogoutDialog.
        if (result.getResultCode() == 109) {
            if (data != null) {
                final Story story = (Story) data.getSerializableExtra(StringDecoder.decode(
                        1689855904630885694L));
                presenter.showStoryComments(story);
            }
        } else {
            if (data != null && data.getBooleanExtra(StringDecoder.decode(
                    1689855878861081918L), false)) {
                showLogoutDialog();
            }
        }

        // Runs for every result, including cancelled ones and results with no data.
        presenter.showLoading();
    }

    /**
     * Picks one of three behaviours for the new-post button. If isLoadingMore is true and there
     * are two categories [A, B], a fab menu is built and picking index 1 calls
     * onCategoryRemoved(B). With exactly one category [A], a plain click calls
     * onCategoryRemoved(A). Every other case, including an empty list, makes the click call
     * onCategoriesCleared. The lambdas index into the list object returned here when they are
     * clicked.
     */
    private void setupActionButton() {
        final ArrayList<Category> choices = presenter.getCategoryList();
        if (presenter.isLoadingMore() && choices.size() > 1) {
            binding.fabMenu.setMenuItems(presenter.mapCategories(choices));
            binding.fabMenu.bindAnchorView(binding.newPost);
            binding.fabMenu.setOnFABMenuSelectedListener((anchor, index) ->
                    callback.onCategoryRemoved(choices.get(index))
            );
            binding.fabMenu.setMenuDirection(Direction.UP);
            binding.fabMenu.setTitleVisible(true);
            binding.fabMenu.setShowOverlay(true);
            binding.fabMenu.setOverlayBackground(R.color.colorWhite);
            binding.fabMenu.setMenuBackground(R.color.colorBlack);
        } else {
            if (choices.size() == 1) {
                binding.newPost.setOnClickListener((view) ->
                        callback.onCategoryRemoved(choices.get(0))
                );
            } else {
                binding.newPost.setOnClickListener((view) -> callback.onCategoriesCleared());
            }
        }
    }

    /**
     * When the detail screen was opened with reloadOnReturn, the stories are reloaded instead of
     * handling the result. In that case the Story payload and the flag in the result are ignored.
     */
    private void onDetailResult(ActivityResult result, boolean reloadOnReturn) {
        // The Javadoc above covers this choice; reloadOnReturn is captured when the detail screen
        // is launched.
        if (reloadOnReturn) {
            presenter.reloadStories();
        } else {
            handleStoryResult(result);
        }
    }

    @Override
    public void openStoryDetail(Story story, boolean focusComments, boolean reloadOnReturn) {
        // Sends the story's id, a label derived from its category type, the focus flag, the event
        // id and date, the confirmed value as a String and the whole Story. The result goes
        // through onDetailResult.
        Intent intent = new Intent(getActivity(), DetailPostActivity.class);
        intent.putExtra(StringDecoder.decode(1689855015572655422L), story.getId());
        intent.putExtra(StringDecoder.decode(1689854985507884350L),
                AppUtils.getSpecialLabel(false, story.getCategoryType()));
        intent.putExtra(StringDecoder.decode(1689854951148145982L), focusComments);
        intent.putExtra(StringDecoder.decode(1689854886723636542L), story.getEventId());
        intent.putExtra(StringDecoder.decode(1689854852363898174L), story.getIdEventDate());
        intent.putExtra(StringDecoder.decode(1689854800824290622L), String.valueOf(story.getConfirmed()));
        intent.putExtra(StringDecoder.decode(1689854744989715774L), story);
        resultLauncher.launch(intent, (result) -> onDetailResult(result, reloadOnReturn));
    }

    @Override
    public void scrollToPosition(int position) {
        // The layout manager only exists after refresh() installs it; before that this call does
        // nothing.
        if (binding.recView.getLayoutManager() != null) {
            binding.recView.getLayoutManager().scrollToPosition(position);
        }
    }

    @Override
    public void showStoryDetails(Story story) {
        String title = story.getTitle();
        String users = TranslationManager.getTranslation(StringDecoder.decode(
                1689855762896964926L));
        String confirmed = TranslationManager.getTranslation(StringDecoder.decode(1689855664112717118L));
        String view = TranslationManager.getTranslation(StringDecoder.decode(1689855569623436606L));
        // Both buttons send a reply for the story's event and differ only in the value: 1 for the
        // first listener, 2 for the second. Each one closes the dialog afterwards.
        DialogUtils.showEventReplyDialog((BaseActivity) getActivity(), title, users, confirmed,
                view, (dialog, which) -> {
                    presenter.sendEventReply(story.getEventId(), story.getIdEventDate(), 1);
                    dialog.dismiss();
                }, (dialog, which) -> {
                    presenter.sendEventReply(story.getEventId(), story.getIdEventDate(), 2);
                    dialog.dismiss();
                }, String.valueOf(0));
    }

    @Override
    public void showStoryMenu(Story story) {
        String title = TranslationManager.getTranslation(StringDecoder.decode(
                1689854689155140926L));
        String subtitle = TranslationManager.getTranslation(StringDecoder.decode(1689854611845729598L));
        String cancel = TranslationManager.getTranslation(StringDecoder.decode(1689854487291678014L));
        // Only the confirm action is wired; it asks the presenter to show the story detail.
        DialogUtils
                .showConfirmDialog((BaseActivity) getActivity(), title, subtitle, cancel,
                        (dialog, which) -> presenter.showStoryDetail(story));
    }

    @Override
    public void showHelpDialog(String msg) {
        // The last argument is true here and false in showLogoutDialog; otherwise the two dialogs
        // are wired the same way. Confirming calls showNoConnection and dismissing calls
        // hideEmptyState.
        DialogUtils.showActionDialog((BaseActivity) getActivity(), msg, new DialogUtils.ConfirmCallback() {
            @Override
            public void onConfirm() {
                presenter.showNoConnection();
            }

            @Override
            public void onDismiss() {
                presenter.hideEmptyState();
            }
        }, true);
    }

    @Override
    public void showMessage(String message) {
        // The message is set first so the blocking progress appears with it.
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void finishLoading() {
        // Clears both the blocking progress and the swipe indicator, so one call ends a load
        // started either way.
        hideBlockingProgress();
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void openSurvey(String storyId) {
        final Intent i = new Intent(getActivity(), SurveyActivity.class);
        i.putExtra(StringDecoder.decode(1689855144421674302L), storyId);
        // Result 105 shows a dialog. Its title and message start as decoded defaults and are
        // replaced only when the result has an extras bundle. If that bundle lacks a key,
        // Bundle.getString returns null for it. Result 108 refreshes the list; other codes are
        // ignored.
        resultLauncher.launch(i, (result) -> {
            if (result.getResultCode() == 105) {
                Intent data = result.getData();
                if (data != null) {
                    String title = StringDecoder.decode(1689855101472001342L);
                    String message = StringDecoder.decode(1689855097177034046L);
                    if (data.getExtras() != null) {
                        title = data.getExtras().getString(StringDecoder.decode(
                                1689855092882066750L));
                        message = data.getExtras().getString(StringDecoder.decode(
                                1689855058522328382L));
                    }
                    presenter.showDialog(title, message);
                }
            } else if (result.getResultCode() == 108) {
                presenter.refreshList();
            }
        });
    }

    @Override
    public void showStoryAction(final Story story, final String hint, final boolean showAttachment) {
        // The intent is always built, but it is launched only while the fragment is attached to an
        // activity; otherwise the call does nothing. The result is handled like the detail
        // screen's, by handleStoryResult.
        Intent i = new Intent(getActivity(), AddCommentActivity.class);
        i.putExtra(StringDecoder.decode(1689856042069839166L), story);
        i.putExtra(StringDecoder.decode(1689856020595002686L), TranslationManager.getTranslation(
                StringDecoder.decode(1689855994825198910L)));
        i.putExtra(StringDecoder.decode(1689855943285591358L), showAttachment);
        if (isAdded() && getActivity() != null) {
            ActivityOptionsCompat options =
                    ActivityOptionsCompat
                            .makeCustomAnimation(getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
            resultLauncher.launchWithOptions(i, (result) -> handleStoryResult(result), options);
        }
    }

    @Override
    public void showStoryDialog(final Story story, final String hint, final boolean showAttachment) {
        // Mirrors showStoryAction but opens AddReactionActivity, with the same attach check, fade
        // animation and result handling.
        Intent i = new Intent(getActivity(), AddReactionActivity.class);
        i.putExtra(StringDecoder.decode(1689856179508792638L), story);
        i.putExtra(StringDecoder.decode(1689856158033956158L), TranslationManager.getTranslation(
                StringDecoder.decode(1689856132264152382L)));
        i.putExtra(StringDecoder.decode(1689856080724544830L), showAttachment);
        if (isAdded() && getActivity() != null) {
            ActivityOptionsCompat options =
                    ActivityOptionsCompat
                            .makeCustomAnimation(getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
            resultLauncher.launchWithOptions(i, (result) -> handleStoryResult(result), options);
        }
    }

    @Override
    public void showAreaTree(AutoplayStatus startAutoplay) {
        // Only passes the autoplay status on to the list view.
        binding.recView.setAutoplayStatus(startAutoplay);
    }

    @Override
    public void showStoryShare(final Story story) {
        String message = TranslationManager.getTranslation(StringDecoder.decode(1689855479429123390L));
        String positive = TranslationManager.getTranslation(StringDecoder.decode(1689855380644875582L));
        String negative = TranslationManager.getTranslation(StringDecoder.decode(1689855286155595070L));
        // Sends the same reply values as showStoryDetails: 1 from the first listener and 2 from
        // the second. This variant passes separate positive and negative labels.
        DialogUtils
                .showConfirmDialog((BaseActivity) getActivity(), story.getTitle(), message, positive, negative,
                        (dialog, which) -> {
                            presenter.sendEventReply(story.getEventId(), story.getIdEventDate(), 1);
                            dialog.dismiss();
                        }, (dialog, which) -> {
                            presenter.sendEventReply(story.getEventId(), story.getIdEventDate(), 2);
                            dialog.dismiss();
                        });
    }

    @Override
    public void openSearch(String tag, String sessionKey) {
        Intent i = new Intent(getActivity(), GeneralSearchActivity.class);
        i.putExtra(StringDecoder.decode(1689855831616441662L), tag);
        i.putExtra(StringDecoder.decode(1689855810141605182L), sessionKey);
        // Started without the result launcher, so this screen sends nothing back. It is skipped
        // when the fragment has no activity.
        if (getActivity() != null) {
            getActivity().startActivity(i);
        }
    }

    @Override
    public void openLink(String url) {
        // The callback runs once the link is resolved. It redirects only when the presenter has
        // user data; otherwise the resolved link is dropped without feedback.
        linkHandler.resolveUrl((link) -> {
            if (presenter.getUserData() != null) {
                UniversalLink uv = new UniversalLink(StringDecoder.decode(1689853731377433918L), link);
                uv.redirection(getActivity());
            }
        }, url);
    }

    @Override
    public void showAlert(String subtitle, String title) {

    }

    @Override
    public void showUser(final UserSession coworker) {
        // The dialog's retry action goes through onRetryClick, which triggers a full refresh.
        DialogUtils.showUserDialog((BaseActivity) getActivity(), coworker, view -> onRetryClick(view));
    }

    @Override
    public boolean onBackPressed() {
        // Returns false when an open fab menu was closed, and true otherwise. Once a category bar
        // exists, its handleBackPress result is returned instead, even if the fab menu was just
        // closed.
        boolean allowBack = true;
        if (binding != null && binding.fabMenu.isShowing()) {
            binding.fabMenu.closeMenu();
            allowBack = false;
        }
        if (categoryBar != null) {
            return categoryBar.handleBackPress();
        }
        return allowBack;
    }

    @Override
    public void setCategoryListener(CategoryListener listener) {
        callback = listener;
    }

    @Override
    public void showCategory(Category category) {
        // Forwards straight to the listener; the presenter is not involved.
        callback.onCategorySelected(category);
    }

    @Override
    public void showCategories(ArrayList<Category> categories) {
        // Each call adds another FilterMenu to the container, and categoryBar keeps a reference to
        // the newest one only.
        categoryBar = new FilterMenu(getContext(), categories, this);
        binding.container.addView(categoryBar);
    }

    @Override
    public boolean onResult(EventType2 eventType, Bundle extras) {
        boolean consumed = false;
        // Only FEED_CHANGED is consumed; any other event type returns false.
        if (eventType == EventType2.FEED_CHANGED) {
            presenter.hideRefresh();
            consumed = true;
        }
        return consumed;
    }

    @Override
    public void errorService(final HappyException error) {
        // Errors are dropped when the fragment has no activity.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(error);
        }
    }

    @Override
    public void showStoryReactions(Story story, ArrayList<ListItem> items) {
        // The three options dialogs differ only in the presenter call on selection: this one calls
        // removeStoryAt, viewers call updateStory and media calls showStoryAt. Each call passes
        // the picked item's id and the story.
        DialogUtils.showOptionsDialog((BaseActivity) getActivity(), items, item -> onHideOptionSelected(story, item));
    }

    @Override
    public void showStoryViewers(Story story, ArrayList<ListItem> items) {
        DialogUtils.showOptionsDialog((BaseActivity) getActivity(), items,
                item -> onOptionSelectedForStory(story, item));
    }

    @Override
    public void showStoryMedia(Story story, ArrayList<ListItem> items) {
        DialogUtils
                .showOptionsDialog((BaseActivity) getActivity(), items, item -> onReportItemSelected(story, item));
    }

    @Override
    public void showItems(ArrayList<ChatItem> items) {
        // The chat items are handed to the list view for media playback.
        binding.recView.setMediaObjects(items);
    }

    @Override
    public void setRefreshing(final boolean refreshing) {
        // Shows or hides the new-post button; the swipe-refresh spinner is left untouched.
        if (refreshing) {
            binding.newPost.show();
        } else {
            binding.newPost.hide();
        }
    }

    @Override
    public void setNewPostEnabled(boolean enabled) {
        binding.newPost.setEnabled(enabled);
    }

    @Override
    public void refresh() {
        // Must run before scroll paging or scrollToPosition can work. Each call installs a fresh
        // LinearLayoutManager and adds another scroll listener, because addOnScrollListener keeps
        // the earlier ones.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recView.setLayoutManager(layoutManager);
        binding.swipeRefreshLayout.setColorSchemeColors(AppUtils.colorPrimary);
        binding.swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        binding.recView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, final int newState) {
            }

            @Override
            public void onScrolled(@NonNull final RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only reported while scrolling downwards
                if (presenter.hasStories()) {
                    // For example, with 5 attached children, 40 items and the first visible item
                    // at 30, the presenter receives (5, 40, 30) and decides whether to load more.
                    if (dy > 0) {
                        final int visibleItemCount = layoutManager.getChildCount();
                        final int totalItemCount = layoutManager.getItemCount();
                        final int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                        presenter.onListScrolled(visibleItemCount, totalItemCount, firstVisiblePosition);
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        presenter.refreshList();
    }

    @Override
    public void setAdapter(FeedAdapter adapter) {
        binding.recView.setAdapter(adapter);
    }

    @Override
    public void showTabs(ArrayList<EmptyStateInfo.CoworkerItem> items, final int position) {
        // The lookup returns null when that position is not laid out, and the instanceof test then
        // skips the rest.
        final RecyclerView.ViewHolder holder = binding.recView.findViewHolderForAdapterPosition(position);
        if (holder instanceof StoryAdapter.EmptyViewHolder) {
            final StoryAdapter.EmptyViewHolder viewHolder = (StoryAdapter.EmptyViewHolder) holder;
            EmptyStateInfo view = new EmptyStateInfo(getContext());
            view.setData(items);
            // The compose button and a click on the empty view both end in
            // presenter.showEmptyState.
            viewHolder.bindEmptyAction(view, (button) -> onComposeClick(button));
            view.setOnClickListener((anchor) -> onEmptyViewClick(anchor));
        }
    }

    @Override
    public void openProfile(String id, String name, String lastName) {
        final Intent intent = new Intent(getActivity(), ProfileActivity.class);
        // Only the id and names are filled in; the profile screen receives this partial Coworker.
        final Coworker coworker = new Coworker();
        coworker.setId(id);
        coworker.setName(name);
        coworker.setLastName(lastName);
        intent.putExtra(StringDecoder.decode(1689856218163498302L), coworker);
        if (getActivity() != null) {
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void showAreaDetail(CompanyArea area) {
        Intent intent = new Intent(getActivity(), WallActivity.class);
        intent.putExtra(StringDecoder.decode(1689855788666768702L), area);
        // Calls the fragment's own startActivity, unlike openProfile, which checks for an activity
        // first.
        startActivity(intent);
    }

    @Override
    public void onCategoryPicked(Category category) {
        presenter.selectCategory(category);
    }

    @Override
    public void onStorySelected(Story story) {
        presenter.showStoryComments(story);
    }

    @Override
    public void showLoadingDialog() {
        // The tint is applied before setupActionButton rewires the button's click handling.
        binding.newPost.setBackgroundTintList(ColorStateList.valueOf(AppUtils.colorPrimary));
        setupActionButton();
    }

    @Override
    public void showMenu(ArrayList<PopupItem> options, View v) {
        // An empty option list shows no popup.
        if (!options.isEmpty()) {
            new PopupViewImpl(getActivity(), v).showOptions(options);
        }
    }

    @Override
    public void showVoteDialog(final Story story, String name, final String image) {
        // The selected object is cast to Vote before it is passed to the presenter along with the
        // story.
        DialogUtils.showVoteDialog((BaseActivity) getActivity(),
                TranslationManager.getTranslation(StringDecoder.decode(1689855195961281854L)),
                (object, dialog) -> presenter.showVoteResult(story, (Vote) object), name, image);

    }

    @Override
    public void showMessageDialog(String title, String message) {
        // The button uses the primary colour; the final listener argument is null.
        DialogUtils.showMessageDialog((BaseActivity) getActivity(), title, message,
                TranslationManager.getTranslation(StringDecoder.decode(1689854087859719486L)), AppUtils.colorPrimary,
                null);
    }

    @Override
    public void showPopup(View view, String subject, String name, String link,
            String text) {
        // The share view is only constructed and given a listener here. When a share completes,
        // onShareCompleted triggers onRefresh.
        ShareOptionsView sv =
                new ShareOptionsView(getActivity(), view, subject, name, link, text, false);
        sv.setOnShareListener(this);
    }

    @Override
    public void resetView() {
        String title = TranslationManager.getTranslation(StringDecoder.decode(1689854263953378622L));
        // The translated subtitle gets the app name inserted by AppUtils.replaceTokens.
        String subtitle = AppUtils
                .replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(
                        1689854199528869182L)), getString(R.string.app_name));
        String cancel = TranslationManager.getTranslation(StringDecoder.decode(1689854135104359742L));
        String open = TranslationManager.getTranslation(StringDecoder.decode(1689854117924490558L));
        DialogUtils.showConfirmDialog((BaseActivity) getActivity(), title, subtitle, cancel, open,
                (dialog, which) -> {
                    // Confirming starts an intent built only from a decoded action string, with no
                    // extras.
                    Intent localIntent = new Intent(StringDecoder.decode(1689853963305667902L));
                    startActivity(localIntent);
                });
    }

    @Override
    public void showDocumentPreview(final Document document) {
        // The title joins a translation, a decoded separator and a second translation lowercased
        // with the default locale. Confirming asks the presenter to show the document.
        DialogUtils.showConfirmDialog((BaseActivity) getActivity(),
                TranslationManager.getTranslation(
                        StringDecoder.decode(1689854457226906942L)) + StringDecoder.decode(1689854418572201278L)
                        + TranslationManager
                        .getTranslation(StringDecoder.decode(1689854409982266686L)).toLowerCase(),
                TranslationManager.getTranslation(StringDecoder.decode(1689854384212462910L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689854324082920766L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689854294018149694L)),
                (dialog, which) -> presenter.showDocument(document));
    }

    @Override
    public void onShareCompleted() {
        onRefresh();
    }

    /**
     * The clicked view is ignored; the retry always refreshes the whole list.
     */
    private void onRetryClick(View view) {
        onRefresh();
    }

    /**
     * The three option handlers return true after forwarding the picked item's id and the story to
     * the presenter.
     */
    private boolean onReportItemSelected(Story story, ListItem item) {
        presenter.showStoryAt(item.getId(), story);
        return true;
    }

    private boolean onOptionSelectedForStory(Story story, ListItem item) {
        presenter.updateStory(item.getId(), story);
        return true;
    }

    private boolean onHideOptionSelected(Story story, ListItem item) {
        presenter.removeStoryAt(item.getId(), story);
        return true;
    }

    /**
     * Both empty-state handlers ignore their view and make the same presenter call.
     */
    private void onComposeClick(View target) {
        presenter.showEmptyState();
    }

    private void onEmptyViewClick(View target) {
        presenter.showEmptyState();
    }

    /**
     * Reached from handleStoryResult when a result without code 109 carries the boolean flag as
     * true. Confirming scrolls to the top and dismissing hides the empty state.
     */
    private void showLogoutDialog() {
        final String message = TranslationManager.getTranslation(StringDecoder.decode(
                1689854040615079230L));
        DialogUtils.showActionDialog((BaseActivity) getActivity(), message, new DialogUtils.ConfirmCallback() {
            @Override
            public void onConfirm() {
                presenter.scrollToTop();
            }

            @Override
            public void onDismiss() {
                presenter.hideEmptyState();
            }
        }, false);
    }

}
