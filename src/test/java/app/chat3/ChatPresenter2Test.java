package app.chat3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Announcement;

import com.valtevel.woworker.beans.MsgChat;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.binding.ItemAnnouncementChatBinding;
import app.chat2.ChatDraft;
import app.data.ChatMessageList;
import app.listeners.ListenerRegistry;
import app.model2.ChatServerConfig;
import app.model2.ChatResponse;
import app.model2.TestSessions;
import app.model2.UserSession;
import app.util.TestTranslations;
import strings.StringDecoder;

/**
 * Chat one to one or in a group: the presenter is driven through ChatView, the interface the
 * screen and the chat data layer call it by. The screen and the data layer are fakes that record
 * their calls, so the message that the presenter hands on to be sent can be inspected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatPresenter2Test {

    private final List<String> screenCalls = new ArrayList<>();
    private final List<Object[]> repositoryCalls = new ArrayList<>();
    private final List<String> repositoryMethods = new ArrayList<>();
    private final UserSession[] signedIn = new UserSession[1];
    private ChatScreen screen;
    private ChatPresenter2 presenter;

    @After
    public void tearDown() {
        UserSession.clearInstance();
    }

    @Before
    public void setUp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        UserSession user = new UserSession();
        user.setId("me");
        // The link handling reads the signed-in session on attach.
        TestSessions.signIn(user);

        presenter = new ChatPresenter2();
        screen = (ChatScreen) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ChatScreen.class}, (proxy, method, args) -> {
                    screenCalls.add(method.getName());
                    switch (method.getName()) {
                        case "getActivity":
                        case "getContext":
                            return activity;
                        case "isAdded":
                            return true;
                        default:
                            return defaultValue(method);
                    }
                });
        presenter.repository = (ChatActions) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ChatActions.class}, (proxy, method, args) -> {
                    repositoryMethods.add(method.getName());
                    repositoryCalls.add(args);
                    if ("getMessageWithMentions".equals(method.getName())) {
                        return "{\"area\":\"a1\"}";
                    }
                    if ("getDraftMessage".equals(method.getName())) {
                        return new ChatMessageList();
                    }
                    // A shared contact file is read by the chat data layer itself.
                    if ("parseContact".equals(method.getName())) {
                        return new ChatPresenter(activity).parseContact((ArrayList<Uri>) args[0]);
                    }
                    return "getUserData".equals(method.getName()) ? signedIn[0] : defaultValue(method);
                });

        // The data layer reports no user while attaching, so no chat socket is opened.
        ((ChatView) presenter).attachView(screen, null);
        signedIn[0] = user;
        presenter.currentUser = user;
        presenter.messageList = new ChatResponse();
        screenCalls.clear();
        repositoryMethods.clear();
        repositoryCalls.clear();

        TestTranslations.useSpanish();
    }

    private static Object defaultValue(Method method) {
        Class<?> type = method.getReturnType();
        if (type == boolean.class) {
            return false;
        }
        if (type == int.class) {
            return 0;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        return null;
    }

    @Test
    public void sendTextShowsTheMessageAndHandsItToTheSender() {
        ChatView chat = presenter;

        chat.sendText("Hello team");

        int sent = repositoryMethods.indexOf("sendMessage");
        assertTrue("the message reaches the sender", sent >= 0);
        MsgChat message = (MsgChat) repositoryCalls.get(sent)[0];
        assertEquals("Hello team", message.getMessage());
        assertEquals("me", message.getUser().getId());
        assertFalse(message.isDeleted());
        assertNotNull(message.getGuid());

        // The message is shown at once, before the server confirms it.
        assertEquals(1, presenter.messageList.getMessages().size());
        assertSame(message, presenter.messageList.getMessages().get(0));
        assertNotNull(chat.getAdapter());
        assertTrue(screenCalls.contains("setAdapter"));
        assertFalse(repositoryMethods.contains("deleteMessage"));
    }

    @Test
    public void voiceNoteIsSentWithItsAudioAndDuration() {
        ChatView chat = presenter;

        chat.sendAudio("file:///records/note.m4a", 12);

        MsgChat message = (MsgChat) repositoryCalls.get(repositoryMethods.indexOf("sendMessage"))[0];
        assertEquals("file:///records/note.m4a", message.getAudioUrl());
        assertEquals("12", message.getAudioDuration());
    }

    @Test
    public void videoCallMarksTheCallStartedAndOpensIt() {
        ChatView chat = presenter;

        chat.startVideoCall();

        assertEquals(2, chat.getState());
        assertTrue(screenCalls.contains("openVideoCall"));
    }

    @Test
    public void emptyTextSendsNothing() {
        presenter.sendText("");

        assertTrue(repositoryMethods.isEmpty());
        assertTrue(presenter.messageList.getMessages().isEmpty());
    }

    /**
     * An announcement received in a conversation that was empty when loaded is shown: the list
     * gets its first rows instead of the presenter failing on a list that has none yet.
     */
    @Test
    public void announcementInAnEmptyConversationIsShown() {
        MsgChat announcement = new Gson().fromJson("{\"guid\":\"g1\",\"type\":3,\"date\":\"2024-05-02 10:00:00\","
                + "\"user\":{\"id\":\"2\",\"name\":\"Eva\"},\"announcement\":{\"type\":0}}", MsgChat.class);
        announcement.setAreaId(presenter.getAreaId());

        assertTrue(presenter.onMessageReceived(announcement));

        assertNotNull(presenter.getAdapter());
        assertTrue(screenCalls.contains("setAdapter"));
        assertTrue(screenCalls.contains("hideEmptyState"));
    }

    /**
     * A message from the chat connection, which calls on its own thread, joins the list on the UI
     * thread, where the list is read, and not on the connection's thread.
     */
    @Test
    public void socketMessageJoinsTheListOnTheUiThread() throws Exception {
        MsgChat message = new Gson().fromJson("{\"guid\":\"g2\",\"type\":0,\"message\":\"Hi\","
                + "\"date\":\"2024-05-02 10:00:00\",\"user\":{\"id\":\"2\",\"name\":\"Eva\"}}", MsgChat.class);
        message.setAreaId(presenter.getAreaId());

        Thread socket = new Thread(() -> presenter.onMessageUpdated(message, false));
        socket.start();
        socket.join();

        assertTrue(presenter.messageList.getMessages().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, presenter.messageList.getMessages().size());
        assertSame(message, presenter.messageList.getMessages().get(0));
    }

    /**
     * A reload that gets no messages back from the data layer shows the empty state.
     */
    @Test
    public void reloadWithNoResponseShowsTheEmptyState() {
        presenter.reloadMessages();

        assertTrue(screenCalls.contains("showEmptyState"));
    }

    /**
     * The chat connection: a connect that the client refuses at once, because one is already in
     * progress, is tried once and not again and again.
     */
    @Test
    public void connectRefusedAtOnceIsTriedOnce() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Constructor<ChatManager> create = ChatManager.class.getDeclaredConstructor(Activity.class, String.class, String.class);
        create.setAccessible(true);
        ChatManager chat = create.newInstance(activity, "site", "me");
        int[] attempts = new int[1];
        Field client = ChatManager.class.getDeclaredField("mqttClient");
        client.setAccessible(true);
        client.set(chat, new MqttAsyncClient("tcp://localhost:1883", "me", new MemoryPersistence()) {
            @Override
            public IMqttToken connect(MqttConnectOptions options, Object context, IMqttActionListener callback)
                    throws MqttException {
                attempts[0]++;
                throw new MqttException(MqttException.REASON_CODE_CONNECT_IN_PROGRESS);
            }
        });
        try {
            chat.onDetailLoaded(new Gson().fromJson("{\"username\":\"worker\",\"password\":\"secret\","
                    + "\"secure_username\":\"\",\"secure_password\":\"\",\"ports\":\"\",\"port\":1883}",
                    ChatServerConfig.class));

            assertEquals(1, attempts[0]);
        } finally {
            ListenerRegistry.unregister(chat);
        }
    }

    /**
     * A message that failed to send never reached the server, so deleting it only takes it off the
     * list. (Deleting a delivered one builds its "deleted" text with a date pattern that is a
     * hidden string, so that branch stops here.)
     */
    @Test
    public void deletingAFailedMessageStaysLocal() {
        presenter.sendText("second");
        MsgChat failed = presenter.messageList.getMessages().get(0);
        failed.setHasError(true);
        presenter.onMessageError(failed);
        repositoryMethods.clear();

        presenter.deleteMessage(failed, false);

        assertFalse(repositoryMethods.contains("deleteMessage"));
        assertFalse(repositoryMethods.contains("sendMessage"));
        assertFalse(presenter.messageList.getMessages().contains(failed));
    }

    /**
     * A message that failed to send, dated between two loaded messages, is shown between them
     * when the conversation loads.
     */
    @Test
    public void failedMessageIsShownBetweenTheLoadedOnes() {
        MsgChat failed = new Gson().fromJson("{\"guid\":\"f1\",\"type\":0,\"message\":\"Late\","
                + "\"date\":\"2024-05-02 10:30:00\",\"user\":{\"id\":\"me\"}}", MsgChat.class);
        failed.setAreaId(presenter.getAreaId());
        failed.setHasError(true);
        presenter.onMessageError(failed);

        presenter.onMessagesLoaded(new Gson().fromJson("{\"messages\":["
                + "{\"guid\":\"g1\",\"date\":\"2024-05-02 09:00:00\",\"user\":{\"id\":\"2\"}},"
                + "{\"guid\":\"g2\",\"date\":\"2024-05-02 10:00:00\",\"user\":{\"id\":\"2\"}},"
                + "{\"guid\":\"g3\",\"date\":\"2024-05-02 11:00:00\",\"user\":{\"id\":\"2\"}}]}", ChatResponse.class));

        assertEquals(4, presenter.messageList.getMessages().size());
        assertSame(failed, presenter.messageList.getMessages().get(2));
    }

    /**
     * A contact without a phone number shared into the chat is offered for sending with no
     * number, as one picked from the address book is.
     */
    @Test
    public void sharedContactWithoutPhoneIsOffered() throws Exception {
        File card = File.createTempFile("contact", ".vcf");
        card.deleteOnExit();
        Files.write(card.toPath(), "BEGIN:VCARD\nVERSION:3.0\nFN:Eva\nEND:VCARD\n".getBytes());
        ChatDraft share = new ChatDraft();
        share.addAttachment(Uri.fromFile(card).toString());
        presenter.setDraft(share);
        // No user while attaching again, so no chat socket is opened.
        signedIn[0] = null;

        ((ChatView) presenter).attachView(screen, null);

        assertTrue(screenCalls.contains("confirmSendContact"));
    }

    /**
     * A chat row reused for another kind of announcement keeps no video-call tap. The two
     * announcements' texts are translations with hidden keys, given here.
     */
    @Test
    public void reusedAnnouncementRowOpensNoVideoCall() throws Exception {
        TestTranslations.useTexts(new JSONObject()
                .put(StringDecoder.decode(1689807474579655998L), "Eva started a video call")
                .put(StringDecoder.decode(1689808080170044734L), "Eva joined the chat"));
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            ChatAdapter.AnnouncementViewHolder row = new ChatAdapter.AnnouncementViewHolder(ItemAnnouncementChatBinding
                    .inflate(LayoutInflater.from(activity), new FrameLayout(activity), false));
            int[] videoCalls = new int[1];
            Gson gson = new Gson();

            row.bind(gson.fromJson("{\"type\":10,\"user\":{\"id\":\"2\",\"name\":\"Eva\"}}", Announcement.class),
                    () -> videoCalls[0]++);
            row.bind(gson.fromJson("{\"type\":0,\"user\":{\"id\":\"2\",\"name\":\"Eva\"}}", Announcement.class),
                    () -> videoCalls[0]++);
            row.itemView.performClick();

            assertEquals(0, videoCalls[0]);
        } finally {
            TestTranslations.useTexts(null);
        }
    }
}
