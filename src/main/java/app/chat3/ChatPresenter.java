/*
 * Connects a chat screen to the app's request helpers and its encrypted key-value storage. Most
 * actions read the current UserSession and return early when it is null. Otherwise they build a
 * request body from the session id, the app version code and the stored session, and pass it to a
 * static request helper with this presenter as the callback. Replies come back through the
 * callback methods below, which update the ChatView. Cached chat pages, drafts, last-read guids,
 * link previews and the autoplay setting are stored under keys built by MessageFormatter. A
 * multi-file upload uses three counters that sendFileList resets before the progress and response
 * callbacks read them.
 */
package app.chat3;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Contact;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.UserAvailability;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import app.requests.DeleteRequest;
import app.requests.DispatchRequest;
import app.requests.FormRequest;
import app.requests.ItemRequest;
import app.requests.ListRequest;
import app.requests.NotifyRequest;

import app.documents.DocumentListener;

import app.model2.ChatResponse;
import app.model2.LinkPreview;
import app.model2.UserAvailabilityList;
import app.model2.UserSession;
import app.model2.VideoCallStatusResponse;

import androidx.documentfile.provider.DocumentFile;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;

import app.api2.BundleItemLoader;
import app.api2.CompanyAreaLoader;
import app.api2.ItemBundleLoader;
import app.api2.SettingsLoader;

import app.util.Logger2;
import app.util.AppUtils;
import app.util.DocumentDownloader;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

import app.storage.UploadTask;

import events.UploadEvent;
import upload.UploadListener;
import upload.UploadManager;

import app.company.area.CompanyAreaCallback;
import app.company.area.CompanyAreaPresenter;

import app.data.ChatMessageList;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;

import app.prefs.BaseResponse;
import app.prefs.SecurePrefs;

import autoplay.AutoplayStatus;

import strings.StringDecoder;

import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.ParsedResult;

import com.google.gson.Gson;

/**
 * Acts both as the view's action interface and as the listener for every request helper it calls,
 * so each reply returns to this same instance and is routed to the current view.
 */
public class ChatPresenter implements ChatActions, ItemRequest.ItemCallback, FormRequest.FormPrimaryCallback, FormRequest.FormSecondaryCallback, UploadListener, UploadTask.UploadListener, SettingsLoader.Callback, DeleteRequest.DeleteCallback, CompanyAreaCallback, CompanyAreaLoader.CompanyAreaLoaderCallback, DocumentListener, ListRequest.ListCallback, ItemBundleLoader.ItemBundleCallback, BundleItemLoader.BundleItemCallback {

    private static final String tag = StringDecoder.decode(1689808144594554174L);
    protected final Activity activity;
    protected final EncryptedKeyValueDb storage;
    /**
     * Set only by setChatView and never cleared here. Many callbacks check it for null because a
     * reply can arrive before a view is set, but several methods call it directly and so need a
     * view to be set first.
     */
    protected ChatView view;

    /**
     * Size of the current upload batch, set by sendFileList. onProgress divides by it and
     * onUploadResponse compares the success count against it, so it must be set before either
     * runs.
     */
    private int totalFiles = 0;
    private int uploadedFiles = 0;
    /**
     * Progress already earned by finished files, on a 0 to 100 scale. onProgress adds each
     * finished file's share and hides the progress view when the rounded-up total reaches 100.
     */
    private float progressPercent = 0.0f;

    /**
     * The activity serves as the context for the content resolver, version code lookups, session
     * reads and secure prefs. The storage is the shared instance obtained through it.
     */
    public ChatPresenter(Activity activity) {
        this.activity = activity;
        storage = EncryptedKeyValueDb.getInstance(activity);
    }

    /**
     * Nothing is sent when no session exists. The status reply is delivered to onListLoaded, which
     * passes it to the view.
     */
    @Override
    public void requestVideoCallStatus(String areaId) {
        UserSession currentSession = getUserData();

        if (currentSession != null) {
            String body = RequestBodyBuilder.buildTripleStringAuthBody(currentSession.getSessionId(), areaId, AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));
            ListRequest.fetchList(body, this);
        }
    }

    /**
     * Success path for messages dispatched through FormRequest. The message put into the payload
     * is read back from the bundle, marked as sent with its error cleared, and handed to the view.
     */
    @Override
    public void onPrimaryAction(Bundle bundle) {
        MsgChat message = (MsgChat) bundle.getSerializable(StringDecoder.decode(1689808625630891326L));

        if (message != null && view != null) {
            message.setSended(true);
            message.setHasError(false);
            view.onMessageSent(message);
        }
    }

    /**
     * Sends a reset request for the area's comments, using a fixed reason string as the third
     * field of the body.
     */
    @Override
    public void clearNotifications(String areaId) {
        UserSession currentSession = getUserData();

        if (currentSession != null) {
            String reason = StringDecoder.decode(1689809832516701502L);
            String body = RequestBodyBuilder.buildFourFieldBodyW2(currentSession.getSessionId(), areaId, reason, AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));
            DeleteRequest.resetComments(body, this);
        }
    }

    /**
     * The view takes isFetching before isOnline, so these two flags are passed in the opposite
     * order from this method's parameters.
     */
    @Override
    public void showCompanyArea(CompanyArea companyArea, boolean isOnline, boolean isFetching, boolean isConnected) {
        if (view != null) {
            view.onConversationResult(companyArea, isFetching, isOnline, isConnected);
        }
    }

    /**
     * Returns the cached page at once and starts a network fetch for the requested page. It
     * returns null only when there is no session. If the cached JSON cannot be parsed, the error
     * is logged and an empty ChatResponse is returned, so the caller still gets an object.
     */
    @Override
    public ChatResponse fetchMessages(String areaId, int offset, int count, boolean showLoading) {
        UserSession currentSession = getUserData();

        ChatResponse cachedItem = null;

        if (currentSession != null) {
            // The cached JSON is stored per area id and per user id. It is returned at once so the
            // view can render before the network reply arrives.
            String json = storage.readValue(MessageFormatter.chatMessagesKey(areaId, currentSession.getId()));

            try {
                cachedItem = ResponseParser.parseChatResponse(json);
            } catch (HappyException e) {
                Logger2.error(StringDecoder.decode(1689809561933761854L), StringDecoder.decode(1689809497509252414L), e);
                // An empty response makes the isEmpty check below pass, so the loading indicator
                // can appear on a first open or after a corrupt cache.
                cachedItem = new ChatResponse();
            }

            // offset is sent before count, so the server returns the page asked for.
            String body = RequestBodyBuilder.buildDoubleIntBody(currentSession.getSessionId(), areaId, offset, count, AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));

            // The loading indicator is shown only when there is nothing cached to display and
            // showLoading is set.
            if (cachedItem.getMessages().isEmpty() && view != null && showLoading) {
                view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689809450264612158L)), false);
            }

            // The payload carries the cached JSON, the area id and the user id to onItemLoaded.
            // There they serve as the reference copy for comparison and as the parts of the cache
            // key.
            Bundle payload = new Bundle();
            payload.putString(StringDecoder.decode(1689809415904873790L), json);
            payload.putString(StringDecoder.decode(1689809390135070014L), areaId);
            payload.putString(StringDecoder.decode(1689809364365266238L), currentSession.getId());
            ItemRequest.fetchItem(body, payload, this);
        }

        return cachedItem;
    }

    /**
     * The body is built on the calling thread from the session read here, and only the send itself
     * is deferred to the main thread.
     */
    @Override
    public void sendReadReceipts(String areaId, ArrayList<String> guids) {
        UserSession currentSession = getUserData();

        if (currentSession != null) {
            String body = RequestBodyBuilder.buildStringListBodyM(currentSession.getSessionId(), areaId, guids, AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));
            // The request is posted on the main looper rather than sent from the caller's
            // thread.
            new Handler(Looper.getMainLooper()).post(() -> markChatRead(body));
        }
    }

    /**
     * Reads the row position from the reply bundle, toggles the favourite mark on that row, and
     * ends the loading state that addFavourite started.
     */
    @Override
    public void onBundleItemLoaded(BaseResponse response, Bundle bundle) {
        if (view != null) {
            view.toggleFavourite(bundle.getInt(StringDecoder.decode(1689808256263703870L)));
            view.finishLoading();
        }
    }

    /**
     * UploadTask runs on AsyncTask's shared thread pool, so several single-file uploads can
     * overlap. The third task argument is passed as null.
     */
    @Override
    public void sendFile(Uri uri, String filePath) {
        UserSession currentSession = getUserData();

        if (currentSession != null) {
            new UploadTask(activity, this, currentSession.getSessionId(), AppUtils.getVersionCode(activity)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri, filePath, null);
        }
    }

    /**
     * Requires totalFiles to be set by sendFileList first. Example with two files: progress 50
     * gives 0 + (50/2)*50/100 = 12.5, and progress 100 gives 0 + 50*100/100 = 50. When the second
     * file reaches 100, the result is 50 + 50 = 100.
     */
    @Override
    public void onProgress(long progress) {
        // Calcula el progreso como un porcentaje de 0 a 100
        float currentProgress = progressPercent + ((float)progress / totalFiles) * progress / 100.0f;  // Suma el progreso actual al acumulado
        view.onUploadProgress(currentProgress);
        if (progress == 100) {
            // Cuando se alcanza el 100%, se actualiza el progreso total y se oculta el teclado si es necesario
            DecimalFormat df = new DecimalFormat(StringDecoder.decode(1689808294918409534L));
            progressPercent += Float.parseFloat(df.format(((float)progress/totalFiles)).replace(StringDecoder.decode(1689808273443573054L), StringDecoder.decode(1689808264853638462L)));
            // Rounding up lets a total that falls just short after formatting, such as 99.99,
            // still count as complete and hide the progress view.
            float aux = (float) Math.ceil(progressPercent);
            if(aux >= 100){
                view.hideUploadProgress();
            }
        }
    }

    /**
     * Per-file reply for a batch started by sendFileList. A missing file or an empty file name is
     * reported as a bad service response and is not counted. When the count of successful files
     * equals totalFiles, the view sends every image in one step.
     */
    @Override
    public void onUploadResponse(UploadEvent event) {
        if (view != null) {
            if (event.getFile() == null || event.getFile().getFileName().length() == 0) {
                HappyException exception = new ServiceBadResponseException(TranslationManager.getTranslation(StringDecoder.decode(1689808548321479998L)));
                view.errorService(exception);
            } else {
                view.onImageUploaded(event);
                uploadedFiles++;
                if(totalFiles == uploadedFiles){
                    view.sendImages();
                }
            }
        }
    }

    /**
     * Handles a finished single upload. The event type chooses between video and file handling,
     * and a type that matches neither branch does nothing. Unlike onUploadResponse, it calls the
     * view without a null check.
     */
    @Override
    public void onComplete(UploadEvent event) {
        if (event.getFile() == null || event.getFile().getFileName().length() == 0) {
            HappyException exception = new ServiceBadResponseException(TranslationManager.getTranslation(StringDecoder.decode(1689808453832199486L)));
            view.errorService(exception);
        } else {
            if (event.getType().equals(StringDecoder.decode(1689808359342918974L))) {
                Uri uri = event.getFile().getUri();

                // If the local uri gives no readable size, the video is sent with width and height
                // of 0.
                int width = 0;
                int height = 0;

                Size size = AppUtils.getVideoSize(activity, uri);

                if (size != null) {
                    width = size.getWidth();
                    height = size.getHeight();
                }

                // ImageSize takes height before width. The name is the uploaded file name from the
                // event, not the local one.
                ImageSize imageSize = new ImageSize(event.getFile().getFileName(), height, width);
                view.sendVideo(imageSize);
            } else if (event.getType().equals(StringDecoder.decode(1689808333573115198L))) {
                // The display name comes from the document provider and the stored name from the
                // upload event. If no DocumentFile can be made from the uri, nothing is sent.
                DocumentFile documentFile = DocumentFile.fromSingleUri(activity, event.getFile().getUri());

                if (documentFile != null) {
                    view.sendFile(documentFile.getName(), event.getFile().getFileName());
                }
            }
        }
    }

    /**
     * A null area opens nothing, but the loading state still ends.
     */
    @Override
    public void onAreaLoaded(CompanyArea companyArea) {
        if (view != null) {
            if (companyArea != null) {
                view.openArea(companyArea);
            }

            view.finishLoading();
        }
    }

    /**
     * Reads only the first uri in the list, so an empty list throws IndexOutOfBoundsException from
     * get(0). The text is passed to ZXing's ResultParser, which picks the matching ParsedResult
     * type, such as a vCard address book result. If reading fails partway, the error is logged and
     * the text read so far is still parsed.
     */
    @Override
    public ParsedResult parseContact(ArrayList<Uri> filePaths) {
        ContentResolver cr = activity.getContentResolver();
        StringBuffer buff = new StringBuffer();
        InputStream fIn = null;

        try {
            fIn = cr.openInputStream(filePaths.get(0));

            if (fIn != null) {
                int ch;
                // Each byte read is appended as one char, so the text is built without any charset
                // decoding.
                while ((ch = fIn.read()) != -1) {
                    buff.append((char) ch);
                }
            }
        } catch (IOException e) {
            Logger2.error(StringDecoder.decode(1689809330005527870L), StringDecoder.decode(1689809265581018430L), e);
        } finally {
            // The stream is closed in finally so it is released even when reading throws. An error
            // while closing is ignored because the content has already been read.
            if (fIn != null) {
                try {
                    fIn.close();
                } catch (IOException e) {
                }
            }
        }

        return ResultParser.parseResult(new Result(new String(buff), null, null, null));
    }

    /**
     * Resends through FormRequest with the flag set to FALSE. A deleted message is also put under
     * an extra key, so the reply bundle carries it twice. onSecondaryAltAction reads a second
     * message from its bundle and marks the message for removal when that value is present.
     */
    @Override
    public void resendMessage(MsgChat message) {
        UserSession currentSession = getUserData();

        if (currentSession != null) {
            String body = RequestBodyBuilder.buildChatBodyH1(currentSession.getSessionId(), message, AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));

            Bundle payload = new Bundle();

            if (message.isDeleted()) {
                payload.putSerializable(StringDecoder.decode(1689809209746443582L), message);
            }

            payload.putSerializable(StringDecoder.decode(1689809171091737918L), message);
            FormRequest.dispatchRequest(body, payload, Boolean.FALSE, this);
        }
    }

    /**
     * Unlike onPrimaryAction, this only sets the sent flag and leaves the error state alone. It
     * then asks the view to retry pending messages.
     */
    @Override
    public void onSecondaryAction(Bundle bundle) {
        MsgChat message = (MsgChat) bundle.getSerializable(StringDecoder.decode(1689808775954746686L));

        if (message != null && view != null) {
            message.setSended(true);
            view.retryPending();
        }
    }

    /**
     * The draft key is built from user id, area id and category id, in the same order that
     * saveDraft and deleteDraft use. Gson returns null when no JSON is stored, so the result is
     * null both without a session and without a saved draft.
     */
    @Override
    public Draft readDraft(String areaId, String categoryId) {
        UserSession currentSession = getUserData();

        Draft draft = null;
        if (currentSession != null) {
            String json = storage.readValue(MessageFormatter.draftKey(currentSession.getId(), areaId, categoryId));
            draft = new Gson().fromJson(json, Draft.class);
        }

        return draft;
    }

    @Override
    public void onListLoaded(VideoCallStatusResponse body) {
        if (view != null) {
            view.onVideoCallStatus(body);
        }
    }

    /**
     * Returns a request body string, not message text. Without a session it returns a fixed
     * decoded default.
     */
    @Override
    public String getMessageWithMentions(String messageId, String autoReply) {
        String response = StringDecoder.decode(1689809746617355582L);
        UserSession currentSession = getUserData();

        if (currentSession != null) {
            response = RequestBodyBuilder.buildFourFieldBodyR(currentSession.getSessionId(), messageId, autoReply, AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));
        }
        return response;
    }

    @Override
    public void deleteDraft(String areaId, String categoryId) {
        UserSession currentSession = getUserData();

        if (currentSession != null) {
            // Removes the stored draft for this user, area and category.
            storage.deleteEntry(MessageFormatter.draftKey(currentSession.getId(), areaId, categoryId));
        }
    }

    /**
     * Uses the view's activity, so a view must be set before this is called.
     */
    @Override
    public void downloadDocument(Document document) {
        new DocumentDownloader(view.getActivity(), document, this, 100).startDownload();
    }

    /**
     * Falls back to a fixed decoded state when there is no session. With a session, the stored
     * value is used as read, and it is parsed by a different AppUtils class than the one used
     * elsewhere in this file.
     */
    @Override
    public AutoplayStatus getAutoplayStatus() {
        String state = StringDecoder.decode(1689809755207290174L);
        UserSession currentSession = getUserData();

        if (currentSession != null) {
            String key = MessageFormatter.autoplayKey(currentSession.getId());
            state = storage.readValue(key);
        }
        return com.valtevel.woworker.utils.AppUtils.parseAutoplayState(state);
    }

    /**
     * Shared failure callback for the request helpers. It shows the error and clears any loading
     * state.
     */
    @Override
    public void failureCall(HappyException error) {
        if (view != null) {
            view.errorService(error);
            view.finishLoading();
        }
    }

    /**
     * The link preview is keyed by area id alone, so it is shared across users on the device. A
     * parse failure is logged and null is returned.
     */
    @Override
    public LinkPreview getChatFile(String areaId) {
        LinkPreview item = null;
        String json = storage.readValue(MessageFormatter.linkPreviewKey(areaId));

        try {
            item = ResponseParser.parseLinkPreview(json);
        } catch (HappyException e) {
            Logger2.error(StringDecoder.decode(1689809991430491454L), StringDecoder.decode(1689809927005982014L), e);
        }

        return item;
    }

    /**
     * Failure path for a dispatched message. The message is marked unsent and in error, then
     * redrawn through onMessageChanged.
     */
    @Override
    public void onPrimaryAltAction(Bundle bundle) {
        MsgChat message = (MsgChat) bundle.getSerializable(StringDecoder.decode(1689808586976185662L));

        if (message != null) {
            message.setSended(false);
            message.error();
            view.onMessageChanged(message);
        }
    }

    /**
     * The row position travels in the payload so the reply can update that row. A loading
     * indicator is shown while the request is pending.
     */
    @Override
    public void removeFavourite(String guid, int type, int position) {
        UserSession currentSession = getUserData();

        if (currentSession != null) {
            String body = RequestBodyBuilder.buildFourFieldBodyH(currentSession.getSessionId(), guid, type, AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));

            if (view != null) {
                view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689809656423042366L)), false);
            }

            Bundle payload = new Bundle();
            payload.putInt(StringDecoder.decode(1689809617768336702L), position);
            ItemBundleLoader.fetchItemWithBundle(body, payload, this);
        }
    }

    /**
     * Reads only the first row of the query result, using columns looked up by name. Returns null
     * when the query gives no cursor or the cursor has no rows.
     */
    @Override
    public Contact getContactFromUri(Uri contact) {
        ContentResolver cr = activity.getContentResolver();
        Cursor cursor = cr.query(contact, null, null, null, null);
        Contact result = null;

        if (cursor != null && cursor.moveToFirst()) {
            int phoneIndex = cursor.getColumnIndex(StringDecoder.decode(1689808943458471230L));
            int nameIndex = cursor.getColumnIndex(StringDecoder.decode(1689808917688667454L));
            result = new Contact();
            result.setName(cursor.getString(nameIndex));
            result.setPhone(cursor.getString(phoneIndex));
            cursor.close();
        }

        return result;
    }

    /**
     * When the bundle also carries the second message value, the message is flagged for pending
     * removal before it is marked unsent and in error.
     */
    @Override
    public void onSecondaryAltAction(Bundle bundle) {
        MsgChat patch = (MsgChat) bundle.getSerializable(StringDecoder.decode(1689808720120171838L));
        MsgChat message = (MsgChat) bundle.getSerializable(StringDecoder.decode(1689808681465466174L));

        if (message != null) {
            if (patch != null) {
                message.setPendingRemove(true);
            }

            message.setSended(false);
            message.error();
            view.onMessageError(message);
        }
    }

    /**
     * Looks the area up through a new CompanyAreaPresenter that reports back to this object. When
     * an area is returned directly, the view gets fixed flags: not fetching, online and not
     * connected.
     */
    @Override
    public void findConversation(String areaId) {
        UserSession currentSession = getUserData();

        if (currentSession != null && view != null) {
            CompanyAreaPresenter presenter = new CompanyAreaPresenter(view.getActivity(), currentSession, this);
            CompanyArea item = presenter.getArea(areaId, true, false, false, 1555, true);

            if (item != null) {
                view.onConversationResult(item, false, true, false);
            }
        }
    }

    /**
     * Serializes the draft with Gson under the same user, area and category key that readDraft and
     * deleteDraft use.
     */
    @Override
    public void saveDraft(Draft draft, String areaId, String categoryId) {
        UserSession currentSession = getUserData();

        if (currentSession != null) {
            String json = new Gson().toJson(draft);
            storage.putValue(MessageFormatter.draftKey(currentSession.getId(), areaId, categoryId), json);
        }
    }

    /**
     * Resets all three counters before any upload starts, so the progress and response callbacks
     * work against this batch alone. Each path is parsed as a Uri string, and every file gets the
     * same tag.
     */
    @Override
    public void sendFileList(ArrayList<String> filePaths) {
        UserSession currentSession = getUserData();

        if (currentSession != null) {
            totalFiles = 0;
            uploadedFiles = 0;
            totalFiles = filePaths.size();
            progressPercent = 0.0f;

            view.showUploadProgress();

            ArrayList<String> tags = new ArrayList<>();
            ArrayList<Uri> locations = new ArrayList<>();

            for(int count = 0; count < totalFiles; count++) {
                tags.add(StringDecoder.decode(1689809862581472574L));
                locations.add(Uri.parse(filePaths.get(count)));
            }

            UploadManager uploadManager = new UploadManager (activity, currentSession.getSessionId(), AppUtils.getVersionCode(activity), this);
            uploadManager.upload(locations, StringDecoder.decode(1689809858286505278L), tags,null,false);
        }
    }

    /**
     * Once a deletion reply arrives, the view sends its pending messages.
     */
    @Override
    public void onDeleted() {
        if (view != null) {
            view.sendPending();
        }
    }

    /**
     * Uses the same body builder as sendMessage but dispatches through FormRequest with the flag
     * set to TRUE.
     */
    @Override
    public void deleteMessage(MsgChat message) {
        UserSession currentSession = getUserData();

        if (currentSession != null) {
            String body = RequestBodyBuilder.buildChatBodyH1(currentSession.getSessionId(), message, AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));
            Bundle payload = new Bundle();
            payload.putSerializable(StringDecoder.decode(1689809020767882558L), message);
            FormRequest.dispatchRequest(body, payload, Boolean.TRUE, this);
        }
    }

    @Override
    public void createConversation(String userId) {
        UserSession currentSession = getUserData();

        if (currentSession != null && this.view != null) {
            String draftType = StringDecoder.decode(1689809823926766910L);
            String sortBy = StringDecoder.decode(1689809819631799614L);
            ArrayList<String> teams = new ArrayList<>();
            teams.add(userId);

            // The request asks for page 1 and carries the user id as a one-element team
            // list.
            String body = RequestBodyBuilder.buildTaskFieldsBody(currentSession.getSessionId(), false, 1, draftType, null, sortBy, teams, AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));

            if (this.view != null) {
                this.view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689809815336832318L)), false);
            }

            CompanyAreaLoader.addGroup(body, this);
        }
    }

    /**
     * Unlike removeFavourite, the body includes the group id. The row position travels in the
     * payload for the reply.
     */
    @Override
    public void addFavourite(String guid, int type, String groupId, int position) {
        UserSession currentSession = getUserData();

        if (currentSession != null) {
            String body = RequestBodyBuilder.buildFieldBodyJ(currentSession.getSessionId(), guid, type, groupId, AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));

            if (view != null) {
                view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689809742322388286L)), false);
            }

            Bundle payload = new Bundle();
            payload.putInt(StringDecoder.decode(1689809712257617214L), position);
            BundleItemLoader.addFavourite(body, payload, this);
        }
    }

    /**
     * Only the first user's availability type is used, and a type of 0 is ignored. An empty list
     * does nothing.
     */
    @Override
    public void onSettingsLoaded(UserAvailabilityList body, String requestId) {
        if (!body.getUsers().isEmpty()) {
            int code = ((UserAvailability) body.getUsers().get(0)).getType();

            if (code != 0 && view != null) {
                view.showAvailability(code);
            }
        }
    }

    @Override
    public void requestAvailability(ArrayList<String> userIds) {
        UserSession currentSession = getUserData();

        if (currentSession != null) {
            SettingsLoader.loadSettings(RequestBodyBuilder.buildArrayFieldBody(currentSession.getSessionId(), userIds, AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity)), this);
        }
    }

    /**
     * The loading state ends whenever a view is set, whether or not the data changed.
     */
    @Override
    public void onItemLoaded(ChatResponse item, Bundle arguments, String json) {
        if (view != null) {
            // The stored JSON is saved and shown only when the reply differs from the cached copy.
            // The payload also carries the area id and user id, because the cache key is rebuilt
            // from them here. A null item leaves the cache unchanged.
            if (!json.equals(arguments.getString(StringDecoder.decode(1689808861854092606L)))) {
                if (item != null) {
                    storage.putValue(MessageFormatter.chatMessagesKey(arguments.getString(StringDecoder.decode(1689808836084288830L)), arguments.getString(StringDecoder.decode(1689808810314485054L))), json);
                    view.onMessagesLoaded(item);
                }
            }

            view.finishLoading();
        }
    }

    /**
     * The message is put into the payload under two keys, so it can be read back by whichever
     * reply callback handles it. The dispatch flag is false.
     */
    @Override
    public void sendMessage(MsgChat message) {
        UserSession currentSession = getUserData();

        if (currentSession != null) {
            String body = RequestBodyBuilder.buildChatBodyH1(currentSession.getSessionId(), message, AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));

            Bundle payload = new Bundle();
            payload.putSerializable(StringDecoder.decode(1689809115257163070L), message);
            payload.putSerializable(StringDecoder.decode(1689809076602457406L), message);
            DispatchRequest.dispatchRequest(body, payload, false, this);
        }
    }

    /**
     * Same body as sendMessage, but the dispatch flag is true.
     */
    @Override
    public void resendDeletion(MsgChat message) {
        UserSession currentSession = getUserData();

        if (currentSession != null) {
            String body = RequestBodyBuilder.buildChatBodyH1(currentSession.getSessionId(), message, AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));

            Bundle payload = new Bundle();
            payload.putSerializable(StringDecoder.decode(1689808982113176894L), message);
            DispatchRequest.dispatchRequest(body, payload, true, this);
        }
    }

    @Override
    public void onItemBundleLoaded(BaseResponse response, Bundle bundle) {
        if (view != null) {
            view.toggleFavourite(bundle.getInt(StringDecoder.decode(1689808200429129022L)));
            view.finishLoading();
        }
    }

    /**
     * Passes no callback, so the read-receipt reply is not handled.
     */
    private static void markChatRead(String body) {
        NotifyRequest.markChatRead(body, null);
    }

    /**
     * The draft message list is read and written through storage's own methods, not through a key
     * built from the area or the user.
     */
    @Override
    public ChatMessageList getDraftMessage() {
        return storage.getChatMessages();
    }

    @Override
    public void setDraftMessage(ChatMessageList draft) {
        storage.saveChatMessages(draft);
    }

    @Override
    public void onDocumentSelected(Document document) {
    }

    @Override
    public void setChatView(ChatView view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
    }

    /**
     * Every request method returns early when this returns null.
     */
    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(activity);
    }

    /**
     * Wraps the text in a HappyException and shows it. The view is called without a null check.
     */
    @Override
    public void onQueryChanged(String errorMessage) {
        view.errorService(new HappyException(errorMessage));
    }

    @Override
    public void onCoworkerAreaReady(CompanyArea area, boolean available, Coworker active) {
    }

    @Override
    public void onDocumentDeleted(Document document) {
    }

    @Override
    public void saveLastReadGuid(String areaId, String guid) {
        // The guid is stored by area id alone, in the same storage used for chats and
        // drafts.
        storage.putValue(MessageFormatter.mentionKey(areaId), guid);
    }

    /**
     * Reads the guid that saveLastReadGuid stores under the same area key.
     */
    @Override
    public String getLastReadGuid(String areaId) {
        return storage.readValue(MessageFormatter.mentionKey(areaId));
    }

    /**
     * Only sets a flag in SecurePrefs and removes nothing from the chat storage here.
     */
    @Override
    public void clearChat() {
        SecurePrefs.putBoolean(activity, StringDecoder.decode(1689810060149968190L), true);
    }
}
