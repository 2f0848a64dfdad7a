/*
 * Keeps one MQTT connection to the chat broker, held in a static instance, and fans its messages
 * out to registered ChatListener objects. getInstance builds that instance, which first fetches
 * the broker config through DetailRequest; onDetailLoaded stores it and calls connect, and
 * connectListener's success path sets offline buffering and calls subscribeTopics. Messages on the
 * user topic go through handleIncomingMessage, which may cache them and then lets listeners claim
 * them or broadcasts a NEW_MESSAGE event, while area-topic messages go to dispatchMessage. Certain
 * connect failures advance retryCount to the next broker URL, and the static connecting flag keeps
 * connect and disconnect calls from overlapping.
 */
package app.chat3;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import app.model2.ChatServerConfig;
import app.listeners.EventType2;
import app.listeners.ListenerRegistry;
import app.listeners.ResultListener;
import app.prefs.SecurePrefs;
import app.requests.DetailRequest;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.Logger2;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;

import chat.ChatSyncManager;

import java.util.ArrayList;
import java.util.UUID;

import org.eclipse.paho.client.mqttv3.MqttException;

public class ChatManager implements ResultListener, DetailRequest.DetailCallback {

    /**
     * Set by the first getInstance call and reused afterwards; logout keeps it but drops its
     * config.
     */
    private static ChatManager instance;
    private static final String TAG = StringDecoder.decode(1689810403747351870L);
    /**
     * Static, so it is shared by every path that starts or ends a connect; true from a started
     * connect or disconnect until its callback clears it.
     */
    static private boolean connecting = false;

    private final Activity activity;
    private final String appId;
    /**
     * A random UUID is appended, so each ChatManager presents a distinct MQTT client id even with
     * the same client key.
     */
    private final String clientId;
    /**
     * Broker config; null until onDetailLoaded gets one and again after logout, and
     * connectOrRequest uses that null to choose a fetch over a connect.
     */
    private ChatServerConfig userInfo;
    private final ChatSyncManager localStore;
    private MqttAsyncClient mqttClient;
    private boolean connected = false;
    /**
     * Filled by addListener without duplicates and iterated in insertion order by every dispatch
     * loop.
     */
    private final ArrayList<ChatListener> listeners = new ArrayList<>();
    /**
     * Index of the broker URL and port in userInfo for the next client; raised by retrying
     * failures and reset to 0 when the list runs out.
     */
    private int retryCount = 0;
    /**
     * True while a config fetch is in flight, so requestUserInfo sends at most one at a time.
     */
    private boolean connectPending = false;

    /**
     * Registers for app events and starts the config fetch at once; the MQTT connect only happens
     * later, from onDetailLoaded.
     */
    private ChatManager(Activity activity, String siteId, String clientKey) {
        this.activity = activity;
        this.appId = siteId;
        this.clientId = clientKey + UUID.randomUUID().toString();
        ListenerRegistry.register(this);
        localStore = new ChatSyncManager(activity, clientKey, siteId);

        requestUserInfo();
    }

    /**
     * Area-topic path: for each non-null listener the payload is parsed anew and passed to
     * onAreaMessage; a payload that parses to null reaches no one.
     */
    private void dispatchMessage(String topic, MqttMessage message) {
        for (ChatListener listener : listeners) {
            if (null != listener) {
                MsgChat msgChat = ResponseParser.parseMsgChat(new String(message.getPayload()));
                if (null != msgChat) {
                    listener.onAreaMessage(msgChat);
                }
            }
        }
    }


    /**
     * User-topic path: only message types 0 and 3 are handled, and any other type or an unparsable
     * payload is dropped after logging.
     */
    private void handleIncomingMessage(String topic, MqttMessage message) {
        Logger2.info(StringDecoder.decode(1689810541186305342L), new String(message.getPayload()));
        MsgChat msgChat = ResponseParser.parseMsgChat(new String(message.getPayload()));
        if (null != msgChat) {

            if (msgChat.getType() == 0) {

                // When caching is switched on for this client id, the message is queued locally,
                // and its area id is recorded if no listener has it as its group.
                if (ServerExperiments.getInstace(activity).getCacheChat(clientId)) {
                    localStore.queueMessage(msgChat);
                    if (isNewGroup(msgChat.getAreaId())) {
                        ArrayList<String> groups = new ArrayList<>();
                        groups.add(msgChat.getAreaId());
                        localStore.addIds(groups);
                    }
                }

                // Only the last non-null listener's answer counts, since each call overwrites
                // haveNewChat: if the listeners answer true then false, the value is false and the
                // event below is still sent.
                boolean haveNewChat = false;
                for (ChatListener listener : listeners) {
                    if (null != listener) {
                        haveNewChat = listener.onMessageUpdated(msgChat, false);
                    }
                }

                if (!haveNewChat) {
                    Bundle data = new Bundle();
                    data.putSerializable(StringDecoder.decode(1689810472466828606L), msgChat);
                    ListenerRegistry.dispatch(EventType2.NEW_MESSAGE, data);
                }
            } else if (msgChat.getType() == 3) {
                // Same last-answer rule as for type 0, but the event is broadcast only for an
                // unclaimed message whose announcement has type 10.
                boolean hasHandled = false;
                for (ChatListener listener : listeners) {
                    if (listener != null)
                        hasHandled = listener.onMessageReceived(msgChat);
                }
                if (!hasHandled && null != msgChat.getAnnouncement()
                        && msgChat.getAnnouncement().getType() == 10) {
                    Bundle data = new Bundle();
                    data.putSerializable(StringDecoder.decode(1689810438107090238L), msgChat);
                    ListenerRegistry.dispatch(EventType2.NEW_MESSAGE, data);
                }
            }
        }
    }

    /**
     * Passes the flag unchanged to setOffline, so listeners receive true when the client is
     * connected.
     */
    private void notifyConnectionState(boolean connected) {
        for (ChatListener listener : listeners) {
            if (null != listener) {
                listener.setOffline(connected);
            }
        }
    }

    /**
     * First subscribe call only reports success or failure and sets connected with it; on success
     * listeners are told of the change.
     */
    private void subscribeTopics() {
        try {
            mqttClient.subscribe(userInfo.getTopic(), 0, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Logger2.info(StringDecoder.decode(1689810335027875134L), StringDecoder.decode(1689810266308398398L));
                    connected = true;
                    notifyConnectionState(connected);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Logger2.info(StringDecoder.decode(1689810214768790846L), StringDecoder.decode(1689810146049314110L));
                    connected = false;
                    notifyConnectionState(connected);
                }
            });
            // Subscribes the same topic again with a message listener, so each message on it
            // reaches handleIncomingMessage.
            mqttClient.subscribe(userInfo.getTopic(), 0, this::handleIncomingMessage);
            // Restores the area subscription remembered by subscribeArea, so it comes back after
            // every new connect.
            if (null != areaId && null != subAreaId) {
                subscribeArea(areaId, subAreaId);
            }
        } catch (NullPointerException | MqttException e) {
            // A null mqttClient or userInfo ends up in this catch as a NullPointerException; it is
            // logged and no subscription is made.
            System.err.println(StringDecoder.decode(1689811623518063934L));
            Logger2.error(StringDecoder.decode(1689811498964012350L), StringDecoder.decode(1689811430244535614L), e);
        }
    }

    /**
     * Dropping the config makes the next getInstance call fetch it again instead of reconnecting
     * with the old credentials.
     */
    public static void logout() {
        if (null != instance) {
            disconnectInstance();
            instance.userInfo=null;
        }
    }
    /**
     * True when no listener's group id equals newId, and also true when there are no listeners.
     */
    private boolean isNewGroup(String newId) {
        boolean newGroup = true;
        for (ChatListener listener : listeners) {
            String listenerId = listener.getGroupId();
            if (listenerId.equals(newId)) {
                newGroup = false;
            }
        }

        return newGroup;
    }

    /**
     * Last area ids given to subscribeArea; publish builds its topic from them and subscribeTopics
     * resubscribes them.
     */
    private String areaId;
    private String subAreaId;

    private void connectOrRequest() {
        if (userInfo != null) {
            connect();
        } else {
            requestUserInfo();
        }
    }

    /**
     * Does nothing unless both user name and password are non-empty; an existing client is reused,
     * and a new one is built for the URL that retryCount selects.
     */
    private void connect() {
        if (!TextUtils.isEmpty(userInfo.getPassword()) && !TextUtils.isEmpty(userInfo.getUserName())) {
            if (mqttClient == null) {
                // An index past the port count starts over at the first URL: with a port count of
                // 3, retryCount 4 becomes 0 while 3 is kept.
                if (retryCount > userInfo.getPortCount()) retryCount = 0;
                String brokerUrl = userInfo.getUrl(retryCount);
                try {
                    // In-flight message state is kept only in memory, so it does not survive the
                    // process.
                    mqttClient = new MqttAsyncClient(brokerUrl, clientId, new MemoryPersistence());
                } catch (MqttException e) {
                    Logger2.error(TAG, e.getMessage(), e);
                    return;
                }
            }
            mqttClient.setCallback(mqttCallback);
            MqttConnectOptions options = new MqttConnectOptions();
            options.setUserName(userInfo.getUserName());
            options.setPassword(userInfo.getPassword().toCharArray());
            // With automatic reconnect off, a dropped link is restored only when getInstance or
            // onFailure calls connect again, and subscriptions are renewed in subscribeTopics.
            options.setCleanSession(true);
            options.setAutomaticReconnect(false);
            // Keep-alive interval of 10 seconds.
            options.setKeepAliveInterval(10);
            try {
                if (!connecting) {
                    mqttClient.connect(options, null, connectListener);
                    // Set only after the call returns, so a connect that throws leaves the flag
                    // false for the next attempt.
                    connecting = true;
                }
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689811726597279038L), StringDecoder.decode(1689811657877802302L), e);
                // A connect refused at once is handled as a failure reported by the broker.
                connectListener.onFailure(null, e);
            }
        }
    }

    public static void disconnectInstance() {
        if (instance != null) {
            instance.disconnectClient();
        }

    }
    MqttCallbackExtended mqttCallback = new MqttCallbackExtended() {
        @Override
        public void connectionLost(Throwable cause) {
            // Clearing both flags lets the next getInstance call start a new connect; listeners
            // are not told about the loss here.
            connected = false;
            connecting = false;
            Logger2.info(StringDecoder.decode(1689807118097370430L), StringDecoder.decode(1689807049377893694L));
        }

        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            connected = true;
            if (reconnect) {
                Logger2.info(StringDecoder.decode(1689807345730637118L), StringDecoder.decode(1689807277011160382L));
                subscribeTopics();
            } else {
                Logger2.info(StringDecoder.decode(1689807229766520126L), StringDecoder.decode(1689807161047043390L));
            }
            notifyConnectionState(connected);
            // Saves the port of the broker entry that retryCount points to.
            if (userInfo != null)
                SecurePrefs.setValue(activity, userInfo.getPortChat(retryCount).getPort());
        }

        // Only logs; messages on topics subscribed here with a message listener are handed to that
        // listener.
        @Override
        public void messageArrived(String topic, MqttMessage message) {
            Logger2.info(StringDecoder.decode(1689806942003711294L), StringDecoder.decode(1689806873284234558L));
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            Logger2.info(StringDecoder.decode(1689806800269790526L), StringDecoder.decode(1689806731550313790L));
        }
    };

    IMqttActionListener connectListener = new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken token) {
            Logger2.info(StringDecoder.decode(1689806422312668478L), StringDecoder.decode(1689806353593191742L));
            connected = true;
            connecting = false;
            // Up to 100 messages published while offline are held in memory; with deleteOldest
            // off, a publish into a full buffer fails and publish logs the exception.
            DisconnectedBufferOptions disconnectedBufferOptions = new DisconnectedBufferOptions();
            disconnectedBufferOptions.setBufferEnabled(true);
            disconnectedBufferOptions.setBufferSize(100);
            disconnectedBufferOptions.setPersistBuffer(false);
            disconnectedBufferOptions.setDeleteOldestMessages(false);
            try {
                // A failure path may have set mqttClient to null in the meantime.
                if (mqttClient != null) {
                    mqttClient.setBufferOpts(disconnectedBufferOptions);
                    subscribeTopics();
                }
            } catch (NullPointerException e) {
                Logger2.error(StringDecoder.decode(1689806319233453374L), StringDecoder.decode(1689806250513976638L), e);
            }
        }

        @Override
        public void onFailure(IMqttToken token, Throwable exception) {
            // Cleared first so that the retry below can call connect again.
            connecting = false;
            try {
                // 32100: already connected, 32110: a connect is already in progress
                if (((MqttException) exception).getReasonCode() == 32100 || ((MqttException) exception).getReasonCode() == 32110) {
                    // The client is counted as connected and listeners are told; no subscribe is
                    // made on this path.
                    connected = true;
                    notifyConnectionState(connected);
                } else if ((((MqttException) exception).getReasonCode() == 0 && exception.getCause() != null
                        && exception.getCause().getMessage() != null && !exception.getCause().getMessage().contains(StringDecoder.decode(1689806177499532606L)))
                        || ((MqttException) exception).getReasonCode() == 32109) {
                    // Retry for reason code 0 with a cause whose message lacks the decoded string,
                    // or for code 32109. With a port count of 2, the first failure makes
                    // retryCount 1 and, since 2 > 1, connects to URL 1. The second makes it 2, and
                    // 2 > 2 fails, so the client is closed and retryCount reset with no further
                    // attempt. Other codes change only the connecting flag.
                    retryCount++;
                    connected = false;
                    notifyConnectionState(connected);
                    // With no client left, nothing is retried.
                    if (mqttClient != null) {
                        if(userInfo!=null && userInfo.getPortCount() > retryCount) {
                            closeClient();
                            mqttClient = null;
                            connect();
                        }else{
                            closeClient();
                            mqttClient = null;
                            retryCount=0;
                        }
                    }
                }
            } catch (ClassCastException e) {
                // A failure that is not an MqttException fails the cast above and takes the same
                // next-URL step.
                retryCount++;
                connected = false;
                notifyConnectionState(connected);
                if (mqttClient != null) {
                    if(userInfo.getPortCount() > retryCount) {
                        closeClient();
                        mqttClient=null;
                            connect();
                    }else{
                        closeClient();
                        mqttClient=null;
                        retryCount=0;
                    }

                }
            }

        }
    };


        /**
         * Fetches the config only when the stored boolean flag is set and no fetch is in flight;
         * onDetailLoaded or failureCall clears connectPending again.
         */
        private void requestUserInfo() {
            if (SecurePrefs.getBoolean(activity, StringDecoder.decode(1689811765251984702L)) && !connectPending) {
                String body = RequestBodyBuilder.buildThreeFieldNoAuthBodyN(appId, AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));
                connectPending = true;
                DetailRequest.fetchDetail(body, this);
            }
        }
        /**
         * The first call builds the instance and keeps its Activity and ids; later calls ignore
         * the arguments and only run connectOrRequest when not connected and no connect is in
         * flight.
         */
        public static ChatManager getInstance (Activity activity, String siteId, String clientKey){
            if (null == instance) {
                instance = new ChatManager(activity, siteId, clientKey);
            } else {
                if (!instance.isConnected() && !connecting) {
                    instance.connectOrRequest();
                }
            }
            return instance;
        }

    /**
     * Topic is the decoded prefix, the MD5 hex of areaId, a decoded separator and the MD5 hex of
     * subAreaId, from the ids last given to subscribeArea. Any exception, such as a null client or
     * a full offline buffer, is logged and the message dropped.
     */
    public void publish(String message) {
        String mqttTopic = StringDecoder.decode(1689810794589375806L) + com.valtevel.woworker.utils.AppUtils.md5Hex(areaId)
                + StringDecoder.decode(1689810773114539326L) + com.valtevel.woworker.utils.AppUtils.md5Hex(subAreaId);
        try {
            mqttClient.publish(mqttTopic, new MqttMessage(message.getBytes()));
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(1689810764524604734L), StringDecoder.decode(1689810695805127998L), e);
        }
    }

    public void subscribeArea(String areaId, String subAreaId) {
        // Ids are stored before subscribing, so subscribeTopics can resubscribe them after a later
        // connect even when this subscribe fails on a null client.
        this.areaId = areaId;
        this.subAreaId = subAreaId;
        String mqttTopic = StringDecoder.decode(1689811361525058878L) + com.valtevel.woworker.utils.AppUtils.md5Hex(areaId)
                + StringDecoder.decode(1689811340050222398L) + com.valtevel.woworker.utils.AppUtils.md5Hex(subAreaId);
        try {
            mqttClient.subscribe(mqttTopic, 0, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Logger2.info(StringDecoder.decode(1689801599064395070L), StringDecoder.decode(1689801530344918334L));
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Logger2.info(StringDecoder.decode(1689801457330474302L), StringDecoder.decode(1689801388610997566L));
                }
            });
            // Second subscribe on the same topic attaches the listener that routes its messages to
            // dispatchMessage.
            mqttClient.subscribe(mqttTopic, 0, (String topic, MqttMessage msg) -> dispatchMessage(topic, msg));
        } catch (NullPointerException | MqttException e) {
            System.err.println(StringDecoder.decode(1689811331460287806L));
            Logger2.error(StringDecoder.decode(1689811206906236222L), StringDecoder.decode(1689811138186759486L), e);
        }
    }

    @Override
    public void onDetailLoaded(ChatServerConfig userInfo) {
        // A null config leaves any earlier one in place and starts no connect; connectPending is
        // cleared in both cases so requestUserInfo can run again.
        if (null != userInfo) {
            this.userInfo = userInfo;
            // Ports are loaded before connect, which reads URLs from them.
            userInfo.loadPorts(SecurePrefs.getSecondaryValue(activity));
            connect();
        }
        connectPending = false;
    }

    @Override
    public void failureCall(HappyException e) {
        Logger2.error(StringDecoder.decode(1689810644265520446L), StringDecoder.decode(1689810575546043710L), e);
        connectPending = false;
    }

    @Override
    public boolean onResult(EventType2 eventType, Bundle result) {
        // A USER_INFO event triggers a fetch only while no config is held; returning true marks
        // the event handled, and any other event returns false.
        if (eventType == EventType2.USER_INFO) {
            if (userInfo == null)
                requestUserInfo();
            return true;
        }
        return false;
    }

    public void addListener(ChatListener listener) {
        // An equal listener already present is skipped, so each listener is called once per
        // message.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    public void disconnectClient() {
        // Acts only on a connected client while no connect or disconnect is in flight.
        if (mqttClient != null
                && !connecting
                && mqttClient.isConnected()) {
            try {
                mqttClient.disconnect(null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        connecting = false;
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        connecting = false;
                    }
                });
                // Stays true until the disconnect reports back, which holds off connect and
                // getInstance's reconnect meanwhile.
                connecting = true;
            } catch (MqttException e) {
                Logger2.error(TAG, e.getMessage(), e);
            }
        }
    }

    /** MqttAsyncClient.close() declares MqttException; a failed close is logged and dropped. */
    private void closeClient() {
        try {
            mqttClient.close();
        } catch (MqttException e) {
            Logger2.error(TAG, e.getMessage(), e);
        }
    }

    /**
     * Builds the topic the same way as subscribeArea; the stored areaId and subAreaId are left as
     * they are, so subscribeTopics still resubscribes them.
     */
    public void unsubscribeArea(String areaId, String subareaId) {
        String mqttTopic = StringDecoder.decode(1689811086647151934L) + com.valtevel.woworker.utils.AppUtils.md5Hex(areaId) + StringDecoder.decode(1689811065172315454L) + com.valtevel.woworker.utils.AppUtils.md5Hex(subareaId);
        try {
            mqttClient.unsubscribe(mqttTopic);
        } catch (Exception e) {
            System.err.println(StringDecoder.decode(1689811056582380862L));
            Logger2.error(StringDecoder.decode(1689810923438394686L), StringDecoder.decode(1689810854718917950L), e);
        }
    }

    /**
     * Removes the first equal entry, if there is one.
     */
    public void removeListener(ChatListener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns the flag kept by the connect and subscribe callbacks rather than asking the client.
     */
    public boolean isConnected() {
        return connected;
    }
}
