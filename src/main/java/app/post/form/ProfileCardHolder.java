/*
 * Shows one user's profile header inside a RecyclerView and acts as the PostView for a
 * PostPresenterImpl. init must run before any other method, because it stores the context,
 * activity and host callbacks and creates the presenter that most methods use. The setters fill
 * the header widgets from the values handed in. Taps are sent to the presenter, or turned into
 * intents that the host opens through CardActions, usually with the tapped layout as transition
 * anchor. The dashboard container lazily receives an ItemListView or a ProfileView, and later
 * calls update the existing one instead of adding another. The flags bound and touched together
 * decide when the availability badge is styled after layout.
 */
package app.post.form;

import app.feed.BannerActions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.customviews.attach.AttachPicker;
import com.valtevel.woworker.ui.external_content.ExternalContentActivity;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.profile.awards.awards_list.AwardsActivity;
import com.valtevel.woworker.ui.profile.detail_option.ProfileOptionDetailActivity;
import com.valtevel.woworker.ui.profile.digital_sign.DigitalSignActivity;
import com.valtevel.woworker.ui.profile.evaluations.evaluations_group.EvaluationsGroupActivity;
import com.valtevel.woworker.ui.profile.evaluations.evaluations_list.EvaluationsListActivity;
import com.valtevel.woworker.ui.profile.evaluations.evaluations_review.EvaluationsReviewActivity;
import com.valtevel.woworker.ui.profile.expenses.categories_list.CategoriesListActivity;
import com.valtevel.woworker.ui.profile.vacations.VacationsActivity;
import com.valtevel.woworker.ui.reports.list_categories.ListCategoriesActivity;
import com.valtevel.woworker.ui.wall.process.ProcessListActivity;

import app.profile.ProfileView;
import app.profile.data.ContentBinder;
import app.model2.UserProfile;
import app.model2.UserSession;
import app.ui.wallcell.ItemListView;
import app.binding.ProfileHeaderBinding;
import app.resources.BaseActivity;
import app.util.AppUtils;
import app.util.GlideHelper;
import app.util.TranslationManager;
import dialogs.DialogUtils;
import badges.BadgeStyles;
import options.ChatOptionType;
import chatoptions.PopupItem;
import chatoptions.PopupViewImpl;
import drawer.action.MenuView;
import share.ShareOptionsView;
import pickers.AttachCallback;

import java.util.ArrayList;
import java.util.Arrays;

import strings.StringDecoder;
import uc.AttachDialog;

public class ProfileCardHolder extends RecyclerView.ViewHolder implements PostView, ContentBinder {

    /**
     * Created in init; every presenter call before init fails.
     */
    private       PostPresenter           presenter;
    private       Context                 context;
    private       Activity                activity;
    /**
     * The host's CardActions; it performs all screen opening except the gallery, picker and
     * dialogs.
     */
    private       CardActions             listener;
    /**
     * Used only by finishScreen.
     */
    private       BannerActions           confirmListener;
    /**
     * Set from outside through setTouched and read by the one-shot layout listener in
     * setAvailability.
     */
    private       boolean                 touched              = false;
    private       ProfileView             recordView;
    /**
     * Holds the ItemListView that showOwner placed in dashboardContainer, or null before that.
     */
    private       ItemListView            session;
    /**
     * True from init until the layout listener has applied the badge once while touched was true.
     */
    private       boolean                 bound;
    private final ProfileHeaderBinding    binding;


    /**
     * Takes only the view binding; init must follow before binding data.
     */
    public ProfileCardHolder(ProfileHeaderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Opens ShareOptionsView anchored on the tapped view, with packageName and the shown profile's
     * id.
     */
    private void showInfoPopup(String packageName, View anchor) {
        UserProfile user = presenter.getPost();
        new ShareOptionsView(context, anchor, StringDecoder.decode(1689427945499577662L), packageName, null, user.getId(), false);
    }

    /**
     * Passes the section as a serializable extra and starts it through startCardActivity, which
     * takes no transition anchor.
     */
    private void openExternalContent(ExternalContent section) {
        Intent intent = new Intent(getContext(), ExternalContentActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(1689428018514021694L), section);
        intent.putExtras(bundle);
        listener.startCardActivity(intent);
    }

    /**
     * Adds or updates an ItemListView in the dashboard, but only when the session config's
     * quarantined value is 0. Any other value leaves the container as it is.
     */
    @Override
    public void showOwner(UserProfile user, UserSession session) {
        // A new view is created when the container is empty or no ItemListView is held yet.
        // Otherwise the held view is refreshed through setData.
        if (binding.dashboardContainer.getChildCount() == 0 || this.session == null) {
            if (session.getConfig().getQuarantined() == 0) {
                this.session = new ItemListView(context, user, session, this);
                binding.dashboardContainer.addView(this.session);
            }
        } else if (session.getConfig().getQuarantined() == 0) {
            this.session.setData(user, session);
        }
    }

    /**
     * Runs only when the presenter has user data, and passes 0 as the list type; showFollowers
     * passes 1.
     */
    @Override
    public void showFollowing() {
        UserSession session = presenter.getUserData();
        UserProfile user = presenter.getPost();
        if (session != null) {
            DialogUtils.showUserActions((BaseActivity) activity, session, user.getId(), 0, TranslationManager.getTranslation(StringDecoder.decode(1689429079370943806L)));
        }
    }

    /**
     * Like most open methods, this puts a true boolean extra on the intent and lets the host
     * animate from the tapped layout.
     */
    @Override
    public void openIncidences(RelativeLayout layout) {
        Intent intent = new Intent(activity, ListCategoriesActivity.class);
        intent.putExtra(StringDecoder.decode(1689429006356499774L), true);
        listener.openWithTransition(intent, layout);
    }

    /**
     * Shows or hides the whole dashboard container, including any ItemListView or ProfileView in
     * it.
     */
    @Override
    public void setEditVisible(boolean show) {
        if (show) {
            binding.dashboardContainer.setVisibility(View.VISIBLE);
        } else {
            binding.dashboardContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void openVacations(RelativeLayout layout) {
        Intent intent = new Intent(activity, VacationsActivity.class);
        intent.putExtra(StringDecoder.decode(1689428521025195326L), true);
        listener.openWithTransition(intent, layout);
    }


    /**
     * The only open-screen intent here that carries no extra.
     */
    @Override
    public void openProcesses(RelativeLayout layout) {

        Intent intent = new Intent(activity, ProcessListActivity.class);
        listener.openWithTransition(intent, layout);
    }


    @Override
    public void openEvaluationsList(RelativeLayout layout) {
        Intent intent = new Intent(activity, EvaluationsListActivity.class);
        intent.putExtra(StringDecoder.decode(1689428456600685886L), true);
        listener.openWithTransition(intent, layout);
    }

    /**
     * Shows the availability icon and wires its click. It may also style the badge after the next
     * layout.
     */
    @Override
    public void setAvailability(boolean show, int position) {
        if (show) {
            UserProfile user = presenter.getPost();
            Drawable drawable = AppUtils.getPlaceholderDrawable(context, user.getUserAvailability());
            // With no drawable for the availability value, the icon keeps its previous visibility
            // and image, but the click listener below is still set.
            if (drawable != null) {
                binding.userAvailability.setVisibility(View.VISIBLE);
                GlideHelper.getAppRequestManager(context.getApplicationContext()).load(drawable).into(binding.userAvailability);
            }
            // The click applies the badge style for the current availability value to the tapped
            // view.
            binding.userAvailability.setOnClickListener(v -> showAvailabilityMenu(user, v));
            // While bound, a listener waits for the next layout pass. Example: just after init,
            // bound is true; if touched is false when the layout fires, nothing is styled and
            // bound stays true, so the next call registers the listener again.
            if (bound) {
                binding.userAvailability.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Clearing bound after styling stops later calls from registering the
                        // listener.
                        if (touched) {
                            BadgeStyles.apply(binding.userAvailability, AppUtils.getBadgeStyle(context, user.getUserAvailability()));
                            bound = false;
                        }
                        // The listener removes itself on its first call, so it runs once per
                        // registration.
                        binding.userAvailability.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        } else {
            // Hiding does not clear the click listener set earlier.
            binding.userAvailability.setVisibility(View.GONE);
        }
    }

    @Override
    public void openEvaluationsReview(RelativeLayout layout) {
        Intent intent = new Intent(activity, EvaluationsReviewActivity.class);
        intent.putExtra(StringDecoder.decode(1689428327751667006L), true);
        listener.openWithTransition(intent, layout);
    }

    /**
     * Asks the presenter to refresh all views, then shows the profile image in the host's menu
     * when the activity is a MenuView. The title argument is not used.
     */
    @Override
    public void setTitle(String title) {
        refreshData();
        if (activity instanceof MenuView) {
            UserProfile post = presenter.getPost();
            ((MenuView) activity).showProfileImage(post.getImage());
        }
    }

    /**
     * Sends the profile and the integer 203 to ProfileOptionDetailActivity; openDocuments uses the
     * same screen with 202.
     */
    @Override
    public void openScore(RelativeLayout layout) {
        Intent intent = new Intent(activity, ProfileOptionDetailActivity.class);
        intent.putExtra(StringDecoder.decode(1689428692823887166L), presenter.getPost());
        intent.putExtra(StringDecoder.decode(1689428636989312318L), 203);
        intent.putExtra(StringDecoder.decode(1689428585449704766L), true);
        listener.openWithTransition(intent, layout);
    }

    /**
     * Writes the name and shows the pencil only when editing is allowed. In edit mode, tapping the
     * name opens the input dialog prefilled with it.
     */
    @Override
    public void setSubtitle(String subject, boolean edit) {
        binding.shadow.setAlpha(0.3f);
        binding.userName.setText(subject);
        // The pencil is hidden first, so each call starts from a non-editable look.
        binding.pencil.setVisibility(View.GONE);
        if (edit) {
            binding.layoutName.setOnClickListener(v -> showDatePicker(subject, v));
            binding.pencil.setVisibility(View.VISIBLE);
        } else {
            binding.pencil.setVisibility(View.GONE);
        }
    }

    @Override
    public void openDigitalSign(RelativeLayout layout) {
        Intent intent = new Intent(activity, DigitalSignActivity.class);
        intent.putExtra(StringDecoder.decode(1689428147363040574L), true);
        listener.openWithTransition(intent, layout);
    }

    /**
     * Opens the gallery at index 0, anchored on the profile header image.
     */
    @Override
    public void showFiles(ArrayList<MultimediaFile> list) {
        FullScreenImageGalleryActivity.openGallery(activity, list, binding.profileHeader, false, 0, 0);
    }

    /**
     * Delegates to the presenter, which decides which setters to call again.
     */
    public void refreshData() {
        presenter.refreshViews();
    }

    /**
     * The popup's bundle is ignored; only the chosen section is opened.
     */
    private void onContentOptionSelected(ExternalContent section, Bundle data) {
        openExternalContent(section);
    }

    @Override
    public void openEvaluationsGroup(RelativeLayout layout) {
        Intent intent = new Intent(activity, EvaluationsGroupActivity.class);
        intent.putExtra(StringDecoder.decode(1689428392176176446L), true);
        listener.openWithTransition(intent, layout);
    }


    /**
     * Despite its name, this handles the following button and asks the presenter to toggle
     * availability.
     */
    private void onSettingsClick(View view) {
        presenter.toggleAvailability();
    }


    /**
     * Loads the header image from fileName. A long press opens the preview. In edit mode, the
     * add-image button is shown and its tap asks the presenter for a video.
     */
    @Override
    public void setFileName(String fileName, boolean edit) {
        GlideHelper.getAppRequestManager(context.getApplicationContext()).load(fileName).into(binding.profileHeader);
        binding.profileHeader.setOnLongClickListener(v -> onAvatarLongClick(v));
        if (edit) {
            binding.addImageProfile.setOnClickListener(v -> onAvatarClick(v));
            binding.addImageProfile.setVisibility(View.VISIBLE);
        } else {
            binding.addImageProfile.setVisibility(View.GONE);
        }
    }

    /**
     * Returning true consumes the long press, so no normal click follows it.
     */
    private boolean onAvatarLongClick(View v) {
        presenter.onPreviewClick();
        return true;
    }

    /**
     * Ignores the layout and asks the host to show notifications.
     */
    @Override
    public void openCard(RelativeLayout binding) {
        listener.showNotifications();
    }

    /**
     * Wired to the add-image button in setFileName.
     */
    private void onAvatarClick(View v) {
        presenter.requestVideo();
    }

    /**
     * Shows the share button when show is true; its tap opens the share options with packageName.
     */
    @Override
    public void setNotes(String packageName, boolean show) {
        if (show) {
            binding.shareProfile.setVisibility(View.VISIBLE);
            binding.shareProfile.setOnClickListener(v -> showInfoPopup(packageName, v));
        } else {
            binding.shareProfile.setVisibility(View.GONE);
        }
    }

    /**
     * Settings navigation is left to the host, which gets the tapped layout.
     */
    @Override
    public void openSettings(RelativeLayout layout) {
        listener.openSettingsScreen(layout);
    }

    /**
     * Wired to imageUser in edit mode by setContent.
     */
    private void onImageClick(View v) {
        presenter.requestImage();
    }

    /**
     * Passes the shown profile's id, unlike the other open methods, which pass the whole profile
     * or nothing.
     */
    @Override
    public void openAwards(RelativeLayout layout) {
        UserProfile user = presenter.getPost();
        Intent intent = new Intent(activity, AwardsActivity.class);
        intent.putExtra(StringDecoder.decode(1689428263327157566L), user.getId());
        intent.putExtra(StringDecoder.decode(1689428216082517310L), true);
        listener.openWithTransition(intent, layout);
    }

    /**
     * Consumes the long press after asking the presenter to preview the file.
     */
    private boolean onImageLongClick(View v) {
        presenter.onPreviewFile();
        return true;
    }

    /**
     * Loads content into imageUser. A tap requests an image only when edit is true, and a long
     * press previews only when view is true.
     */
    @Override
    public void setContent(String content, boolean edit, boolean view) {
        GlideHelper.getAppRequestManager(context.getApplicationContext()).load(content).into(binding.imageUser);
        if (edit) {
            binding.imageUser.setOnClickListener(v -> onImageClick(v));
        }
        if (view) {
            binding.imageUser.setOnLongClickListener(v -> onImageLongClick(v));
        }
    }

    /**
     * The second dialog value is ignored; only the entered text is submitted.
     */
    private void onDateSelected(String subject, String birthday) {
        presenter.submitSubject(subject);
    }

    /**
     * With more than one section, it shows a popup listing each section; otherwise it opens the
     * content directly.
     */
    @Override
    public void showExternalContent(RelativeLayout anchor, ExternalContent content) {
        // Example: content with exactly one section goes to the else branch and opens the parent
        // content, not that section.
        if (content.getSections() != null && content.getSections() != null && content.getSections().size() > 1) {
            ArrayList<PopupItem> submenu = new ArrayList<>();
            for (ExternalContent section : content.getSections()) {
                // Each section becomes a default-type option showing its name and icon in black
                // text, and choosing it opens that section.
                submenu.add(new PopupItem(new PopupOption(ChatOptionType.OPTION_DEFAULT, section.getName(), StringDecoder.decode(1689428151658007870L), section.getIcon(), getContext().getResources().getColor(R.color.colorBlack)), ChatOptionType.OPTION_DEFAULT, null, bundle -> onContentOptionSelected(section, bundle)));
            }
            // The popup is anchored on the tapped layout and built from the holder's activity.
            PopupViewImpl popup = new PopupViewImpl(getActivity(), anchor);
            popup.showOptionsWithFlag(submenu, true);
        } else {
            openExternalContent(content);
        }
    }

    /**
     * Despite its name, this opens a text input dialog prefilled with the current name and submits
     * the result through onDateSelected.
     */
    private void showDatePicker(String subject, View anchor) {
        DialogUtils.showInputDialog((BaseActivity) activity, TranslationManager.getTranslation(StringDecoder.decode(1689427911139839294L)), TranslationManager.getTranslation(StringDecoder.decode(1689427838125395262L)), subject, 1, (subject1, birthday) -> onDateSelected(subject1, birthday));
    }

    /**
     * Same lazy pattern as showOwner, but for a ProfileView and with no quarantine check.
     */
    @Override
    public void showUser(UserProfile data, UserSession session) {
        if (binding.dashboardContainer.getChildCount() == 0 || recordView == null) {
            recordView = new ProfileView(context, activity, data, session, this);
            binding.dashboardContainer.addView(recordView);
        } else {
            recordView.setProfile(data, session);
        }
    }

    /**
     * Only re-applies the badge style for the current availability value to the anchor.
     */
    private void showAvailabilityMenu(UserProfile post, View anchor) {
        BadgeStyles.apply(anchor, AppUtils.getBadgeStyle(context, post.getUserAvailability()));
    }

    /**
     * Asks the host for permission with request type 2; openSkills uses type 1.
     */
    @Override
    public void openGroups() {
        listener.requestPermission(2);
    }

    @Override
    public void openExpenses(RelativeLayout layout) {
        Intent intent = new Intent(activity, CategoriesListActivity.class);
        intent.putExtra(StringDecoder.decode(1689428082938531134L), true);
        listener.openWithTransition(intent, layout);
    }

    /**
     * Shows the following button with its followed state. Its tap goes to onSettingsClick.
     */
    @Override
    public void setPersonalWall(boolean isVisible, boolean following) {
        if (isVisible) {
            binding.following.setVisibility(View.VISIBLE);
            binding.following.setFollowed(following);
            binding.following.setOnClickListener(v -> onSettingsClick(v));
        } else {
            binding.following.setVisibility(View.GONE);
        }
    }

    /**
     * Lets code holding only itemView get this holder back through its tag.
     */
    public void bindItemTag() {
        itemView.setTag(this);
    }


    /**
     * Must be called before any data is bound. It stores the host references and builds a fresh
     * presenter that reports back to this holder.
     */
    public void init(Context context, CardActions actions, boolean canEdit, Activity activity, BannerActions confirmListener) {
        // Arms the one-shot badge styling in setAvailability for this binding.
        bound = true;
        this.context = context;
        listener = actions;
        this.activity = activity;
        this.confirmListener = confirmListener;
        // A new presenter replaces any earlier one, so state kept in the old presenter is dropped
        // on rebinding.
        presenter = new PostPresenterImpl(this);
        presenter.setCanEdit(canEdit);
    }

    /**
     * Shows the follows-me badge tinted with the app primary color, or hides it.
     */
    @Override
    public void setAddButtonVisible(boolean isButtonVisible) {
        if (isButtonVisible) {
            binding.followsMe.setVisibility(View.VISIBLE);
            // SRC_ATOP keeps the background's shape and replaces its color with colorPrimary.
            binding.followsMe.getBackground().setColorFilter(com.valtevel.woworker.utils.AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.followsMe.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the attachment picker with camera, gallery and cancel options. The picked file goes to
     * the presenter.
     */
    @Override
    public void openPicker() {

        ArrayList<Integer> options = new ArrayList<>(Arrays.asList(AttachDialog.SOURCE_CAMERA, AttachDialog.SOURCE_GALLERY, AttachDialog.SOURCE_CANCEL));

        AttachPicker.Launcher launcher = new AttachPicker.Launcher(activity, options, 3, 1,1,1,true,false)
                .withCallback(new AttachCallback() {
                    @Override
                    public void onImagePicked(Uri file) {
                        presenter.onFileSelected(file);
                    }
                    @Override
                    public void onImagesPicked(ArrayList<Uri> files) {
                        // When several images come back, only the first Uri is forwarded.
                        presenter.onFileSelected(files.get(0));
                    }
                    @Override
                    public void onError(String message) {
                        // Picker errors are shown in a dialog with a translated title and the
                        // picker's message.
                        DialogUtils.showMessageDialog((BaseActivity) activity, TranslationManager.getTranslation(StringDecoder.decode(1689429444443163966L)), message);
                    }
                });
        launcher.start();
    }

    /**
     * Tells the BannerActions host to select index 20, but only while the activity is alive.
     */
    @Override
    public void finishScreen() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            confirmListener.setSelectedIndex(20);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Hands the profile to the presenter, which fills the header from it.
     */
    public void bindUser(UserProfile user) {
        presenter.setPostData(user);
    }

    /**
     * The presenter uploads the given image.
     */
    public void setImageUri(Uri imageUri) {
        presenter.uploadFile(imageUri);
    }

    /**
     * Call this before the next layout pass for it to affect the badge styling in setAvailability.
     */
    public void setTouched(boolean touched) {
        this.touched = touched;
    }

    /**
     * Routed to the host's payslip list.
     */
    @Override
    public void openContactInfo(RelativeLayout layout) {
        listener.openPayslipList(layout);
    }

    /**
     * The presenter builds the intent; the host opens it with the tapped layout as anchor.
     */
    @Override
    public void openHours(RelativeLayout layout) {
        listener.openWithTransition(presenter.createIntent(), layout);
    }

    @Override
    public void openSkills() {
        listener.requestPermission(1);
    }

    /**
     * Sends the profile, its documents and the integer 202 to ProfileOptionDetailActivity.
     */
    @Override
    public void openDocuments(RelativeLayout binding) {
        UserProfile user = presenter.getPost();
        Intent intent = new Intent(activity, ProfileOptionDetailActivity.class);
        intent.putExtra(StringDecoder.decode(1689428941931990334L), user);
        intent.putExtra(StringDecoder.decode(1689428886097415486L), user.getDocuments());
        intent.putExtra(StringDecoder.decode(1689428808788004158L), 202);
        intent.putExtra(StringDecoder.decode(1689428757248396606L), true);
        listener.openWithTransition(intent, binding);
    }

    /**
     * Same as showFollowing but with list type 1.
     */
    @Override
    public void showFollowers() {
        UserSession session = presenter.getUserData();
        UserProfile user = presenter.getPost();
        if (session != null) {
            DialogUtils.showUserActions((BaseActivity) activity, session, user.getId(), 1, TranslationManager.getTranslation(StringDecoder.decode(1689429122320616766L)));
        }
    }

    /**
     * Cropping is done by the host with the given aspect and shape.
     */
    @Override
    public void cropImage(Uri uri, int aspectX, int aspectY, boolean asCircle) {
        listener.onImageChosen(uri, aspectX, aspectY, asCircle);
    }

    /**
     * Same gallery as showFiles, but anchored on imageUser.
     */
    @Override
    public void showPreview(ArrayList<MultimediaFile> files) {
        FullScreenImageGalleryActivity.openGallery(activity, files, binding.imageUser, false, 0, 0);
    }

    /**
     * Messages are shown by the host.
     */
    @Override
    public void showMessage(String message) {
        listener.showMessage(message);
    }

    @Override
    public void setDescription(String description) {
        binding.area.setText(description);
    }

    /**
     * The host ends its loading state.
     */
    @Override
    public void finishLoading() {
        listener.finishLoading();
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    /**
     * Callbacks the hosting screen implements, so the holder can start activities, ask for
     * permissions, and show messages through it.
     */
    public interface CardActions {
        void requestPermission(int requestType);
        void showNotifications();
        void openWithTransition(Intent intent, RelativeLayout anchor);
        void openPayslipList(RelativeLayout anchor);
        void openSettingsScreen(RelativeLayout anchor);
        void showMessage(String message);
        void finishLoading();
        void onImageChosen(Uri uri, int aspectX, int aspectY, boolean asCircle);
        void startCardActivity(Intent intent);
    }
}
