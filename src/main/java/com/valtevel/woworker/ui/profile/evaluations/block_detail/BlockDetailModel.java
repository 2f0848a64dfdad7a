/*
 * Sends a block's questions to the server and hands the reloaded period back to an attached
 * BlockDetailView. Each request method builds a body from the session id, the ids, the questions,
 * the version code and the stored session. It then shows a loading message, stores the able flag
 * in a Bundle and starts a loader with this model as its callback. onPeriodCompleteSimpleLoaded
 * returns that flag to the view, and failureCall reports errors. Every callback checks for a view,
 * so results that arrive before attachView are dropped.
 */
package com.valtevel.woworker.ui.profile.evaluations.block_detail;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.data.EncryptedKeyValueDb;
import app.period.PeriodCompleteDelegateLoader;
import app.period.PeriodCompleteSimpleLoader;
import app.model2.UserSession;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

import java.util.ArrayList;

import ui2.BlockDetailView;
import ui2.BlockQuestionCallback;

class BlockDetailModel implements BlockQuestionCallback, PeriodCompleteSimpleLoader.PeriodCompleteSimpleCallback {

	private BlockDetailView view;
	private final Context context;
	private final EncryptedKeyValueDb preferences;

	public BlockDetailModel(Context context) {
		this.context = context;
		preferences = EncryptedKeyValueDb.getInstance(context);
	}

	@Override
	public void onPeriodCompleteSimpleLoaded(UserPeriodComplete period, Bundle data) {
		if (view != null) {
			// The Bundle is the one given to the loader; the boolean the request method stored
			// there becomes the successful argument of showUserPeriod.
			view.showUserPeriod(period, data.getBoolean(StringDecoder.decode(1689414570971417918L)));
			view.finishLoading();
		}
	}

	@Override
	public void showQuestions(int periodId, int blockId, ArrayList<BlockQuestion> questions, String comment, boolean able) {
		UserSession session = getUserSession();
		// With no session nothing happens: no loading message, no request and no callback.
		if (session != null) {
			String body = RequestBodyBuilder.buildBlockQuestionsBodyY2(session.getSessionId(), periodId, blockId, questions, comment, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
			if (view != null) {
				view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689414635395927358L)), false);
			}
			Bundle data = new Bundle();
			data.putBoolean(StringDecoder.decode(1689414601036188990L), able);
			PeriodCompleteDelegateLoader.load(body, data, this);
		}
	}

	@Override
	public void showQuestionsResult(int periodId, int blockId, ArrayList<BlockQuestion> questions, boolean able) {
		UserSession session = getUserSession();
		if (session != null) {
			String body = RequestBodyBuilder.buildBlockQuestionsBodyX2(session.getSessionId(), periodId, blockId, questions, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
			if (view != null) {
				view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689414699820436798L)), false);
			}
			Bundle data = new Bundle();
			data.putBoolean(StringDecoder.decode(1689414665460698430L), able);
			PeriodCompleteSimpleLoader.load(body, data, this);
		}
	}

	@Override
	public void failureCall(HappyException cause) {
		if (view != null) {
			view.errorService(cause);
			view.finishLoading();
		}
	}

	@Override
	public void attachView(BlockDetailView view) {
		this.view = view;
	}

	/**
	 * The session is looked up again on every request rather than kept in a field.
	 */
	public UserSession getUserSession() {
		return UserSession.getInstance(context);
	}
}
