/*
 * Hosts a searchable list of company areas, forwarding every user action to an AreaSelectPresenter
 * and implementing the AreaSelectView calls that presenter uses to drive the screen. onCreateView
 * inflates the binding before creating the presenter, so the binding exists before any view
 * callback can run. Typing, the keyboard search action and the field's submit listener all end in
 * presenter.searchAreas. Child screens are launched through resultLauncher, and their results are
 * handed back to the presenter. The refreshNeeded flag is cleared after some of those results and
 * passed to the presenter in onResume. While started, the fragment is registered in ValidatorChain
 * so name checks can consult the presenter.
 */
package app.areas;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.personal_groups.create_conversation.CreateConversationActivity;
import com.valtevel.woworker.ui.personal_groups.create_group.add_member.CreateGroupAddMembersActivity;
import com.valtevel.woworker.ui.personal_groups.join_group.JoinGroupActivity;
import com.valtevel.woworker.ui.personal_groups.selector_meeting_room.SelectorMeetingRoomActivity;
import com.valtevel.woworker.ui.wall.meetting_room.room.RoomChatActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.binding.PersonalGroupFragmentBinding;
import companyarea.CompanyAreaAdapter;
import strings.StringDecoder;
import dialogs.DialogUtils;
import emptystate.EmptyStateInfo;
import com.hlab.fabrevealmenu.enums.Direction;
import app.resources.BaseActivity;
import app.resources.BaseFragment;
import app.thumb.Thumbnail;
import app.util.TranslationManager;

import java.util.ArrayList;

import validator.Validator;
import validator.ValidatorChain;

public class AreaSelectFragment extends BaseFragment implements AreaSelectView, Validator
{

    private AreaSelectPresenter presenter;

    private PersonalGroupFragmentBinding binding;

    /**
     * Starts true. handleGroupResult and handleAreaResult set it to false, and markRefreshNeeded
     * sets it back to true. onResume hands the current value to presenter.setRefreshEnabled.
     */
    boolean refreshNeeded = true;

    /**
     * Returns a new fragment, not this one, whose arguments carry filterText under a key.
     * onCreateView later passes those arguments to presenter.initFromArguments.
     */
    public AreaSelectFragment newInstance(String filterText) {
        AreaSelectFragment fragment = new AreaSelectFragment();
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(1689450717416181054L), filterText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = PersonalGroupFragmentBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();

        // A new presenter is built on every view creation. initFromArguments runs before
        // loadInitialData so the arguments are applied before anything is loaded.
        presenter = new AreaListPresenter(this);

        presenter.initFromArguments(getArguments());
        presenter.loadInitialData();

        return rootView;
    }

    @Override
    public void finishLoading()
    {
        hideBlockingProgress();
    }

    @Override
    public void setupListeners()
    {
        com.valtevel.woworker.utils.AppUtils.applyDefaultTint(binding.searchField);
        // The keyboard action, the field's own submit listener and the text watcher below are
        // three separate routes into presenter.searchAreas.
        binding.searchField.setOnEditorActionListener((textView, i, keyEvent) -> onSearchAction(textView, i, keyEvent));
        binding.searchField.setListener(this::onSearchSubmitted);
        binding.searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                // Every edit triggers a search with fromButton false. Only the keyboard search
                // action in onSearchAction passes true.
                String filterText = editable.toString();
                presenter.searchAreas(filterText, false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.recyclerView.setVisibility(View.VISIBLE);
        presenter.setRefreshEnabled(refreshNeeded);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment is registered only between onStart and onStop, matched by the remove call
        // in onStop, so the static chain does not keep calling validate on a stopped fragment.
        ValidatorChain.add(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ValidatorChain.remove(this);
    }

    @Override
    public void setupRecyclerView()
    {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(llm);
    }

    private boolean onSearchAction(TextView textView, int actionId, KeyEvent keyEvent)
    {
        // Only IME_ACTION_SEARCH starts a search. Returning false in every case leaves the action
        // unconsumed, so the editor's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String filterText = textView.getText().toString();
            presenter.searchAreas(filterText, true);
        }
        return false;
    }

    @Override
    public String getSearchText() {
        // Falls back to a fixed default string when the field returns a null Editable.
        String text = StringDecoder.decode(1689450266444614974L);

        if(binding.searchField.getText() != null) {
            text = binding.searchField.getText().toString();
        }
        return text;
    }

    private void onSearchSubmitted() {
        // Searches with a fixed string rather than the field's current text, with fromButton
        // false.
        presenter.searchAreas(StringDecoder.decode(1689450086055988542L), false);
    }

    @Override
    public boolean validate(String tableName, String columnName, int flag) {
        // Only columnName is checked; tableName and flag are ignored. When the presenter reports
        // the name as taken, this returns false, which makes ValidatorChain.validate return false.
        // Posting disableRefresh to the main looper runs the presenter change on the UI thread
        // whichever thread called validate.
        if(presenter.isNameTaken(columnName)) {
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(this::disableRefresh);

            return false;
        }
        return true;
    }

    private void disableRefresh() {
        presenter.setRefreshEnabled(false);
    }

    @Override
    public void errorService(HappyException exception) {
        // getActivity is null once the fragment is detached, so the error is dropped then. The
        // cast requires the host to be a BaseActivity.
        if(getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(exception);
        }
    }

    @Override
    public void showMessage(String message) {
        // Shows blocking progress with the given text; finishLoading hides it again.
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void showFilterList(ArrayList<EmptyStateInfo.CoworkerItem> filteredList, final View.OnClickListener listener) {
        // Adds content only to an EmptyView already in the container. If none exists, for example
        // before showEmptyState has run, nothing is shown. The tagged view is removed first so
        // repeated calls replace the list instead of stacking it. The same listener handles taps
        // on the text and on the list.
        if(getContext() != null) {
            EmptyStateInfo emptyStateInfo = new EmptyStateInfo(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            emptyStateInfo.setLayoutParams(lp);
            emptyStateInfo.setData(filteredList);
            EmptyView emptyView = findEmptyView();
            if(emptyView != null) {
                emptyView.removeTaggedView();
                emptyView.addTopView(emptyStateInfo);

                emptyView.setTextListener(listener);
                emptyStateInfo.setOnClickListener(listener);
            }
        }
    }

    @Override
    public void showEmptyState(SpannableString spannableString, int image, final View.OnClickListener listener) {
        binding.recyclerView.setVisibility(View.GONE);
        showEmptyView(spannableString, image, listener);
    }

    @Override
    public void hideEmptyState() {
        binding.recyclerView.setVisibility(View.VISIBLE);
        clearEmptyView();
    }

    @Override
    public void openJoinGroup() {
        Intent intent = new Intent(getActivity(), JoinGroupActivity.class);
        resultLauncher.launch(intent, this::handleGroupResult);
    }

    @Override
    public void openCreateGroup() {
        Intent intent = new Intent(getActivity(), CreateGroupAddMembersActivity.class);
        resultLauncher.launch(intent, this::handleGroupResult);
    }

    private void handleGroupResult(ActivityResult activityResult) {
        // Acts only on RESULT_OK with non-null extras. It reads a serialized CompanyArea, clears
        // refreshNeeded, and reports the area with notifyList false.
        if(activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData() != null && activityResult.getData().getExtras() != null) {
            Bundle extras = activityResult.getData().getExtras();
            CompanyArea companyArea = (CompanyArea) extras.getSerializable(StringDecoder.decode(1689450683056442686L));
            refreshNeeded = false;
            presenter.onAreaSaved(companyArea, false);
        }
    }

    @Override
    public void setSpinnerVisible(boolean isVisible) {
        // Shows or hides the whole search layout.
        if(isVisible) {
            binding.searchLayout.setVisibility(View.VISIBLE);
        } else {
            binding.searchLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void markRefreshNeeded() {
        refreshNeeded = true;
    }

    @Override
    public void openCreateConversation(String message) {
        Intent intent = new Intent(getActivity(), CreateConversationActivity.class);
        // The message travels to the conversation screen as an intent extra. A Coworker sent back
        // is handled by handleConversationResult.
        intent.putExtra(StringDecoder.decode(1689450657286638910L), message);
        resultLauncher.launch(intent, this::handleConversationResult);
    }

    private void handleConversationResult(ActivityResult activityResult) {
        if(activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData() != null && activityResult.getData().getExtras() != null) {
            // Requires RESULT_OK and non-null extras. The serialized Coworker read from the extras
            // goes to presenter.onMemberAdded.
            Coworker coworker = (Coworker) activityResult.getData().getExtras().getSerializable(StringDecoder.decode(1689450627221867838L));
            presenter.onMemberAdded(coworker);
        }
    }

    @Override
    public void setupSendButton() {
        binding.newPostButton.setBackgroundTintList(ColorStateList.valueOf(com.valtevel.woworker.utils.AppUtils.colorPrimary));
        binding.newPostButton.show();
        // In this mode a tap on the button calls presenter.addArea directly. setMenuItems instead
        // anchors a menu to the same button.
        binding.newPostButton.setOnClickListener(this::onMenuButtonClick);
    }

    private void onMenuButtonClick(View v) {
        presenter.addArea();
    }

    @Override
    public void setMenuItems(final ArrayList<Thumbnail> list)
    {
        binding.newPostButton.setBackgroundTintList(ColorStateList.valueOf(com.valtevel.woworker.utils.AppUtils.colorPrimary));
        binding.newPostButton.show();
        binding.fabMenu.setMenuItems(list);
        binding.fabMenu.bindAnchorView(binding.newPostButton);
        // The listener looks up list by position, so the menu's item order must match list.
        binding.fabMenu.setOnFABMenuSelectedListener((v, position) -> onFabMenuItemSelected(list, v, position));
        binding.fabMenu.setMenuDirection(Direction.UP);
        binding.fabMenu.setTitleVisible(true);
        binding.fabMenu.setShowOverlay(true);
        binding.fabMenu.setOverlayBackground(com.ecoveritas.veritaspeople.R.color.colorWhite);
        binding.fabMenu.setMenuBackground(com.ecoveritas.veritaspeople.R.color.colorBlack);
    }

    private void onFabMenuItemSelected(final ArrayList list, View v, int position)
    {
        presenter.onMenuItemSelected((Thumbnail) list.get(position));
    }

    @Override
    public void openWall(CompanyArea companyArea, boolean isChat) {
        // isAdded guards against a detached fragment, where getActivity would be null and the
        // intent could not be built.
        if (isAdded()) {
            Intent intent = new Intent(getActivity(), WallActivity.class);
            intent.putExtra(StringDecoder.decode(1689450588567162174L), companyArea);
            intent.putExtra(StringDecoder.decode(1689450562797358398L), isChat);
            resultLauncher.launch(intent, this::handleAreaResult);
        }
    }

    private void handleAreaResult(ActivityResult activityResult) {
        // Acts only on result code 130 rather than RESULT_OK, and needs data with extras.
        // refreshNeeded is cleared before the returned area is passed to onAreaCreated.
        if(activityResult.getData() != null && activityResult.getData().getExtras() != null && activityResult.getResultCode() == 130) {
            refreshNeeded = false;
            Intent data = activityResult.getData();
            CompanyArea companyArea = (CompanyArea) data.getSerializableExtra(StringDecoder.decode(1689450541322521918L));
            presenter.onAreaCreated(companyArea);
        }
    }

    @Override
    public void showAreaConfirmation(CompanyArea area)
    {
        // Confirming calls presenter.onAreaRemoved with this area; cancelling runs noOpClick and
        // does nothing. The cast requires the host to be a BaseActivity.
        DialogUtils.showConfirmDialog((BaseActivity) getActivity(), area.getName(), TranslationManager.getTranslation(StringDecoder.decode(1689450262149647678L)), area.getIcon(), TranslationManager.getTranslation(StringDecoder.decode(1689450146185530686L)), TranslationManager.getTranslation(StringDecoder.decode(1689450116120759614L)), com.valtevel.woworker.utils.AppUtils.colorPrimary, (v) -> onRemoveAreaConfirmed(area, v), AreaSelectFragment::noOpClick, true);
    }

    @Override
    public void hideProgress()
    {
        // Hides the floating new-post button and touches no progress indicator.
        binding.newPostButton.hide();
    }

    @Override
    public void setAreaAdapter(CompanyAreaAdapter adapter)
    {
        this.binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showErrorDialog(String message)
    {
        // The message replaces tokens in a translated template. Dismissing the dialog calls
        // presenter.onDismissDialog.
        DialogUtils.showConfirmDialog((BaseActivity) getActivity(), TranslationManager.getTranslation(StringDecoder.decode(1689450515552718142L)), com.valtevel.woworker.utils.AppUtils.replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689450429653372222L)), message), TranslationManager.getTranslation(StringDecoder.decode(1689450326574157118L)), TranslationManager.getTranslation(StringDecoder.decode(1689450296509386046L)), this::onErrorDismissed);

    }

    @Override
    public void openRoomChat(Bundle extras) {
        Intent intent = new Intent(getActivity(), RoomChatActivity.class);
        // Forwards the bundle unchanged and expects no result back.
        intent.putExtras(extras);
        startActivity(intent);
    }

    @Override
    public void openMeetingRoomSelector() {
        Intent intent = new Intent(getActivity(), SelectorMeetingRoomActivity.class);
        resultLauncher.launch(intent, this::handleRoomChatResult);
    }

    private void handleRoomChatResult(ActivityResult activityResult) {
        // Acts only on result code 156 with non-null data. The extras it receives are passed
        // straight to openRoomChat.
        if(activityResult.getResultCode() == 156 && activityResult.getData() != null) {
            Intent intent = activityResult.getData();
            Bundle extras = intent.getExtras();
            openRoomChat(extras);
        }
    }

    private void onErrorDismissed(DialogInterface dialog, int which)
    {
        presenter.onDismissDialog();
    }

    private void onRemoveAreaConfirmed(CompanyArea area, View okBtn)
    {
        presenter.onAreaRemoved(area);
    }

    private static void noOpClick(View view){
        // No action on cancel
    }

    /**
     * Scans the container's children in order and returns the first EmptyView, or null.
     * showEmptyView, clearEmptyView, showFilterList and hasEmptyView all rely on this scan instead
     * of a stored field.
     */
    private EmptyView findEmptyView() {
        EmptyView emptyView = null;
        for(int i = 0; i < binding.container.getChildCount(); i++) {
            View v = binding.container.getChildAt(i);
            if(v instanceof EmptyView) {
                emptyView = (EmptyView) v;
                break;
            }
        }
        return emptyView;
    }

    private void clearEmptyView() {
        EmptyView emptyView = findEmptyView();
        if(emptyView != null) {
            binding.container.removeView(emptyView);
        }
        // The list is made visible even when no EmptyView was found.
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    private void showEmptyView(SpannableString spannableString, int image, final View.OnClickListener listener) {
        if(getActivity() != null) {
            EmptyView emptyView = findEmptyView();
            // An EmptyView is created only when none exists, at index 0 of the container, so
            // repeated calls reuse one view.
            if (emptyView == null) {
                emptyView = new EmptyView(getActivity());
                binding.container.addView(emptyView, 0);

            }
            emptyView.setTextListener(listener);
            emptyView.showTitle(spannableString, image);
            // Match-parent RelativeLayout params make the empty state fill the container.
            emptyView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean hasEmptyView() {
        return findEmptyView() != null;
    }
}
