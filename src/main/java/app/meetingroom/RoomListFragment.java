/*
 * Hosts the meeting room grid for one category. It creates its RoomListPresenter in onCreateView,
 * forwards lifecycle, refresh and dialog events to it, and carries out the presenter's UI
 * requests: progress, alerts, the join confirmation and opening the room chat. Views are prepared
 * and arguments restored before onResume triggers loadData. While started, it is registered with
 * ListenerRegistry and ValidatorChain, so outside events can force a reload or refresh.
 */
package app.meetingroom;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.ui.wall.meetting_room.room.RoomChatActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.binding.MeetingRoomWallFragmentBinding;
import app.feed6.CategoryListener;
import app.feed6.StoryCallback;
import app.listeners.EventType2;
import app.listeners.ListenerRegistry;
import app.listeners.ResultListener;
import app.resources.BaseActivity;
import app.resources.BaseFragment;
import app.util.AppUtils;
import app.util.TranslationManager;
import validator.Validator;
import validator.ValidatorChain;
import dialogs.DialogUtils;
import app.screen2.DisplayUtils;
import strings.StringDecoder;

public class RoomListFragment extends BaseFragment implements RoomListFragmentView, StoryCallback, ResultListener, Validator {

    private RoomListView presenter;
    private MeetingRoomWallFragmentBinding binding;
    /**
     * Usable width in pixels, set in setupViews; it stays 0 until a context is available.
     */
    private int contentWidth = 0;

    /**
     * Category and area travel as arguments so the presenter can read them back in restoreState.
     */
    public static BaseFragment newInstance(Category category, CompanyArea area) {
        RoomListFragment fragment = new RoomListFragment();

        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(1689847340466097470L), category);
        args.putSerializable(StringDecoder.decode(1689847301811391806L), area);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void openChat(Bundle bundle) {
        Intent intent = new Intent(getActivity(), RoomChatActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void errorService(HappyException e) {
        // The fragment may already be detached when an error callback arrives, so the activity is
        // checked first.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(e);
        }
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
        // Also stops the pull-to-refresh spinner, whether or not a swipe started the load.
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public boolean onResult(EventType2 eventType, Bundle data) {
        // A rooms-changed event triggers a full reload and is reported as handled; every other
        // event returns false.
        if (eventType == EventType2.MEETING_ROOMS_CHANGED) {
            presenter.loadData();
            return true;
        }
        return false;
    }

    @Override
    public boolean validate(String key, String validation, int type) {
        // Only this one validation value triggers a refresh, and it then returns false; any other
        // value passes with true.
        if (String.valueOf(21).equals(validation)) {
            presenter.refreshData();
            return false;
        }
        return true;
    }

    @Override
    public void setupViews() {
        if (getContext() != null) {
            // Screen width minus 22dp; for example, 1080px at density 3 gives 1080 - 66 = 1014px,
            // which is later split across two columns.
            this.contentWidth = DisplayUtils.getScreenWidth(getContext()) - AppUtils.dpToPx(22);
            binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            binding.swipeRefresh.setColorSchemeColors(com.valtevel.woworker.utils.AppUtils.colorPrimary);
            // A swipe only refetches; the results come back through the presenter's setRooms and
            // finishLoading.
            binding.swipeRefresh.setOnRefreshListener(this::refreshData);
        }
    }

    @Override
    public void setCategoryListener(CategoryListener categoryListener) {

    }

    @Override
    public void showAlert(String title, String message) {
        DialogUtils.showMessageDialog((BaseActivity) getActivity(), title, message);
    }

    @Override
    public void showJoinDialog(String content, MeetingRoom meetingRoom) {
        DialogUtils.showConfirmDialog((BaseActivity) getActivity(),
                StringDecoder.decode(1689847276041588030L),
                content,
                TranslationManager.getTranslation(StringDecoder.decode(1689847271746620734L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689847241681849662L)),
                (dialog, which) -> onJoinConfirmed(meetingRoom, dialog, which)
        );
    }

    @Override
    public void setAdapter(MeetingRoomAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemWidth() {
        // Half the content width per column, for example 1014 / 2 = 507px; it is 0 if called
        // before setupViews.
        return contentWidth / 2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MeetingRoomWallFragmentBinding.inflate(inflater, container, false);
        // The presenter must exist before setupViews and restoreState run. setupViews sets the
        // width used for adapter items, and restoreState sets the category that loadData needs in
        // onResume.
        presenter = new RoomListPresenter(this);
        presenter.setupViews();
        presenter.restoreState(getArguments());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning to the screen shows cached data and fetches fresh
        // data.
        presenter.loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only from onStart to onStop, so events sent while stopped are not
        // received; the reload in onResume covers that gap.
        ListenerRegistry.register(this);
        ValidatorChain.add(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ListenerRegistry.unregister(this);
        ValidatorChain.remove(this);
    }

    @Override
    public void onRefresh() {

    }

    private void refreshData() {
        presenter.refreshData();
    }

    private void onJoinConfirmed(MeetingRoom meetingRoom, DialogInterface dialog, int which) {
        presenter.onJoinRequested(meetingRoom);
    }

    @Override
    public void onStorySelected(Story story) {

    }
}
