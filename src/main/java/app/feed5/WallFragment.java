/*
 * Shows the wall's story feed in a RecyclerView and is the WallFragmentView that a
 * StoryFeedPresenter drives. onCreateView inflates the binding and builds the presenter from the
 * fragment arguments. Swipe-to-refresh and scrolling to the end of the list call into the
 * presenter, which answers through the view methods: adapter and media setup, loading and empty
 * states, dialogs, and navigation to the wall, search and survey screens. The scroll listener and
 * finishLoading share loadMoreAllowed, so scrolling triggers at most one load until loading
 * finishes. Video playback in the list follows the fragment lifecycle through pause, resume and
 * release.
 */
package app.feed5;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.MySurveysContentBinding;
import app.feed.FeedAdapter;
import app.resources.BaseActivity;
import app.resources.BaseFragment;
import app.util.TranslationManager;

import autoplay.AutoplayStatus;

import chatoptions.PopupItem;
import chatoptions.PopupViewImpl;

import strings.StringDecoder;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import dialogs.DialogUtils;

import java.util.ArrayList;

import media.ChatItem;

import share.ShareOptionsView;

public class WallFragment extends BaseFragment implements WallFragmentView {

    public static final String ARG_TYPE = StringDecoder.decode(1689900632420306238L);

    private MySurveysContentBinding binding;

    private WallPresenter presenter;

    private boolean loadMoreAllowed = true;

    /**
     * The type int goes into the arguments Bundle, which onCreateView passes to the presenter
     * unchanged.
     */
    public static BaseFragment newInstance(int type) {
        WallFragment fragment = new WallFragment();
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(1689901710457097534L), type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the root is returned and the framework
        // attaches it.
        binding = MySurveysContentBinding.inflate(inflater, container, false);

        // The scroll listener below casts the layout manager to LinearLayoutManager, so this must
        // stay a LinearLayoutManager.
        binding.recView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Created only after the binding exists, because the presenter receives this view and the
        // raw arguments Bundle.
        presenter = new StoryFeedPresenter(this, getArguments());

        binding.swipeRefreshLayout.setColorSchemeColors(AppUtils.colorPrimary);
        // A pull calls presenter.refresh through refreshData, and the spinner stops only when
        // finishLoading runs.
        binding.swipeRefreshLayout.setOnRefreshListener(this::refreshData);

        binding.recView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls are checked; upward scrolls or a zero dy never start a
                // load.
                if (dy > 0) {
                    int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int firstVisibleItemPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (loadMoreAllowed) {
                        // Reaching the end is the sum of the visible count and the first visible
                        // position: with 5 rows visible from position 15 of 20 items, 5 + 15 = 20
                        // >= 20, so a load is triggered.
                        if ((visibleItemCount + firstVisibleItemPos) >= totalItemCount) {
                            // Evitamos que salgan varias llamadas
                            loadMoreAllowed = false;
                            // The flag is cleared even when there are no more pages; it is set
                            // again when loading finishes.
                            if (presenter.hasMore()) {
                                // When more pages exist, the presenter gets setLoadingMore(false)
                                // and the adapter, if one is set, is switched to its refreshing
                                // state.
                                presenter.setLoadingMore(false);
                                if (recyclerView.getAdapter() != null) {
                                    ((FeedAdapter) recyclerView.getAdapter()).setRefreshing(true);
                                }
                            }
                        }
                    }
                }
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Releases the player before super so the binding's list is still reachable.
        binding.recView.releasePlayer();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses list playback while the fragment is not in the foreground; onResume restarts it.
        binding.recView.pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.recView.resumePlayer();
    }

    /**
     * Used as the negative-button handler of the edit dialog.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void refreshData() {
        presenter.refresh();
    }

    @Override
    public void showAlert(String title, String message) {
        DialogUtils.showMessageDialog((BaseActivity) getActivity(), title, message);
    }

    /**
     * The input is the dialog's text field and must be an EditTextCF; its text goes to
     * presenter.submitComment.
     */
    private void submitText(View input) {
        final String milestone = ((EditTextCF) input).getText().toString();
        presenter.submitComment(milestone);
    }

    @Override
    public void showMessage(String message) {
        // The blocking progress stays up until finishLoading calls hideBlockingProgress.
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void openWall(CompanyArea wall) {
        // Skips navigation when the fragment is detached, since the intent needs an Activity
        // context.
        if (isAdded() && getActivity() != null) {
            Intent wallIntent = new Intent(getActivity(), WallActivity.class);
            wallIntent.putExtra(StringDecoder.decode(1689901388334550334L), wall);
            startActivity(wallIntent);
        }
    }


    @Override
    public void openSearch(String text, String tag) {
        // Passes the search text and tag as two extras to the search screen.
        Intent intent = new Intent(getActivity(), GeneralSearchActivity.class);
        intent.putExtra(StringDecoder.decode(1689901362564746558L), text);
        intent.putExtra(StringDecoder.decode(1689901341089910078L), tag);
        getActivity().startActivity(intent);
    }

    @Override
    public void showPopupMenu(View view, ArrayList<PopupItem> items) {
        // The popup is anchored to the tapped view and shows the items the presenter built.
        PopupViewImpl popupMenu = new PopupViewImpl(getActivity(), view);
        popupMenu.showOptions(items);
    }

    @Override
    public void errorService(HappyException e) {
        // Errors that arrive after the fragment is detached are dropped.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(e);
        }
    }

    @Override
    public void finishLoading() {
        // Indicamos que ya termino la carga de la operación
        binding.swipeRefreshLayout.setRefreshing(false);
        // Re-enables scroll-triggered loading, whether or not the last load produced data.
        loadMoreAllowed = true;
        this.hideBlockingProgress();
    }

    @Override
    public void showEmptyState(boolean show) {
        if (show) {
            // Reuses an empty view already in the root so repeated calls do not stack views; a new
            // one is inserted at index 0 and fills the parent.
            EmptyView emptyView = findEmptyView(binding.getRoot());
            if (emptyView == null) {
                emptyView = new EmptyView(getActivity());
                emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                binding.getRoot().addView(emptyView, 0);
            }
            emptyView.showEmptyMessage(TranslationManager.getTranslation(StringDecoder.decode(1689901319615073598L)), com.ecoveritas.veritaspeople.R.drawable.wow_icon_empty_state_posts);
            binding.recView.setVisibility(View.GONE);
        } else {
            // Hiding removes the empty view and shows the list again.
            removeEmptyView(binding.getRoot());
            binding.recView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void openSurvey(Story story) {
        if (isAdded() && getActivity() != null) {
            Intent surveyIntent = new Intent(getActivity(), SurveyActivity.class);
            surveyIntent.putExtra(StringDecoder.decode(1689901688982261054L), story.getId());
            // Only the story id is sent, and launching through resultLauncher routes the result to
            // onSurveyResult.
            resultLauncher.launch(surveyIntent, this::onSurveyResult);
        }
    }

    @Override
    public void showReactionPopup(View view, String dialogPostId, String wall_key, String mDialogTitle, String slug, boolean is_wall_active) {
        // The share popup shows itself from its constructor, so no reference is kept.
        new ShareOptionsView(getContext(), view, dialogPostId, wall_key, mDialogTitle, slug, is_wall_active);
    }

    @Override
    public void showEditDialog() {
        // All four texts are translated; confirming passes the field to submitText and cancelling
        // calls dismissDialog.
        DialogUtils.showInputDialog((BaseActivity) getActivity(),
                TranslationManager.getTranslation(StringDecoder.decode(1689901238010694974L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689901195061022014L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689901126341545278L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689901087686839614L)),
                this::submitText,
                WallFragment::dismissDialog);
    }

    @Override
    public void showConfirmDialog(DialogInterface.OnClickListener listener) {
        // The caller's listener decides what each button does.
        DialogUtils.showConfirmDialog((BaseActivity) getActivity(),
                TranslationManager.getTranslation(StringDecoder.decode(1689900864348540222L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689900787039128894L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689900662485077310L)),
                listener
        );
    }

    @Override
    public void showDeleteDialog(Document document) {
        // The title joins a translation, a decoded separator and a second translation in lower
        // case.
        DialogUtils.showConfirmDialog((BaseActivity) getActivity(),
                TranslationManager.getTranslation(StringDecoder.decode(1689901057622068542L)) + StringDecoder.decode(1689901018967362878L) + TranslationManager.getTranslation(StringDecoder.decode(1689901010377428286L)).toLowerCase(),
                TranslationManager.getTranslation(StringDecoder.decode(1689900984607624510L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689900924478082366L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689900894413311294L)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletion is requested before the dialog is dismissed.
                        presenter.deleteDocument(document);
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Result when returning from the survey.
     */
    private void onSurveyResult(ActivityResult activityResult) {
        // Only result code 105 with a data Intent is handled; any other result shows nothing and
        // does not refresh.
        if (activityResult.getResultCode() == 105 && activityResult.getData() != null) {
            String message = StringDecoder.decode(1689901646032588094L);
            String title = StringDecoder.decode(1689901641737620798L);
            // When extras exist they replace both defaults, and a missing key yields null.
            if (activityResult.getData().getExtras() != null) {
                message = activityResult.getData().getExtras().getString(StringDecoder.decode(1689901637442653502L));
                title = activityResult.getData().getExtras().getString(StringDecoder.decode(1689901603082915134L));
            }
            // Empty or null values fall back to translations: extras without a message key give
            // null, and TextUtils.isEmpty(null) is true, so the translated text is shown.
            String shownMessage = TextUtils.isEmpty(message) ? TranslationManager.getTranslation(StringDecoder.decode(1689901560133242174L)) : message;
            String shownTitle = TextUtils.isEmpty(title) ? TranslationManager.getTranslation(StringDecoder.decode(1689901504298667326L)) : title;
            DialogUtils.showMessageDialog((BaseActivity) getActivity(), shownTitle, shownMessage,
                    TranslationManager.getTranslation(StringDecoder.decode(1689901435579190590L)),
                    AppUtils.colorPrimary, null);
            // Refreshes the feed after the dialog is shown so the list reflects the completed
            // survey.
            presenter.refresh();
        }
    }

    @Override
    public Fragment getFragment() {
        // Gives the presenter access to the Fragment itself.
        return this;
    }

    @Override
    public void showMedia(ArrayList<ChatItem> medias) {
        // Passes the media items to the list, which handles their playback.
        binding.recView.setMediaObjects(medias);
    }

    @Override
    public void setAdapter(FeedAdapter adapter) {
        binding.recView.setAdapter(adapter);
    }

    @Override
    public void setAutoplayStatus(AutoplayStatus autoplayStatus) {
        binding.recView.setAutoplayStatus(autoplayStatus);
    }
}
