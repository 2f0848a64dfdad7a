/*
 * A typing indicator that tracks which chat users are writing and shows their names in one line of
 * text. onWritingChanged records or clears a user, then refreshStatus drops entries older than 30
 * seconds and either hides the view or shows the joined names. While entries remain, a one second
 * CountDownTimer calls refreshStatus(false) again, so the text updates and the view disappears
 * once every entry has expired or been cleared. The pending map is static, so every instance reads
 * and writes the same map, and each new instance replaces it with an empty one.
 */
package com.valtevel.woworker.customviews.chat.chat_writing;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.utils.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import app.binding.WritingViewBinding;
import strings.StringDecoder;
import app.util.TranslationManager;

public class WritingView extends LinearLayout {

	/**
	 * Keys are user ids and each list holds one MsgChat, because onWritingChanged puts a fresh
	 * single entry list for every key.
	 */
	private static Map<String, List<MsgChat>> pendingChats;
	public static final String TAG = StringDecoder.decode(1689492065066339646L);
	private WritingViewBinding    views;
	private int              tickCount          = 0;
	private CountDownTimer   timer;

	public WritingView(Context context, AttributeSet attrs) {

		super(context, attrs);
		this.initViews();

	}

	/**
	 * Names are joined in the map's key order: the first name alone, the middle ones after a
	 * separator, and the last after a separator, a translated word and another separator. For
	 * names A, B and C this gives A, sep, B, then sep, word, sep, C, followed by a suffix. The
	 * suffix uses the single form only when there is exactly one name; zero names gets the plural
	 * form.
	 */
	private String getTextStatus() {
		List<String>  names  = new ArrayList<>();
		StringBuilder pepole = new StringBuilder();

		// Iterating over a copy of the key set keeps the loop from failing if another thread
		// changes the map meanwhile.
		for (String chatId : new ArrayList<>(pendingChats.keySet())) {

			List<MsgChat> chatList = pendingChats.get(chatId);
			if (chatList != null) {

				for (MsgChat chat : chatList) {
					names.add(chat.getUser().getName());
				}
			}
		}

		for (int i = 0; i < names.size(); i++) {
			if (i == 0) {
				pepole.append(names.get(i));
			} else if (i == (names.size() - 1)) {
				pepole.append(StringDecoder.decode(1689492348534181182L));
				pepole.append(TranslationManager.getTranslation(StringDecoder.decode(1689492339944246590L)));
				pepole.append(StringDecoder.decode(1689492322764377406L));
				pepole.append(names.get(i));
			} else {
				pepole.append(StringDecoder.decode(1689492314174442814L));
				pepole.append(names.get(i));
			}
		}

		if (names.size() == 1) {
			pepole.append(StringDecoder.decode(1689492301289540926L));
			pepole.append(TranslationManager.getTranslation(StringDecoder.decode(1689492292699606334L)));
		} else {
			pepole.append(StringDecoder.decode(1689492245454966078L));
			pepole.append(TranslationManager.getTranslation(StringDecoder.decode(1689492236865031486L)));
		}

		return pepole.toString();
	}

	private void initViews() {

		views = WritingViewBinding.inflate((LayoutInflater) this.getContext().getSystemService(StringDecoder.decode(1689492417253657918L)), this, true);

		// A synchronized wrapper is put around the concurrent map so that removeExpiredChats can
		// lock the map itself for the whole sweep.
		pendingChats = Collections.synchronizedMap(new ConcurrentHashMap<>());

	}

	/**
	 * Each chat's date string is parsed with the decoded pattern and time zone, and the entry is
	 * removed once the current time is more than 30000 ms past it. For example, a date 31 s old
	 * gives elapsed 31000 and is removed, while one 29 s old stays. A user whose list becomes
	 * empty is removed from the map, so the map's size is the number of users still writing.
	 */
	private void removeExpiredChats() {
		final Calendar         now = Calendar.getInstance();
		final TimeZone         tz  = TimeZone.getTimeZone(StringDecoder.decode(1689492185325423934L));
		now.setTimeZone(tz);
		final SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(1689492168145554750L));

		sdf.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode(1689492082246208830L)));
		final long nowMils = now.getTimeInMillis();

		synchronized (pendingChats) {
			for (String chatId : new ArrayList<>(pendingChats.keySet())) {

				List<MsgChat> chatList = pendingChats.get(chatId);
				if (chatList != null) {

					Iterator<MsgChat> iterator = chatList.iterator();

					while (iterator.hasNext()) {

						MsgChat chat    = iterator.next();
						long    chatDay = 0;
						try {
							final Date date = sdf.parse(chat.getDate());
							if (date != null) {
								chatDay = date.getTime();
							}

						} catch (final ParseException e) {
							// an unparseable date leaves chatDay at 0, so the entry expires
						}

						final long elapsed = nowMils - chatDay;
						// writing indicators expire after 30 seconds
						if (elapsed > 30000L) {
							iterator.remove();
						}

					}
					if (chatList.size() == 0) {

						pendingChats.remove(chatId);
					}

				}
			}
		}
	}

	/**
	 * With restart true, any running timer is cancelled first so that only one refresh loop runs
	 * after a new event. The context is cast to Activity for runOnUiThread, so the view must be
	 * hosted by an Activity.
	 */
	private void refreshStatus(final boolean restart) {
		if (restart) {
			if (timer != null) {
				timer.cancel();
			}

			tickCount = 0;
		}
		removeExpiredChats();

		if (pendingChats.size() == 0) {

			((Activity) this.getContext()).runOnUiThread(this::hideView);
		} else {
			((Activity) this.getContext()).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					String text = getTextStatus();

					views.text.setText(text);
					views.text.setTextColor(AppUtils.colorPrimary);

					setVisibility(VISIBLE);
					// Hago un post para que use el mainthread
					Handler handler = new Handler(Looper.getMainLooper());
					handler.post(new Runnable() {

						@Override
						public void run() {
							// re-check the pending entries one second later
							timer = new CountDownTimer(1000, 1000) {
								@Override
								public void onTick(long millisUntilFinished) {
								}

								@Override
								public void onFinish() {
									refreshStatus(false);
								}
							};
							tickCount++;
							timer.start();
						}
					});

				}
			});

		}
	}

	/**
	 * Any earlier entry for this user is always dropped; only a writing status of 0 adds it back
	 * with this message, so any other status clears the user from the indicator.
	 */
	public void onWritingChanged(MsgChat chat) {

		String chatId = chat.getUser().getId();
		int    status = chat.getWritingStatus();

		pendingChats.remove(chatId);

		if (status == 0) {

			List<MsgChat> chatList = new ArrayList<>();
			chatList.add(chat);
			pendingChats.put(chatId, chatList);
		}

		refreshStatus(true);
	}

	private void hideView() {
		setVisibility(GONE);
	}

}
