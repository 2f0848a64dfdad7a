/*
 * Builds request bodies from the current user session and sends them through static fetchers,
 * passing itself as the callback. Every request method does nothing when getUserData returns null.
 * Listener methods handle the replies: they update the attached view, if any, and end its loading
 * state. Local storage holds two kinds of entries. One is the raw thread response keyed by
 * formatPair14 of room id and user id, which fetchMessages reads and onThread rewrites. The other
 * is a per-room marker keyed by formatPair16 of user id and room id, which openRoom writes,
 * isNameValid reads and onSurvey deletes.
 */
package app.chat.meetingroom;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import base.BaseCallback;
import app.chat3.ChatPresenter;
import app.data.MessageFormatter;
import app.fetch.AccessFetcher;
import app.fetch.ActionFetcher;
import app.fetch.MeetingRoomFetcher;
import app.fetch.NoticeFetcher;
import app.fetch.PhotoFetcher;
import app.fetch.ReportFetcher;
import app.fetch.SurveyFetcher;
import app.fetch.ThreadFetcher;
import app.fetch.ToggleFetcher;
import app.model2.ChatResponse;
import app.model2.UserSession;
import app.prefs.BaseResponse;
import app.requests.DeleteRequest;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class RoomPresenter extends ChatPresenter implements RoomActions, ThreadFetcher.Callback,
		MeetingRoomFetcher.Callback, BaseCallback, PhotoFetcher.Callback, AccessFetcher.Listener, ReportFetcher.Callback,
		NoticeFetcher.Callback, ActionFetcher.Callback, SurveyFetcher.Callback {

	/**
	 * The activity, view and storage fields used below come from ChatPresenter.
	 */
	public RoomPresenter(Activity activity) {
		super(activity);
	}

	/**
	 * The body carries session id, message, comment id, app version code and stored session.
	 */
	@Override
	public void sendReply(String message, String commentId) {
		UserSession session = getUserData();
		if(session != null) {
			String body = RequestBodyBuilder.buildFourFieldBodyN2(session.getSessionId(), message, commentId,
				AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));
			ActionFetcher.fetch(body, this);
		}
	}

	/**
	 * Shows a loading state before the ReportFetcher request starts.
	 */
	@Override
	public void loadReport(String otherUserId) {
		UserSession session = getUserData();
		if(session != null) {
			String body = RequestBodyBuilder.buildThreeFieldBodyP2(session.getSessionId(), otherUserId,
				AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));
			if (view != null) {
				view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689852279678487870L)), false);
			}
			ReportFetcher.fetch(body, this);
		}
	}

	/**
	 * The message is stored in the bundle under two keys so the toggle callback receives it back.
	 */
	@Override
	public void resendMessage(MsgChat msgChat) {
		UserSession session = getUserData();
		if(session != null) {
			String body = RequestBodyBuilder.buildChatBodyH1(session.getSessionId(), msgChat,
				AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));

			Bundle bundle = new Bundle();
			bundle.putSerializable(StringDecoder.decode(1689852412822474046L), msgChat);
			bundle.putSerializable(StringDecoder.decode(1689852374167768382L), msgChat);

			ToggleFetcher.fetch(body, bundle, false, this);
		}
	}

	/**
	 * Cache-first load that returns the locally parsed thread at once while a server refresh runs.
	 * A missing session returns an empty ChatResponse. An unparseable cache is also treated as
	 * empty.
	 */
	@Override
	public ChatResponse fetchMessages(String roomId, int offset, int count, boolean showLoading) {
		UserSession session = getUserData();
		ChatResponse reportModel = new ChatResponse();
		if(session != null) {
			String key = MessageFormatter.formatPair14(roomId, session.getId());
			String cached = storage.readValue(key);

			try {
				reportModel = ResponseParser.parseChatResponse(cached);
			} catch (HappyException e1) {
				reportModel = new ChatResponse();
			}
			String body = RequestBodyBuilder.buildTwoIntBodyZ1(session.getSessionId(), roomId,
				offset, count, AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));


			// The spinner shows only with no cached messages, an attached view and showLoading
			// set. For example, 20 cached messages give false even when showLoading is true, and
			// that same false goes to ThreadFetcher.
			boolean showMessageLoading = reportModel.getMessages().isEmpty() && view != null && showLoading;
			if(showMessageLoading) {
				view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689852773599726910L)), false);
			}

			// The bundle carries the cached text, room id and user id so onThread can compare
			// against the cache and rebuild its key.
			Bundle bundle = new Bundle();
			bundle.putString(StringDecoder.decode(1689852739239988542L), cached);
			bundle.putString(StringDecoder.decode(1689852713470184766L), roomId);
			bundle.putString(StringDecoder.decode(1689852657635609918L), session.getId());

			// fetch from server
			ThreadFetcher.fetch(body, bundle, showMessageLoading, this);
		}
		return reportModel;
	}

	/**
	 * Starts the loading state, then requests room details through NoticeFetcher.
	 */
	@Override
	public void loadRoomDetail(String roomId) {
		UserSession session = getUserData();
		if(session != null) {
			String body = RequestBodyBuilder.buildThreeFieldBodyP2(session.getSessionId(), roomId, AppUtils.getVersionCode(activity),
				AppUtils.getStoredSession(activity));
			if (view != null) {
				view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689852245318749502L)), false);
			}
			NoticeFetcher.fetch(body, this);
		}
	}

	@Override
	public void loadReplies(String commentId, int page) {
		UserSession session = getUserData();
		if(session != null) {
			String body = RequestBodyBuilder.buildFourFieldBodyH(session.getSessionId(), commentId, page,
				AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));
			AccessFetcher.fetch(body, this);
		}
	}

	/**
	 * The body pairs the coworker id with the room id; loading stops in onPhoto.
	 */
	@Override
	public void addCoworkerToRoom(Coworker coworker, MeetingRoom room) {
		UserSession session = getUserData();
		if(session != null) {
			String body = RequestBodyBuilder.buildFourFieldBodyD1(session.getSessionId(), coworker.getId(), room.getId(),
				AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));
			if (view != null) {
				view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689852318333193534L)), false);
			}

			PhotoFetcher.fetch(body, this);
		}
	}

	@Override
	public void updateNotification(String roomId, boolean enabled) {
		// The enabled flag is not in the request body; it travels only in the bundle handed to
		// MeetingRoomFetcher.
		UserSession session = getUserData();
		if(session != null) {
			String body = RequestBodyBuilder.buildThreeFieldBodyE1(session.getSessionId(), roomId,
				AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));
			Bundle bundle = new Bundle();
			bundle.putBoolean(StringDecoder.decode(1689852442887245118L), enabled);
			MeetingRoomFetcher.fetch(body, bundle, this);
		}
	}

	// <editor-fold desc="Listeners">
	@Override
	public void onReport(BaseResponse baseResponse) {
		// Reports the action as failed to the view, then stops loading.
		if(view != null) {
			((RoomActionHandler) view).onActionFailed();
			view.finishLoading();
		}
	}

	/**
	 * Only ends the loading state.
	 */
	@Override
	public void onPhoto(BaseResponse baseResponse) {
		if (view != null) {
			view.finishLoading();
		}
	}

	/**
	 * Reports failure to the view and ends loading.
	 */
	@Override
	public void onNotice(BaseResponse baseResponse) {
		if (view != null) {
			((RoomActionHandler) view).onActionFailed();
			view.finishLoading();
		}
	}

	/**
	 * On an OK status, reads the room and user id put in the bundle by updateRoom and removes that
	 * room's marker entry before signalling onRoomSaved. Loading stops whatever the status.
	 */
	@Override
	public void onSurvey(BaseResponse baseResponse, Bundle bundle) {
		if(view != null) {
			if(baseResponse.isStatusOk()){
				MeetingRoom room = (MeetingRoom) bundle.getSerializable(StringDecoder.decode(1689851991915679038L));
				storage.deleteEntry(MessageFormatter.formatPair16(bundle.getString(StringDecoder.decode(1689851940376071486L)), room.getId()));
				((RoomActionHandler) view).onRoomSaved();
			}
			view.finishLoading();
		}
	}
	@Override
	public void onRoom(MeetingRoom baseResponse, Bundle bundle) {
		if(view != null) {
			// A null bundle defaults the permission to true.
			boolean hasPermission = bundle != null ? bundle.getBoolean(StringDecoder.decode(1689852099289861438L)) : true;

			((RoomActionHandler) view).updateRoom(baseResponse, hasPermission);
			view.finishLoading();
		}
	}

	/**
	 * The error is shown only when asked; loading always stops.
	 */
	@Override
	public void onThreadError(HappyException e, boolean showErrorMessage) {
		if(view != null) {
			if(showErrorMessage) {
				view.errorService(e);
			}
			view.finishLoading();
		}
	}

	/**
	 * The cache is rewritten and the view refreshed only when the fresh payload differs from the
	 * cached text and a model was parsed. An identical response just stops loading, which avoids a
	 * redraw. The key is rebuilt from the bundle's room id and user id in the same order
	 * fetchMessages uses.
	 */
	@Override
	public void onThread(ChatResponse reportModel, Bundle bundle, String freshSession) {
		if(view != null) {
			String cachedSession = bundle.getString(StringDecoder.decode(1689852215253978430L));
			if(!freshSession.equals(cachedSession) && reportModel != null) {
				storage.putValue(MessageFormatter.formatPair14(bundle.getString(StringDecoder.decode(1689852189484174654L)), bundle.getString(StringDecoder.decode(1689852133649599806L))), freshSession);
				view.onMessagesLoaded(reportModel);
			}

			view.finishLoading();
		}
	}
	// </editor-fold>

	// <editor-fold desc="Validations">
	@Override
	public boolean isNameValid(String name) {
		// Starts from a decoded default and, with a session, replaces it with the stored marker
		// for this user and name. The result is true only when that value is non-empty.
		UserSession session = getUserData();
		String savedName = StringDecoder.decode(1689852618980904254L);
		if(session != null) {
			savedName = storage.readValue(MessageFormatter.formatPair16(session.getId(), name));
		}
		return !TextUtils.isEmpty(savedName);
	}

	/**
	 * Sends a reset request through DeleteRequest with a decoded second field and the area id.
	 */
	@Override
	public void clearNotifications(String areaId) {
		UserSession session = getUserData();
		if(session != null) {
			String body = RequestBodyBuilder.buildTwoOptionalFieldsBodyX1(session.getSessionId(), StringDecoder.decode(1689852623275871550L), areaId,
				AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));
			DeleteRequest.resetComments(body, this);
		}
	}

	// </editor-fold>

	@Override
	public void updateRoom(MeetingRoom room) {
		// The bundle carries the room and user id that onSurvey needs to clear the room's marker
		// after a successful save.
		UserSession session = getUserData();
		if(session != null) {
			String body =
				RequestBodyBuilder.buildOptionalSecondFieldBodyM0(session.getSessionId(), room.getId(), StringDecoder.decode(1689852593211100478L),
					AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));
			Bundle bundle = new Bundle();
			bundle.putSerializable(StringDecoder.decode(1689852588916133182L), room);
			bundle.putString(StringDecoder.decode(1689852537376525630L), session.getId());
			if(view != null) {
				view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689852503016787262L)), false);
			}
			SurveyFetcher.fetch(body, bundle, this);
		}
	}

	/**
	 * Writes a decoded marker under the user-and-room key; isNameValid reads this key and onSurvey
	 * deletes it.
	 */
	@Override
	public void openRoom(String roomId) {
		UserSession session = getUserData();
		if(session != null) {
			String key = MessageFormatter.formatPair16(session.getId(), roomId);
			storage.putValue(key, StringDecoder.decode(1689852614685936958L));
		}
	}

	/**
	 * Removes only the local entry keyed by message id and user id; no server request is sent.
	 */
	@Override
	public void deleteMessage(String messageId) {
		UserSession session = getUserData();
		if(session != null) {
			storage.deleteEntry(MessageFormatter.formatPair14(messageId, session.getId()));
		}
	}
}
