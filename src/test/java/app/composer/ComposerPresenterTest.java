/*
 * Tests the post composer presenter under Robolectric, with fakes for its screen and data source.
 * setUp builds an AddStoryActivity without starting it, puts an inflated binding into its private
 * field, and wraps that binding's message box in FakeView. open then creates a presenter, swaps
 * its model for a FakeModel by reflection, reads an intent, and hands the presenter to the screen
 * before loading the pending draft. Most tests type into the box, call publish, and read what
 * FakeModel.publishStory captured. One test instead drives the real screen and presenter against
 * canned network answers, and another checks draft storage through the StoredValues shadow.
 */
package app.composer;

import app.form.InflaterHostActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.DocumentItem;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.Status;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.attach.AttachPicker;
import com.valtevel.woworker.customviews.story.AddPhotoView;
import com.valtevel.woworker.ui.wall.add_story.AddStoryActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import com.ecoveritas.veritaspeople.R;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

import app.binding.AddStoryBinding;
import app.binding.LayoutInflationTest;
import app.chat2.ChatDraft;
import app.data.EncryptedKeyValueDb;
import app.data.StoredValues;
import app.model2.LinkPreview;
import app.model2.TestSessions;
import app.model2.UserProfile;
import app.model2.UserSession;
import app.util.TestTranslations;
import network.LocalAnswers;
import pickers.AttachCallback;
import strings.StringDecoder;

/**
 * Writing a post: the composer opened for an area and category (its screen loading the draft)
 * hands the typed text, with that area and category, to the publishing request; with nothing
 * written nothing is sent. A post opened for editing shows its text and sends the edited text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ComposerPresenterTest {

    /**
     * Shared by every presenter that open creates, so text typed into its box survives a second
     * open.
     */
    private FakeView view;
    /**
     * Replaced on each open, so its captured fields start out null for each presenter.
     */
    private FakeModel model;
    private ComposerPresenter presenter;
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        TestTranslations.useSpanish();

        // Mentions need the program's own activity type; it is built, not started (its start
        // needs the app's Application). Its composer box is the one the presenter reads.
        screen = Robolectric.buildActivity(AddStoryActivity.class).get();
        // Inflated from a separately set-up host activity, because screen is only built and its
        // lifecycle never runs.
        AddStoryBinding binding = AddStoryBinding.inflate(LayoutInflater.from(Robolectric.buildActivity(InflaterHostActivity.class).setup().get()));
        // Writing the private binding field makes screen code that reads binding see the same
        // views that FakeView holds.
        Field field = AddStoryActivity.class.getDeclaredField("binding");
        field.setAccessible(true);
        field.set(screen, binding);
        // getContext returns the plain activity, getActivity returns screen, and getEditText
        // returns binding.message, so text set on view.editText is the screen's own composer text.
        view = new FakeView(Robolectric.buildActivity(Activity.class).setup().get(), screen, binding.message);

        // Category id "12" and area id "7" are the values textPostReachesTheRequest expects back
        // from the model.
        Category category = new Category();
        category.setId("12");
        category.setType(5);
        CompanyArea area = new CompanyArea();
        area.setId("7");
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.decode(1689832754757160254L), category);
        intent.putExtra(StringDecoder.decode(1689832716102454590L), area);
        open(intent);
    }

    /**
     * Can be called again from a test to replace the presenter while keeping the same view and
     * screen.
     */
    private void open(Intent intent) throws Exception {
        presenter = new ComposerPresenter(view);
        // The presenter's data source, where the request would leave for the server.
        model = new FakeModel();
        // The model is swapped after construction, so publish reaches FakeModel and no request is
        // built.
        Field field = ComposerPresenter.class.getDeclaredField("model");
        field.setAccessible(true);
        field.set(presenter, model);
        // The intent is read before the presenter is placed in the screen, so
        // setPendingDraft(null) works with this intent's selection.
        presenter.readIntent(intent);
        // As init does: the screen is handed the pending draft and loads the area's draft.
        field = AddStoryActivity.class.getDeclaredField("presenter");
        field.setAccessible(true);
        field.set(screen, presenter);
        ((AddStoryActivity) screen).setPendingDraft(null);
    }

    @Test
    public void textPostReachesTheRequest() {
        view.editText.setText("Hello wall");

        // Trace: "Hello wall" arrives as publishStory's text, category "12" in its eventLocation
        // slot and area "7" in its date slot.
        presenter.publish();

        assertEquals("Hello wall", model.text);
        assertEquals("12", model.categoryId);
        assertEquals("7", model.areaId);
    }

    @Test
    public void postOpenedForEditingShowsItsTextAndSendsTheEdit() throws Exception {
        // The selection is copied from the current presenter, so the reopened composer keeps
        // category "12" and area "7".
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.decode(1689832969505525054L), true);
        intent.putExtra(StringDecoder.decode(1689832943735721278L), new Gson().fromJson("{\"id\":\"3\",\"text\":\"Lunch at noon\"}", Story.class));
        intent.putExtra(StringDecoder.decode(1689832917965917502L), presenter.getSelection().getCategory());
        intent.putExtra(StringDecoder.decode(1689832879311211838L), presenter.getSelection().getArea());
        open(intent);

        // The story's text is already in the box after open, with nothing typed, so reading the
        // intent filled it.
        assertEquals("Lunch at noon", view.editText.getText().toString());
        // Appending keeps the loaded text, so the edit published is "Lunch at noon" plus " today".
        view.editText.append(" today");
        presenter.publish();

        assertEquals("Lunch at noon today", model.text);
    }

    @Test
    public void nothingWrittenSendsNothing() {
        presenter.publish();

        // publish with an empty box calls publishStory not at all, and the last setSendEnabled
        // call left sending on.
        assertNull(model.text);
        assertTrue(view.sendEnabled);
    }

    /**
     * The composer screen with its own presenter and data source, two statuses stored for the
     * session: a touch on #reaction lists them, the picked one is named in #title_reaction and
     * goes out with the post; a pasted link is looked up once and previewed in #shareview.
     */
    @Test
    @Config(shadows = StoredValues.class)
    public void pickedStatusAndTypedLinkReachTheirRequests() throws Exception {
        // Empties the shadowed store so values written by other tests cannot answer here.
        StoredValues.reset();
        UserSession user = new Gson().fromJson("{\"id\":\"51\",\"session_id\":\"s-1\",\"company\":{\"id\":\"7\"}}", UserSession.class);
        TestSessions.signIn(user);
        // The status answer (status 1 and the list, by the parser's field names) answers every request.
        String statuses = new JSONObject().put(StringDecoder.decode(1689562339321236798L), 1)
                .put(StringDecoder.decode(1689562309256465726L), 1).put(StringDecoder.decode(1689560445240659262L),
                        new JSONArray("[{\"id\":\"21\",\"name\":\"Urgente\"},{\"id\":\"22\",\"name\":\"Resuelto\"}]")).toString();
        // Stores the status list for this session up front, so the status picker has rows without
        // waiting on a request.
        new StoryPresenterImpl(screen).onAssigned(statuses, user);
        // Every later request, the link lookup and the post included, is answered with HTTP 200
        // and this same body.
        LocalAnswers.answer(200, statuses);
        // What the screen's onCreate sets up (it cannot run here), then the presenter's init.
        screen.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        ((AddStoryActivity) screen).progressDialog = new ProgressDialog(screen);
        // Unlike the other tests, the real screen is the presenter's view here, so its own widgets
        // react.
        ComposerPresenter composer = new ComposerPresenter((AddStoryActivity) screen);
        Field field = AddStoryActivity.class.getDeclaredField("presenter");
        field.setAccessible(true);
        field.set(screen, composer);
        composer.readIntent(new Intent().putExtra(StringDecoder.decode(1689832754757160254L), presenter.getSelection().getCategory())
                .putExtra(StringDecoder.decode(1689832716102454590L), presenter.getSelection().getArea()));
        // Needs the presenter field set above, since screen code reached from init goes through
        // it.
        composer.init();
        AddStoryBinding binding = (AddStoryBinding) get(AddStoryActivity.class, "binding", screen);

        binding.reaction.performClick();
        ListView rows = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Urgente", rows.getItemAtPosition(0));
        assertEquals("Resuelto", rows.getItemAtPosition(1));
        // Picking row 1 selects "Resuelto", whose id "22" is the one expected in the post body
        // later.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertEquals("Resuelto", binding.titleReaction.getText().toString());
        // on the laid-out screen the status can be cleared by touch; with no document the photo
        // strip shows no delete icon
        View demo = LayoutInflationTest.onScreen(LayoutInflater.from(screen), binding.getRoot());
        Robolectric.buildActivity(InflaterHostActivity.class).setup().get().setContentView(demo);
        assertTrue(binding.removeReaction.getWidth() > 0);
        assertFalse(binding.addPhotoView.findViewById(R.id.file_delete).isShown());
        // The touch hides the status block; picking row 1 again afterwards keeps "22" as the
        // status that is sent.
        LayoutInflationTest.touch(demo, binding.removeReaction);
        assertEquals(View.GONE, binding.layoutStatus.getVisibility());
        binding.reaction.performClick();
        rows = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        rows.performItemClick(rows.getChildAt(1), 1, 1);

        // a link typed one character at a time is looked up once it is whole
        for (char typed : "Menú https://acme.example/menu hoy".toCharArray()) binding.message.append(String.valueOf(typed));
        // Blocks until the request path shows up among the sent requests, since the lookup
        // completes asynchronously.
        LocalAnswers.waitFor(() -> LocalAnswers.sent.contains("/api/utilities/get_url_metas"));
        String lookedUp = LocalAnswers.bodies.get(LocalAnswers.sent.indexOf("/api/utilities/get_url_metas"));
        // The JSON body escapes each slash as a backslash-slash pair, so the expected URL is
        // written in that form.
        assertTrue(lookedUp, lookedUp.contains("\"https:\\/\\/acme.example\\/menu\""));
        assertEquals(View.VISIBLE, binding.shareView.getVisibility());
        // #send's listener (joined in onCreate) publishes.
        composer.publish();
        LocalAnswers.waitFor(() -> LocalAnswers.sent.contains("/api/add_item"));
        // Counted after the post was sent, so no later edit triggered a second lookup of the same
        // link.
        assertEquals(1, java.util.Collections.frequency(LocalAnswers.sent, "/api/utilities/get_url_metas"));
        String sent = LocalAnswers.bodies.get(LocalAnswers.sent.indexOf("/api/add_item"));
        // The post body carries the picked status id under a decoded key.
        assertEquals("22", new JSONObject(sent).getString(StringDecoder.decode(1689605142965308734L)));

        // a photo picked through the attach picker that #images opens (joined in onCreate) starts its upload
        binding.addPhotoView.openPickerWithDefaults();
        ((AttachCallback) get(AttachPicker.class, "callback", null)).onImagesPicked(
                new ArrayList<>(java.util.Collections.singletonList(Uri.parse("content://media/external/images/media/7"))));
        assertTrue(binding.addPhotoView.isLoading());
        // Clears the canned answers and the signed-in session so later tests start without them.
        LocalAnswers.reset();
        UserSession.clearInstance();
    }

    @Test
    @Config(shadows = StoredValues.class)
    public void aStoredDraftIsReadBackByItsKey() {
        StoredValues.reset();

        // Written through the presenter; the test passes only if it lands in the encrypted store
        // under the same key.
        new StoryPresenterImpl(screen).storeDraft("draft-7", "Half a post");

        assertEquals("Half a post", EncryptedKeyValueDb.getInstance(screen).readValue("draft-7"));
    }

    /**
     * Reads any declared field by reflection, whatever its access; a null owner reads a static
     * field.
     */
    private static Object get(Class<?> type, String name, Object owner) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }


    /**
     * Records three publishStory arguments; every other member does nothing or returns null, so
     * any presenter path that needs settings, a user, a draft or statuses gets none.
     */
    private static class FakeModel implements StoryPresenter {
        String text;
        String categoryId;
        String areaId;

        @Override public void publishStory(String id, String eventName, String eventLocation, int eventDate, String eventCategory,
                                           String text, ArrayList<String> photos, String audio, DocumentItem doc, String date,
                                           int type, ArrayList<Mention> tags, Poll poll, String groupId) {
            // Keyed by the slot the presenter fills: the category id comes in as eventLocation and
            // the area id as date.
            this.categoryId = eventLocation;
            this.text = text;
            this.areaId = date;
        }
        @Override public UserProfile getSettings() { return null; }
        @Override public UserSession getUserData() { return null; }
        @Override public void attachView(StoryView view) { }
        @Override public void loadStatuses() { }
        @Override public void saveDraft(Draft newDraft, String userId, String shareId, String commentId) { }
        @Override public void saveDraftForUser(String userId) { }
        @Override public void deleteDraft(String counter, String last) { }
        @Override public String getDraftKey() { return null; }
        @Override public Draft loadDraft(String shareId, String commentId) { return null; }
        @Override public LinkPreview loadPoll(String text) { return null; }
        @Override public void storeDraft(String key, String rawText) { }
        @Override public String getDraftStoreKey() { return null; }
        @Override public ArrayList<Status> loadStatusList() { return null; }
        @Override public void showNotAllowed() { }
    }

    /**
     * Records only whether sending was enabled last; every other screen call is ignored.
     */
    private static class FakeView implements StoryComposerView {
        final Activity activity;
        final MultiAutoCompleteTextView editText;
        final AddPhotoView media;
        boolean sendEnabled;

        final Activity screen;

        FakeView(Activity activity, Activity screen, MultiAutoCompleteTextView editText) {
            this.activity = activity;
            this.screen = screen;
            this.editText = editText;
            // The media strip gets its own set-up host activity as context, apart from both
            // activities passed in.
            this.media = new AddPhotoView(Robolectric.buildActivity(InflaterHostActivity.class).setup().get(), null);
        }

        @Override public AddPhotoView getMediaView() { return media; }
        @Override public MultiAutoCompleteTextView getEditText() { return editText; }
        @Override public void setSendEnabled(boolean enabled) { sendEnabled = enabled; }
        @Override public Activity getActivity() { return screen; }
        @Override public Context getContext() { return activity; }
        @Override public void setComposerText(String text) { }
        @Override public void setCategoryTitle(String title, boolean anonymous) { }
        @Override public void showReactions(boolean canReact) { }
        @Override public void showDraft(Draft draft) { }
        @Override public void clearComposer() { }
        @Override public void showAnonymitySwitch(boolean show) { }
        @Override public void showGroupSelected(boolean groupSelected) { }
        @Override public void requestAnonymousKey(boolean confirm) { }
        @Override public void showAttachment(ChatDraft draft) { }
        @Override public void setGroupIcon(String icon) { }
        @Override public void showSharedStory(Story story) { }
        @Override public void hideMediaOptions() { }
        @Override public void showAnonymityRequired() { }
        @Override public void showLoading(String text) { }
        @Override public void setPrivacyMode(int mode) { }
        @Override public void setupComposer(String sessionId, int storyType) { }
        @Override public void setPendingDraft(String draftId) { }
        @Override public void errorService(HappyException e) { }
        @Override public void updatePublishButton(boolean hasContent, boolean anonymous) { }
        @Override public void onStoryPublished(Story story) { }
        @Override public void showStatuses(ArrayList<Status> statuses) { }
        @Override public void showStatus(Status status) { }
        @Override public void showLinkPreview(String title, LinkPreview preview, String url) { }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
    }
}
