/*
 * Drives the meeting room chat screen on top of the shared chat fragment and acts as the view half
 * of a presenter pair. onCreateView installs a MeetingRoomChatPresenter. User actions such as
 * options menu taps, avatar taps, dialog buttons and back presses are forwarded to that presenter
 * by casting it to RoomActionHandler or ChatListener. The presenter calls back through the
 * RoomView methods to build the coworker avatar strip, swap the background, open confirmation
 * dialogs and close the screen. Dialog and toast texts are looked up in TranslationManager under
 * decoded keys.
 */
package app.chat.meetingroom;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import app.chat3.ChatFragment;
import app.chat3.ChatListener;
import chatoptions.PopupItem;
import chatoptions.PopupViewImpl;
import app.coworker.CoworkerAvatarsView;
import dialogs.DialogUtils;
import app.resources.BaseActivity;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.GlideHelper;
import app.util.MentionSelectionListener;
import app.util.TranslationManager;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.ui.wall.meetting_room.room.RoomChatActivity;

import java.util.ArrayList;

public class MeetingRoomFragment extends ChatFragment implements RoomView, MentionSelectionListener {

	/**
	 * Avatar strip; it is created lazily by setupCoworkerList and stays null until then, so
	 * updateCoworkers ignores data that arrives earlier.
	 */
	private CoworkerAvatarsView coworkerListView;
	/**
	 * Options menu entry added in onCreateOptionsMenu; onOptionsItemSelected matches taps against
	 * its id.
	 */
	private MenuItem optionsItem;

	/**
	 * Puts the room id and a boolean set to false into the arguments bundle under decoded keys
	 * before handing the fragment out.
	 */
	public static MeetingRoomFragment newInstance(String roomId) {
		MeetingRoomFragment fragment = new MeetingRoomFragment();
		Bundle args = new Bundle();
		args.putString(StringDecoder.decode(1689849530899418430L), roomId);
		args.putBoolean(StringDecoder.decode(1689849475064843582L), false);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The first call builds the avatar strip and inserts it at child index 1 of the content
	 * layout's RelativeLayout parent. The content's top alignment is then replaced with a BELOW
	 * rule so the messages sit under the strip. Later calls only refresh the strip's layout
	 * params.
	 */
	@Override
	public void setupCoworkerList(String title) {
		if(coworkerListView == null) {
			coworkerListView = new CoworkerAvatarsView(getActivity());
			coworkerListView.setClickListener(this::onCoworkerClick);
			((RelativeLayout) binding.contentLayout.getParent()).addView(coworkerListView, 1);
			((RelativeLayout.LayoutParams) binding.contentLayout.getLayoutParams()).removeRule(RelativeLayout.ALIGN_PARENT_TOP);
			((RelativeLayout.LayoutParams) binding.contentLayout.getLayoutParams()).addRule(RelativeLayout.BELOW, coworkerListView.getId());
		}

		// New params on every call pin the strip to the parent's top at full width and content
		// height.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		coworkerListView.setLayoutParams(layoutParams);
	}

	/**
	 * Throws ClassCastException if the host activity is not a RoomChatActivity.
	 */
	@Override
	public void openRoomChat(MeetingRoom room){
		if(getActivity() != null) {
			((RoomChatActivity)getActivity()).setupToolbar(room);
		}
	}

	/**
	 * Marks the presenter as refreshing before the chat input is rebuilt.
	 */
	@Override
	public void onLoadStarted() {
		((RoomActionHandler)presenter).setRefreshing(true);
		setupInput();
	}

	@Override
	public void updateCoworkers(ArrayList<Coworker> coworkers, boolean hasEditPermission) {
		if (coworkerListView != null) {
			coworkerListView.setCoworkers(coworkers, hasEditPermission);
		}
	}

	/**
	 * Does nothing while detached. A null or empty URL gives the root the stock background
	 * drawable tinted with the layout colour through SRC_ATOP. Otherwise Glide loads the URL into
	 * the background view without a fade.
	 */
	@Override
	public void setBackgroundImage(String imageUrl) {
		if(getActivity() != null) {
			if (TextUtils.isEmpty(imageUrl)) {
				binding.getRoot().setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.background_layout, null));
				binding.getRoot().getBackground().setColorFilter(getResources().getColor(R.color.layout_background), PorterDuff.Mode.SRC_ATOP);
			} else {
				GlideHelper.getFragmentRequestManager(getActivity()).load(imageUrl).dontAnimate().into(binding.background);
			}
		}
	}

	/**
	 * Checks attachment first, so it is a no-op once the fragment has left its activity.
	 */
	@Override
	public void close() {
		if (getActivity() != null) {
			getActivity().finish();
		}
	}

	/**
	 * Unlike close, finish is called without a null check, so this needs an attached fragment.
	 * prepareView then runs after finish has been requested.
	 */
	@Override
	public void leaveRoom() {
		getActivity().finish();
		prepareView();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Item id 12 in group 0 with order 2; the icon is tinted with the primary colour and the
		// item always shows in the action bar.
		optionsItem = menu.add(0, 12, 2, StringDecoder.decode(1689849414935301438L));
		optionsItem.setIcon(R.drawable.wallcell_icon_options);
		optionsItem.getIcon().setColorFilter(
			com.valtevel.woworker.utils.AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
		optionsItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		super.onCreateOptionsMenu(menu, inflater);
	}


	/**
	 * The presenter is assigned before super.onCreateView runs, so the field is already set while
	 * the superclass builds the view. setHasOptionsMenu makes onCreateOptionsMenu get called.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.presenter = new MeetingRoomChatPresenter(this);
		View result = super.onCreateView(inflater, container, savedInstanceState);
		setHasOptionsMenu(true);
		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The popup is anchored to the activity view whose id equals the menu item id. It opens
		// only when the presenter supplies at least one item. The event is always passed on to
		// super.
		if(optionsItem != null && optionsItem.getItemId() == item.getItemId()){
			ArrayList<PopupItem> items = ((RoomActionHandler)presenter).getMenuItems();
			View anchor = getActivity().findViewById(item.getItemId());
			if(!items.isEmpty()) {
				new PopupViewImpl((Activity) getContext(), anchor).showOptions(items);
			}
		}
		return super.onOptionsItemSelected(item);
	}

	// <editor-fold desc="Click listeners">

	private static void onDismissClick(View v) {
		// no action
	}

	/**
	 * Secondary-button handler for showEditDialog; it does nothing itself.
	 */
	private static void onLeaveClick(View v) {
		// no action
	}

	/**
	 * Primary-button action of confirmRemoveCoworker.
	 */
	private void onRemoveCoworkerClick(Coworker coworker, View v) {
		((RoomActionHandler)presenter).removeCoworker(coworker);
	}

	/**
	 * Secondary-button handler for confirmRemoveCoworker.
	 */
	private static void onCancelClick(View v) {
		// no action
	}

	/**
	 * Secondary-button handler for showRemoveDialog.
	 */
	private static void onRemoveClick(View v) {
		// no action
	}

	/**
	 * Secondary-button handler for showLeaveDialog.
	 */
	private static void onCloseClick(View v) {
		// no action
	}

	/**
	 * Avatar views carry their Coworker as the view tag; any other tag type throws
	 * ClassCastException here.
	 */
	private void onCoworkerClick(View view) {
		Coworker coworker = (Coworker) view.getTag();
		((ChatListener)presenter).onUserClick(coworker, view);
	}

	// </editor-fold>

	// <editor-fold desc="Dialog listeners">

	private void onCancelDialog(DialogInterface dialog, int which) {
		// Cancelling the room-delete confirmation closes the whole screen, not just the dialog.
		close();
	}

	/**
	 * Positive answer of confirmRoomDelete.
	 */
	private void onRoomConfirm(MeetingRoom room, DialogInterface dialog, int which) {
		((RoomActionHandler)presenter).deleteRoom(room);
	}

	/**
	 * Positive answer of showConfirmDialog, which ends in leaveRoom.
	 */
	private void onLeaveConfirm(DialogInterface dialog, int which) {
		leaveRoom();
	}

	/**
	 * Closing the info dialog also finishes the screen.
	 */
	private void onDismissDialog(DialogInterface dialog, int which) {
		close();
	}


	// </editor-fold>

	// <editor-fold desc="Dialogs">


	@Override
	public void confirmRoomDelete(String title, MeetingRoom room) {
		// The confirm button deletes the given room through the presenter; the cancel button
		// routes to onCancelDialog and closes the screen.
		DialogUtils.showConfirmDialog((BaseActivity)getActivity(), StringDecoder.decode(1689848281063935294L), title, TranslationManager.getTranslation(StringDecoder.decode(1689848276768967998L)),
			TranslationManager.getTranslation(StringDecoder.decode(1689848246704196926L)), (dialog, which) ->
				onRoomConfirm(room, dialog, which), (dialog, which) ->
				onCancelDialog(dialog, which), false);
	}

	/**
	 * Sets a 51 dp top margin, converted to pixels, on the body layout with all other margins at
	 * zero; the params object is changed in place.
	 */
	@Override
	public void adjustTopMargin() {
		((RelativeLayout.LayoutParams)binding.bodyLayout.getLayoutParams()).setMargins(0, AppUtils.dpToPx(51), 0,0);
	}

	@Override
	public void showRemoveDialog() {
		// Title and message come from the presenter; confirming calls deleteRoomAction.
		DialogUtils.showConfirmDialog((BaseActivity)getActivity(), ((RoomActionHandler)presenter).getTitle(),
			TranslationManager.getTranslation(StringDecoder.decode(1689848822229814590L)), ((RoomActionHandler)presenter).getMessage(),
			TranslationManager.getTranslation(StringDecoder.decode(1689848706265697598L)),
			TranslationManager.getTranslation(StringDecoder.decode(1689848676200926526L)),
			com.valtevel.woworker.utils.AppUtils.colorPrimary, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((RoomActionHandler)presenter).deleteRoomAction();
				}
			}, MeetingRoomFragment::onRemoveClick, true);
	}

	@Override
	public void openCoworkerSelector() {
		// Passes this fragment as the MentionSelectionListener, so the picked coworker comes back
		// through onCoworkerSelected.
		DialogUtils.showCoworkerSelector((BaseActivity)getActivity(), TranslationManager.getTranslation(StringDecoder.decode(1689848646136155454L)), ((RoomActionHandler)presenter).getUserData(), this, 0);
	}

	@Override
	public void confirmRemoveCoworker(Coworker coworker) {
		// The coworker's full name and image fill the dialog; confirming goes to
		// onRemoveCoworkerClick.
		DialogUtils.showConfirmDialog((BaseActivity)getContext(), coworker.getCompleteName(),
			TranslationManager.getTranslation(StringDecoder.decode(1689848504402234686L)), coworker.getImage(),
			TranslationManager.getTranslation(StringDecoder.decode(1689848371258248510L)),
			TranslationManager.getTranslation(StringDecoder.decode(1689848341193477438L)), com.valtevel.woworker.utils.AppUtils.colorPrimary,
			view -> onRemoveCoworkerClick(coworker, view), MeetingRoomFragment::onCancelClick, true);
	}

	@Override
	public void showLeaveDialog() {
		// Confirming asks the presenter for leaveRoomAction.
		DialogUtils.showConfirmDialog((BaseActivity)getActivity(), ((RoomActionHandler)presenter).getTitle(),
				TranslationManager.getTranslation(StringDecoder.decode(1689849183007067454L)), ((RoomActionHandler)presenter).getMessage(),
				TranslationManager.getTranslation(StringDecoder.decode(1689849049863081278L)),
				TranslationManager.getTranslation(StringDecoder.decode(1689849019798310206L)),
				com.valtevel.woworker.utils.AppUtils.colorPrimary, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						((RoomActionHandler)presenter).leaveRoomAction();
					}
				}, MeetingRoomFragment::onCloseClick, true);
	}

	@Override
	public void showInfoDialog(String title, String message) {
		// The single button dismisses into onDismissDialog, which closes the screen.
		DialogUtils.showMessageDialog((BaseActivity) getContext(), title, message,
			TranslationManager.getTranslation(StringDecoder.decode(1689848311128706366L)),
			(dialog, which) -> onDismissDialog(dialog, which), false);
	}

	@Override
	public void showToast() {
		Toast.makeText(getContext(), TranslationManager.getTranslation(StringDecoder.decode(1689848577416678718L)), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Hands the picked coworker to the presenter to add.
	 */
	@Override
	public void onCoworkerSelected(Coworker coworker, int position) {
		((RoomActionHandler)presenter).addCoworker(coworker);
	}

	@Override
	public void showDeleteDialog() {
		// Confirming calls archiveRoomAction on the presenter.
		DialogUtils.showConfirmDialog((BaseActivity)getActivity(), ((RoomActionHandler)presenter).getTitle(),
			TranslationManager.getTranslation(StringDecoder.decode(1689849380575563070L)), ((RoomActionHandler)presenter).getMessage(),
			TranslationManager.getTranslation(StringDecoder.decode(1689849243136609598L)),
			TranslationManager.getTranslation(StringDecoder.decode(1689849213071838526L)),
			com.valtevel.woworker.utils.AppUtils.colorPrimary, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((RoomActionHandler)presenter).archiveRoomAction();
				}
			}, MeetingRoomFragment::onDismissClick, true);
	}

	@Override
	public boolean onBackPressed() {
		((RoomActionHandler)presenter).onBack();
		// The presenter is told about the back press, and false is returned in every case.
		return false;
	}

	@Override
	public void showConfirmDialog(String title, String message) {
		// Its only button leads through onLeaveConfirm to leaveRoom.
		DialogUtils.showConfirmDialog((BaseActivity) getActivity(), title, message,
			TranslationManager.getTranslation(StringDecoder.decode(1689848534467005758L)),
			this::onLeaveConfirm);
	}

	@Override
	public void showEditDialog() {
		// Confirming calls editRoomAction on the presenter.
		DialogUtils.showConfirmDialog((BaseActivity)getActivity(), ((RoomActionHandler)presenter).getTitle(),
				TranslationManager.getTranslation(StringDecoder.decode(1689848989733539134L)), ((RoomActionHandler)presenter).getMessage(),
				TranslationManager.getTranslation(StringDecoder.decode(1689848882359356734L)),
				TranslationManager.getTranslation(StringDecoder.decode(1689848852294585662L)),
				com.valtevel.woworker.utils.AppUtils.colorPrimary, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						((RoomActionHandler)presenter).editRoomAction();
					}
				}, MeetingRoomFragment::onLeaveClick, true);
	}

	// </editor-fold>
}
