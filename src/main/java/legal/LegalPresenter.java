/*
 * Steps the user through legal documents that must be read and answered. start shows the document
 * at index, or asks LegalRemote to fetch one when none is held; addLegal receives the fetched
 * document. proceed and checkAnswer choose between an alert, a confirmation or submit. submit
 * records the answer on the current Legal and sends it, and the model's success callback calls
 * next. next then finishes the flow, advances, or hands a mandatory unaccepted document to
 * SessionManager. restoreState is expected to run before start so the list, position and
 * acceptance mode from the Intent are in place.
 */
package legal;

import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.beans.LegalResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import strings.StringDecoder;

import app.login.session.SessionManager;

import app.util.TranslationManager;

import app.document2.DocumentOpener;

public class LegalPresenter implements LegalView {
    private final LegalScreen screen;
    private final LegalModel model;
    private SessionManager loadingDialog;

    /**
     * May be replaced wholesale by restoreState.
     */
    private ArrayList<Legal> legals = new ArrayList<>();
    private LegalResponse response;
    private Legal currentLegal;
    /**
     * Index of the shown document, used by buildTitle and advance.
     */
    int index = 0;

    /**
     * -1 means no position. When one is set, next finishes the flow after the current document
     * instead of advancing.
     */
    private int position = -1;
    private boolean requireAcceptance = true;
    /**
     * Set by addLegal when acceptance is required. proceed then refuses an answer equal to the
     * recorded one.
     */
    private boolean waitingForAnswer = false;
    private boolean  accepted = false;
    private boolean documentOpened = false;


    public LegalPresenter(LegalScreen screen) {
        this.screen = screen;
        this.model = new LegalRemote(screen.getContext());
        this.model.attachView(this);
    }

    private String buildTitle(){
        // With several documents, the title gets a counter built from index + 1 and the list size;
        // index 0 of 3 yields 1 and 3. A single document shows its bare title.
        return (legals.size() > 1) ? legals.get(index).getTitle() + StringDecoder.decode(1689730036319309118L) + (index +  1) + StringDecoder.decode(1689730023434407230L) + legals.size() + StringDecoder.decode(1689730014844472638L) : legals.get(index).getTitle();
    }

    private void advance(){
        // The index is incremented before the bounds check, so moving past the last document ends
        // the flow.
        index++;
        if(index < legals.size()){
            screen.setTitle(buildTitle(), hasPosition());
            waitingForAnswer = false;
            currentLegal = legals.get(index);
            screen.showLegal(currentLegal, requireAcceptance);
        }else{
            screen.finishFlow();
        }
    }

    private void checkAnswer() {
        // If the document has a negative question that the screen cannot show, an alert replaces
        // both submit and confirm.
        if (!TextUtils.isEmpty(currentLegal.getQuestionNegative())&& !screen.canShowNegative()) {
            if (!TextUtils.isEmpty(currentLegal.getQuestionNegative())) {
                screen.showAlert(TranslationManager.getTranslation(StringDecoder.decode(1689729903175322942L)), TranslationManager.getTranslation(StringDecoder.decode(1689729868815584574L)));
            }
        } else if (accepted) {
            submit();
        }else{
            screen.showConfirm(currentLegal);
        }
    }




    @Override
    public void start() {
        if(model.getUserData() != null){

            loadingDialog = new SessionManager(screen.getActivity());
            if(legals.size() > 0) {
                screen.setTitle(buildTitle(), hasPosition());
                waitingForAnswer = false;
                currentLegal = legals.get(index);
                screen.showLegal(currentLegal, requireAcceptance);
            }else{
                model.requestLegal(position);
            }

        }
    }

    @Override
    public void submit() {
        if(accepted) currentLegal.setAccepted(1);
        else currentLegal.setAccepted(0);
        model.sendAnswer(currentLegal.getId(), accepted);
    }

    @Override
    public void proceed() {
        if (requireAcceptance && waitingForAnswer) {
            // An answer identical to the one already recorded gets an alert instead of being
            // processed.
            if (currentLegal.isAccepted() == accepted) {
                screen.showAlert(TranslationManager.getTranslation(StringDecoder.decode(1689730006254538046L)), TranslationManager.getTranslation(StringDecoder.decode(1689729971894799678L)));
            }else{
                checkAnswer();
            }
        }else{
            checkAnswer();
        }
    }

    @Override
    public void openDocument() {
        // Keeps onAnswered from offering the document button again.
        this.documentOpened = true;
        DocumentOpener opener = new DocumentOpener(screen.getActivity());
        opener.openUrl(currentLegal.getDocumentUrl());
    }



    @Override
    public void restoreState(Intent intent) {
        // The list is restored only when its extra exists. Position, response and
        // requireAcceptance are read together under a second key check, and requireAcceptance
        // defaults to false there.
        if(intent.hasExtra(StringDecoder.decode(1689730285427412286L))){
            legals = (ArrayList<Legal>) intent.getSerializableExtra(StringDecoder.decode(1689730259657608510L));
        }
        if(intent.hasExtra(StringDecoder.decode(1689730233887804734L))){
            position = intent.getIntExtra(StringDecoder.decode(1689730190938131774L), -1);
            response = (LegalResponse) intent.getSerializableExtra(StringDecoder.decode(1689730147988458814L));
            requireAcceptance = intent.getBooleanExtra(StringDecoder.decode(1689730083563949374L), false);
        }
    }

    @Override
    public void onAnswered(int id, boolean accepted){
        // An accepted answer with id 2 counts as a decline; any other id with accepted counts as
        // acceptance. A false answer only clears the flag, with no screen callback.
        if(accepted){
            if(id == 2){
                this.setAccepted(false);
                screen.onDeclined();
            }else{
                this.setAccepted(true);
                screen.onAccepted();
            }
        }else{
            this.setAccepted(false);
        }

        // The document button appears only while a URL exists and the document has not been
        // opened.
        if (!TextUtils.isEmpty(currentLegal.getDocumentUrl()) && !documentOpened) screen.showDocumentButton(id);
    }



    @Override
    public void next() {
        // A mandatory document that is not accepted goes to validateSessionAndRoute on the
        // SessionManager created in start. Non-mandatory documents move on either way.
        if (currentLegal.isMandatory()){
            if(currentLegal.isAccepted()) {
                if(hasPosition())screen.finishFlow();
                else advance();
            }else{
                loadingDialog.validateSessionAndRoute();
            }
        }else{
            if(hasPosition())screen.finishFlow();
            else advance();
        }
    }

    @Override
    public void addLegal(Legal legal) {
        if (legal != null) {
            legals.add(legal);
            // The title comes from the first document, not from buildTitle.
            screen.setTitle(legals.get(0).getTitle(), hasPosition());
            currentLegal = legal;
            if (requireAcceptance) {
                waitingForAnswer = true;
            }else{
                // Without required acceptance, the first document takes its accepted state from
                // the response restored from the Intent, so that response must be present.
                legals.get(0).setAccepted(response.getAccepted());
                waitingForAnswer = false;
            }
            screen.showLegal(legal, requireAcceptance);
        }

    }




    @Override
    public void errorService(HappyException exception) {
        screen.errorService(exception);
    }

    @Override
    public boolean hasPosition() {
        return position != -1;
    }

    @Override
    public void finishLoading() {
        screen.finishLoading();
    }

    @Override
    public SessionManager getDialog() {
        return loadingDialog;
    }

    @Override
    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    @Override
    public void startLoading(String text, boolean value) {
        // Only the text reaches the screen; value is ignored.
        screen.showMessage(text);
    }
}
