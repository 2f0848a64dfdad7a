/*
 * Hosts a survey screen. It inflates a recycler view, builds a SurveyPresenter from the fragment
 * arguments, and then serves as the screen the presenter drives. Presenter calls become dialogs,
 * activity results, external intents and list updates. The presenter and binding are both assigned
 * in onCreateView, so every callback that touches them relies on the view having been created
 * first. Results reach the hosting activity through setResult codes followed by finish. Media
 * playback in the list follows the fragment's pause, resume and view-destroy lifecycle.
 */
package app.survey;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import chatoptions.PopupItem;
import chatoptions.PopupViewImpl;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.survey.detail_survey.DetailSurveyActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.binding.FragmentSurveyBinding;
import app.model2.Survey;
import app.resources.BaseActivity;
import app.resources.BaseFragment;
import app.util.Logger2;
import app.util.TranslationManager;

import java.util.ArrayList;

import autoplay.AutoplayStatus;
import media.ChatItem;
import dialogs.DialogUtils;
import strings.StringDecoder;

public class SurveyFragment extends BaseFragment implements SurveyScreen {
    private static final String TAG = StringDecoder.decode(1689895547179027774L);

    /**
     * Created in onCreateView and replaced each time the view is recreated; every presenter call
     * below expects it to be set.
     */
    private SurveyView presenter;
    /**
     * Holds the inflated layout; the lifecycle overrides reach the recycler view through it, so
     * they rely on onCreateView having run.
     */
    private FragmentSurveyBinding binding;

    /**
     * Stores the four values under fixed keys in the argument bundle, which onCreateView later
     * hands to SurveyPresenter; null strings are stored as they are.
     */
    public static SurveyFragment newInstance(
            String surveyUrl,
            boolean isPublication,
            String filter,
            String userFilter
    ) {

        SurveyFragment fragment = new SurveyFragment();

        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(1689897119137058110L), surveyUrl);
        args.putBoolean(StringDecoder.decode(1689897076187385150L), isPublication);

        args.putString(StringDecoder.decode(1689897020352810302L), filter);
        args.putString(StringDecoder.decode(1689896973108170046L), userFilter);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Receives the outcome of the DetailSurveyActivity started in showSurveyPage. On RESULT_OK it
     * returns the presenter's description and status label with result code 105, then deletes the
     * survey through the presenter. Any other result, including a cancel, reports code 108. The
     * host activity is then finished in both cases.
     */
    private void onDetailResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = new Intent();

            intent.putExtra(
                    StringDecoder.decode(1689896706820197694L),
                    presenter.getDescription()
            );
            intent.putExtra(
                    StringDecoder.decode(1689896672460459326L),
                    presenter.getStatusLabel()
            );


            // The fragment can be detached by the time the result arrives, so the result is only
            // set while an activity is attached.
            if (getActivity() != null) {
                getActivity().setResult(
                        105,
                        intent
                );
            }

            // The extras already hold the description and label, read before deletion, so deleting
            // afterwards does not change what the caller receives.
            presenter.deleteSurvey();

        } else {
            if (getActivity() != null) {
                getActivity().setResult(108);
            }
        }

        getActivity().finish();
    }

    /**
     * Submit handler of the input dialog from showNoUserDialog. The view is cast to EditTextCF, so
     * any other view type throws ClassCastException. A null text skips the presenter, while an
     * empty string is still forwarded to showStatus.
     */
    private void onCommentSubmit(View view) {

        EditTextCF editText = (EditTextCF) view;

        if (editText.getText() != null) {
            String status = editText.getText().toString();
            this.presenter.showStatus(status);
        }
    }

    /**
     * Positive action of the dialog from openDocumentView: hands the captured document to the
     * presenter, then closes the dialog.
     */
    private void onDeleteConfirmed(Document document, DialogInterface dialog, int which) {
        presenter.showDocument(document);
        dialog.dismiss();
    }

    @Override
    public void showAlert(String title, String message) {
        // Runs only while the fragment is added, because it needs getContext and getView. The
        // translated default text is used unless message is non-empty.
        if (isAdded()) {
            String txtMessage = TranslationManager.getTranslation(StringDecoder.decode(1689896943043398974L));
            if (!TextUtils.isEmpty(message)) {
                txtMessage = message;
            }
            EmptyView emptyView = new EmptyView(getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            emptyView.setLayoutParams(layoutParams);

            // The root is cast to LinearLayout, and the empty view goes in at index 0 so it comes
            // before the list; nothing is added once the view is gone.
            LinearLayout containerLayout = (LinearLayout) getView();
            if (containerLayout != null) {
                emptyView.showEmptyMessage(txtMessage, com.ecoveritas.veritaspeople.R.drawable.wow_icon_404);
                containerLayout.addView(emptyView, 0);
            }
        }
    }

    @Override
    public void showTitle(String link) {
        // Opens link with an implicit intent; when no installed activity can handle it, the
        // ActivityNotFoundException is logged rather than crashing the screen.
        try {
            Intent viewIntent = new Intent(StringDecoder.decode(1689896629510786366L));
            viewIntent.setData(Uri.parse(link));
            startActivity(viewIntent);
        } catch (ActivityNotFoundException e) {
            Logger2.error(
                    StringDecoder.decode(1689896513546669374L),
                    StringDecoder.decode(1689896449122159934L),
                    e
            );
        }
    }

    @Override
    public void setFavouriteEnabled(boolean refresh) {
        // Closes the host activity. When refresh is true it first sets result code 1555; when the
        // fragment is detached it does nothing.
        if (getActivity() != null) {
            if (refresh) {
                getActivity().setResult(1555);
            }
            getActivity().finish();
        }
    }

    @Override
    public void setActionsVisible(boolean visible, boolean favourite) {
        // The cast requires the host to be a SurveyActivity; setSubtitle below checks the type
        // first instead.
        if (getActivity() != null) {
            ((SurveyActivity) getActivity()).setButtonsVisible(
                    visible,
                    favourite
            );
        }
    }

    @Override
    public void showMessage(String message) {
        // Shows a blocking progress with the given text; finishLoading is the matching call that
        // hides it.
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void setSubtitle(String subtitle) {
        // A host of any other type simply ignores the title.
        if (getActivity() instanceof SurveyActivity) {
            ((SurveyActivity) getActivity()).setToolbarTitle(subtitle);
        }
    }

    @Override
    public void errorService(HappyException exception) {
        // Error handling is delegated to the host, which must be a BaseActivity.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(exception);
        }
    }

    @Override
    public void showHeader(String url) {
        // Wraps an implicit intent for url in a chooser with a translated title. The chooser is
        // only started when some activity resolves the plain intent, so with no handler the call
        // does nothing instead of throwing.
        Intent intent = new Intent(StringDecoder.decode(1689896419057388862L), Uri.parse(url));

        Intent chooser = Intent.createChooser(intent, TranslationManager.getTranslation(
                        StringDecoder.decode(1689896303093271870L)
                )
        );

        if (getActivity() != null && intent.resolveActivity(
                getActivity().getPackageManager()) != null) {
            startActivity(chooser);
        }
    }

    @Override
    public void showSurveyPage(Survey survey, boolean isPublication, String score, String status) {
        // Passes the survey and its display values as extras. The outcome comes back through
        // resultLauncher to onDetailResult, which ends this screen.
        Intent intent = new Intent(getActivity(), DetailSurveyActivity.class);

        intent.putExtra(StringDecoder.decode(1689896874323922238L), survey);
        intent.putExtra(StringDecoder.decode(1689896844259151166L), isPublication);
        intent.putExtra(StringDecoder.decode(1689896784129609022L), score);
        intent.putExtra(StringDecoder.decode(1689896736884968766L), status);

        resultLauncher.launch(intent, this::onDetailResult);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the root itself. binding
        // is assigned before the presenter is built, so any screen call the presenter makes while
        // being constructed already finds the recycler view with its layout manager.
        binding = FragmentSurveyBinding.inflate(inflater, container, false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        presenter = new SurveyPresenter(this, getArguments());

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Releases the list's player before the base class tears the view down.
        binding.recyclerView.releasePlayer();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses and resumes with the fragment rather than the activity; both calls come
        // after super.
        binding.recyclerView.pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.recyclerView.resumePlayer();
    }

    @Override
    public void showPopup(ArrayList<PopupItem> options, View view) {
        // Anchors a popup of the given options to the tapped view, using the host activity as
        // context.
        PopupViewImpl popup = new PopupViewImpl(getActivity(), view);
        popup.showOptions(options);
    }

    /**
     * Positive action of the dialog from showInfoMessage; it asks the presenter to show the
     * results.
     */
    private void onLeaveConfirmed(DialogInterface dialog, int which) {
        presenter.showResults();
    }

    /**
     * Cancel handler for showNoUserDialog; it only closes the dialog.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void setItems(ArrayList<ChatItem> messageItems) {
        // Updates the recycler view's media objects, which is separate from the adapter's own item
        // list.
        binding.recyclerView.setMediaObjects(messageItems);
    }

    @Override
    public void showHint() {
        // The icon is passed as the drawable resource id converted to a string, the form
        // showIconDialog takes here.
        String icon = String.valueOf(com.ecoveritas.veritaspeople.R.drawable.wall_icon_alert_url);
        String title = TranslationManager.getTranslation(
                StringDecoder.decode(1689896071165037886L)
        );
        String text = TranslationManager.getTranslation(
                StringDecoder.decode(1689896002445561150L)
        );
        String action = TranslationManager.getTranslation(
                StringDecoder.decode(1689895873596542270L)
        );

        DialogUtils.showIconDialog((BaseActivity) getActivity(), title, text, icon, action,
                AppUtils.colorPrimary, null);
    }

    @Override
    public void setAdapter(WallAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showNoUserDialog() {

        // Opens an input dialog with four translated texts. Submit goes to onCommentSubmit, which
        // passes the typed text to presenter.showStatus, and cancel goes to dismissDialog.
        DialogUtils.showInputDialog((BaseActivity) getActivity(),
                TranslationManager.getTranslation(StringDecoder.decode(1689896247258697022L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689896204309024062L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689896165654318398L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689896126999612734L)), this::onCommentSubmit,
                SurveyFragment::dismissDialog);
    }

    @Override
    public void finishLoading() {
        // Counterpart of showMessage; hides the blocking progress.
        hideBlockingProgress();
    }

    @Override
    public void openDocumentView(Document document) {
        // The title joins two translations with a decoded separator and lowercases the second
        // part. Confirming runs onDeleteConfirmed with the document captured by the lambda.
        String title = TranslationManager.getTranslation(StringDecoder.decode(1689895770517327166L)) +
                StringDecoder.decode(1689895731862621502L) +
                TranslationManager.getTranslation(StringDecoder.decode(1689895723272686910L)).toLowerCase();
        String message = TranslationManager.getTranslation(StringDecoder.decode(1689895697502883134L));
        String shareText = TranslationManager.getTranslation(StringDecoder.decode(1689895637373340990L));
        String cancelText = TranslationManager.getTranslation(StringDecoder.decode(1689895607308569918L));

        DialogUtils.showConfirmDialog(
                (BaseActivity) getActivity(),
                title,
                message,
                shareText,
                cancelText,
                (dialog, which) -> onDeleteConfirmed(document, dialog, which)
        );
    }

    @Override
    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener) {
        // The presenter supplies the title, message and listener; only the positive button text is
        // added here.
        DialogUtils.showConfirmDialog((BaseActivity) getActivity(), title, message,
                TranslationManager.getTranslation(StringDecoder.decode(1689895577243798846L)), listener);
    }

    @Override
    public void setFooter(AutoplayStatus status) {
        // Passes the autoplay state straight to the recycler view.
        binding.recyclerView.setAutoplayStatus(status);
    }

    @Override
    public void showInfoMessage(String text) {
        // Unlike the button texts, the title is a decoded literal rather than a translation.
        // Confirming runs onLeaveConfirmed.
        String title = StringDecoder.decode(1689895830646869310L);
        String message = text;
        String shareText = TranslationManager.getTranslation(StringDecoder.decode(1689895826351902014L));
        String cancelText = TranslationManager.getTranslation(StringDecoder.decode(1689895800582098238L));
        DialogUtils.showConfirmDialog((BaseActivity) this.getActivity(), title, message, shareText, cancelText,
                this::onLeaveConfirmed);
    }
}
