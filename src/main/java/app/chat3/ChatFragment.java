/*
 * Drives the chat screen's views. It forwards user actions (sending text, attachments, voice
 * notes, video calls, pull-to-refresh) to a presenter created in the constructor, and it renders
 * whatever the presenter pushes back through the ChatScreen callbacks. onCreateView inflates the
 * binding, attaches the presenter with the fragment arguments and starts loading. onStart and
 * onStop bind connectivity and join or leave the validator chain. onResume and onPause connect to
 * or leave the chat and resume or pause the list's player. Child screens are opened through
 * launchIntent with a result handler. Each of those handlers clears refreshOnResume, so the
 * onResume that follows the return skips loadDraft.
 */
package app.chat3;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.novoda.merlin.Merlin;
import com.novoda.merlin.Bindable;
import com.novoda.merlin.Connectable;
import com.novoda.merlin.Disconnectable;
import com.novoda.merlin.NetworkStatus;
import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Contact;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.AudioMessageView;
import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.customviews.attach.AttachPicker;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.customviews.progress_bar.DonutProgress;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.record_sound.RecordSoundActivity;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;
import com.valtevel.woworker.ui.share.ShareActivity;
import com.valtevel.woworker.ui.wall.chat.videocall.VideocallActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.utils.AppLifecycleListener;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Arrays;

import app.resources.BaseActivity;
import app.resources.BaseFragment;
import app.resources.LoadListener;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.binding.ChatFragmentBinding;

import dialogs.DialogUtils;

import app.chat2.ChatDraft;
import drafts.ChatListener;

import app.util.Logger2;
import app.util.ShortcutConstants;
import app.util.TranslationManager;

import com.androidquery.AQuery;

import media.ChatItem;


import com.gun0912.tedpermission.TedPermission;
import com.gun0912.tedpermission.PermissionListener;

import pickers.AttachCallback;

import autoplay.AutoplayStatus;

import chatoptions.PopupItem;
import chatoptions.PopupViewImpl;

import androidx.documentfile.provider.DocumentFile;

import app.feed6.CategoryListener;
import app.feed6.StoryCallback;

import strings.StringDecoder;

import toolbar.ChatToolbarView;

import validator.Validator;
import validator.ValidatorChain;

import views.ChatMessageView;
import uc.AttachDialog;

/**
 * The fragment is itself the callback target for several sources. It receives Merlin connectivity
 * events, app lifecycle events through AppLifecycleListener, validation through ValidatorChain,
 * and comment-view, draft and story callbacks. All of them end up as calls on the presenter or on
 * the bound views.
 */
public class ChatFragment extends BaseFragment implements ChatScreen, Connectable, Disconnectable,
        Bindable, LoadListener, CommentView.ICommentView, ChatListener, StoryCallback, Validator {

    public static final String TAG = StringDecoder.decode(1689801629129166142L);
    /**
     * Set in onCreateView. Every method that touches views assumes onCreateView has already run.
     */
    protected ChatFragmentBinding binding;
    /**
     * Created in the constructor, so it exists before attachView. It only becomes usable once
     * onCreateView has attached it to this view.
     */
    protected ChatView presenter;
    /**
     * Stays null until onCreateOptionsMenu adds the item for a non-zero presenter state.
     * updateVideoCallMenu checks this field to choose between rebuilding the menu and updating the
     * icon.
     */
    private MenuItem videoCallMenuItem;
    /**
     * Loaded in onCreateView with an infinite repeat count. updateVideoCallIcon starts it for
     * state 2 and clears it for state 1.
     */
    private Animation videoCallAnimation;
    /**
     * Created once, lazily, by setupTransitionView and then added to the content view.
     * openVideoCall uses it as the shared element, so it must exist before a call is opened.
     */
    private View transitionView;
    private LinearLayoutManager layoutManager;
    /**
     * Built in onCreateView, bound in onStart and unbound in onStop. The callbacks are registered
     * in onResume, so this must be non-null before onStart runs.
     */
    private Merlin connectivity;
    /**
     * Elapsed-realtime timestamp of the last accepted record tap. It drives the 1000 ms debounce
     * in checkPermissionsAndRecord.
     */
    private long lastClickTime;
    /**
     * Set together with uploadProgressDialog in showUploadProgress and cleared with it in
     * hideUploadProgress. setUploadProgress only writes while this field is non-null.
     */
    private DonutProgress progressView;
    private AlertDialog uploadProgressDialog;

    /**
     * Starts true. The scroll listeners in setupList update it, and the presenter reads it through
     * isAtBottom.
     */
    private boolean atBottom = true;
    /**
     * Cleared by every activity-result handler and set back to true at the end of onResume. As a
     * result only the first resume after a returned result skips loadDraft.
     */
    private boolean refreshOnResume = true;
    /**
     * Local broadcast listener registered in onResume. An int extra equal to 1 calls onConnect.
     * Any other value calls onDisconnect, including a missing extra, which reads as the default 0.
     */
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getIntExtra(StringDecoder.decode(1689806014290775358L),0) == 1){
                onConnect();
            } else{
                onDisconnect();
            }
        }
    };

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     * Arguments arrive through setArguments, never through constructor parameters.
     */
    public ChatFragment() {
        presenter = new ChatPresenter2();
    }

    /**
     * Called from the permission-granted callback and from the debounced path in
     * checkPermissionsAndRecord. The recorder's result goes to onRecordSoundResult.
     */
    private void openRecordSound() {
        Intent intent = new Intent(getActivity(), RecordSoundActivity.class);
        launchIntent(intent, this::onRecordSoundResult);
    }

    /**
     * State 1 shows the "off" icon tinted with the primary color and stops any running pulse.
     * State 2 shows the "on" icon and starts the pulse. Any other state leaves the icon unchanged.
     * videoCallMenuItem must be non-null; both callers ensure that.
     */
    private void updateVideoCallIcon() {
        if (presenter.getState() == 1) {
            ((ImageView) videoCallMenuItem.getActionView()).setImageResource(R.drawable.chat_header_video_off);
            ((ImageView) videoCallMenuItem.getActionView()).setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            // Without clearing, the infinite animation started for state 2 would keep running
            // after the call state drops back to 1.
            videoCallMenuItem.getActionView().clearAnimation();
        }

        if (presenter.getState() == 2) {
            ((ImageView) videoCallMenuItem.getActionView()).setImageResource(R.drawable.chat_header_video_on);
            videoCallMenuItem.getActionView().startAnimation(videoCallAnimation);
        }
    }

    /**
     * measure(0, 0) passes unspecified specs, so the view reports its natural size even if it has
     * not been laid out. The on-screen top-left corner then goes to placeTransitionView, which
     * centers the transition view on the icon. Example: a 48x48 icon at (980, 60) gives margins of
     * 1004 and 84.
     */
    private void positionTransitionView(View view) {
        view.measure(0, 0);
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        placeTransitionView(transitionView, view.getMeasuredWidth(), view.getMeasuredHeight(),
                location[0], location[1]);
    }

    /**
     * The null check means only the first call builds and places the view. Later menu rebuilds
     * reuse it, which matters because placeTransitionView adds it to a parent.
     */
    private void setupTransitionView(View view) {
        if (transitionView == null) {
            transitionView = new View(getContext());

            final Drawable circleDrawable;
            circleDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.circle_bg, null);

            if (circleDrawable != null) {
                circleDrawable.setTint(Color.BLACK);
                transitionView.setBackground(circleDrawable);
                transitionView.setVisibility(View.INVISIBLE);
            }

            //Force transition view to right place.
            view.post(() -> positionTransitionView(view));
        }
    }

    /**
     * Runs when the download dialog is confirmed. It hands the document to the presenter's
     * openDocument and then closes the dialog.
     */
    private void openDocument(Document document, DialogInterface dialog, int i) {
        presenter.openDocument(document);
        dialog.dismiss();
    }

    /**
     * Builds a new fragment with the area and the comment-hiding flag as arguments. This is an
     * instance method, so calling it needs an existing ChatFragment. The presenter reads these
     * arguments in attachView.
     */
    public ChatFragment newInstance(CompanyArea companyArea, boolean hideComments) {
        ChatFragment chatFragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(1689805924096462142L), companyArea);
        bundle.putBoolean(StringDecoder.decode(1689805898326658366L), hideComments);
        chatFragment.setArguments(bundle);
        return chatFragment;
    }

    /**
     * Handles the result from the recording screen. Cancelled results and results with no data are
     * ignored. A non-empty audio url is sent as a voice note with the returned duration. A null or
     * empty url shows an alert instead.
     */
    private void onRecordSoundResult(ActivityResult result) {
        // Returning from the recorder triggers onResume. Clearing the flag stops that resume from
        // calling loadDraft.
        refreshOnResume = false;
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                String audioUrl = intent.getStringExtra(StringDecoder.decode(1689802561137069374L));
                // A missing duration extra is sent as 0.
                int duration = intent.getIntExtra(StringDecoder.decode(1689802518187396414L), 0);
                if (audioUrl != null && !audioUrl.isEmpty()) {
                    presenter.sendAudio(audioUrl, duration);
                } else {
                    DialogUtils.showMessageDialog((BaseActivity) getActivity(), TranslationManager.getTranslation(StringDecoder.decode(1689802453762886974L)),
                            TranslationManager.getTranslation(StringDecoder.decode(1689802427993083198L)));
                }
            }
        }
    }

    /**
     * Result code 145 finishes the host activity, except when the host is MainLeftActivity, which
     * stays open. Any other code only clears the resume flag.
     */
    private void onShareResult(ActivityResult result) {
        refreshOnResume = false;
        if (result.getResultCode() == 145 && getActivity() != null &&
                !(getActivity() instanceof MainLeftActivity)) {
            getActivity().finish();
        }
    }

    /**
     * Scrolls to the last adapter index, which is count minus 1. The jump button is hidden even
     * when the adapter is null. layoutManager must already exist from setupList.
     */
    private void scrollToBottom(View v) {
        ChatAdapter adapter = presenter.getAdapter();
        if (adapter != null) {
            layoutManager.scrollToPosition(adapter.getItemCount() - 1);
        }
        binding.autoScroll.setVisibility(View.GONE);
    }

    /**
     * Handles results from the gallery screen. Code 137 only restores the returned comment text.
     * Code 138 also restores the text and then passes the file list to the presenter. A missing
     * list becomes an empty list, so uploadImages never receives null.
     */
    private void onImageGalleryResult(ActivityResult result) {
        refreshOnResume = false;
        Intent intent = result.getData();
        if (intent != null) {
            if (result.getResultCode() == 137) {
                // The gallery returns the comment text it was opened with, so the text typed
                // before leaving is restored in the input.
                String stack = intent.getStringExtra(StringDecoder.decode(1689805082282872126L));
                setCommentText(stack);
            } else if (result.getResultCode() == 138) {
                ArrayList<String> files = intent.getStringArrayListExtra(StringDecoder.decode(1689805047923133758L));
                if (files == null) {
                    files = new ArrayList<>();
                }
                String stack = intent.getStringExtra(StringDecoder.decode(1689805030743264574L));
                setCommentText(stack);

                presenter.uploadImages(files);
            }
        }
    }

    /**
     * Click handler for the contact confirmation. It copies the name and phone into a new Contact
     * and ignores the dialog arguments.
     */
    private void sendContact(String name, String phone, DialogInterface dialog, int which) {
        Contact contact = new Contact();
        contact.setName(name);
        contact.setPhone(phone);
        presenter.sendContact(contact);
    }

    /**
     * Builds an intent with the decoded action and a URI whose scheme-specific part is this app's
     * package name. The context is cast to Activity to start it, so it assumes the fragment is
     * hosted by an Activity.
     */
    private void openAppSettings(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(1689801861057400126L));
        Uri uri = Uri.fromParts(StringDecoder.decode(1689801663488904510L), this.getContext().getPackageName(), null);
        intent.setData(uri);
        ((Activity) this.getContext()).startActivity(intent);
    }

    /**
     * Negative-button handler of the permission-denied dialog. It deliberately does nothing.
     */
    private static void noOp(DialogInterface dialogInterface, int i) {

    }

    /**
     * Result handler for attachUris. It follows the same two result codes as onImageGalleryResult,
     * but for code 138 only the first returned entry is parsed and sent through uploadDocument. A
     * null list skips the upload, but the comment text has already been restored by then.
     */
    private void onImageSelectResult(ActivityResult result) {
        refreshOnResume = false;
        Intent intent = result.getData();
        if (intent != null) {
            if (result.getResultCode() == 137) {
                String stack = intent.getStringExtra(StringDecoder.decode(1689804790225095998L));
                setCommentText(stack);
            } else if (result.getResultCode() == 138) {
                String stack = intent.getStringExtra(StringDecoder.decode(1689804755865357630L));
                setCommentText(stack);

                ArrayList<String> file = intent.getStringArrayListExtra(StringDecoder.decode(1689804721505619262L));
                if (file != null) {
                    // The list is read at index 0, so a non-null list is expected to hold at least
                    // one entry.
                    Uri uri = Uri.parse(file.get(0));
                    presenter.uploadDocument(uri);
                }
            }
        }
    }

    /**
     * Cancels the reply in the presenter and then removes the preview row from the comment
     * layout.
     */
    private void dismissPreview(View view) {
        presenter.cancelReply();
        removeReplyPreview();
    }

    /**
     * Closes the progress dialog created by showUploadProgress and drops both references. After this,
     * setUploadProgress does nothing until a new dialog is shown.
     */
    @Override
    public void hideUploadProgress() {
        // The null check lets this run safely when no dialog was shown; in that case it only
        // clears the fields.
        if (uploadProgressDialog != null) {
            uploadProgressDialog.dismiss();
        }

        progressView = null;
        uploadProgressDialog = null;

    }

    @Override
    public void forwardMessage(MsgChat msgChat) {
        // The message is sent to the share screen with a boolean flag. The outcome is handled by
        // onShareResult, which may finish the host activity.
        Intent intent = new Intent(getActivity(), ShareActivity.class);
        intent.putExtra(StringDecoder.decode(1689804279123987774L), msgChat);
        intent.putExtra(StringDecoder.decode(1689804244764249406L), true);
        launchIntent(intent, this::onShareResult);
    }

    @Override
    public void showDraft(Draft draft) {
        // The draft comment must be non-null, because its length is read on the next line. For a
        // comment "hello", the caret lands at 5, after the last character.
        binding.commentText.setText(draft.getComment());
        binding.commentText.setSelection(draft.getComment().length());
        binding.commentText.refreshKeyboard(getActivity());
        // Mentions are applied after the text is set, so they attach to the restored text.
        binding.commentText.getHashMentions().setMentions(draft.getMentions());
    }

    @Override
    public void showAlert(String message, String title) {
        // The message is passed before the title, matching the parameter order of
        // DialogUtils.showMessageDialog. Nothing is shown once the fragment is detached.
        if (getActivity() != null) {
            DialogUtils.showMessageDialog((BaseActivity) getActivity(), message, title);
        }
    }

    /**
     * Adds the view to the activity's content parent at zero size and offsets its top-left corner
     * to the center of the target. The FrameLayout params cast relies on the content parent being
     * a FrameLayout, which converts the plain params on addView. A second call with the same view
     * would throw, because the view already has a parent.
     */
    public void placeTransitionView(View view, int width, int height, int posX, int posY) {

        View root = requireView().getRootView();
        ViewGroup decor = root
                .findViewById(android.R.id.content);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(0, 0);
        decor.addView(view, params);
        // openVideoCall reads this name back from transitionView, so the shared element and its
        // name always match.
        view.setTransitionName(StringDecoder.decode(1689801891122171198L));

        ((FrameLayout.LayoutParams) view.getLayoutParams()).leftMargin = posX + (width / 2);
        ((FrameLayout.LayoutParams) view.getLayoutParams()).topMargin = posY + (height / 2);
        view.requestLayout();
    }

    /**
     * When the presenter says the user may write here, the input is reconfigured: mentions are on,
     * emoji are off, and send is enabled only while no share is pending. Otherwise the chat's
     * subtitle is shown in the input. Nothing happens once the fragment is detached.
     */
    @Override
    public void setupInput() {
        if (isAdded()) {
            if (presenter.canInteract()) {
                binding.commentText.setMentionsEnabled(true);
                binding.commentText.setEmojiEnabled(false);
                binding.commentText.setHint(TranslationManager.getTranslation(StringDecoder.decode(1689805533254438206L)));
                binding.commentText.setICommentView(this);
                // Registers the fragment with the input's text view. The second argument is a
                // fixed 0.
                binding.commentText.getTextView().setup(this, 0);
                binding.commentText.refreshKeyboard(getActivity());
                binding.commentText.setCommentText(TranslationManager.getTranslation(StringDecoder.decode(1689805460239994174L)), false);
                // While the presenter reports a pending share, the input stays visible but sending
                // is disabled.
                binding.commentText.setSendEnabled(!presenter.hasPendingShare());
                binding.commentText.setGroup(presenter.getGroupId());
            } else {
                String chatTitle = presenter.getSubtitle();
                binding.commentText.setCommentText(chatTitle, true);
            }
        }
    }

    /**
     * Shows the availability icon in the toolbar. A null drawable for this type leaves the icon's
     * current visibility and image unchanged. This assumes the action bar's custom view is a
     * ChatToolbarView.
     */
    @Override
    public void showAvailability(int availability) {
        if (getActivity() != null) {
            ActionBar ab;
            ab = ((BaseActivity) getActivity()).getSupportActionBar();

            if (ab != null) {
                ChatToolbarView tb = (ChatToolbarView) ab.getCustomView();
                ImageView imageView = tb.getUserAvailabilityView();
                // The lookup returns null for availability values that have no icon; the null
                // check below handles that case.
                Drawable iconDrawable = app.util.AppUtils.getIconDrawable(getActivity(), availability);

                if (iconDrawable != null) {
                    imageView.setVisibility(View.VISIBLE);
                    ((AQuery) storage.id(imageView)).image(iconDrawable);
                }
            }
        }
    }

    /**
     * Shows a non-cancelable progress dialog.
     */
    @Override
    public void showUploadProgress() {

        // The first span covers only the wait title, so the title is drawn 1.2 times larger than
        // the rest of the text. The dialog cannot be
        // cancelled, so it only closes through hideUploadProgress.
        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            View view =
                    getActivity().getLayoutInflater().inflate(R.layout.dialog_progress, null);

            TextView title = view.findViewById(com.ecoveritas.veritaspeople.R.id.text);
            progressView =
                    view.findViewById(R.id.progress);
            // The ring and its percentage text use the app's primary color.
            progressView.setTextColor(AppUtils.colorPrimary);
            progressView.setFinishedStrokeColor(AppUtils.colorPrimary);
            String waitTitle = TranslationManager
                    .getTranslation(StringDecoder.decode(1689804145980001598L));
            // The text is the wait title, a separator and a second translated line. Only the first
            // waitTitle.length() characters get the larger span. For example, with an 8-character
            // title, characters 0 to 7 are enlarged.
            String text = waitTitle + StringDecoder.decode(1689804072965557566L) + TranslationManager
                    .getTranslation(StringDecoder.decode(1689804060080655678L));
            progressView.setTextSize(25);

            SpannableString spanString = new SpannableString(text);
            spanString.setSpan(new RelativeSizeSpan(1.2f), 0, waitTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            title.setText(spanString);

            builder.setView(view);
            builder.setCancelable(false);

            // The reference is kept so that hideUploadProgress can dismiss this dialog later.
            uploadProgressDialog = builder.create();
            uploadProgressDialog.show();
        }
    }

    @Override
    public void onBind(NetworkStatus connectivityStatus) {

        // Merlin calls this after bind with the current status. Only an unavailable network
        // triggers onNetworkError; an available one needs nothing here.
        Logger2.info(StringDecoder.decode(1689805760887704894L), StringDecoder.decode(1689805730822933822L));
        if (!connectivityStatus.isAvailable()) {
            onNetworkError();
        }
    }

    @Override
    public void onNetworkError() {
        Logger2.info(StringDecoder.decode(1689805619153784126L), StringDecoder.decode(1689805589089013054L));
        if (getActivity() != null) {
            // The work is moved onto the UI thread because it touches views and this callback is
            // reached from connectivity callbacks.
            getActivity().runOnUiThread(this::showLoadingView);
        }
    }

    @Override
    public void showMessage(String message) {
        // Nothing is shown once the activity is finishing or destroyed. Otherwise the message
        // becomes the blocking progress text, and any pull-to-refresh spinner is stopped so that
        // two progress indicators are not shown at once.
        if (getActivity() != null && !getActivity().isFinishing() &&
                !getActivity().isDestroyed()) {
            setProgressMessage(message);
            showBlockingProgress();

            if (binding.swipeRefresh.isRefreshing()) {
                binding.swipeRefresh.setRefreshing(false);
            }
        }
    }

    @Override
    public void onChatReady() {
        // Tells the presenter to go to background and then stops its refresh, in that order.
        Logger2.info(StringDecoder.decode(1689805692168228158L), StringDecoder.decode(1689805662103457086L));
        presenter.onBackground();
        presenter.stopRefresh();
    }

    /**
     * Positive-button handler for askCreateConversation. The confirmation is passed on to the
     * presenter without the dialog arguments.
     */
    private void createConversation(DialogInterface dialog, int which) {
        presenter.confirmCreateConversation();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            binding.connecting.setVisibility(View.GONE);
        } else {
            binding.connecting.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void openVideoCall(String url, String token, String friendlyName) {
        // transitionView must already exist, which happens only after onCreateOptionsMenu has run
        // for a non-zero call state. The URL, token and display name are passed as separate
        // extras.
        Intent intent = new Intent(getActivity(), VideocallActivity.class);
        intent.putExtra(StringDecoder.decode(1689803415835561278L), url);
        intent.putExtra(StringDecoder.decode(1689803381475822910L), token);
        intent.putExtra(StringDecoder.decode(1689803347116084542L), friendlyName);
        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), transitionView,
                transitionView.getTransitionName()).toBundle());
    }

    /**
     * Called from onCreateView after attachView, so the presenter is ready here.
     */
    @Override
    public void onLoadStarted() {
        presenter.reloadMessages();
        setupInput();
    }

    @Override
    public void setNewMessageCount(int count) {
        // A count of zero hides the badge. The text is updated in both cases, so the badge shows
        // the right number when it reappears.
        if (count == 0) {
            binding.countNewMsg.setVisibility(View.GONE);
        } else {
            binding.countNewMsg.setVisibility(View.VISIBLE);
        }

        binding.countNewMsg.setText(String.valueOf(count));
    }

    /**
     * Removes the first child whose id is 9440568, which is the preview row added by
     * showReplyPreview. Stopping after that first match means only one preview row is ever removed
     * per call.
     */
    @Override
    public void removeReplyPreview() {
        for (int i = 0; i < binding.layoutCommentView.getChildCount(); i++) {
            View child = binding.layoutCommentView.getChildAt(i);
            if (child.getId() == 9440568) {
                binding.layoutCommentView.removeView(child);
                break;
            }
        }
    }

    @Override
    public void openImagePreview(Uri uri) {
        // The preview opens as a one-item gallery at index 0. The current input text goes along so
        // that onImageGalleryResult can restore it when the screen closes.
        AndroidApplication.counter = 1;
        ArrayList<MultimediaFile> arrayCopy = new ArrayList<>();
        arrayCopy.add(new MultimediaFile(uri.toString(),
                AppUtils.getBaseName(uri.getPath()), true));

        Intent intent = new Intent(getActivity(), FullScreenImageGalleryActivity.class);
        intent.putExtra(StringDecoder.decode(1689802140230274366L), arrayCopy);
        intent.putExtra(StringDecoder.decode(1689802092985634110L), 0);
        intent.putExtra(StringDecoder.decode(1689802037151059262L), binding.commentText.getText());
        intent.putExtra(StringDecoder.decode(1689802002791320894L), true);
        launchIntent(intent, this::onImageGalleryResult);
    }

    /**
     * Removes any earlier preview first, so at most one preview row exists. The row is inserted at
     * index 0 with the id 9440568 that removeReplyPreview searches for. The close icon calls
     * dismissPreview.
     */
    @Override
    public void showReplyPreview(MsgChat msgChat) {
        removeReplyPreview();
        RelativeLayout preview = new RelativeLayout(getContext());
        preview.setId(9440568);

        ChatMessageView messageView = new ChatMessageView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 50 dp side margin on each side leaves room for the close icon aligned to the end.
        layoutParams.setMargins(app.util.AppUtils.dpToPx(50), 0, app.util.AppUtils.dpToPx(50), 0);
        messageView.setLayoutParams(layoutParams);
        messageView.bind(msgChat, presenter.getSenderName(msgChat));

        ImageView closeImage = new ImageView(getContext());
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.wow_icon_close_white,
                null);

        if (drawable != null) {
            drawable.setColorFilter(getResources().getColor(R.color.text_hint), PorterDuff.Mode.SRC_ATOP);
            closeImage.setImageDrawable(drawable);
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeImage.setLayoutParams(params);

        preview.addView(messageView);
        preview.addView(closeImage);
        // The top padding is 8 raw pixels, not dp.
        preview.setPadding(0, 8, 0, 0);

        // Index 0 puts the preview above the existing input children.
        binding.layoutCommentView.addView(preview, 0);

        closeImage.setOnClickListener(this::dismissPreview);
    }

    /**
     * Opens the url as a URI with an implicit intent. If no app can handle it, nothing happens.
     */
    @Override
    public void openUrl(String url) {
        try {
            Intent launch = new Intent(StringDecoder.decode(1689803725073206590L));
            Uri uri = Uri.parse(url);
            launch.setData(uri);
            // An unmatched intent throws ActivityNotFoundException, which the empty catch below
            // absorbs.
            startActivity(launch);

        } catch (ActivityNotFoundException ex) {

        }
    }

    @Override
    public void openSearch(String namePattern) {
        // The pattern and a fixed numeric value, sent as a string, go to the search screen.
        Intent intent = new Intent(getContext(), GeneralSearchActivity.class);
        intent.putExtra(StringDecoder.decode(1689805370045680958L), namePattern);
        intent.putExtra(StringDecoder.decode(1689805348570844478L), String.valueOf(-7));
        startActivity(intent);
    }

    @Override
    public void attachUris(ArrayList<Uri> uris) {
        // Only uris.get(0) is read, so the list must contain at least one entry.
        ArrayList<MultimediaFile> videoList = new ArrayList<>();
        videoList.add(new MultimediaFile(uris.get(0).toString(),
                AppUtils.getBaseName(uris.get(0).getPath()), true));
        Intent intent = new Intent(getActivity(), FullScreenImageGalleryActivity.class);
        intent.putExtra(StringDecoder.decode(1689804996383526206L), videoList);
        intent.putExtra(StringDecoder.decode(1689804949138885950L), 0);
        intent.putExtra(StringDecoder.decode(1689804893304311102L), binding.commentText.getText());
        intent.putExtra(StringDecoder.decode(1689804858944572734L), true);
        // The result goes to onImageSelectResult, which uploads the returned file as a document.
        launchIntent(intent, this::onImageSelectResult);
    }

    @Override
    public ClipboardManager getClipboard() {

        // Returns null when the fragment is not attached, so callers must check the result for
        // null.
        if (getContext() != null) {
            return (ClipboardManager) getContext().getSystemService(StringDecoder.decode(1689804382203202878L));
        } else {
            return null;
        }
    }

    @Override
    public void releaseResources() {
        // The presenter is moved to background before the receiver registered in onResume is
        // removed, along with the lifecycle listener added in onCreateView.
        super.releaseResources();
        presenter.onBackground();
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateReceiver);
        }
        AppLifecycleListener.removeListener(this);
    }

    @Override
    public void confirmSendContact(String contactName, String phone) {
        // A token in the translated message is replaced by the contact name, a separator and the
        // phone number. Only the positive button calls sendContact.
        DialogUtils.showConfirmDialog((BaseActivity) getActivity(),
                TranslationManager.getTranslation(StringDecoder.decode(1689804704325750078L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689804644196207934L)).replace(
                        StringDecoder.decode(1689804549706927422L),
                        contactName + StringDecoder.decode(1689804532527058238L) + phone),
                TranslationManager.getTranslation(StringDecoder.decode(1689804515347189054L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689804412267973950L)),
                (dialog, which) -> sendContact(contactName, phone, dialog, which));
    }

    @Override
    public void errorService(HappyException e) {
        // Errors that arrive after the activity starts finishing are dropped instead of being
        // shown.
        if (getActivity() != null && !getActivity().isFinishing() &&
                !getActivity().isDestroyed()) {
            ((BaseActivity) getActivity()).handleError(e);
        }
    }

    @Override
    public void finishLoading() {
        // Clears both progress indicators: the blocking overlay and the swipe spinner.
        hideBlockingProgress();
        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void sendUris(ArrayList<Uri> uris) {
        // Every URI becomes one gallery entry, in list order, and the gallery opens at index 0. An
        // empty list opens the gallery with no entries.
        ArrayList<MultimediaFile> videoList = new ArrayList<>();
        for (int i = 0; i < uris.size(); i++) {
            Uri file = uris.get(i);
            videoList.add(new MultimediaFile(file.toString(),
                    AppUtils.getBaseName(file.getPath()), true));
        }

        Intent intent = new Intent(getActivity(), FullScreenImageGalleryActivity.class);
        intent.putExtra(StringDecoder.decode(1689805288441302334L), videoList);
        intent.putExtra(StringDecoder.decode(1689805241196662078L), 0);
        intent.putExtra(StringDecoder.decode(1689805185362087230L),
                binding.commentText.getText());
        intent.putExtra(StringDecoder.decode(1689805151002348862L), true);

        // The gallery's result, code 138 with a file list, ends in presenter.uploadImages.
        launchIntent(intent, this::onImageGalleryResult);
    }

    @Override
    public void showCoworkerCard(Coworker coworker) {
        // The profile screen receives the coworker object as an extra.
        Intent intent = new Intent(this.getContext(), ProfileActivity.class);
        intent.putExtra(StringDecoder.decode(1689805327096007998L), coworker);
        startActivity(intent);
    }

    /**
     * Builds the list. The layout manager and scroll listeners are created here, so layoutManager
     * stays null until this runs. scrollToPosition and scrollToBottom rely on it.
     */
    @Override
    public void setupList() {
        binding.autoScroll.getBackground().setColorFilter(AppUtils.colorPrimary,
                PorterDuff.Mode.SRC_ATOP);

        layoutManager = new LinearLayoutManager(getActivity());
        // Stacking from the end anchors the items to the bottom, so a short conversation sits
        // right above the input, as chats usually do.
        layoutManager.setStackFromEnd(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.swipeRefresh.setColorSchemeColors(
                AppUtils.colorPrimary, AppUtils.colorSecondary, AppUtils.colorTertiary);

        binding.swipeRefresh.setOnRefreshListener(this::onRefreshList);
        binding.recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // A row leaving the window releases its audio player, so recycled rows do not keep
                // playback or player resources alive.
                AudioMessageView audioRecyclerView = view.findViewById(ShortcutConstants.AUDIO_VIEW_ID);

                if (audioRecyclerView != null) {
                    audioRecyclerView.releasePlayer();
                }
            }


            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ChatAdapter adapter = presenter.getAdapter();
                if (adapter != null) {
                    // The list counts as at the bottom when the last fully visible position equals
                    // the last index. With 20 items, a last visible position of 19 sets atBottom
                    // and resets the new-message count to 0. With an empty adapter, both sides are
                    // -1, so this also counts as the bottom.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1) {
                        atBottom = true;
                        binding.countNewMsg.setVisibility(View.GONE);
                        presenter.clearNewMessageCount(0);
                    } else {
                        atBottom = false;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                ChatAdapter adapter = presenter.getAdapter();
                if (adapter != null) {
                    // This listener only ever sets atBottom to true. Setting it back to false
                    // happens only when the scroll state changes.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1) {
                        atBottom = true;
                        binding.autoScroll.setVisibility(View.GONE);
                    } else {
                        binding.autoScroll.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


        binding.autoScroll.setOnClickListener(this::scrollToBottom);

    }

    @Override
    public void hideEmptyState() {
        // Reverses showEmptyState by removing the empty view from the root and showing the list
        // again.
        removeEmptyView(binding.getRoot());
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCategoryListener(CategoryListener categoryListener) {

    }

    @Override
    public void updateVideoCallMenu() {
        // With no menu item yet, the menu is rebuilt through invalidateOptionsMenu, which calls
        // onCreateOptionsMenu again. Otherwise only the icon is refreshed.
        if (getActivity() != null) {
            if (videoCallMenuItem == null) {
                getActivity().invalidateOptionsMenu();
            } else {
                updateVideoCallIcon();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Presenter state 0 adds no video item at all. States 1 and 2 select the icon in
        // updateVideoCallIcon.
        if (presenter.getState() != 0) {
            // Added with the fixed item id 166552 at order 1, and shown as an action.
            videoCallMenuItem = menu.add(Menu.NONE, 166552, 1,
                    StringDecoder.decode(1689801934071844158L));
            ImageView img = new ImageView(getActivity());

            img.setOnClickListener(this::onVideoButtonClick);
            videoCallMenuItem.setActionView(img);
            videoCallMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            // The image view doubles as the anchor for the transition view used by openVideoCall.
            setupTransitionView(img);

            updateVideoCallIcon();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onClosed() {

    }

    @Override
    public void setAdapter(ChatAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showWritingStatus(MsgChat msgChat) {
        binding.writing.onWritingChanged(msgChat);
    }

    @Override
    public boolean isAtBottom() {
        return atBottom;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void addStickyHeaders(ChatAdapter adapter) {
        RecyclerView recyclerView = binding.recyclerView;
        // Each call adds one more decoration, so it is meant to be called once per adapter.
        recyclerView.addItemDecoration(new StickyHeaderDecoration(recyclerView, adapter));
    }

    @Override
    public void showAlert(String title, String message, DialogInterface.OnClickListener listener) {
        // A single-button confirm. The provided listener handles that one button.
        DialogUtils.showConfirmDialog((BaseActivity) getActivity(), title, message,
                TranslationManager.getTranslation(StringDecoder.decode(1689803226857000254L)), listener);
    }

    @Override
    public void confirmDeleteMessage(String message, MsgChat msgChat, boolean granted) {
        // The granted flag is not used here; it is passed through unchanged to deleteMessage when
        // the user confirms.
        DialogUtils.showConfirmDialog((BaseActivity) getActivity(),
                TranslationManager.getTranslation(StringDecoder.decode(1689804339253529918L)), message,
                TranslationManager.getTranslation(StringDecoder.decode(1689804309188758846L)),
                (dialog, which) -> onDeleteConfirmed(msgChat, granted, dialog, which));
    }

    private void onDeleteConfirmed(MsgChat msgChat, boolean granted, DialogInterface dialog, int which) {
        presenter.deleteMessage(msgChat, granted);
    }

    @Override
    public void confirmDownload(Document document) {
        // The title joins two translations with a separator, and the second one is lowercased.
        // Confirming runs openDocument, which also dismisses the dialog.
        DialogUtils.showConfirmDialog((BaseActivity) getActivity(),
                TranslationManager.getTranslation(StringDecoder.decode(1689803609109089598L)) +
                        StringDecoder.decode(1689803570454383934L) + TranslationManager
                        .getTranslation(StringDecoder.decode(1689803561864449342L))
                        .toLowerCase(), TranslationManager
                        .getTranslation(StringDecoder.decode(1689803536094645566L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689803475965103422L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689803445900332350L)),
                (dialog, which) -> openDocument(document, dialog, which));
    }

    @Override
    public void onReactionSelected(Reaction reaction, String text) {
        // The reaction object is ignored. Only the text is sent, as a normal message.
        presenter.sendText(text);
    }

    @Override
    public void onStorySelected(Story story) {

    }

    @Override
    public void onDisconnect() {
        ((app.chat3.ChatListener) presenter).setOffline(false);
    }

    @Override
    public void onConnect() {
        ((app.chat3.ChatListener) presenter).setOffline(true);
    }

    @Override
    public void scrollToPosition(int position) {
        // Depends on setupList having created layoutManager.
        layoutManager.scrollToPosition(position);
    }

    @Override
    public void sendDraft(ChatDraft chatDraft) {
        // The draft is handed to the presenter as received.
        presenter.setDraft(chatDraft);
    }

    @Override
    public void showKeyboard() {
        binding.commentText.refreshKeyboard(getActivity());
    }

    @Override
    public void askCreateConversation(String name) {
        // The conversation name replaces the tokens in the translated message. Confirming goes
        // through createConversation.
        DialogUtils.showConfirmDialog((BaseActivity) getActivity(),
                TranslationManager.getTranslation(StringDecoder.decode(1689803974181309758L)),
                AppUtils.replaceTokens(TranslationManager.getTranslation(
                        StringDecoder.decode(1689803888281963838L)), name),
                TranslationManager.getTranslation(StringDecoder.decode(1689803785202748734L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689803755137977662L)),
                (dialog, which) -> createConversation(dialog, which));
    }

    @Override
    public String getInputText() {
        return binding.commentText.getText();
    }

    @Override
    public void onDestroyView() {
        // The list's player is released before the view hierarchy is torn down.
        binding.recyclerView.releasePlayer();
        super.onDestroyView();
    }

    @Override
    public void setCommentText(String msg) {
        binding.commentText.setText(msg);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter leaves the chat first. Then the soft keyboard is hidden while the activity
        // still exists, and playback in the list is paused.
        presenter.onLeave();

        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideSoftKeyboard();
        }

        binding.recyclerView.pausePlayer();
    }

    @Override
    public void showProgress() {
        binding.commentText.setLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Merlin delivers these callbacks only while it is bound, which happens from onStart to
        // onStop.
        connectivity.registerConnectable(this);
        connectivity.registerDisconnectable(this);
        connectivity.registerBindable(this);

        // Skipped only on the resume right after an activity result, so a returned screen does not
        // reload the draft.
        if (this.refreshOnResume) {
            presenter.loadDraft();
        }

        // Reset before anything else can set it, so the next normal resume loads the draft again.
        refreshOnResume = true;
        presenter.connectChat();

        if (getContext() != null) {
            // The receiver is registered on each resume and unregistered in releaseResources.
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(updateReceiver,
                    new IntentFilter(StringDecoder.decode(1689805838197116222L)));
        }

        binding.recyclerView.resumePlayer();
    }

    @Override
    public void setItems(ArrayList<ChatItem> viewBeans) {
        // The chat items are passed to the list view so it can drive media playback.
        binding.recyclerView.setMediaObjects(viewBeans);
    }

    @Override
    public void onLoadFinished() {
        // Once loading finishes, the presenter starts its refresh; onChatReady later stops it.
        presenter.startRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding must exist before attachView and onLoadStarted, because setupInput and the
        // presenter's callbacks write to its views.
        binding = ChatFragmentBinding.inflate(inflater, container, false);
        setHasOptionsMenu(true);
        AppLifecycleListener.addListener(this);
        // All three Merlin callback kinds are enabled here. The listeners are registered on each
        // resume.
        connectivity = new Merlin.Builder().withConnectableCallbacks().withDisconnectableCallbacks().withBindableCallbacks().build(getActivity());

        // attachView reads the area and the hide-comments flag from the arguments. It must come
        // before onLoadStarted, which asks the presenter to reload messages.
        presenter.attachView(this, getArguments());

        onLoadStarted();

        videoCallAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.videocall_anim);
        // INFINITE keeps the pulse running until updateVideoCallIcon clears it.
        videoCallAnimation.setRepeatCount(Animation.INFINITE);

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // bind and unbind are paired with onStart and onStop, so connectivity events only arrive
        // while the fragment is started.
        connectivity.bind();
        // The fragment joins the validator chain only while it is started; onStop removes it
        // again.
        ValidatorChain.add(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        connectivity.unbind();
        ValidatorChain.remove(this);
        // The presenter is paused after connectivity is unbound and the validator is removed.
        presenter.setPause();
    }

    @Override
    public void openArea(CompanyArea companyArea) {
        Intent intent = new Intent(getActivity(), WallActivity.class);
        // The area object is passed to the wall screen as an extra.
        intent.putExtra(StringDecoder.decode(1689803999951113534L), companyArea);
        startActivity(intent);
    }

    @Override
    public void setAutoplayStatus(AutoplayStatus status) {
        binding.recyclerView.setAutoplayStatus(status);
    }

    @Override
    public ArrayList<Mention> getMentions() {
        return binding.commentText.getMentions();
    }

    @Override
    public void showMentionPopup(ArrayList<PopupItem> mentions,
                                 View parent) {
        // The context is cast to Activity for the popup, so the fragment must be attached to an
        // Activity.
        PopupViewImpl popupViewImpl = new PopupViewImpl((Activity) getContext(), parent);
        popupViewImpl.showOptions(mentions);
    }

    @Override
    public void checkPermissionsAndRecord() {
        if (getContext() != null) {
            // Recording needs both permissions. If either one is missing, both are requested
            // through TedPermission.
            boolean hasFirstPermission = ContextCompat
                    .checkSelfPermission(getContext(), StringDecoder.decode(1689803196792229182L)) == PackageManager.PERMISSION_GRANTED;
            boolean hasSecondPermission = ContextCompat
                    .checkSelfPermission(getContext(),
                            StringDecoder.decode(1689803016403602750L)) == PackageManager.PERMISSION_GRANTED;

            if (!hasSecondPermission || !hasFirstPermission) {
                TedPermission dialog = new TedPermission(getContext());
                // Granting opens the recorder. Denying shows a dialog that can open the app's
                // settings.
                dialog.setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionDenied(ArrayList<String> arrayList) {
                        showPermissionDeniedDialog();
                    }

                    @Override
                    public void onPermissionGranted() {
                        openRecordSound();
                    }
                }).setPermissions(StringDecoder.decode(1689802878964649278L), StringDecoder.decode(1689802698576022846L)).check();
            } else {
                // Only the path where both permissions are already granted is debounced. Example:
                // a tap at 5000 ms followed by one at 5600 ms is ignored, because 600 is less than
                // 1000; a tap at 6100 ms is accepted.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                openRecordSound();
            }
        }
    }

    private void showPermissionDeniedDialog() {
        // The negative button does nothing. The positive button opens the app's settings screen
        // through openAppSettings.
        DialogUtils.showConfirmDialog((BaseActivity) getContext(),
                TranslationManager.getTranslation(StringDecoder.decode(1689802333503802686L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689802299144064318L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689802208949751102L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689802178884980030L)),
                (dialog, which) -> noOp(dialog, which), this::openAppSettings,
                false);
    }

    /**
     * Shows the empty state. The view is created only once and inserted before the last two root
     * children, and the list is hidden. hideEmptyState reverses this.
     */
    @Override
    public void showEmptyState() {


        // Reuses an existing empty view, so repeated calls only update its message.
        EmptyView emptyView = findEmptyView(binding.getRoot());

        if (emptyView == null) {
            emptyView = new EmptyView(getActivity());
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Index childCount minus 2 puts the view before the last two children. With 5 children
            // it goes at index 3. This requires the root to have at least two children.
            binding.getRoot().addView(emptyView, binding.getRoot().getChildCount() - 2);
        }

        emptyView.showEmptyMessage(TranslationManager.getTranslation(StringDecoder.decode(1689803291281509694L)),
                R.drawable.wow_icon_empty_state_msg);

        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void setUploadProgress(float percent) {
        // Progress that arrives after hideUploadProgress, or before showUploadProgress, is
        // dropped.
        if (progressView != null) {
            progressView.setProgress(percent);
        }
    }

    @Override
    public void openAttachPicker() {
        // Six attach sources are offered, and each one maps to a callback below.
        ArrayList<Integer> attachFilter = new ArrayList<>(Arrays.asList(AttachDialog.SOURCE_CAMERA,
                AttachDialog.SOURCE_VIDEO,
                AttachDialog.SOURCE_GALLERY,
                AttachDialog.SOURCE_LOCATION,
                AttachDialog.SOURCE_CONTACT,
                AttachDialog.SOURCE_DOCUMENT));

        // The maximum length comes from the presenter; the other arguments are fixed values.
        AttachPicker.Launcher launcher = new AttachPicker.Launcher(getActivity(),
                attachFilter, 3, 2,
                presenter.getMaxLength(), 1, true,
                true);

        launcher.withCallback(new AttachCallback() {
            @Override
            public void onImagePicked(Uri uri) {
                // A single image is wrapped in a list so that it goes through the same gallery
                // flow as several images.
                ArrayList<Uri> uris = new ArrayList<>();
                uris.add(uri);

                sendUris(uris);
            }

            @Override
            public void onDocumentPicked(Uri uri) {
                if (getActivity() != null) {
                    // fromSingleUri supplies the display name used in the confirmation text.
                    DocumentFile documentFile = DocumentFile.fromSingleUri(getActivity(), uri);

                    // A URI that cannot be resolved to a document is ignored silently. Confirming
                    // the dialog passes the URI to confirmAttachVideo.
                    if (documentFile != null) {
                        DialogUtils.showConfirmDialog((BaseActivity) getActivity(),
                                TranslationManager.getTranslation(
                                        StringDecoder.decode(1689801281236815166L)),
                                AppUtils.replaceNamedTokens(TranslationManager.getTranslation(
                                                StringDecoder.decode(1689801216812305726L)),
                                        documentFile.getName(),
                                        presenter.getAreaName()),
                                TranslationManager.getTranslation(
                                        StringDecoder.decode(1689801139502894398L)),
                                TranslationManager.getTranslation(
                                        StringDecoder.decode(1689801118028057918L)),
                                (dialog, which) -> confirmAttachVideo(uri, dialog, which));
                    }
                }
            }

            @Override
            public void onVideoPicked(Uri uri) {
                ArrayList<Uri> uris = new ArrayList<>();
                uris.add(uri);
                // A single video goes through attachUris, so it is uploaded through
                // onImageSelectResult.
                attachUris(uris);
            }

            // Positive-button handler of the document confirmation. It sends the picked URI to
            // presenter.uploadMedia.
            private void confirmAttachVideo(Uri uri, DialogInterface dialog, int which) {
                presenter.uploadMedia(uri);
            }

            @Override
            public void onVideosPicked(ArrayList<Uri> uris) {
                // attachUris uses only the first URI of the list.
                attachUris(uris);
            }

            @Override
            public void onImagesPicked(ArrayList<Uri> uris) {
                sendUris(uris);

            }

            @Override
            public void onError(String msg) {
                // The picker's error message is shown under a translated title.
                DialogUtils.showMessageDialog((BaseActivity) getActivity(),
                        TranslationManager.getTranslation(
                                StringDecoder.decode(1689801087963286846L)), msg);
            }

            @Override
            public void onContactPicked(Uri uri) {
                // The contact URI goes to the presenter, which calls back through
                // confirmSendContact.
                presenter.onContactPicked(uri);
            }

            @Override
            public void onLocationPicked(LocationEvent locationEvent) {
                presenter.sendLocation(locationEvent);
            }
        }).start();
    }

    /**
     * Pull-to-refresh calls the presenter's loadMore instead of reloading the whole list.
     */
    private void onRefreshList() {
        presenter.loadMore();
    }

    private void onVideoButtonClick(View view) {
        // A click on the menu's action image starts the call through the presenter.
        presenter.startVideoCall();
    }

    private void showLoadingView() {
        setRefreshing(false);
    }

    @Override
    public boolean validate(String value1, String value2, int id) {
        // The presenter receives value2 before value1. Validation passes only when the presenter
        // does not handle the notification itself.
        return !presenter.handlesNotification(value2, value1);
    }

}
