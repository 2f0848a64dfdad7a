/*
 * Drives StoryPresenter as the detail screen would, with FakeView standing in for the screen and
 * recording what the presenter hands it: rows through setMediaItems, the adapter through
 * setCallback, the options list, the composer bundle, a load error and a few named calls. Each
 * test goes through open, which builds the screen's own argument bundle and then calls
 * restoreState before initialize. Tests that bind rows first put a PostScreen activity on the view
 * so the adapter can inflate layouts. signOut clears the session and local answers after every
 * test so signed-in state does not carry into the next.
 */
package app.feed2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.ecoveritas.veritaspeople.R;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostFragment;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.form.InflaterHostActivity;
import app.model2.CommentsResponse;
import app.model2.PostComments;
import app.model2.TestSessions;
import app.model2.UserSession;
import app.util.TestTranslations;
import chatmenu.OptionFactory;
import chatoptions.PopupItem;
import chatoptions.PopupViewImpl;
import filters.FilterPanel;
import media.ChatItem;
import network.LocalAnswers;
import options.ChatOptionType;
import strings.StringDecoder;

/**
 * Opening a post: the detail screen's arguments reach StoryPresenter, which draws the post
 * passed in as the list's rows (post, reactions block, vote footer) before the server answers; a
 * refused answer goes to the screen as an error and closes a post opened from a notification.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StoryPresenterTest {

    /**
     * Replaced in setUp before every test, so recorded calls, rows and options never carry over
     * between tests.
     */
    private FakeView view;

    @Before
    public void setUp() throws Exception {
        // Done first in every test so each one starts from the same translations before any
        // presenter or view exists.
        TestTranslations.useSpanish();
        view = new FakeView();
    }

    @After
    public void signOut() {
        // JUnit runs this even after a failed test; the session and refusal that signIn sets are
        // process-wide and would otherwise reach later tests.
        UserSession.clearInstance();
        LocalAnswers.reset();
    }

    /**
     * Uses DetailPostFragment.newInstance so the bundle has exactly the keys restoreState reads;
     * "42" is the first argument, fromNotification is true only in the refused-answer test, and
     * story is the post drawn before any answer arrives. restoreState runs before initialize,
     * matching the order the row assertions depend on.
     */
    private StoryPresenter open(Story story, boolean fromNotification) {
        Bundle args = DetailPostFragment.newInstance("42", fromNotification, false, 0, -1, "0", story,
                "", "").getArguments();
        StoryPresenter presenter = new StoryPresenter(view);
        presenter.restoreState(args);
        presenter.initialize();
        return presenter;
    }

    /** User 42 signed in; requests are refused. */
    private static void signIn() throws Exception {
        // The session holds only an id and a session id; id 42 matches the user_id of the own-post
        // test and the event manager in the informative-event test.
        TestSessions.signIn(new Gson().fromJson("{\"id\":\"42\",\"session_id\":\"s-1\"}", UserSession.class));
        // With every request refused, the rows come only from the story passed in and from answers
        // a test feeds through showWall or showUserInfo.
        LocalAnswers.refuse();
    }

    /** Signed in, with the post screen as the view's activity, so the adapter's rows can be built. */
    private void signInOnThePostScreen() throws Exception {
        signIn();
        // buildActivity without setup gives an activity that is built but not created; it only
        // serves as the context whose inflater, via PostScreen.getSystemService, lets the adapter
        // create rows.
        view.activity = Robolectric.buildActivity(PostScreen.class).get();
    }

    /** The post's answer: accepted, with one comment. */
    private static PostComments answerWithOneComment() {
        PostComments answer = new PostComments();
        // Status 1 is the accepted answer, against the 0 the refused test uses; the post is an
        // empty Story and the single comment is what should add one comment row.
        answer.setStatus(1);
        answer.setPost(new Story());
        ArrayList<com.valtevel.woworker.beans.Comment> comments = new ArrayList<>();
        comments.add(new com.valtevel.woworker.beans.Comment("7", "Nice post", "2026-01-01 10:00:00"));
        answer.setComments(comments);
        return answer;
    }

    @Test
    public void openingAPostDrawsItsRows() {
        Story story = new Story();
        StoryPresenter presenter = open(story, false);

        // Before any answer there are three rows: index 0 has view type 1, index 1 type 2 and
        // index 2 type 4.
        assertEquals(3, view.items.size());
        assertEquals(1, view.items.get(0).getViewType());
        assertEquals(2, view.items.get(1).getViewType());
        assertEquals(4, view.items.get(2).getViewType());
        // assertSame shows the presenter keeps the very Story instance that went through the
        // bundle on this path.
        assertSame(story, presenter.getStory());
        // No session: nobody may comment, so the comment bar is hidden.
        assertTrue(view.calls.contains("hideCommentBar"));
    }

    @Test
    public void signedInWithNothingCachedDrawsThePostPassedIn() throws Exception {
        // Session only, no PostScreen, since this test never builds an adapter row.
        signIn();
        Story story = new Story();

        // Signed in with nothing cached for the post, the result matches the signed-out case: the
        // same instance and the same three rows.
        assertSame(story, open(story, false).getStory());
        assertEquals(3, view.items.size());
    }

    @Test
    public void postRowShowsAuthorTitleAndText() throws Exception {
        signInOnThePostScreen();
        // The JSON keys are the ones Story is parsed from; category_type 1 selects the post kind
        // whose row is checked here.
        open(new Gson().fromJson("{\"user_id\":\"5\",\"user_name\":\"Luis\",\"title\":\"Lunch\",\"text\":\"At noon\",\"category_type\":1}", Story.class), false);

        // Creates a holder for view type 1 inside a throwaway FrameLayout on the screen's context,
        // then binds it to position 0 as a RecyclerView would.
        RecyclerView.ViewHolder row = view.adapter.onCreateViewHolder(new FrameLayout(view.activity), 1);
        view.adapter.onBindViewHolder(row, 0);

        assertEquals("Luis", ((TextView) row.itemView.findViewById(R.id.userName)).getText().toString());
        assertEquals("Lunch", ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        assertEquals("At noon", ((TextView) row.itemView.findViewById(R.id.body)).getText().toString());
    }

    @Test
    public void embedAndPlainPostRowsShowAuthorAndTitle() throws Exception {
        signInOnThePostScreen();
        // open runs once for each of category types 21 and 22, and the holder below is created
        // from the adapter the view holds after that call.
        for (int type : new int[] {21, 22}) {
            open(new Gson().fromJson("{\"user_id\":\"5\",\"user_name\":\"Luis\",\"title\":\"Lunch\",\"text\":\"At noon\",\"category_type\":" + type + "}", Story.class), false);

            RecyclerView.ViewHolder row = view.adapter.onCreateViewHolder(new FrameLayout(view.activity), 1);
            view.adapter.onBindViewHolder(row, 0);

            assertEquals("Luis", ((TextView) row.itemView.findViewById(R.id.userName)).getText().toString());
            TextView title = row.itemView.findViewById(R.id.title);
            assertEquals("Lunch", title.getText().toString());
            // The title must be both filled and visible for each of the two kinds.
            assertEquals(View.VISIBLE, title.getVisibility());
        }
    }

    @Test
    public void rebindingAnInformativeEventKeepsOneManageButton() throws Exception {
        signInOnThePostScreen();
        // user 42, the signed-in user, is listed in event_managers of an event with
        // event_informative 1 and category_type 10.
        open(new Gson().fromJson("{\"category_type\":10,\"event_type\":{},\"event_informative\":1,\"event_managers\":[\"42\"]}", Story.class), false);

        // The post row is bound again each time it changes, on the same holder.
        RecyclerView.ViewHolder row = view.adapter.onCreateViewHolder(new FrameLayout(view.activity), 1);
        view.adapter.onBindViewHolder(row, 0);
        // The second bind on the same holder is the case under test: tagsLayout must still have
        // exactly one child, so a bind that adds the manage button without first clearing the
        // layout would leave two.
        view.adapter.onBindViewHolder(row, 0);

        assertEquals(1, ((StoryViewHolder) row).tagsLayout.getChildCount());
    }

    @Test
    public void refusedAnswerIsShownAndClosesANotificationPost() {
        // true for fromNotification, the case in which a refused answer must also close the
        // screen.
        StoryPresenter presenter = open(new Story(), true);
        PostComments refused = new PostComments();
        // Status 0 with a message is the refused answer.
        refused.setStatus(0);
        refused.setMsg("gone");

        // The answer handler: for this answer it must pass it to showLoadError and call
        // finishView.
        presenter.showWall(refused);

        // assertSame checks that the answer object itself reaches the screen.
        assertSame(refused, view.post);
        assertTrue(view.calls.contains("finishView"));
    }

    @Test
    public void answerWithCommentsAddsACommentRow() {
        // Signed out and without a PostScreen, so only the row list is checked, not the adapter.
        StoryPresenter presenter = open(new Story(), false);
        PostComments answer = answerWithOneComment();

        presenter.showWall(answer);

        // One comment raises the count from three to four, and the comment row (view type 3) takes
        // index 2, ahead of the last row.
        assertEquals(4, view.items.size());
        assertEquals(3, view.items.get(2).getViewType());
        // post stays null because showLoadError must not be called for an accepted answer.
        assertNull(view.post);
    }

    @Test
    public void anAnswerWithACommentInsertsItsRowIntoTheShownList() throws Exception {
        signInOnThePostScreen();
        StoryPresenter presenter = open(new Story(), false);
        // What a RecyclerView counts: the rows it had plus those it is told were inserted or removed.
        final int[] shownRows = {view.adapter.getItemCount()};
        view.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeInserted(int start, int count) { shownRows[0] += count; }
            @Override public void onItemRangeRemoved(int start, int count) { shownRows[0] -= count; }
        });

        PostComments answer = answerWithOneComment();

        presenter.showWall(answer);

        assertEquals(4, view.adapter.getItemCount());
        // Both must be four: getItemCount reads the adapter's list while shownRows counts only
        // what was notified, and a mismatch would make a RecyclerView show a different number of
        // rows than the adapter holds.
        assertEquals(4, shownRows[0]);
    }

    @Test
    public void loadingMoreCommentsAddsTheirRows() throws Exception {
        signInOnThePostScreen();
        StoryPresenter presenter = open(new Story(), false);
        // The page the load-more link asks for (showProgress) comes back with one older comment.
        CommentsResponse page = new Gson().fromJson("{\"total_comments\":1,\"per_page\":10}", CommentsResponse.class);
        // The comment is added straight to getComments, so a page parsed without that key must
        // already hold a list.
        page.getComments().add(new com.valtevel.woworker.beans.Comment("6", "Earlier", "2026-01-01 09:00:00"));

        // The loaded page's comment takes index 2 with view type 3, raising the adapter count from
        // three to four.
        presenter.showUserInfo(page);

        assertEquals(4, view.adapter.getItemCount());
        assertEquals(3, view.items.get(2).getViewType());
    }

    @Test
    public void ownPostOptionsOfferEditWhichOpensTheComposerForIt() throws Exception {
        signIn();
        // user_id 42 equals the signed-in user, which makes this post the user's own.
        Story story = new Gson().fromJson("{\"user_id\":\"42\",\"category_type\":2}", Story.class);
        StoryPresenter presenter = open(story, false);

        // What the post screen's toolbar options item does with its image.
        View anchor = new View(view.getContext());
        // bindView on the anchor must lead the presenter to call showOptions, which FakeView
        // records; edit has to be the first option.
        presenter.bindView(anchor);
        PopupItem edit = view.options.get(0);
        assertEquals(ChatOptionType.OPTION_EDIT, edit.getType());

        // The screen lists them in a popup (DetailPostFragment.showOptions); its first row reads edit's title.
        new PopupViewImpl(Robolectric.buildActivity(PostScreen.class).get(), anchor).showOptions(view.options);
        // Robolectric's shadow application keeps the most recently shown ListPopupWindow.
        ListPopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
        // Row 0 is built from the popup's adapter; its title must equal what OptionFactory gives
        // for edit's type.
        View row = popup.getListView().getAdapter().getView(0, null, popup.getListView());
        assertEquals(new OptionFactory().createOption(edit.getType()).getTitle(),
                ((TextView) row.findViewById(R.id.title)).getText().toString());
        // Clicking row 0 picks edit; the presenter must then call openComposer, whose bundle
        // FakeView keeps in composer and which must hold the same story.
        popup.performItemClick(0);

        // The screen opens AddStoryActivity with this bundle.
        assertSame(story, view.composer.getSerializable(StringDecoder.decode(1689824705988447550L)));
    }

    /**
     * Keeps only what the tests read: the adapter from setCallback, rows from setMediaItems, the
     * options list, the composer bundle, the answer given to showLoadError, and the names
     * finishView, hideCommentBar and showLoadError in calls. Every other callback does nothing;
     * getContext returns the Robolectric application, getActivity stays null until a test sets
     * activity, getLifecycle returns null and isLoading always answers true.
     */
    private static class FakeView implements StoryDetailView {
        final ArrayList<String> calls = new ArrayList<>();
        Activity activity;
        FeedAdapter adapter;
        ArrayList<ChatItem> items;
        PostComments post;
        ArrayList<PopupItem> options;
        Bundle composer;

        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public Activity getActivity() { return activity; }
        @Override public Lifecycle getLifecycle() { return null; }
        @Override public boolean isLoading() { return true; }
        @Override public void openStoryAt(Bundle extras) { }
        @Override public void openComposer(Bundle extras) { composer = extras; }
        @Override public void disableComment(String commentId) { }
        @Override public void setCommentSelection(int index) { }
        @Override public void muteStory() { }
        @Override public void confirmDisableStory() { }
        @Override public void resetComment() { }
        @Override public void scrollToBottom() { }
        @Override public void finishView() { calls.add("finishView"); }
        @Override public void setCallback(FeedAdapter callback) { adapter = callback; }
        @Override public void openStoryInfo(Bundle extras) { }
        @Override public void showVoteDialog(String name, String image) { }
        @Override public void clearFocus() { }
        @Override public void updateFilter(FilterPanel.Filter f, boolean list) { }
        @Override public void refreshList() { }
        @Override public void openGuestList(Bundle extras) { }
        @Override public void scrollToTop() { }
        @Override public boolean hasVideo() { return false; }
        @Override public void openAddComment(Bundle extras) { }
        @Override public void startEdit(Bundle extras) { }
        @Override public void openAddReaction(Bundle extras, int requestCode) { }
        @Override public void shareStory(Story s) { }
        @Override public void openWall(Bundle extras) { }
        @Override public void showToastMessage(String title, String msg) { }
        @Override public void setBottomBarVisible(boolean commentsEnabled, boolean reactionsEnabled) { }
        @Override public void showCoworker(Coworker coworker) { }
        @Override public void finishWithResult(Story story) { }
        @Override public void setCommentText(String text) { }
        @Override public void showDialog(String title, String msg, DialogInterface.OnClickListener listener) { }
        @Override public void showPopup(View anchor, String subject, String name, String link, String text) { }
        @Override public void subscribeStory() { }
        @Override public void hideProgress() { }
        @Override public void updateAttachmentsVisibility() { }
        @Override public boolean isUploading() { return false; }
        @Override public void showCommentKeyboard() { }
        @Override public void showSnackbar(String msg) { }
        @Override public void openQrScanner() { }
        @Override public void showChoiceDialog(String title, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel, String msg) { }
        @Override public void showConfirmDialog(String message, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) { }
        @Override public void confirmDelete() { }
        @Override public void showOptions(ArrayList<PopupItem> popupItems, View anchor) { options = popupItems; }
        @Override public ArrayList<String> getSelectedImages() { return null; }
        @Override public void openSearch(Bundle extras) { }
        @Override public void openDocument(Document document) { }
        @Override public ArrayList<Mention> getMentions() { return null; }
        @Override public void showBusy() { }
        @Override public void hideEditor() { }
        @Override public void clearCommentBar() { }
        @Override public void reloadComments() { }
        @Override public void setMentions(ArrayList<Mention> mentions) { }
        @Override public void hideCommentBar() { calls.add("hideCommentBar"); }
        @Override public void errorService(HappyException exception) { }
        @Override public Reaction getReaction() { return null; }
        @Override public String getVideo() { return null; }
        @Override public void showLoadError(PostComments answer) { post = answer; calls.add("showLoadError"); }
        @Override public void showArea(CompanyArea area) { }
        @Override public void showReaction(Reaction reaction) { }
        @Override public void setMediaItems(ArrayList<ChatItem> items) { this.items = items; }
        @Override public void confirmDeleteComment(String commentId, String question) { }
        @Override public String getCommentText() { return null; }
        @Override public void initUploader(String sessionId) { }
        @Override public void refreshHeader() { }
        @Override public void showConfirmationLimit(String limitText) { }
        @Override public void openInvitation(Bundle extras) { }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
    }

    /**
     * The post's screen, built, not started (its start needs the app's Application); it answers
     * layout-inflater lookups by placeholder names as app.form.InflaterHostActivity does.
     */
    public static class PostScreen extends DetailPostActivity {
        @Override
        public Object getSystemService(String name) {
            // The activity's own service is looked up first and passed along, so orInflater gets
            // both this activity and the default answer for the name.
            return InflaterHostActivity.orInflater(this, name, super.getSystemService(name));
        }
    }
}
