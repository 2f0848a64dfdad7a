/*
 * Shows a user's wall (profile feed) as the view half of a WallPresenter, which it creates in
 * onCreateView, seeds with the fragment arguments and asks to load. The presenter drives the
 * screen back through the view callbacks: it sets the recycler adapter and media items, opens
 * other screens, and shows dialogs, popups and the options menu. Most screens are started through
 * resultLauncher with a handler that either forces a profile reload or passes a story change back
 * to the presenter. The recycler's media player follows the fragment lifecycle, and the fragment
 * is listed in ValidatorChain only while started.
 */
package app.profile.data;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.ui.cropper.CropperActivity;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.profile.detail_option.ProfileOptionDetailActivity;
import com.valtevel.woworker.ui.profile.detail_option.detail_card.ProfileCardActivity;
import com.valtevel.woworker.ui.profile.detail_option.detail_information.ProfileOptionInfoActivity;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;
import com.valtevel.woworker.ui.settings.SettingsActivity;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.wall.add_comment.AddCommentActivity;
import com.valtevel.woworker.ui.wall.add_reaction.AddReactionActivity;
import com.valtevel.woworker.ui.wall.add_story.AddStoryActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.resources.BaseActivity;
import app.resources.BaseFragment;
import app.model2.UserProfile;
import app.model2.UserSession;
import app.util.EventTracker;
import app.util.ShortcutHelper;
import app.util.TranslationManager;
import app.binding.ProfileFragmentBinding;
import app.chat2.ChatDraft;
import app.chat2.ChatListener;
import app.login.session.SessionManager;
import app.login.session.ResultCodeListener;
import app.post.form.ProfileCardHolder;
import share.ShareCompletionListener;
import share.ShareOptionsView;
import chatoptions.PopupItem;
import chatoptions.PopupViewImpl;
import drawer.action.MenuView;
import validator.Validator;
import validator.ValidatorChain;
import media.ChatItem;
import autoplay.AutoplayStatus;
import strings.StringDecoder;
import dialogs.DialogUtils;

import java.util.ArrayList;

/**
 * The implemented interfaces let the presenter (WallView), ValidatorChain (Validator), the share
 * popup (ShareCompletionListener) and the card and chat components call back into this one
 * fragment.
 */
public class WallFragment extends BaseFragment implements WallView, Validator, ChatListener, ProfileCardHolder.CardActions, ShareCompletionListener {

    /**
     * Assigned in onCreateView. Every view callback and result handler dereferences it, so none of
     * them may run before the view is created.
     */
    private WallController controller;

    /**
     * Inflated in onCreateView. onPause, onResume and onDestroyView reach the recycler's player
     * through it, so those calls assume the view exists.
     */
    private ProfileFragmentBinding binding;

    /**
     * Stays null unless onCreateOptionsMenu added the chat item: not on the own wall, and not when
     * private chat is disallowed. onOptionsItemSelected checks for null before comparing ids.
     */
    MenuItem chatMenuItem;

    /**
     * Created in onCreateView. openMainScreen and showLogoutConfirm both delegate to it.
     */
    private SessionManager loader;

    /**
     * Pending draft set by onDraftReady. While it is null, openAddStory does nothing.
     */
    private ChatDraft wallPresenter;

    public interface ChoiceListener {
        void onChoice(String option, String id);
    }

    /**
     * The query goes into the arguments bundle rather than a field, so it survives the fragment
     * being recreated by the system.
     */
    public static WallFragment newInstance(String query) {
        WallFragment fragment = new WallFragment();
        Bundle bundle = new Bundle();
        // The query is stored under a single argument key, and restoreState picks it up later in
        // onCreateView.
        bundle.putString(StringDecoder.decode(1689424814468418878L), query);
        fragment.setArguments(bundle);
        return fragment;
    }

    // Opens the story editor for the pending draft, if one was handed over
    private void openAddStory() {
        // The draft's destination must have a category, because both its name and the category
        // itself are read without a null check. The draft is passed along with a fresh network
        // area, and the editor's result goes to onStoryChanged.
        if (wallPresenter != null) {
            Intent i = new Intent(getActivity(), AddStoryActivity.class);
            i.putExtra(StringDecoder.decode(1689424655554628926L), wallPresenter.getDestination().getCategory().getName());
            i.putExtra(StringDecoder.decode(1689424629784825150L), wallPresenter.getDestination().getCategory());
            CompanyArea area = AppUtils.createNetworkArea();
            i.putExtra(StringDecoder.decode(1689424591130119486L), area);
            i.putExtra(StringDecoder.decode(1689424569655283006L), wallPresenter);
            resultLauncher.launch(i, this::onStoryChanged);
        }
    }

    /**
     * Only RESULT_OK forces a profile reload and, when the host activity is a MenuView, a reload
     * of its content. A cancelled detail screen changes nothing.
     */
    private void onDetailResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            controller.reloadProfile(true);
            if (getActivity() instanceof MenuView) {
                ((MenuView) getActivity()).reloadContent();
            }
        }
    }

    /**
     * Result code 129 means the editor saved a story. If the result carries no data, onStoryAdded
     * receives null, so the presenter must accept a null story.
     */
    private void onStoryChanged(ActivityResult result) {
        if (result.getResultCode() == 129) {
            Story story = null;
            if (result.getData() != null) {
                story = (Story) result.getData().getSerializableExtra(StringDecoder.decode(1689424681324432702L));
            }
            controller.onStoryAdded(story);
        }
    }

    /**
     * The presenter's area list is shown as a popup anchored on the given view, with the option
     * flag set to true.
     */
    private void showPostMenu(View view) {
        ArrayList<PopupItem> menuItems = controller.getAreaList();
        PopupViewImpl impl = new PopupViewImpl(getActivity(), view);
        impl.showOptionsWithFlag(menuItems, true);
    }

    /**
     * Treats both RESULT_OK and the custom code 107 as a change and forces a reload. Any other
     * code is ignored. onDetailPostResult also falls back to this handler.
     */
    private void onPostResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK ||
                result.getResultCode() == 107) {
            controller.reloadProfile(true);
            if (getActivity() instanceof MenuView) {
                ((MenuView) getActivity()).reloadContent();
            }
        }
    }

    /**
     * Unlike the other handlers, this reloads whatever the result code is, so a plain back press
     * from settings also refreshes the profile and the host's menu content.
     */
    private void onSettingsResult(ActivityResult result) {
        controller.reloadProfile(true);
        if (getActivity() instanceof MenuView) {
            ((MenuView) getActivity()).reloadContent();
        }
    }

    /**
     * When the presenter has no coworkers, no popup is built, so tapping the options action view
     * does nothing visible.
     */
    private void showStoryMenu(View view) {
        ArrayList<PopupItem> menuItems = controller.getCoworkers();
        if (!menuItems.isEmpty()) {
            PopupViewImpl impl = new PopupViewImpl(getActivity(), view);
            impl.showOptions(menuItems);
        }
    }

    /**
     * Only code 144 with data is handled. The cropped image's URI arrives as a string extra and
     * goes straight to the presenter. A cancel or a missing intent leaves the current image alone.
     */
    private void onCropResult(ActivityResult result) {
        if (result.getResultCode() == 144) {
            Intent data = result.getData();
            if (data != null) {
                String imageUri = data.getStringExtra(StringDecoder.decode(1689422460826340670L));
                controller.setProfileImage(imageUri);
            }
        }
    }

    /**
     * Runs on the confirm button of the dialog from onDocumentReady. It passes the captured
     * document to controller.openDocument and then dismisses the dialog.
     */
    private void onDeleteConfirmed(final Document document, DialogInterface dialog, int which) {
        controller.openDocument(document);
        dialog.dismiss();
    }

    /**
     * Code 109 means the detail screen removed the story, so the returned story is dropped from
     * the list without a reload. Every other code goes through onPostResult: for example,
     * RESULT_OK or 107 forces a reload, and 0 does nothing.
     */
    private void onDetailPostResult(ActivityResult result) {
        if (result.getResultCode() == 109) {
            if (result.getData() != null) {
                Story story = (Story) result.getData().getSerializableExtra(StringDecoder.decode(1689423478733589822L));
                controller.removeStory(story);
            }
        } else {
            onPostResult(result);
        }
    }

    // Shared-element transition from the tapped row and its first child
    private ActivityOptionsCompat makeTransitionOptions(RelativeLayout view) {
        // The two names must match the transition names set in the target activity's layout for
        // the shared-element animation to pair the views. The second pair uses the row's first
        // child, so the row needs at least one child.
        Pair<View, String> pair1 = Pair.create(view, StringDecoder.decode(1689422409286733118L));
        Pair<View, String> pair2 = Pair.create(view.getChildAt(0), StringDecoder.decode(1689422314797452606L));
        return ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), pair1, pair2);
    }

    /**
     * The raw result code is forwarded only when the host implements ResultCodeListener. Otherwise
     * the login result is dropped.
     */
    private void onLoginResult(ActivityResult result) {
        if (getActivity() instanceof ResultCodeListener) {
            ((ResultCodeListener) getActivity()).onResultCode(result.getResultCode());
        }
    }

    @Override
    public void showBlockStatus(boolean isShowed, String message, int icon) {
        // The icon is tinted with the hint color and set as the top compound drawable. If the
        // resource cannot be loaded, the message is still shown without an icon.
        if (isShowed) {
            binding.blockUserInfo.setVisibility(View.VISIBLE);

            Drawable img = ResourcesCompat.getDrawable(getResources(), icon, null);
            if (img != null) {
                img.setColorFilter(getResources().getColor(R.color.text_hint), PorterDuff.Mode.SRC_ATOP);
                binding.blockUserInfo.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
            }
            binding.blockUserInfo.setText(message);
            binding.blockUserInfo.setTextColor(getResources().getColor(R.color.text_hint));
        } else {
            binding.blockUserInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestPermission(int code) {
        // The presenter's profile and the request code go to the detail screen, and a RESULT_OK
        // from it forces a reload through onDetailResult.
        Intent i = new Intent(getActivity(), ProfileOptionDetailActivity.class);
        i.putExtra(StringDecoder.decode(1689422671279738174L), controller.getProfile());
        i.putExtra(StringDecoder.decode(1689422615445163326L), code);
        resultLauncher.launch(i, this::onDetailResult);
    }

    @Override
    public void updateCardShortcut(UserProfile idResult) {
        // Keeps the launcher shortcut in step with the profile. When the profile has cards, a
        // shortcut to ProfileCardActivity for this user id is added. When it has none, the card
        // shortcut is removed. Nothing happens while detached.
        if (getActivity() != null) {
            ShortcutHelper helper = new ShortcutHelper(getActivity());
            if (!idResult.getCards().isEmpty()) {
                Intent i = new Intent(StringDecoder.decode(1689424513820708158L), Uri.EMPTY, getActivity(), ProfileCardActivity.class);
                // setFlags replaces any flags on the intent, and FLAG_ACTIVITY_CLEAR_TASK makes a
                // launch from the shortcut start in a cleared task.
                i.putExtra(StringDecoder.decode(1689424397856591166L), idResult.getId()).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                helper.addShortcut(StringDecoder.decode(1689424350611950910L), TranslationManager.getTranslation(StringDecoder.decode(1689424342022016318L)), TranslationManager.getTranslation(StringDecoder.decode(1689424281892474174L)), R.drawable.shortcut_card, i);
            } else {
                helper.removeShortcut(StringDecoder.decode(1689424221762932030L));
            }
        }
    }

    @Override
    public void showDocumentCard(UserProfile userProfile) {
        // The button is built for the current user id and added to the root layout only when the
        // wrapper returns one. Each call adds another view.
        if (getActivity() != null) {
            ActivityWrapper wrapper = new ActivityWrapper(getActivity(), true);
            ButtonView shareView = wrapper.createButton(controller.getCurrentUserId());
            if (shareView != null) {
                binding.getRoot().addView(shareView);
            }
        }
    }

    @Override
    public void showNotifications() {
        // The event is logged before navigation. overridePendingTransition must follow
        // startActivity directly for the card fade animations to apply to this transition.
        if (getActivity() != null) {
            EventTracker.trackEvent(getActivity(), StringDecoder.decode(1689422563905555774L));
            Intent i = new Intent(getActivity(), ProfileCardActivity.class);
            i.putExtra(StringDecoder.decode(1689422516660915518L), controller.getProfile());
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.fade_in_card, R.anim.fade_out_card);
        }
    }

    @Override
    public void openSearch(String query) {
        Intent i = new Intent(getActivity(), GeneralSearchActivity.class);
        // The search screen gets the query together with the presenter's home area id, which
        // scopes the search.
        i.putExtra(StringDecoder.decode(1689423899640384830L), query);
        i.putExtra(StringDecoder.decode(1689423878165548350L), controller.getHomeAreaId());
        if (getActivity() != null) {
            getActivity().startActivity(i);
        }
    }

    @Override
    public void openAddComment(Story story, boolean isPrivate) {
        // The intent is built even when detached, but it is launched only while attached. A posted
        // comment returns to onPostResult, which reloads the profile.
        Intent i = new Intent(getActivity(), AddCommentActivity.class);
        i.putExtra(StringDecoder.decode(1689424037079338302L), story);
        i.putExtra(StringDecoder.decode(1689424015604501822L), TranslationManager.getTranslation(StringDecoder.decode(1689423989834698046L)));
        i.putExtra(StringDecoder.decode(1689423938295090494L), isPrivate);
        if (getActivity() != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(
                    getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
            resultLauncher.launchWithOptions(i, this::onPostResult, options);
        }
    }

    @Override
    public void setAddButtonVisible(boolean isVisible) {
        // show and hide animate the floating button. The click listener and the primary-color tint
        // are applied again on each visible call.
        if (isVisible) {
            binding.newPost.show();
            binding.newPost.setOnClickListener(this::onAddClick);

            ColorStateList stateList = ColorStateList.valueOf(AppUtils.colorPrimary);
            binding.newPost.setBackgroundTintList(stateList);
        } else {
            binding.newPost.hide();
        }
    }

    @Override
    public void showMenu(View view, final ArrayList<PopupItem> items) {
        // Shows presenter-supplied items anchored on the given view. Choices are handled by the
        // popup implementation, not by this fragment.
        PopupViewImpl impl = new PopupViewImpl(getActivity(), view);
        impl.showOptions(items);
    }

    @Override
    public void openWithTransition(final Intent intent, RelativeLayout view) {
        // Starts the intent with the shared-element animation from makeTransitionOptions. No
        // result is awaited.
        ActivityOptionsCompat options = makeTransitionOptions(view);
        startActivity(intent, options.toBundle());
    }

    @Override
    public void showPopup(View anchor, String loginCode, String numberCoins, String phone, String level, boolean isFinalLevel) {
        // Registering this fragment as the share listener means a completed share reaches
        // onShareCompleted, which reloads the profile without forcing it.
        new ShareOptionsView(getContext(), anchor, loginCode, numberCoins, phone, level, isFinalLevel).setOnShareListener(this);
    }

    @Override
    public void openPayslipList(RelativeLayout view) {
        // Opens the info screen with the profile, the option code 200 and a true flag. A RESULT_OK
        // on return forces a reload.
        Intent intent = new Intent(getActivity(), ProfileOptionInfoActivity.class);
        intent.putExtra(StringDecoder.decode(1689422907502939454L), controller.getProfile());
        intent.putExtra(StringDecoder.decode(1689422851668364606L), 200);
        intent.putExtra(StringDecoder.decode(1689422800128757054L), true);
        ActivityOptionsCompat options = makeTransitionOptions(view);
        resultLauncher.launchWithOptions(intent, this::onDetailResult, options);
    }

    @Override
    public void openSettingsScreen(RelativeLayout view) {
        // Settings is opened with a shared-element transition, and onSettingsResult reloads the
        // profile on any result.
        Intent i = new Intent(getActivity(), SettingsActivity.class);
        i.putExtra(StringDecoder.decode(1689422735704247614L), true);
        ActivityOptionsCompat options = makeTransitionOptions(view);
        resultLauncher.launchWithOptions(i, this::onSettingsResult, options);
    }

    @Override
    public void showMessage(String message) {
        // The message is set before the blocking progress is shown, so the progress appears with
        // it. finishLoading hides it again.
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void errorService(HappyException e) {
        // The host must be a BaseActivity, because the error is handed to its handleError. While
        // detached, the error is dropped.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(e);
        }
    }

    @Override
    public void openSurvey(Story story) {
        // Only the story id is passed to the survey screen, and no result is awaited.
        Intent i = new Intent(getActivity(), SurveyActivity.class);
        i.putExtra(StringDecoder.decode(1689422950452612414L), story.getId());
        startActivity(i);
    }

    @Override
    public void setupLayoutManager() {
        // LinearLayoutManager defaults to a vertical list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public boolean validate(final String from, final String group, int mark) {
        // The mark argument does not affect the outcome. Only the sender and group decide it.
        if (controller.isSameGroup(from, group)) {
            // Runs only between onStart and onStop, because the fragment registers itself with
            // ValidatorChain there. When the controller says the sender and group match the
            // current view, it returns false and posts reloadProfile to the main looper. That way
            // the profile is reloaded on the UI thread even if validate is called from another
            // thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(this::reloadProfile);
            return false;
        } else {
            // Any sender or group the presenter does not match is reported as true, and nothing is
            // reloaded.
            return true;
        }
    }

    @Override
    public void refreshOptionsMenu() {
        if (getActivity() != null) {
            // Rebuilding the options menu re-runs onCreateOptionsMenu, which picks its items from
            // the controller's own-wall and private-chat state.
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void openAddReaction(Story story, boolean isPrivate) {
        // Mirrors openAddComment but opens the reaction screen. The result also goes to
        // onPostResult.
        Intent i = new Intent(getActivity(), AddReactionActivity.class);
        i.putExtra(StringDecoder.decode(1689424174518291774L), story);
        i.putExtra(StringDecoder.decode(1689424153043455294L), TranslationManager.getTranslation(StringDecoder.decode(1689424127273651518L)));
        i.putExtra(StringDecoder.decode(1689424075734043966L), isPrivate);
        if (getActivity() != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(
                    getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
            resultLauncher.launchWithOptions(i, this::onPostResult, options);
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // On the user's own wall, the XML menu is used and only its first item is tinted, so menu_profile
        // must hold at least one item. Otherwise two items are added in code: a chat item with id
        // 1, shown only while loading, and an options item with id 2. The item order follows these
        // ids.
        if (controller.isOwnWall()) {
            inflater.inflate(R.menu.menu_profile, menu);
            menu.getItem(0).getIcon().setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        } else {
            if (controller.canChatPrivately()) {
                chatMenuItem = menu.add(Menu.NONE, 1, 1, TranslationManager.getTranslation(StringDecoder.decode(1689423452963786046L)));

                // The span covers the whole title, from 0 to its length, so the chat label is
                // drawn entirely in the primary color.
                SpannableString spanString = new SpannableString(TranslationManager.getTranslation(StringDecoder.decode(1689423367064440126L)));
                int end = spanString.length();
                spanString.setSpan(new ForegroundColorSpan(AppUtils.colorPrimary), 0, end, 0);

                chatMenuItem.setIcon(R.drawable.profile_icon_chat);
                chatMenuItem.getIcon().setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                chatMenuItem.setTitle(spanString);
                chatMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }

            // The item gets an ImageView as its action view, so a tap reaches the view's own
            // listener (showStoryMenu) instead of onOptionsItemSelected.
            MenuItem menuItem = menu.add(0, 2, 2, StringDecoder.decode(1689423281165094206L));
            Drawable img = ResourcesCompat.getDrawable(getResources(), R.drawable.wallcell_icon_options, null);
            if (img != null) {
                img.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                ImageView imageView = new ImageView(getContext());
                imageView.setImageDrawable(img);
                imageView.setOnClickListener(this::showStoryMenu);
                menuItem.setActionView(imageView);
            }
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        // The menu is built fresh each time, and refreshOptionsMenu triggers a rebuild when the
        // presenter's state changes.
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created before the presenter, because presenter calls made while loading,
        // such as setAdapter or setupLayoutManager, write into its views.
        binding = ProfileFragmentBinding.inflate(inflater, container, false);
        controller = new WallPresenter(this);
        // Arguments are read before loadWall() so that it sees the query passed to newInstance.
        controller.restoreState(getArguments());
        controller.loadWall();

        // setHasOptionsMenu(true) comes after the presenter exists, since onCreateOptionsMenu
        // reads its own-wall and chat state.
        setHasOptionsMenu(true);

        loader = new SessionManager(getActivity());

        // This must run after loadWall(). A draft only exists here if onDraftReady was called
        // before this point, and otherwise openAddStory does nothing.
        openAddStory();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The player is released before super.onDestroyView, while the binding's recycler view is
        // still reachable.
        binding.recyclerView.releasePlayer();
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The chat item is consumed here and opens the coworker area.
        if (chatMenuItem != null && item.getItemId() == chatMenuItem.getItemId()) {
            controller.openCoworkerArea();
            return true;
        }
        // This id comes from menu_profile on the own wall. The popup is anchored on the view the
        // activity finds with that id, and the event still goes on to super.
        if (item.getItemId() == R.id.options_icon) {
            if (getActivity() != null) {
                showPostMenu(getActivity().findViewById(R.id.options_icon));
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paused after super.onPause, so playback stops whenever the fragment leaves the
        // foreground.
        binding.recyclerView.pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes only once the fragment is back in the foreground.
        binding.recyclerView.resumePlayer();
    }

    @Override
    public void onStart() {
        super.onStart();
        // From here until onStop, ValidatorChain may call validate on this fragment.
        ValidatorChain.add(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the fragment here keeps validate from reaching a stopped fragment.
        ValidatorChain.remove(this);
    }

    @Override
    public void showArea(CompanyArea area) {
        // The area is passed whole, and a new wall activity shows it.
        Intent intent = new Intent(getActivity(), WallActivity.class);
        intent.putExtra(StringDecoder.decode(1689423225330519358L), area);
        startActivity(intent);
    }

    @Override
    public void openProfile(String userId, String userName, String lastName) {
        Intent i = new Intent(getActivity(), ProfileActivity.class);
        // Only the id, first name and last name are set on the Coworker. The profile screen gets
        // no other coworker fields from here.
        Coworker coworker = new Coworker();
        coworker.setId(userId);
        coworker.setName(userName);
        coworker.setLastName(lastName);
        i.putExtra(StringDecoder.decode(1689424213172997438L), coworker);
        if (getActivity() != null) {
            getActivity().startActivity(i);
        }
    }

    @Override
    public void closeProfileScreen() {
        // Finishes the host only when it is a ProfileActivity. In any other host, the call does
        // nothing.
        if (getActivity() instanceof ProfileActivity) {
            getActivity().finish();
        }
    }

    @Override
    public void openStoryEditor(Category category, CompanyArea area) {
        // A null category opens no editor. A saved story comes back through onStoryChanged.
        if (category != null) {
            Intent intent = new Intent(getActivity(), AddStoryActivity.class);
            intent.putExtra(StringDecoder.decode(1689424767223778622L), category.getName());
            intent.putExtra(StringDecoder.decode(1689424741453974846L), category);
            intent.putExtra(StringDecoder.decode(1689424702799269182L), area);
            resultLauncher.launch(intent, this::onStoryChanged);
        }
    }

    @Override
    public void openStoryDetail(Story story, String tag, boolean isReaction) {
        Intent i = new Intent(getActivity(), DetailPostActivity.class);
        i.putExtra(StringDecoder.decode(1689423663417183550L), story.getId());
        // The tag extra is added only when it is non-empty, so the detail screen must handle its
        // absence. The id and the whole story are both sent.
        if (!TextUtils.isEmpty(tag)) {
            i.putExtra(StringDecoder.decode(1689423633352412478L), tag);
        }
        i.putExtra(StringDecoder.decode(1689423598992674110L), isReaction);
        i.putExtra(StringDecoder.decode(1689423534568164670L), story);
        resultLauncher.launch(i, this::onDetailPostResult);
    }

    @Override
    public void setToolbarTitle(String title) {
        if (getActivity() != null) {
            // Only a ProfileActivity host gets a title. Other hosts keep their own toolbar.
            if (getActivity() instanceof ProfileActivity) {
                ((ProfileActivity) getActivity()).setupToolbar(title);
            }
        }
    }

    @Override
    public void openLogin() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // The login screen gets a true flag, and its result code is passed back to the host
            // through onLoginResult.
            intent.putExtra(StringDecoder.decode(1689423276870126910L), true);
            resultLauncher.launch(intent, this::onLoginResult);
        }
    }

    /**
     * The dialog argument is not used. Only the chosen item reaches the presenter.
     */
    private void onItemSelected(final Object item, AlertDialog dialog) {
        controller.onSessionSelected(item);
    }

    /**
     * Confirming the dialog from showToast makes the presenter refresh its adapter.
     */
    private void onDialogConfirm(DialogInterface dialog, int which) {
        controller.updateAdapter();
    }

    /**
     * The floating button's click starts the feedback-story flow in the presenter.
     */
    private void onAddClick(View view) {
        controller.openAddFeedbackStory();
    }

    /**
     * Called on the main looper from validate. It passes false, unlike the result handlers, which
     * pass true to force a reload.
     */
    private void reloadProfile() {
        controller.reloadProfile(false);
    }

    @Override
    public void openMainScreen() {
        // Leaving to the main screen is delegated to the session manager created in onCreateView.
        loader.openMainScreen();
    }

    @Override
    public void showAlert(String title, String message) {
        // The host must be a BaseActivity for the message dialog.
        DialogUtils.showMessageDialog((BaseActivity) getActivity(), title, message);
    }

    @Override
    public void showLogoutConfirm() {
        // The logout confirmation, and whatever follows it, is handled by the session manager.
        loader.showLogoutConfirm();
    }

    @Override
    public void showItems(ArrayList<ChatItem> items) {
        // The media objects let the recycler view match playable items to its rows.
        binding.recyclerView.setMediaObjects(items);
    }

    @Override
    public void setAdapter(StoryAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDraftReady(ChatDraft presenter) {
        // Only stores the draft. The editor is opened by openAddStory from onCreateView, so a
        // draft set after the view is created is not opened by this fragment.
        this.wallPresenter = presenter;
    }

    @Override
    public void showUsers(ArrayList<UserSession> items) {
        // The current user id is passed to the dialog, and the chosen session goes to
        // onItemSelected.
        DialogUtils.showSelectionDialog((BaseActivity) getActivity(), items, controller.getCurrentUserId(),
                this::onItemSelected
        );
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public void onImageChosen(Uri imageUri, int exifOrientation, int exifDegrees, boolean eleventhHit) {
        // The EXIF orientation and degrees are passed on to the cropper, and its result comes back
        // to onCropResult.
        CropperActivity.launchFromFragment(this, imageUri, exifOrientation, exifDegrees, eleventhHit, this::onCropResult);
    }

    @Override
    public void onShareCompleted() {
        // A completed share reloads the profile without forcing it, just like validate.
        controller.reloadProfile(false);
    }

    @Override
    public void onDocumentReady(final Document document) {
        // The dialog message joins two translated texts with a separator, and the second text is
        // lowercased. Confirming runs onDeleteConfirmed with the captured document.
        DialogUtils.showConfirmDialog(
                (BaseActivity) getActivity(),
                TranslationManager.getTranslation(StringDecoder.decode(1689423856690711870L)) +
                        StringDecoder.decode(1689423818036006206L) +
                        TranslationManager.getTranslation(StringDecoder.decode(1689423809446071614L)).toLowerCase(),
                TranslationManager.getTranslation(StringDecoder.decode(1689423783676267838L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689423723546725694L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689423693481954622L)),
                (dialog, which) -> onDeleteConfirmed(document, dialog, which)
        );
    }

    @Override
    public void showToast(String user) {
        // Despite the method name, this shows a confirm dialog. The user value is substituted into
        // the translated template by AppUtils.replaceTokens, and confirming refreshes the adapter.
        DialogUtils.showConfirmDialog(
                (BaseActivity) getActivity(),
                TranslationManager.getTranslation(StringDecoder.decode(1689423199560715582L)),
                AppUtils.replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689423113661369662L)), user),
                TranslationManager.getTranslation(StringDecoder.decode(1689423010582154558L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689422980517383486L)),
                (dialog, which) -> onDialogConfirm(dialog, which)
        );
    }

    @Override
    public void startCardActivity(Intent i) {
        // The intent comes ready-made from the caller and starts with no result handling.
        startActivity(i);
    }

    @Override
    public void setAutoplayStatus(AutoplayStatus tryLoadVideo) {
        // Passed straight to the recycler view, which decides whether videos start playing by
        // themselves.
        binding.recyclerView.setAutoplayStatus(tryLoadVideo);
    }

}
