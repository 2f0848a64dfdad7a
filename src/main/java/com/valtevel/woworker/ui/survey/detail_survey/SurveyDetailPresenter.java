/*
 * Runs a survey screen one question at a time. It reads the survey and flags from the intent and
 * keeps a cursor (group, level, question) into the survey's groups, levels and questions. A
 * history of visited questions supports going back, saving and submitting, and its last entry is
 * always the question on screen. Answers saved earlier are restored through the model into a flat
 * list, and the view's answers are copied into the current question before each move. Next and
 * skip go through completeSurvey, then handleDecision, then loadQuestion, which redraws progress,
 * buttons and the question cell. Submitting adds the elapsed time and sends answers through the
 * model, which reports back through the AttachmentsView methods.
 */
package com.valtevel.woworker.ui.survey.detail_survey;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.survey2.QuestionCell;
import app.survey2.QuestionFactory;
import app.survey2.SurveyHost;
import app.questions.AttachmentsView;
import app.questions.QuestionStore;
import app.questions.QuestionView;
import app.model2.Survey;
import app.model2.UserSession;
import strings.StringDecoder;
import app.util.TranslationManager;

import java.util.ArrayList;
import java.util.Calendar;

class SurveyDetailPresenter implements AttachmentsView, SurveyHost {

    private final QuestionView view;
    private final QuestionStore model;

    private final String userToken;

    /**
     * Defaults to true when the intent lacks the extra. When false nothing is ever sent: the last
     * step closes the activity, and next is allowed without an answer.
     */
    private boolean saveEnabled;
    private Survey survey;

    private String sourceId;
    private String origin;

    /**
     * Many methods read the last element, so it must not be empty once resumeSurvey has run.
     */
    private final ArrayList<Question> questionHistory;
    /**
     * Stays null until loadAnswers runs; hasSavedAnswers and getAnswersFor read it.
     */
    private ArrayList<Answer> answers;

    /**
     * findQuestion and nextQuestion move this cursor; showPreviousQuestion resets it to zero
     * before searching.
     */
    private int groupIndex = 0;
    private int levelIndex = 0;
    private int questionIndex = 0;
    private int totalLevels = 0;

    public SurveyDetailPresenter(QuestionView view, Intent intent) {
        this.view = view;
        // The model gets this presenter as its view, so its request callbacks come back here.
        this.model = new SurveyDetailModel(view.getContext());
        this.model.setView(this);

        // Must run first, because the rest of the constructor dereferences survey. A null intent
        // leaves survey null.
        readIntent(intent);

        final UserSession session = model.getUserData();
        // The user token is sent as the pin only for anonymous surveys.
        userToken = model.getUserToken();
        questionHistory = new ArrayList<>();
        // Titulo
        if (session != null)
            view.setActionBarTitle(Html.fromHtml(StringDecoder.decode(1689899799196650814L) + session.getCompany().getColor() + StringDecoder.decode(1689899739067108670L) +
                    survey.getTitle() + StringDecoder.decode(1689899726182206782L)));
        else
            view.setActionBarTitle(Html.fromHtml(survey.getTitle()));
        // Barra de progreso
        initProgress();

        // A null question in any group makes the survey unavailable before anything is shown, and
        // so does any exception while resuming.
        if (hasNullQuestion()) {
            view.showUnavailable();
        } else {
            try {
                resumeSurvey();
            } catch (Exception e) {
                this.view.showUnavailable();
            }
        }
    }

    private void readIntent(Intent intent) {
        if (intent != null) {
            survey = (Survey) intent.getSerializableExtra(StringDecoder.decode(1689899691822468414L));
            saveEnabled = intent.getBooleanExtra(StringDecoder.decode(1689899661757697342L), true);
            sourceId = intent.getStringExtra(StringDecoder.decode(1689899601628155198L));
            origin = intent.getStringExtra(StringDecoder.decode(1689899554383514942L));
        }
    }

    private void saveCurrentAnswers() {
        ArrayList<Answer> currentAnswers = view.getAnswers();
        // Requires a non-empty history. The answers are stored on the question object itself,
        // which is what saveProgress and submitSurvey later read.
        Question question = questionHistory.get(questionHistory.size() - 1);
        question.setAnswers(currentAnswers);
    }

    private void mergeAnswers() {
        Question question = questionHistory.get(questionHistory.size() - 1);

        // Drops every stored answer for the current question id before adding its new ones. The
        // loop runs backwards so a removal never shifts an index still to be visited. For example,
        // [a(q1), b(q2), c(q1)] with current q1 answered [d] becomes [b, d].
        for (int index = answers.size() - 1; index >= 0; index--) {
            Answer existing = answers.get(index);
            if (existing.getId().equals(question.getId()))
                answers.remove(index);
        }

        if (question.getAnswers() != null && !question.getAnswers().isEmpty())
            answers.addAll(question.getAnswers());
    }

    // Adds the time spent since the stored start time to the accumulated time
    private long updateElapsedTime() {
        long before = 0L;
        String value = model.getStartTime(survey.getId());

        before = Long.parseLong(value);

        final Calendar endTime = Calendar.getInstance();
        long timeInMillis = endTime.getTimeInMillis();
        // For example, a start of 1000 and a current time of 4000 give 3000, which the model adds
        // to a stored 2000, so 5000 is returned and stored.
        timeInMillis -= before;
        timeInMillis = model.addElapsedTime(survey.getId(), timeInMillis);
        return timeInMillis;
    }

    private void updateProgress() {
        int position = 0;

        // Counts all levels of earlier groups and then the current level, one-based. For groups
        // with 3 and 2 levels, group 1 level 0 gives 3 + 1 = 4 of 5. Null groups add nothing.
        for (int index = 0; index < groupIndex; index++) {
            SurveyGroup group = survey.getGroups().get(index);
            if (group != null)
                position += group.getLevels().size();
        }

        position += (levelIndex + 1);
        view.showProgressAt(position);
    }

    private void handleDecision(Question question) {
        if (question.getDecisions() == null || question.getDecisions().isEmpty()) {
            loadQuestion(nextQuestion(), true);
            return;
        }

        // One decoded value ends the survey and another means the next question in order. Any
        // other value is taken as a question id.
        String decision = view.getNextId();

        if (StringDecoder.decode(1689899489959005502L).equals(decision)) {
            if (saveEnabled)
                submitSurvey();
            else
                view.getActivity().finish();

            return;
        }

        // findQuestion searches only from the current group onward, so an id in an earlier group
        // yields null and loadQuestion shows an alert.
        Question next = StringDecoder.decode(1689899477074103614L).equals(decision) ? nextQuestion() : findQuestion(decision);
        loadQuestion(next, true);
    }

    private void initProgress() {
        for (SurveyGroup group : survey.getGroups()) {
            // totalLevels is never reset, so this must run only once, as the constructor does.
            totalLevels += group.getLevels().size();
        }
        view.setProgressMax(totalLevels);
    }

    private boolean canGoNext(ArrayList<Answer> arrayList) {
        boolean isEmpty = (arrayList == null || arrayList.size() == 0);

        // With saving disabled next is always allowed. Otherwise at least one answer is needed.
        return !saveEnabled || !isEmpty;
    }

    private boolean canSkip(int required, ArrayList<Answer> arrayList) {
        boolean isEmpty = (arrayList == null || arrayList.size() == 0);

        // The result shows the skip button (as onAnswerChanged does): saving is on, the question is
        // optional (required 0), there is no answer and the survey type is 0.
        return saveEnabled && required == 0 && isEmpty && survey.getTypeSurvey() == 0;
    }

    private boolean hasNullQuestion() {
        boolean res = false;
        // Starts at groupIndex, which is still 0 in the constructor, so all groups are checked.
        // Every loop stops at the first null.
        for (int g = groupIndex; g < survey.getGroups().size() && !res; g++) {
            for (int l = 0; l < survey.getGroupLevels(g).size() && !res; l++) {
                for (int q = 0; q < survey.getLevelQuestions(g, l).size() && !res; q++) {
                    if (survey.getLevelQuestions(g, l).get(q) == null) {
                        res = true;
                    }
                }
            }
        }
        return res;
    }

    private void updateButtons(Question question) {
        String text = getNextButtonText(question);
        ArrayList<Answer> arrayList = new ArrayList<>();

        // Answers restored for this question id take precedence over those the question object
        // already holds.
        if (hasSavedAnswers() && getAnswersFor(question.getId()).size() > 0)
            arrayList.addAll(getAnswersFor(question.getId()));
        else if (question.getAnswers() != null)
            arrayList.addAll(question.getAnswers());

        boolean showNext = canGoNext(arrayList);
        boolean hasProgress = hasProgress();
        boolean showSkip = canSkip(question.getRequired(), arrayList);

        view.showButtons(text, showNext, hasProgress, showSkip);
    }

    private void showQuestion(Question question, boolean isNew) {
        QuestionCell cell = null;

        QuestionFactory qf = new QuestionFactory(view.getActivity(), this);
        // A type the factory has no cell for leaves the question area cleared instead.
        cell = qf.getCell(question.getType());

        if (cell != null) {
            SurveyGroup group = survey.getGroups().get(groupIndex);
            cell.bind(question, group, saveEnabled);

            // On a fresh visit the restored answers are shown. On a back step (isNew false) the
            // question's own answers are shown, as saveCurrentAnswers left them.
            if (isNew && hasSavedAnswers() && getAnswersFor(question.getId()).size() > 0)
                cell.setAnswers(getAnswersFor(question.getId()));
            else if (question.getAnswers() != null && question.getAnswers().size() > 0)
                cell.setAnswers(question.getAnswers());

            view.showCell(cell);
        } else {
            view.clearQuestionView();
        }
    }

    private String getNextButtonText(Question question) {
        // Only the group and level positions count; a later question in the same level does not
        // stop this from being last.
        final boolean last = (survey.getGroups().size() == groupIndex + 1 &&
                survey.getGroupLevels(groupIndex).size() == levelIndex + 1 &&
                (question.getDecisions() == null || question.getDecisions().isEmpty()));

        // Picks one of three labels: last with saving, last without saving, or any other question.
        return (last) ?
                (saveEnabled ?
                        TranslationManager.getTranslation(StringDecoder.decode(1689899197901229374L)) :
                        TranslationManager.getTranslation(StringDecoder.decode(1689899167836458302L))) :
                TranslationManager.getTranslation(StringDecoder.decode(1689899146361621822L));
    }

    private Question findQuestion(String id) {
        Question found = null;

        for (int g = groupIndex; g < survey.getGroups().size() && found == null; g++) {
            for (int l = 0; l < survey.getGroupLevels(g).size() && found == null; l++) {
                for (int q = 0; q < survey.getLevelQuestions(g, l).size() && found == null; q++) {
                    Question candidate = survey.getLevelQuestions(g, l).get(q);
                    // Relies on no null questions, which the constructor checked. On a match the
                    // cursor moves to the found position as a side effect.
                    if (candidate.getId().equals(id)) {
                        groupIndex = g;
                        levelIndex = l;
                        questionIndex = q;
                        found = candidate;
                    }
                }
            }
        }

        return found;
    }

    private Question nextQuestion() {
        Question next = null;

        try {
            // Moves to the next level in the group, or to the first level of the next group. For
            // example, group 0 with 2 levels at level 1 moves to group 1, level 0. The first
            // question of that level is always taken.
            if (levelIndex + 1 < survey.getGroups().get(groupIndex).getLevels().size()) {
                levelIndex++;
            } else {
                groupIndex++;
                levelIndex = 0;
            }

            questionIndex = 0;
            next = survey.getGroups().get(groupIndex).getLevels().get(levelIndex).getQuestions().get(questionIndex);
        } catch (IndexOutOfBoundsException ignored) {
            String title = TranslationManager.getTranslation(StringDecoder.decode(1689899464189201726L));
            view.showToast(title);
        }

        return next;
    }

    private ArrayList<Answer> getAnswersFor(String id) {
        ArrayList<Answer> arrayList = new ArrayList<>();

        for (Answer answer : answers) {
            if (answer.getId().equals(id))
                arrayList.add(answer);
        }

        return arrayList;
    }

    private void resumeSurvey() {
        // With the cursor still at zero, this is the survey's first question.
        Question question = survey.getGroups().get(groupIndex).getLevels().get(levelIndex).getQuestions().get(questionIndex);
        loadAnswers();

        if (!questionHistory.isEmpty()) {
            // A saved history resumes at its last question. It is removed here because
            // loadQuestion adds it back at the end.
            int lastPosition = questionHistory.size() - 1;
            question = questionHistory.get(lastPosition);
            questionHistory.remove(lastPosition);
        }

        // Looking the question up by id moves the cursor to the resumed question's real position.
        loadQuestion(findQuestion(question.getId()), true);
    }

    private void loadQuestion(Question question, boolean isNew) {
        if (question != null) {
            // remove relies on Question equality. Revisiting a question that is already in the
            // history moves it to the end instead of adding it twice.
            questionHistory.remove(question);
            questionHistory.add(question);

            // Progress and buttons are set from the cursor, so they must follow any findQuestion
            // or nextQuestion that moved it.
            view.scrollToTop();
            updateProgress();
            updateButtons(question);
            showQuestion(question, isNew);
        } else {
            String title = TranslationManager.getTranslation(StringDecoder.decode(1689899348225084734L));
            String message = TranslationManager.getTranslation(StringDecoder.decode(1689899313865346366L));
            view.showAlert(title, message);
        }
    }

    private void loadAnswers() {
        // The list is rebuilt from the saved questions, so answers of questions that were never
        // saved start empty.
        answers = new ArrayList<>();
        ArrayList<Question> list = model.loadQuestions(survey.getId());

        if (list != null)
            questionHistory.addAll(list);

        for (int index = 0; index < questionHistory.size(); index++) {
            if (questionHistory.get(index).getAnswers() != null)
                answers.addAll(questionHistory.get(index).getAnswers());
        }
    }

    protected void completeSurvey() {
        // The view's answers are stored and merged before deciding, so the last answer is included
        // when submitting.
        saveCurrentAnswers();
        mergeAnswers();
        Question question = questionHistory.get(questionHistory.size() - 1);

        boolean last = (survey.getGroups().size() == groupIndex + 1 &&
                survey.getGroupLevels(groupIndex).size() == levelIndex + 1 &&
                (question.getDecisions() == null || question.getDecisions().isEmpty()));

        if (last) {
            if (saveEnabled)
                submitSurvey();
            else
                view.getActivity().finish();

            return;
        }

        handleDecision(question);
    }

    public void submitSurvey() {
        final ArrayList<Answer> arrayList = new ArrayList<>();

        // Only questions in the history contribute, so answers from branches that were never
        // visited are not sent.
        for (Question question : questionHistory) {
            final ArrayList<Answer> questionAnswers = question.getAnswers();
            if (questionAnswers != null && questionAnswers.size() > 0)
                arrayList.addAll(question.getAnswers());
        }

        String pin = (survey.getAnonymous() == 1 ? userToken : null);
        // This call also stores the new elapsed total through the model.
        long uploadTime = updateElapsedTime();
        model.sendAnswers(pin, survey.getId(), arrayList, uploadTime, sourceId, origin);
    }

    @Override
    public ArrayList<MultimediaFile> getFiles() {
        final ArrayList<MultimediaFile> arrayList = new ArrayList<>();
        Question last = questionHistory.get(questionHistory.size() - 1);

        // Lists the current question's option images, skipping options whose image path is empty.
        for (int i = 0; i < last.getOptions().size(); i++) {
            String image = last.getOptions().get(i).getImage();

            if (!TextUtils.isEmpty(image))
                arrayList.add(new MultimediaFile(image, AppUtils.getBaseName(image), true));
        }

        return arrayList;
    }

    @Override
    public void showPreviousQuestion() {
        saveCurrentAnswers();
        // Needs at least two history entries: the current one is dropped and the one before it
        // becomes current.
        questionHistory.remove(questionHistory.size() - 1);
        Question question = questionHistory.get(questionHistory.size() - 1);

        // Resetting the cursor lets findQuestion search from the first group and find a question
        // in an earlier group.
        groupIndex = 0;
        levelIndex = 0;
        questionIndex = 0;

        findQuestion(question.getId());
        loadQuestion(question, false);
    }

    @Override
    public void onSurveySubmitted() {
        // After a successful submit, the saved questions and elapsed time are cleared so the
        // survey starts fresh if reopened.
        model.deleteSavedQuestions(survey.getId());
        model.deleteElapsedTime(survey.getId());
        view.finishWithSuccess();
    }

    @Override
    public void startLoading(String message, boolean cancelable) {
        // The cancelable flag is not used; only the message reaches the view.
        view.showMessage(message);
    }

    @Override
    public void saveProgress() {
        // Questions are saved only when there is history, but the elapsed time is updated on every
        // call.
        if (questionHistory.size() > 0) {
            saveCurrentAnswers();
            model.saveQuestions(questionHistory, survey.getId());
        }

        updateElapsedTime();
    }

    @Override
    public void onAnswerChanged(Question question, int nextVisibility) {
        view.setNextVisibility(nextVisibility);

        if (survey.getTypeSurvey() == 0) {
            // For survey type 0, skip is hidden while the next button shows or the question is
            // required (1). Otherwise skip shows.
            if (!(nextVisibility != View.VISIBLE && question.getRequired() != 1)) {
                view.setSkipVisibility(View.INVISIBLE);
            } else {
                view.setSkipVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNextClicked() {
        String validationError = view.getValidationError();

        // A validation message blocks progress and is shown in an alert instead.
        if (TextUtils.isEmpty(validationError)) {
            completeSurvey();
        } else {
            String title = TranslationManager.getTranslation(StringDecoder.decode(1689899524318743870L));
            view.showAlert(title, validationError);
        }
    }

    private boolean hasProgress() {
        // True anywhere except the survey's very first question.
        return groupIndex != 0 || levelIndex != 0 || questionIndex != 0;
    }

    private boolean hasSavedAnswers() {
        // Valid only after loadAnswers has created the list.
        return answers.size() > 0;
    }

    @Override
    public boolean canLeave() {
        // The user may leave when the survey is not mandatory or when saving is disabled.
        return !survey.isMandatory() || !saveEnabled;
    }

    @Override
    public Survey getSurvey() {
        return survey;
    }

    @Override
    public void setHasImages(boolean hasImages) {
        view.updateMenu(survey, hasImages);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public Activity getActivity() {
        return view.getActivity();
    }

    @Override
    public boolean savesProgressOnBack() {
        // Progress is saved on back only for a non-mandatory survey that allows saving.
        return !survey.isMandatory() && saveEnabled;
    }

    @Override
    public void onSkipClicked() {
        // Skipping takes the same path as next but without the validation check in onNextClicked.
        completeSurvey();
    }

    @Override
    public boolean showsCorrectAnswers() {
        // Survey types 1 and 2 show correct answers; type 0, the one with skip handling, does not.
        return survey.getTypeSurvey() == 2 || survey.getTypeSurvey() == 1;
    }
}
