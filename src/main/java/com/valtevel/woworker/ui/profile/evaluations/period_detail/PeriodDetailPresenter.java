/*
 * Drives the period detail screen between its view and its data source. On construction it reads
 * the period id, type and flags from the launch intent. It binds any cached period whose status is
 * 1 at once, and then asks the data source to reload from the server. As the data source's
 * EvaluationView it forwards loading, error and updated-period events to the detail view. As the
 * adapter's item listener it turns block clicks into one of four send requests keyed by the
 * current periodId. The period field holds the shown period and is what the visibility checks, the
 * comment dialog and the block detail read.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.profile.evaluations.evaluations_list.EvaluationsListActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.util.Logger2;
import app.util.ResponseParser;
import app.util.TranslationManager;

import app.resources.BaseActivity;

import dialogs.DialogUtils;

import evaluation.ui.EvaluationAdapter;
import evaluation.ui.EvaluationChangeListener;
import evaluation.ui.EvaluationDetailView;
import evaluation.ui.EvaluationItemListener;
import evaluation.ui.EvaluationView;

import strings.StringDecoder;

class PeriodDetailPresenter implements EvaluationView, EvaluationItemListener {
    private static final String logTag = StringDecoder.decode(1689969008299658558L);
    private final EvaluationDetailView view;
    private final EvaluationChangeListener dataSource;
    private EvaluationAdapter adapter;
    /**
     * Null until a cached period parses or a server result arrives. It is replaced on each
     * showEvaluation or onEvaluationUpdated call.
     */
    private UserPeriodComplete period;

    private boolean hideActions;
    /**
     * Starts as the intent value, which may be -1, and is replaced by the server period's id in
     * onEvaluationUpdated, so later sends use the server id.
     */
    private int periodId;
    private int targetId;
    private int subjectId;
    /**
     * Compared against 207 for the notes and cancel visibility and against 210 for the flag sent
     * with evaluations.
     */
    private int type;

    public PeriodDetailPresenter(EvaluationDetailView view, Intent intent) {
        this.view = view;
        this.dataSource = new PeriodDetailDataSource(view.getContext());
        // The view is attached before loadPeriod below, so the reload result can reach this
        // presenter.
        this.dataSource.attachView(this);
        readIntent(intent);

        // A periodId of -1 means the period is identified by target and subject ids, so no cache
        // lookup is made. Example: periodId 5 reads the response cached for the key made from "5".
        if (this.periodId != -1) {
            String cachedPeriod = this.dataSource.readCachedPeriod(String.valueOf(this.periodId));
            if (!TextUtils.isEmpty(cachedPeriod)) {
                try {
                    this.period = ResponseParser.parseUserPeriodComplete(cachedPeriod);
                } catch (HappyException e) {
                    // On a parse failure the error is logged and period stays null, so nothing is
                    // bound until the server responds.
                    Logger2.error(StringDecoder.decode(1689970129286122814L), StringDecoder.decode(1689970034796842302L), e);
                }

                // Only a cached period with status 1 is shown before the reload. Other statuses
                // wait for the server result.
                if (this.period != null && this.period.getStatus() == 1) {
                    bindPeriod(this.period);
                }
            }
        }

        // Runs whether or not a cached period was bound, using the ids read from the intent.
        dataSource.loadPeriod(periodId, targetId, subjectId);
    }

    private void readIntent(final Intent intent) {
        final Bundle extras = intent.getExtras();
        if (extras != null) {
            // When the intent has no extras, every field keeps its default (0 or false), and
            // setupActionBar is not called.
            this.periodId = intent.getIntExtra(StringDecoder.decode(1689969987552202046L), 0);
            this.hideActions = intent.getBooleanExtra(StringDecoder.decode(1689969923127692606L), false);
            // Target and subject ids are read only for -1. For any other period id they stay 0.
            if (this.periodId == -1) {
                this.targetId = intent.getIntExtra(StringDecoder.decode(1689969832933379390L), 0);
                this.subjectId = intent.getIntExtra(StringDecoder.decode(1689969789983706430L), 0);
            }
            this.type = intent.getIntExtra(StringDecoder.decode(1689969734149131582L), 0);
            this.view.setupActionBar(type);
        }
    }

    private void updateEditState() {
        // Example: type 207 with hideActions false shows the notes button, type 207 with
        // hideActions true hides it, and any other type hides it.
        boolean editable = this.type == 207 && !this.hideActions;
        this.view.setNotesButtonVisible(editable);
    }
    /**
     * Does nothing for a null argument, so visibility and adapter state stay as they were.
     */
    private void bindPeriod(UserPeriodComplete singlePeriod) {
        if (singlePeriod != null) {
            // The period must be assigned before this runs, because updateInfoItem and
            // updateCancelItem read the period field, not the argument.
            updateInfoItem();
            updateCancelItem();
            updateEditState();
            // The adapter is built once with the click handler and this as its item listener.
            // Later binds only swap its evaluation.
            if (this.adapter == null) {
                this.adapter = new EvaluationAdapter(this.view.getActivity(), singlePeriod, this.type, this.hideActions, view -> onItemClick(view), this);
                this.view.setAdapter(this.adapter);
            } else {
                this.adapter.setEvaluation(singlePeriod);
            }
        }
    }

    private void onItemClick(View view) {
        // The clicked view's tag must hold an Integer tab index. The cast fails for any other tag
        // type.
        int evaluationTab = (int) view.getTag();
        this.openEvaluation(evaluationTab);
    }

    private void openEvaluation(int evaluationTab) {
        Bundle extras = new Bundle();
        extras.putInt(StringDecoder.decode(1689969682609524030L), this.type);
        extras.putInt(StringDecoder.decode(1689969631069916478L), evaluationTab);
        // The whole current period is passed serialized, so the block detail screen receives this
        // snapshot rather than reloading it.
        extras.putSerializable(StringDecoder.decode(1689969536580635966L), this.period);
        this.view.openBlockDetail(extras);
    }

    @Override
    public void showCommentDialog() {
        // Reads the evaluator comment from the current period and passes this presenter as the
        // dialog's listener.
        DialogUtils.showCommentDialog(
                (BaseActivity)this.view.getActivity(),
                this.type,
                this.period.getEvaluatorComment(),
                2,
                true,
                TranslationManager.getTranslation(StringDecoder.decode(1689969446386322750L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689969351897042238L)),
                this);
    }

    @Override
    public void startLoading(String message, boolean isTransparent) {
        // The isTransparent flag is ignored, and the message goes to the detail view's
        // showMessage, not to this class's own showMessage.
        this.view.showMessage(message);
    }

    @Override
    public void errorService(HappyException e) {
        this.view.errorService(e);
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    @Override
    public void showEvaluation(UserPeriodComplete evaluation) {
        // Unlike onEvaluationUpdated, this keeps the current periodId.
        this.period = evaluation;
        bindPeriod(this.period);
    }

    @Override
    public void updateCancelItem() {
        // Example: type 207 with state 1 shows cancel, while state 2, another type or a null
        // period hides it.
        boolean cancelVisible = this.period != null
                && this.type == 207
                && (this.period.getState() == 0 || this.period.getState() == 1 || this.period.getState() == 3);
        this.view.setCancelVisible(cancelVisible);
    }

    @Override
    public void updateInfoItem() {
        boolean infoVisible = this.period != null && !TextUtils.isEmpty(this.period.getHelpDocumentUrl());
        this.view.setInfoVisible(infoVisible);
    }

    @Override
    public void onEvaluationUpdated(UserPeriodComplete evaluation) {
        this.period = evaluation;
        // After this, sends made from this screen use the server's id even if the screen was
        // opened with -1.
        this.periodId = period.getId();
        bindPeriod(this.period);
    }

    public void sendComment(String value) {
        this.dataSource.sendComment(this.periodId, value);
    }

    public void sendEvaluation(String value) {
        // The flag is true only when type is 210.
        boolean evaluateWholeTeam = this.type == 210;
        this.dataSource.sendEvaluation(this.periodId, value, evaluateWholeTeam);
    }

    public void sendOption(String value, int position) {
        this.dataSource.sendOption(this.periodId, value, position);
    }

    public void sendObservation(String value) {
        this.dataSource.sendObservation(this.periodId, value);
    }

    @Override
    public void onBlockClick(int block, String value, int position) {
        // Block numbers other than 0 to 3 are ignored and send nothing.
        switch (block) {
            case 0:
                sendComment(value);
                break;
            case 1:
                sendEvaluation(value);
                break;
            case 2:
                sendObservation(value);
                break;
            case 3:
                sendOption(value, position);
                break;
        }
    }

    @Override
    public void showComment(String comment) {
        String title = TranslationManager.getTranslation(StringDecoder.decode(1689969274587630910L));
        this.view.showAlert(title, comment);
    }

    @Override
    public void showAttachment() {
        // The URL comes back through the data source's onStringLoaded into showMessage, which
        // opens it.
        dataSource.loadAttachmentUrl(this.periodId);
    }

    @Override
    public void showMessage(String message) {
        // Handles the attachment URL delivered by the data source by opening it as a file.
        openUrl(message);
    }

    @Override
    public void openEvaluation(String evaluationId, String title, String imageUrl) {
        // Opens the list screen with the current type and the given id, title and image URL.
        Intent intent = new Intent(this.view.getActivity(), EvaluationsListActivity.class);
        intent.putExtra(StringDecoder.decode(1689969240227892542L), this.type);
        intent.putExtra(StringDecoder.decode(1689969188688284990L), evaluationId);
        intent.putExtra(StringDecoder.decode(1689969128558742846L), title);
        intent.putExtra(StringDecoder.decode(1689969072724167998L), imageUrl);
        this.view.getActivity().startActivity(intent);
    }

    @Override
    public void loadImage(ImageView imageView, String image) {
        ArrayList<MultimediaFile> multimediaFiles = new ArrayList<>();
        // Wraps the single image in a one-item gallery starting at index 0.
        MultimediaFile multimediaFile = new MultimediaFile(image, AppUtils.getBaseName(image), true);
        multimediaFiles.add(multimediaFile);
        FullScreenImageGalleryActivity.openGallery(this.view.getActivity(), multimediaFiles, imageView, false, 0, 0);
    }

    @Override
    public void openUrl(String documentUrl) {
        this.view.showFile(documentUrl, Uri.parse(documentUrl));
    }

    @Override
    public UserPeriodComplete getEvaluation() {
        return this.period;
    }

    @Override
    public void closeScreen() {
        // Called by the data source when the list loader's flag is set, which closes the screen by
        // simulating a back press.
        this.view.getActivity().onBackPressed();
    }

    @Override
    public void openDocument(String documentUrl) {
        this.view.showFile(documentUrl, Uri.parse(documentUrl));
    }
}
