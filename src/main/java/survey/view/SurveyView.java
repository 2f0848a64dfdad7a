/*
 * Renders one survey card as a LinearLayout. The constructor stores the survey, the current-user
 * flag and two click listeners, inflates the layout into itself and runs bindSurvey. bindSurvey
 * calls binders for the end-date status, anonymous notice, statistic rows, action button,
 * attachment info and iteration document button. Each binder reads only the survey and the
 * holder's views. Clicks go through the stored listener fields when they fire, so the setters can
 * change them after binding, and setSurvey rebinds the same views with a new survey.
 */
package survey.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.AdditionalInfo;
import com.valtevel.woworker.beans.SurveyStatistic;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.AnonymousSurveyViewBinding;
import app.feed3.AttachmentCallbacks;
import app.feed3.AttachmentView;
import app.model2.Survey;
import strings.StringDecoder;
import app.util.DateUtils;
import app.util.TranslationManager;

public class SurveyView extends LinearLayout implements AttachmentCallbacks {

    /**
     * Translated once when the class loads and indexed by anonymous type minus one, so types 1, 2
     * and 3 pick the first, second and third entries.
     */
    private static final String[] statusLabels = {
        TranslationManager.getTranslation(StringDecoder.decode(1689480352690523454L)),
        TranslationManager.getTranslation(StringDecoder.decode(1689480271086144830L)),
        TranslationManager.getTranslation(StringDecoder.decode(1689480189481766206L))
    };

    private SurveyViewHolder views;

    private Survey survey;

    private boolean isCurrentUser;

    /**
     * Read only when a click fires, so the setters below take effect even after binding.
     */
    private View.OnClickListener onItemClick;
    private View.OnClickListener onDocumentClick;

    public SurveyView(Context context,
                      Survey survey,
                      boolean isCurrentUser,
                      View.OnClickListener onItemClick,
                      View.OnClickListener onDocumentClick) {
        super(context);
        this.survey = survey;
        this.onItemClick = onItemClick;
        this.onDocumentClick = onDocumentClick;
        this.isCurrentUser = isCurrentUser;
        inflateLayout();
        bindSurvey();
    }

    private void bindAdditionalInfo() {
        // && binds tighter than ||: the box is hidden when both URLs are empty, or whenever the
        // survey is finished.
        if (TextUtils.isEmpty(survey.getUrl()) && TextUtils.isEmpty(survey.getDocumentUrl()) || survey.isFinished()) {
            views.infoContainer.setVisibility(View.GONE);
        } else {
            views.infoContainer.setVisibility(View.VISIBLE);
            AdditionalInfo info = new AdditionalInfo(survey.getUrl(), survey.getDocumentTitle(), survey.getDocumentUrl());
            // The context must be an Activity or this cast throws.
            AttachmentView attachmentView = new AttachmentView((Activity) getContext(), info, this, true, true);
            views.infoContainer.addView(attachmentView);
        }
    }

    private void bindStatus() {
        if (survey.isAnonymous()) {
            // An anonymous type of 0 leaves the container's visibility and title as inflated.
            if (survey.getAnonymousType() != 0) {
                views.documentContainer.setVisibility(View.VISIBLE);
                String status = statusLabels[survey.getAnonymousType() - 1];
                // A non-empty custom text for the current state replaces the default label: the
                // active text while running, the finished text after the end.
                if (!survey.isFinished()) {
                    if (!TextUtils.isEmpty(survey.getInfoAnonymousActive())) {
                        status = survey.getInfoAnonymousActive();
                    }
                } else {
                    if (!TextUtils.isEmpty(survey.getInfoAnonymousFinished())) {
                        status = survey.getInfoAnonymousFinished();
                    }
                }
                String header = TranslationManager.getTranslation(StringDecoder.decode(1689480623273463102L));
                SpannableString description = new SpannableString(header + StringDecoder.decode(1689480550259019070L) + status);
                // Only the header is bold: with a 6-character header the span covers indexes 0 to
                // 5, and the separator and status stay plain.
                description.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, header.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                views.titleText.setText(description);
            }
        } else {
            views.documentContainer.setVisibility(View.GONE);
        }
    }

    private void bindFinishState(boolean isFinished) {
        // With no end date the status line is hidden; otherwise it shows the translated finished
        // text in the finished colour, or a translated prefix plus the end date formatted with a
        // decoded pattern, in the hint colour.
        if (!TextUtils.isEmpty(survey.getDateEndUtc())) {
            views.statusText.setVisibility(View.VISIBLE);
            if (isFinished) {
                views.statusText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689480541669084478L)));
                views.statusText.setTextColor(getResources().getColor(R.color.survey_finished));
            } else {
                views.statusText.setText(
                        TranslationManager.getTranslation(StringDecoder.decode(1689480494424444222L))
                                .concat(StringDecoder.decode(1689480434294902078L))
                                .concat(DateUtils.formatDateString(survey.getDateEndUtc(), StringDecoder.decode(1689480425704967486L))));

                views.statusText.setTextColor(getResources().getColor(R.color.text_hint));
            }
        } else {
            views.statusText.setVisibility(View.GONE);
        }
    }

    private void bindActionButton(boolean isFinished) {
        // Hidden when the survey is finished, or when the user has voted and multiple is not 1;
        // multiple equal to 1 keeps the button for voters.
        if (survey.isVoted() && survey.getMultiple() != 1 || isFinished) {
            views.actionButton.setVisibility(View.GONE);
        } else {
            views.actionButton.setVisibility(View.VISIBLE);
            if (isCurrentUser) {
                // The translation key is a decoded prefix joined with the survey type, so each
                // type has its own label; the current-user case is checked before the voted case.
                views.actionButton.setText(TranslationManager.getTranslation(StringDecoder.decode(1689480885266468158L) + survey.getTypeSurvey()));
            } else if (survey.isVoted()) {
                views.actionButton.setText(TranslationManager.getTranslation(StringDecoder.decode(1689480790777187646L) + survey.getTypeSurvey()));
            } else {
                views.actionButton.setText(TranslationManager.getTranslation(StringDecoder.decode(1689480704877841726L) + survey.getTypeSurvey()));
            }
            views.actionButton.setClickListener(this::dispatchClick);
        }
    }

    private void bindDocument() {
        // The button shows only when the iteration URL is non-empty, starts with a decoded prefix
        // and the survey is finished.
        if (TextUtils.isEmpty(survey.getIterationDocumentUrl())) {
            views.documentButton.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(survey.getIterationDocumentUrl()) || !survey.getIterationDocumentUrl().startsWith(StringDecoder.decode(1689480906741304638L)) || !survey.isFinished()) {
            views.documentButton.setVisibility(View.GONE);
        } else {
            views.documentButton.setVisibility(View.VISIBLE);
            views.documentButton.setText(survey.getIterationDocumentTitle());
            views.documentButton.setColorButton(AppUtils.colorPrimary);
            // The URL rides on the button's tag, and onDocumentClicked hands this button to the
            // listener, which can read it from there.
            views.documentButton.setTag(survey.getIterationDocumentUrl());
            Drawable documentIcon = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.profiledocument_icon_file, null);
            if (documentIcon != null) {
                views.documentButton.setIcon(documentIcon);
            }
            views.documentButton.setClickListener(this::onDocumentClicked);
        }
    }

    /**
     * A null survey binds nothing; isFinished is read once and shared by the finish and action
     * binders.
     */
    private void bindSurvey() {
        if (survey != null) {
            boolean isFinished = survey.isFinished();
            bindFinishState(isFinished);
            bindStatus();
            bindStatistics();
            bindActionButton(isFinished);
            bindAdditionalInfo();
            bindDocument();
        }
    }

    private void bindStatistics() {
        // getStatistics must return a list; each entry gets its own StatisticView, added in list
        // order.
        if (survey.getStatistics().size() > 0) {
            views.statisticsContainer.setVisibility(View.VISIBLE);
            for (SurveyStatistic statistic : survey.getStatistics()) {
                StatisticView statisticView = new StatisticView(getContext(), statistic);
                views.statisticsContainer.addView(statisticView);
            }
        } else {
            views.statisticsContainer.setVisibility(View.GONE);
        }
    }

    private void inflateLayout() {
        // Inflating with attach set to true puts the layout inside this view before the holder
        // reads it.
        AnonymousSurveyViewBinding layoutBinding = AnonymousSurveyViewBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689480975460781374L)), this, true);
        views = new SurveyViewHolder(layoutBinding);
        views.actionButton.setColorButton(AppUtils.colorPrimary);
    }

    /**
     * A null item listener turns the action click into a no-op.
     */
    protected void dispatchClick(View view) {
        if (onItemClick != null) {
            onItemClick.onClick(view);
        }
    }

    /**
     * Rebinds with the new survey onto the same inflated views.
     */
    public void setSurvey(Survey survey) {
        this.survey = survey;
        bindSurvey();
    }

    private void onDocumentClicked(View view) {
        // The button itself is passed, not the clicked view, so the listener receives the view
        // carrying the URL tag.
        onDocumentClick.onClick(views.documentButton);
    }

    @Override
    public void onOpenRequested() {
        // No action in this case
    }

    @Override
    public void onCloseRequested() {
        // No action in this case
    }

    /**
     * Replaces the document listener; later document clicks use it.
     */
    public void setActionDocument(OnClickListener onDocumentClick) {
        this.onDocumentClick = onDocumentClick;
    }

    /**
     * Replaces the action listener used by dispatchClick.
     */
    public void setActionStart(OnClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Maps binding fields to the names used by the bind methods; built once in inflateLayout.
     */
    public static class SurveyViewHolder {
        TextView statusText;
        TextView titleText;
        LinearLayout infoContainer;
        LinearLayout documentContainer;
        ButtonView actionButton;
        ButtonView documentButton;
        LinearLayout statisticsContainer;

        public SurveyViewHolder(AnonymousSurveyViewBinding layoutBinding) {
            statusText = layoutBinding.dateEnd;
            titleText = layoutBinding.anonymousText;
            infoContainer = layoutBinding.additionalInfo;
            documentContainer = layoutBinding.anonymousLayout;
            actionButton = layoutBinding.buttonStart;
            documentButton = layoutBinding.buttonIterationDocument;
            statisticsContainer = layoutBinding.layoutStatistics;
        }
    }
}
