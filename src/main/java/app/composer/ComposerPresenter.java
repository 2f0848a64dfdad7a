/*
 * Drives the story composer screen. readIntent turns the launching intent into the selected
 * area-category target and the edit, share or attachment state. init then pulls the session and
 * profile from the StoryPresenter model, prefills text, builds the list of postable targets and
 * sets up the text rules. User actions such as selection changes, anonymity and group toggles,
 * polls and mentions change shared fields like selection, anonymous and groupSelected, which
 * publish reads to build one publishStory call. selection must be assigned before init, since init
 * and most methods dereference it without null checks.
 */
package app.composer;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.DocumentItem;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.Status;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.CompanyAreasResponse;
import app.model2.LinkPreview;
import app.model2.UserProfile;
import app.model2.UserSession;

import app.feed3.ViewCallbacks;

import app.company.area.CompanyAreaPresenter;

import java.util.ArrayList;
import java.util.Calendar;

import strings.StringDecoder;

import app.chat2.ChatDraft;

import app.util.ClickableLinkSpan;
import app.util.DateUtils;
import app.util.Logger2;
import app.util.MentionEditor;
import app.util.ResponseParser;
import app.util.TranslationManager;

/**
 * Presenter that controls the story composer
 */
public class ComposerPresenter implements StoryView, ViewCallbacks {

    private final static String logTag = StringDecoder.decode(1689830706057760062L);

    private final StoryComposerView view;
    /**
     * Created in the constructor and attached to this presenter through attachView, so this class
     * acts as its StoryView.
     */
    private final StoryPresenter model;

    /**
     * Written only through setGroupSelected, which keeps the view's group indicator in step;
     * publish turns a true value into groupId 1.
     */
    private boolean groupSelected = false;
    /**
     * Read by publish to decide whether the model's draft key is sent, and passed to the view with
     * every publish-button and category-title update.
     */
    private boolean anonymous = false;

    /**
     * Set by readIntent or onSelectionChanged; almost every method reads its area or category
     * without a null check.
     */
    private AreaCategory selection;
    private UserProfile userData;
    private UserSession company;
    /**
     * Non-null only when readIntent takes the edit branch; toggleGroup, updateAnonymity, saveDraft
     * and loadDraft all branch on it, and isNewPost reports whether it is null.
     */
    private Story story;
    /**
     * Sent with every publish; readIntent replaces it with the edited story's id, otherwise it
     * keeps its initial value.
     */
    private String storyId = StringDecoder.decode(1689832978095459646L);
    private ChatDraft attachment;
    private boolean hasSharedStory;
    /**
     * publish reads sharedStory.getId() whenever hasSharedStory is true, so the two intent extras
     * must arrive together.
     */
    private Story sharedStory;

    /**
     * A user profile from the intent; when present, init calls fillSharedItem to prefill the text
     * with a mention of that user.
     */
    private UserProfile sharedItem;
    private String initialText;
    /**
     * Replaced by setSearchTerm and checked against the composer text by hasSearchTerm.
     */
    private String searchTerm = StringDecoder.decode(1689832973800492350L);
    /**
     * Set through setPoll; getPoll prefers it over the poll of a story being edited.
     */
    private Poll pendingPoll;

    /**
     * Built by loadAreas and stays null when init runs without a session.
     */
    private ArrayList<app.composer.AreaCategory> availableAreas;

    private Status status;
    private MentionEditor mentionHelper;
    /**
     * Read from the intent in both readIntent branches and handed to the view during init.
     */
    private String pendingDraftId;

    /**
     * Creates the presenter for the given view
     * 
     * @param view current view
     */
    public ComposerPresenter(StoryComposerView view) {
        this.view = view;
        model = new StoryPresenterImpl(view.getContext());
        model.attachView(this);
    }

    /**
     * Flag group selection
     * 
     * @param groupSelected flag
     */
    private void setGroupSelected(boolean groupSelected) {
        // onSelectionChanged and toggleGroup change the flag only through here, so the view always
        // shows the current value.
        this.groupSelected = groupSelected;
        view.showGroupSelected(groupSelected);
    }

    /**
     * Fill fields from a provided user
     */
    private void fillSharedItem() {
        // The display name is built from the first and last name plus fixed pieces and substituted
        // into a translated template. The mention's start is where a fixed marker is found in the
        // filled text, and its length equals the built name's length.
        String info = StringDecoder.decode(1689832548598730046L) + sharedItem.getName() + StringDecoder.decode(1689832540008795454L) + sharedItem.getLastname();
        String text = TranslationManager.getTranslation(StringDecoder.decode(1689832531418860862L));
        String textFilled = AppUtils.replaceTokens(text, info);

        ArrayList<Mention> mentions = new ArrayList<>();
        // The profile id must be numeric, because Integer.parseInt throws NumberFormatException
        // otherwise.
        mentions.add(new Mention(Integer.parseInt(sharedItem.getId()), textFilled.indexOf(StringDecoder.decode(1689832445519514942L)), info.length(), info));
        // initMentions has to come first, because setMentions calls mentionHelper directly and it
        // is null until created.
        initMentions();
        setMentions(mentions);

        String name = sharedItem.getName().replace(StringDecoder.decode(1689832436929580350L), StringDecoder.decode(1689832428339645758L));
        String dateText = StringDecoder.decode(1689832424044678462L);
        String format = StringDecoder.decode(1689832363915136318L);
        // Profile info of type 11 is parsed with a different date pattern; every other type uses
        // the default one.
        if (sharedItem.getCurrentInfo().getType() == 11) {
            format = StringDecoder.decode(1689832316670496062L);
        }

        Calendar cal = DateUtils.parseCalendar(sharedItem.getCurrentInfo().getValue(), format);

        // The date suffix is added only when parsing succeeds. The month gets +1 because
        // Calendar.MONTH is zero-based, so a January date is written as 1.
        if (cal != null)
            textFilled += StringDecoder.decode(1689832290900692286L) + dateText + name + StringDecoder.decode(1689832278015790398L) + cal.get(Calendar.DAY_OF_MONTH)
                    + StringDecoder.decode(1689832269425855806L) + (cal.get(Calendar.MONTH) + 1);
        view.setComposerText(textFilled);
    }

    /**
     * Set rules for text input
     */
    private void setupTextInput() {
        // Category types 6 and 7 hide the media options and show the anonymity switch; all other
        // types hide the switch.
        if (selection.getCategory().getType() == 7 || selection.getCategory().getType() == 6) {
            view.hideMediaOptions();
            view.showAnonymitySwitch(true);

            // For anonymity type 1 the flag is flipped. Called once from init with anonymous
            // false, it ends true, and the view is asked for a key when the model has none.
            if (selection.getCategory().getAnonymityType() == 1) {
                anonymous = !anonymous;

                String anonText = model.getDraftKey();
                String text = TranslationManager.getTranslation(StringDecoder.decode(1689832260835921214L));
                view.showMessage(text);
                if (anonText == null)
                    view.requestAnonymousKey(false);
            } else if (selection.getCategory().getAnonymityType() == 0) {
                view.showAnonymitySwitch(false);
            }
        } else
            view.showAnonymitySwitch(false);

        // Reactions are offered only for type-5 categories whose area enables interactive
        // reactions.
        boolean canReact = selection.getCategory().getType() == 5 && selection.getArea().isInteractiveReaction();

        view.showReactions(canReact);

        // An attachment overrides the lines above and hides both media options and reactions.
        if (attachment != null) {
            view.hideMediaOptions();
            view.showReactions(false);
        }

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // After the next line, hasText is true when the text is non-empty or the media
                // view holds items; for example, empty text with one image still enables
                // publishing.
                boolean hasText = TextUtils.isEmpty(s.toString());
                hasText = !hasText || view.getMediaView().hasItems();

                view.updatePublishButton(hasText, anonymous);
            }
        };
        view.getEditText().addTextChangedListener(watcher);

        // Initial text from the intent gets a fixed suffix, and the cursor moves to the end so
        // typing continues after it.
        if (!TextUtils.isEmpty(initialText)) {
            view.getEditText().setText(initialText + StringDecoder.decode(1689832136281869630L));
            view.getEditText().setSelection(view.getEditText().length());
        }
    }

    /**
     * Load the areas and groups available for posting
     */
    private void loadAreas() {
        // With no session nothing is built, and availableAreas stays null.
        if (company != null) {
            CompanyAreaPresenter areaService = new CompanyAreaPresenter();
            // Targets come from the company's areas, filtered by CompanyAreaPresenter for the
            // selected category type.
            ArrayList<AreaCategory> available = areaService.getAreaCategories(company.getCompany().getAreas(), selection.getCategory().getType());

            // A string stored by the model is parsed as a company-areas response, and its groups
            // add more targets for the same category type.
            String groupsInfo = model.getDraftStoreKey();

            if (groupsInfo != null) {
                CompanyAreasResponse saved = new CompanyAreasResponse();
                // If parsing throws, the error is logged and saved keeps the default-constructed
                // response; a null result from the parser is skipped.
                try {
                    saved = ResponseParser.parseCompanyAreaModel(groupsInfo);
                } catch (HappyException e) {
                    Logger2.error(StringDecoder.decode(1689832127691935038L), StringDecoder.decode(1689832050382523710L), e);
                }
                if (saved != null) {
                    ArrayList<AreaCategory> groups = areaService.getAreaCategories(saved.getGroups(), selection.getCategory().getType());
                    if (groups.size() > 0)
                        available.addAll(groups);
                }
            }

            // With the personal wall enabled and a type-5 category, a locally created network area
            // paired with a feedback category is appended.
            if (company.getConfig().isPersonalWallEnabled() && selection.getCategory().getType() == 5) {
                CompanyArea personal = AppUtils.createNetworkArea();
                Category category = AppUtils.createFeedbackCategory();
                available.add(new AreaCategory(personal, category));
            }

            availableAreas = new ArrayList<>();

            // A target is kept only when its category is both interactive and creatable and the
            // company config enables interactivity. A creatable category is therefore dropped when
            // the config turns interactivity off.
            for (AreaCategory ac : available) {
                if (ac.getCategory().isInteractiveEnabled() && company.getConfig().isInteractiveEnabled() && ac.getCategory().isCreateEnabled()) {
                    availableAreas.add(ac);
                }
            }
        }
    }

    /**
     * Show the shared story, if there is one
     */
    private void restoreSharedStory() {
        if (hasSharedStory) {
            view.showSharedStory(sharedStory);
        }
    }

    /**
     * Reset anonymity unless the category requires it
     */
    @Override
    public void resetAnonymity() {
        // Anonymity type 1 keeps the flag and tells the view anonymity is required; any other type
        // clears it.
        if (selection.getCategory().getAnonymityType() == 1) {
            view.showAnonymityRequired();
        } else {
            anonymous = false;
        }
    }

    @Override
    public void setStatus(Status status) {
        this.status = status;
        view.showStatus(status);
    }

    /**
     * True when the composer text contains the last term given to setSearchTerm.
     */
    @Override
    public boolean hasSearchTerm() {
        String text = view.getEditText().getText().toString();
        return text.contains(searchTerm);
    }

    /**
     * Stores the new target and updates the group icon, the anonymity state and the title for it.
     */
    @Override
    public void onSelectionChanged(AreaCategory item) {
        selection = item;

        // An area whose name equals a translated label counts as the group target and shows the
        // user's own image; other areas show their icon and set anonymity by category type.
        if (item.getArea().getName().equals(TranslationManager.getTranslation(StringDecoder.decode(1689830998115536190L)))) {
            setGroupSelected(true);
            view.setGroupIcon(userData.getImage());
        } else {
            setGroupSelected(false);
            view.setGroupIcon(selection.getArea().getIcon());

            // Passing the current flag forces it off: true toggles to false and false stays false,
            // so a new post ends public.
            if (item.getCategory().getAnonymityType() == 0) {
                view.showAnonymitySwitch(false);
                updateAnonymity(anonymous);
            } else if (item.getCategory().getAnonymityType() == 1) {
                view.showAnonymitySwitch(false);
                updateAnonymity(!anonymous);
            } else if (item.getCategory().getAnonymityType() == 2) {
                view.showAnonymitySwitch(true);
                String optionalInfoPost = TranslationManager.getTranslation(StringDecoder.decode(1689830950870895934L));
                String replace = TranslationManager.getTranslation(StringDecoder.decode(1689830856381615422L)) + StringDecoder.decode(1689830791957105982L)
                        + TranslationManager.getTranslation(StringDecoder.decode(1689830783367171390L)) + StringDecoder.decode(1689830766187302206L)
                        + TranslationManager.getTranslation(StringDecoder.decode(1689830757597367614L));
                String text = AppUtils.replaceTokens(optionalInfoPost, replace);

                view.showMessage(text);
            }
        }

        // Runs after the anonymity branches so the title reflects the updated flag.
        view.setCategoryTitle(selection.getCategory().getName(), anonymous);
    }

    /**
     * Only disables publishing when the text is empty and never re-enables it.
     */
    @Override
    public void onRefresh() {
        String text = view.getEditText().getText().toString();
        if (TextUtils.isEmpty(text)) {
            view.updatePublishButton(false, anonymous);
        }
    }

    /**
     * Does nothing beyond the default story type and the media view hookup when the model returns
     * no session.
     */
    @Override
    public void init() {
        DefaultStoryType defaultStoryType = new DefaultStoryType();

        view.getMediaView().setIAddPhoto(this);
        company = model.getUserData();
        if (company != null) {
            userData = model.getSettings();
            view.setupComposer(company.getSessionId(), defaultStoryType.getType());

            if (attachment != null) {
                view.showAttachment(attachment);
                model.showNotAllowed();
            }

            if (sharedItem != null) {
                fillSharedItem();
            }

            view.setPendingDraft(pendingDraftId);

            // loadAreas and setupTextInput both read selection, so readIntent must already have
            // set it. setupTextInput also sees any attachment shown above and hides media options
            // for it.
            loadAreas();
            model.loadStatuses();
            setupTextInput();
            restoreSharedStory();
        }
    }

    /**
     * Any one of text, a video, at least one image, a document or a shared story counts as
     * content.
     */
    @Override
    public boolean hasContent() {
        return !TextUtils.isEmpty(view.getEditText().getText().toString()) || !TextUtils.isEmpty(view.getMediaView().getVideo()) || view.getMediaView().getImages().size() > 0
                || view.getMediaView().getDocument() != null || hasSharedStory;
    }

    /**
     * The presence of the edit-story extra chooses edit mode; otherwise the attachment, share,
     * profile and initial-text extras are read.
     */
    @Override
    public void readIntent(Intent i) {
        if (i.hasExtra(StringDecoder.decode(1689832969505525054L))) {
            story = (Story) i.getSerializableExtra(StringDecoder.decode(1689832943735721278L));
            Category category = (Category) i.getSerializableExtra(StringDecoder.decode(1689832917965917502L));
            CompanyArea area = (CompanyArea) i.getSerializableExtra(StringDecoder.decode(1689832879311211838L));
            selection = new AreaCategory(area, category);

            // The story extra must be non-null whenever its key is present, because its id is read
            // directly.
            storyId = story.getId();
        } else {
            attachment = (ChatDraft) i.getSerializableExtra(StringDecoder.decode(1689832857836375358L));
            hasSharedStory = i.getBooleanExtra(StringDecoder.decode(1689832802001800510L), false);
            sharedStory = (Story) i.getSerializableExtra(StringDecoder.decode(1689832776231996734L));
            Category category = (Category) i.getSerializableExtra(StringDecoder.decode(1689832754757160254L));
            CompanyArea area = (CompanyArea) i.getSerializableExtra(StringDecoder.decode(1689832716102454590L));

            // An area with id -7 is replaced by a locally created network area.
            if (area != null && area.getId().equals(String.valueOf(-7))) {
                area = AppUtils.createNetworkArea();
            }

            sharedItem = (UserProfile) i.getSerializableExtra(StringDecoder.decode(1689832694627618110L));
            selection = new AreaCategory(area, category);

            initialText = i.getStringExtra(StringDecoder.decode(1689832608728272190L));
        }

        // Read in both branches, so edit mode can also carry a pending draft id.
        pendingDraftId = i.getStringExtra(StringDecoder.decode(1689832574368533822L));
    }

    /**
     * Sending is re-enabled so the user can retry after the error is shown.
     */
    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
        view.setSendEnabled(true);
    }

    /**
     * A poll from setPoll wins; otherwise the edited story's poll, or null when neither exists.
     */
    @Override
    public Poll getPoll() {
        if (pendingPoll != null)
            return pendingPoll;

        return story != null && story.getPoll() != null ? story.getPoll() : null;
    }

    /**
     * The send button is disabled first. It is re-enabled right away only for empty input; in the
     * other branches it stays disabled, and onStoryLoaded, onLoadError and errorService are the
     * methods that turn it back on.
     */
    @Override
    public void publish() {
        view.setSendEnabled(false);

        String text = view.getEditText().getText().toString();

        // Empty text with no media items publishes nothing.
        if (TextUtils.isEmpty(text) && !view.getMediaView().hasItems()) {
            view.setSendEnabled(true);
        } else if (view.getMediaView().isLoading()) {
            if (view.getMediaView().getDataType() == 0) {
                String imageLoading = TranslationManager.getTranslation(StringDecoder.decode(1689831655245532478L));
                view.showLoading(imageLoading);
            } else {
                String videoLoading = TranslationManager.getTranslation(StringDecoder.decode(1689831582231088446L));
                view.showLoading(videoLoading);
            }
        } else {
            String statusId = status != null ? status.getId() : null;
            ArrayList<String> images = view.getMediaView().getImages();
            String video = view.getMediaView().getVideo();
            DocumentItem documentItem = view.getMediaView().getDocument();

            // The model's draft key goes out only for anonymous posts.
            String publishDraftId = anonymous ? model.getDraftKey() : null;
            // groupId is 1 when the group is selected or the area id is -2, otherwise 0. For
            // example, area -2 with groupSelected false still gives 1.
            int groupId = groupSelected || selection.getArea().getId().equals(String.valueOf(-2))
                    ? 1
                    : 0;
            // For a post that shares a story, the shared story's id is sent along with the new
            // content.
            String sharedStoryId = hasSharedStory ? sharedStory.getId() : null;

            // The area with id -2 is published without area and category
            String areaId = null;
            String categoryId = null;
            if (!selection.getArea().getId().equals(String.valueOf(-2))) {
                areaId = selection.getArea().getId();
                categoryId = selection.getCategory().getId();
            }

            // mentionHelper must already exist here; initMentions creates it and is called from
            // fillSharedItem and loadDraft.
            model.publishStory(publishDraftId, storyId, categoryId, selection.getCategory().getType(), statusId, text, images, video, documentItem, areaId, groupId, mentionHelper.getMentions(), getPoll(), sharedStoryId);
        }
    }

    /**
     * Drafts are saved only for new posts with a session, keyed by company, area and category ids.
     */
    @Override
    public void saveDraft(Draft draft) {
        if (story == null && company != null) {
            model.saveDraft(draft, company.getId(), getSelection().getArea().getId(), getSelection().getCategory().getId());
        }
    }

    /**
     * Attaches mention suggestions to the edit text only once; later calls keep the same helper.
     * Link and index clicks are ignored.
     */
    @Override
    public void initMentions() {
        if (mentionHelper == null) {
            mentionHelper = app.util.AppUtils.attachMentionSuggestions(view.getActivity(), view.getEditText(), new ClickableLinkSpan.ClickListener() {
                @Override
                public void onTextClick(String url) {}

                @Override
                public void onIndexClick(int index) {}
            });
        }
    }

    /**
     * Area -2 shows the user's own image, matching publish, where that id is sent without area and
     * category.
     */
    @Override
    public void updateGroupIcon() {
        if (selection.getArea().getId().equals(String.valueOf(-2))) {
            view.setGroupIcon(userData.getImage());
        } else {
            view.setGroupIcon(selection.getArea().getIcon());
        }
    }

    /**
     * The term is kept for hasSearchTerm and also passed to model.loadPoll, whose LinkPreview is
     * shown with the session id; company must be non-null here.
     */
    @Override
    public void setSearchTerm(String s) {
        searchTerm = s;

        LinkPreview preview = model.loadPoll(s);
        view.showLinkPreview(s, preview, company.getSessionId());
    }

    /**
     * Toggle sharing with the whole group
     */
    @Override
    public void toggleGroup() {
        // Only new posts outside area -2 can toggle. The message after the toggle describes the
        // new state and names the area when group sharing is turned off; editing shows a warning
        // instead.
        if (story == null) {
            if (!selection.getArea().getId().equals(String.valueOf(-2))) {
                setGroupSelected(!groupSelected);
                if (groupSelected) {
                    String allGroupWarning = TranslationManager.getTranslation(StringDecoder.decode(1689832003137883454L));
                    view.showMessage(allGroupWarning);
                } else {
                    String replace = TranslationManager.getTranslation(StringDecoder.decode(1689831891468733758L));
                    String text = AppUtils.replaceTokens(replace, selection.getArea().getName());
                    view.showMessage(text);
                }
            }
        } else {
            String editWarningPost = TranslationManager.getTranslation(StringDecoder.decode(1689831766914682174L));
            view.showMessage(editWarningPost);
        }
    }

    /**
     * Toggle anonymity
     */
    @Override
    public void updateAnonymity(boolean show) {
        // show=true flips the flag; false keeps it and only refreshes the message and the privacy
        // mode. Editing never changes anonymity.
        if (story == null) {
            if (show) {
                anonymous = !anonymous;
            }

            if (anonymous) { // Anonima
                String anonText = model.getDraftKey();

                // With no draft key in the model, a stored value keyed by company id is tried. If
                // one is found it is saved to the model and privacy mode 0 is set; otherwise the
                // view asks for a key.
                if (TextUtils.isEmpty(anonText)) {
                    anonText = app.util.AppUtils.getStoredValue(view.getActivity(), company.getId());

                    if (TextUtils.isEmpty(anonText))
                        view.requestAnonymousKey(true);
                    else {
                        model.saveDraftForUser(anonText);
                        String anonPost = TranslationManager.getTranslation(StringDecoder.decode(1689831513511611710L));
                        view.showMessage(anonPost);
                        view.setPrivacyMode(0);
                    }
                } else {
                    String anonPrivate = TranslationManager.getTranslation(StringDecoder.decode(1689831388957560126L));
                    view.showMessage(anonPrivate);
                    view.setPrivacyMode(0);
                }
            } else {
                // Public posts use privacy mode 1, anonymous ones mode 0.
                String publicText = TranslationManager.getTranslation(StringDecoder.decode(1689831264403508542L));
                view.showMessage(publicText);
                view.setPrivacyMode(1);
            }
        } else {
            String editWarningPost = TranslationManager.getTranslation(StringDecoder.decode(1689831126964555070L));
            view.showMessage(editWarningPost);
        }
    }

    /**
     * Area -2 uses the app's primary color; every other area uses the profile background color.
     */
    @Override
    public int getGroupColor() {
        if (selection.getArea().getId().equals(String.valueOf(-2))) {
            return AppUtils.colorPrimary;
        } else {
            return view.getContext().getResources().getColor(R.color.background_profile_data);
        }
    }

    /**
     * Clears the composer, re-enables sending and hands the published story to the view.
     */
    @Override
    public void onStoryLoaded(Story story) {
        view.clearComposer();
        view.finishLoading();

        view.setSendEnabled(true);
        view.onStoryPublished(story);
    }

    /**
     * Closes the loading state and then calls publish again.
     */
    @Override
    public void onDismiss() {
        view.finishLoading();
        publish();
    }

    /**
     * A null status list leaves the view unchanged.
     */
    @Override
    public void loadStatuses() {
        ArrayList<Status> statuses = model.loadStatusList();

        if (statuses != null) {
            view.showStatuses(statuses);
        }
    }

    /**
     * 
     * @param editing flag for edit mode
     */
    @Override
    public void loadDraft(boolean editing) {
        // A stored draft for the current area and category is shown only for new posts when not
        // editing. Its mentions are restored, and it is then deleted from the model so it loads
        // only once. New posts without a shown draft still get a mention helper.
        Draft draft = model.loadDraft(getSelection().getArea().getId(), getSelection().getCategory().getId());
        if (draft != null && !editing && getStory() == null) {
            view.showDraft(draft);
            initMentions();

            if (draft.getMentions().size() > 0) {
                setMentions(draft.getMentions());
            }

            model.deleteDraft(getSelection().getArea().getId(), getSelection().getCategory().getId());
        } else if (getStory() == null) {
            initMentions();
        }
    }

    @Override
    public void onLoadError() {
        view.finishLoading();
        view.setSendEnabled(true);
    }

    /**
     * Enables the publish button, keeping the current anonymity flag.
     */
    @Override
    public void onAccept() {
        view.updatePublishButton(true, anonymous);
    }

    @Override
    public boolean isNewPost() {
        return story == null;
    }

    /**
     * True for any anonymity type other than 0 and 1, for example 2, the type for which
     * onSelectionChanged shows the switch.
     */
    @Override
    public boolean isAnonymousType() {
        return selection.getCategory().getAnonymityType() != 0
                && selection.getCategory().getAnonymityType() != 1;
    }

    /**
     * Needs a personal or include-all area, rules out personal private areas, and rules out
     * category types 6 and 7. For example, a non-personal include-all area with a type-5 category
     * allows mentions.
     */
    @Override
    public boolean canMention() {
        return (selection.getArea().isPersonal() || selection.getArea().isIncludeAll())
                && (!selection.getArea().isPersonal() || !selection.getArea().isPrivate())
                && selection.getCategory().getType() != 7
                && selection.getCategory().getType() != 6;
    }

    /**
     * Passes the title to the model's saveDraftForUser, the same call updateAnonymity uses to
     * store a key it found.
     */
    @Override
    public void setTitle(String title) {
        model.saveDraftForUser(title);
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    /**
     * Returns the selected area's id.
     */
    @Override
    public String getGroupId() {
        return selection.getArea().getId();
    }

    @Override
    public AreaCategory getSelection() {
        return selection;
    }

    /**
     * Requires initMentions to have run first.
     */
    @Override
    public void setMentions(ArrayList<Mention> mentions) {
        mentionHelper.addMentions(mentions);
    }

    @Override
    public void storeDraftTarget(String id, String name) {
        model.storeDraft(id, name);
    }

    @Override
    public Story getStory() {
        return story;
    }

    @Override
    public ArrayList<AreaCategory> getAvailableAreas() {
        return availableAreas;
    }

    /**
     * Kept until publish, where getPoll prefers it.
     */
    @Override
    public void setPoll(Poll p) {
        pendingPoll = p;
    }

    @Override
    public void clearMedia() {
        view.getMediaView().resetItems();
    }

    @Override
    public void startLoading(String text, boolean b) {
        view.showLoading(text);
    }

    /**
     * Returns null until initMentions has run.
     */
    @Override
    public MentionEditor getMentionHelper() {
        return mentionHelper;
    }
}
