/*
 * Drives the add and edit story form. It reads the company area, the category and an optional
 * story from the launching intent, turns date and form checks into translated error strings shown
 * in dialogs, and hands finished posts to ZendeTecModel. It acts as the model's ZendeTecView,
 * passing loading, errors and upload completion on to AddStoryView, and as the photo view's
 * ViewCallbacks. Edit mode is chosen by whether the intent carried a story, and most setup runs
 * only when a user session exists.
 */
package app.zendetec;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.story.AddPhotoView;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model.PostData;
import app.model2.UserSession;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import strings.StringDecoder;

import app.feed3.ViewCallbacks;

import app.util.ClickableLinkSpan;
import app.util.AppUtils;
import app.util.MentionEditor;
import app.util.TranslationManager;

import app.resources.BaseActivity;

import dialogs.DialogUtils;

public class ZendeTecPresenter implements ZendeTecView, ViewCallbacks {

    private final ZendeTecContract model;
    private final AddStoryView view;

    private MentionEditor mentionsHelper;
    private CompanyArea companyArea;
    private Category category;
    /**
     * The id sent with edited stories keeps its initial decoded value unless readIntentExtras
     * finds a story, and then it becomes that story's id.
     */
    private String storyId = StringDecoder.decode(1689741830299503934L);
    private Story story;
    /**
     * Result of hasInvitationCategory, computed once in the constructor.
     */
    private boolean hasSpecialCategory;

    /**
     * The session is read once at construction. When it is null the intent is never read, so
     * companyArea, category, story and mentionsHelper stay null, and the methods that use them
     * need a session to have existed.
     */
    private final UserSession userData;


    public ZendeTecPresenter (AddStoryView view, Intent intent) {
        this.view = view;
        this.model = new ZendeTecModel(this.view.getContext());
        // Wiring happens before the session check: attachView(this) routes model results here, and
        // setIAddPhoto(this) routes photo view callbacks such as onDismiss here.
        this.model.attachView(this);
        this.view.getAddPhotoView().setIAddPhoto(this);
        this.userData = this.model.getUserData();

        if (this.userData != null) {
            // readIntentExtras must run before buildHeaderTitle and hasInvitationCategory, which
            // read category, story and companyArea.
            readIntentExtras(intent);
            String title = buildHeaderTitle();
            this.view.setHeaderTitle(title);
            this.view.setUserId(this.userData.getSessionId());
            hasSpecialCategory = hasInvitationCategory();
            initMentions();
        }
    }


    /**
     * Concatenates translated date errors and returns an empty string when all checks pass. A
     * start more than one hour in the past is an error, a start after the end is an error, and an
     * end less than 30 minutes after the start is an error. Example: start 10:00 and end 10:20
     * give a 20-minute gap, below the 30-minute minimum, so that error is added. Equal dates add
     * neither of the order errors, and a null date skips the checks that use it.
     */
    private String buildDateErrors(Date startDate, Date endDate) {
        StringBuffer errorBuffer = new StringBuffer();
        if (startDate != null) {
            // The cutoff is now minus one hour, so a start up to an hour ago still passes.
            if (startDate.before(new Date(System.currentTimeMillis() - DateUtils.HOUR_IN_MILLIS))) {
                String error = TranslationManager.getTranslation(StringDecoder.decode(1689740692133170494L));
                errorBuffer.append(error);
            }
        }
        if ((startDate != null) && (endDate != null)) {
            if (startDate.after(endDate)) {
                String error = TranslationManager.getTranslation(StringDecoder.decode(1689740623413693758L));
                errorBuffer.append(error);
            }
            if (endDate.after(startDate)) {
                long thirtyMinutes = TimeUnit.MINUTES.toMillis(30);
                if (endDate.getTime() - startDate.getTime() < thirtyMinutes) {
                    String error = TranslationManager.getTranslation(StringDecoder.decode(1689740533219380542L));
                    errorBuffer.append(error);
                }
            }
        }

        return errorBuffer.toString();
    }

    /**
     * Collects one translated error per missing field, each followed by a decoded separator except
     * the last check, which is description. title and description must be non-null because
     * length() is called on them. An empty result means the form is valid.
     */
    private String buildFormErrors (String title,
            Date startDate,
            EventType eventType,
            LocationEvent locationEvent,
            String description) {
        StringBuffer errorBuffer = new StringBuffer();
        String error;

        if (title.length() == 0) {
            error = TranslationManager.getTranslation(StringDecoder.decode(1689741370738003262L));
            errorBuffer.append(error);
            errorBuffer.append(StringDecoder.decode(1689741263363820862L));
        }

        if (startDate == null) {
            error = TranslationManager.getTranslation(StringDecoder.decode(1689741254773886270L));
            errorBuffer.append(error);
            errorBuffer.append(StringDecoder.decode(1689741121629900094L));
        }

        if (eventType == null) {
            error = TranslationManager.getTranslation(StringDecoder.decode(1689741113039965502L));
            errorBuffer.append(error);
            errorBuffer.append(StringDecoder.decode(1689740979895979326L));
        }

        if (locationEvent == null) {
            error = TranslationManager.getTranslation(StringDecoder.decode(1689740971306044734L));
            errorBuffer.append(error);
            errorBuffer.append(StringDecoder.decode(1689740820982189374L));
        }

        if (description.length() == 0) {
            error = TranslationManager.getTranslation(StringDecoder.decode(1689740812392254782L));
            errorBuffer.append(error);
        }

        return errorBuffer.toString();
    }


    /**
     * Picks the header text: edit-mode titles when the intent carried a story, new-story titles
     * otherwise. In both cases a category whose getCategoryInformative() is 1 replaces the
     * default, so category must be non-null.
     */
    private String buildHeaderTitle() {
        String title;
        if (this.story != null) {
            // The edit-mode default joins a translation, a decoded separator and a second
            // translation in lower case.
            title = TranslationManager.getTranslation(StringDecoder.decode(1689741714335386942L))
                    + StringDecoder.decode(1689741692860550462L)
                    + TranslationManager.getTranslation(StringDecoder.decode(1689741684270615870L)).toLowerCase();
            if (this.category.getCategoryInformative() == 1) {
                title = TranslationManager.getTranslation(StringDecoder.decode(1689741658500812094L));
            }
        } else {
            title = TranslationManager.getTranslation(StringDecoder.decode(1689741559716564286L));
            if (this.category.getCategoryInformative() == 1) {
                title = TranslationManager.getTranslation(StringDecoder.decode(1689741503881989438L));
            }
        }

        return title;
    }



    /**
     * Reads the serialized extras. companyArea and category are cast without checks, and the story
     * is read only when its extra is present, which also switches storyId to that story's id.
     */
    private void readIntentExtras (Intent intent) {
        this.companyArea = (CompanyArea) intent.getSerializableExtra(StringDecoder.decode(1689741826004536638L));
        this.category = (Category) intent.getSerializableExtra(StringDecoder.decode(1689741804529700158L));
        if (intent.hasExtra(StringDecoder.decode(1689741765874994494L))) {
            this.story = (Story) intent.getSerializableExtra(StringDecoder.decode(1689741740105190718L));
            this.storyId = this.story.getId();
        }
    }


    /**
     * Builds a new post from the form fields, the current mentions and the company area id, with
     * the two booleans after isEnableComment set to false. It sends with a fixed decoded contact,
     * no coworkers, notification off and event date id 0. It needs companyArea and mentionsHelper,
     * so a session must have existed at construction.
     */
    public void sendNewStory(String title,
            String textContent,
            String video,
            String src,
            LocationEvent location,
            String videoLink,
            ArrayList<String> images,
            String thumbnailPath,
            boolean isEnableComment) {

        ArrayList<Mention> mentions = this.getMentions();
        ArrayList<String> imagesToUpload = images;

        PostData data = new PostData(title,
                textContent,
                video,
                src,
                location,
                videoLink,
                mentions,
                imagesToUpload,
                thumbnailPath,
                isEnableComment,
                false,
                false,
                this.companyArea.getId());

        String contact = StringDecoder.decode(1689739841729645886L);
        ArrayList<Coworker> coworkers =  new ArrayList<>();
        boolean notifyInfo = false;
        int idEvent = 0;
        this.model.sendStory(contact, data, notifyInfo, coworkers, idEvent);
    }

    @Override
    public void onStoryUploaded() {
        this.view.finishLoading();
        this.view.close();
    }


    /**
     * Resends an existing story. Images and video come from the photo view rather than the
     * arguments, storyId goes in the contact position, and the story's invited coworkers and event
     * date id are reused. This requires edit mode, because story must be non-null.
     */
    public void sendEditedStory(String id,
            String title,
            String description,
            String video,
            String src,
            String videoLink,
            LocationEvent locationEvent,
            boolean notifyInfo,
            ArrayList<Mention> mentions,
            boolean isArchive,
            boolean isPin,
            boolean isEnableComment
    ) {
        PostData data = new PostData(
                video,
                title,
                description,
                videoLink,
                locationEvent,
                src,
                mentions,
                this.view.getAddPhotoView().getImages(),
                this.view.getAddPhotoView().getVideo(),
                isArchive,
                isPin,
                isEnableComment,
                id
        );

        this.model.sendStory(this.storyId, data, notifyInfo, this.story.getCoworkersInvited(), this.story.getIdEventDate());
    }

    public boolean hasContent (final String title,
            final LocationEvent locationEvent,
            final String description,
            AddPhotoView photoView) {

        // True when anything was entered: a non-empty title or description, a location, a video in
        // photoView, or at least one image in the view's photo view. TextUtils.isEmpty treats null
        // as empty, so a null string counts as no content.
        return !TextUtils.isEmpty(title)
                || (locationEvent != null) || !TextUtils.isEmpty(description)
                || !TextUtils.isEmpty(photoView.getVideo())
                || (this.view.getAddPhotoView().getImages().size() > 0);
    }

    /**
     * An identifier of 0 means the start date was picked, and any other value means the end date;
     * with no errors, only that date is shown.
     */
    public void validateDates (final Date startDate, final Date endDate, final int identifier) {
        String dateErrors = buildDateErrors(startDate, endDate);
        if (dateErrors.length() == 0) {
            if (identifier == 0) {
                this.view.showStartDate(startDate);
            } else {
                this.view.showEndDate(endDate);
            }
        } else {
            // When the combined errors equal exactly this one translated message, a confirm dialog
            // replaces the error list, and accepting shows the start date and clears the end date.
            // Any other result, including this message combined with others, lists every error in
            // a message dialog.
            if (dateErrors.equals(TranslationManager.getTranslation(StringDecoder.decode(1689740473089838398L)))) {
                final String acceptString = TranslationManager.getTranslation(StringDecoder.decode(1689740382895525182L));
                String title = TranslationManager.getTranslation(StringDecoder.decode(1689740357125721406L));

                DialogUtils.showConfirmDialog(
                        (BaseActivity) this.view.getActivity(),
                        acceptString,
                        title,
                        TranslationManager.getTranslation(StringDecoder.decode(1689740249751539006L)),
                        TranslationManager.getTranslation(StringDecoder.decode(1689740219686767934L)),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ZendeTecPresenter.this.view.showStartDate(startDate);
                                ZendeTecPresenter.this.view.clearEndDate();
                            }
                        }
                );
            } else {
                String acceptString = TranslationManager.getTranslation(StringDecoder.decode(1689740189621996862L));
                String title = acceptString
                        + StringDecoder.decode(1689740125197487422L)
                        + TranslationManager.getTranslation(StringDecoder.decode(1689740112312585534L));

                DialogUtils.showMessageDialog((BaseActivity) this.view.getActivity(), title, dateErrors);

            }
        }
    }


    /**
     * A valid form then checks the photo view. If markPendingReset() returns true, a message is
     * shown, chosen by whether the data type is 0 or another value, and the form is not submitted
     * here; onDismiss submits it when called. Otherwise the form is submitted at once.
     */
    public void validateForm(String title, final Date startDate, EventType eventType, final LocationEvent locationEvent, String description) {
        String dateErrors = buildFormErrors(title, startDate, eventType, locationEvent, description);

        if (dateErrors.length() == 0) {
            if (this.view.getAddPhotoView().markPendingReset()) {
                if (this.view.getAddPhotoView().getDataType() == 0) {
                    String msg =  TranslationManager.getTranslation(StringDecoder.decode(1689740086542781758L));
                    this.view.showMessage(msg);
                } else {
                    String msg =  TranslationManager.getTranslation(StringDecoder.decode(1689740013528337726L));
                    this.view.showMessage(msg);
                }
            } else {
                this.view.submitForm();
            }
        } else {
            // Form errors appear in one message dialog whose title joins two translations with a
            // decoded separator.
            String acceptString = TranslationManager.getTranslation(StringDecoder.decode(1689739944808860990L));
            String dialogTitle = acceptString
                    + StringDecoder.decode(1689739880384351550L)
                    + TranslationManager.getTranslation(StringDecoder.decode(1689739867499449662L));

            DialogUtils.showMessageDialog((BaseActivity) this.view.getActivity(), dialogTitle, dateErrors);
        }
    }


    @Override
    public void onAccept() {

    }


    @Override
    public void onRefresh() {

    }


    /**
     * After media upload the form is submitted again.
     */
    @Override
    public void onDismiss() {
        // Loading is finished before the form is submitted again.
        this.view.finishLoading();
        this.view.submitForm();
    }

    /**
     * True when companyArea has a category of type 11; companyArea must be non-null.
     */
    private boolean hasInvitationCategory(){
        if(this.companyArea.findCategoryByType(11) != null){
            return true;
        }else{
            return false;
        }
    }

    private void initMentions() {
        // Attaches mention suggestions to the view's text field and keeps the returned
        // MentionEditor, which getMentions and updateMentions read; link clicks do nothing.
        this.mentionsHelper = AppUtils.attachMentionSuggestions(this.view.getActivity(), this.view.getMentionsTextView(), new ClickableLinkSpan.ClickListener() {
            @Override
            public void onTextClick(String text) {
            }

            @Override
            public void onIndexClick(int index) {
            }
        });
    }

    @Override
    public void startLoading(String message, boolean isCanceleable) {
        // The loading text is shown as a view message; the cancellable flag is not passed on.
        this.view.showMessage(message);
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    @Override
    public void errorService(HappyException exception) {
        this.view.errorService(exception);
    }

    public CompanyArea getCompanyArea() {
        return companyArea;
    }

    public Category getCategory() {
        return category;
    }

    public Story getStory() {
        return story;
    }

    public ArrayList<Mention> getMentions() {
        // Returns the mentions currently in the text field, which needs initMentions to have run.
        return this.mentionsHelper.getMentions();
    }

    public boolean isSpecialCategory() {
        return hasSpecialCategory;
    }

    public void updateMentions() {
        // Adds the edited story's mentions to the helper; both story and mentionsHelper must be
        // set.
        this.mentionsHelper.addMentions(story.getMentions());
    }
}
