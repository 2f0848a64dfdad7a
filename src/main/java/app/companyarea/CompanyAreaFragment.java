/*
 * Screen fragment that shows one company area's settings and lets the user edit them through a
 * presenter. onCreateView inflates the binding, builds the presenter from the fragment arguments,
 * sizes the header and wires the rows that are always present. The presenter then calls the
 * CompanyAreaView setters to fill, show or hide each section and attach its listeners. Changing an
 * image runs avatar or cover click, pickImage, onImageCropped, the cropper, onCropResult and
 * presenter.uploadPhoto. The pendingRequestCode field records which of the two images is being
 * changed across those asynchronous steps.
 */
package app.companyarea;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.customviews.attach.AttachPicker;
import com.valtevel.woworker.ui.cropper.CropperActivity;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.multimedia.MultimediaActivity;
import com.valtevel.woworker.ui.settings.content_home.ContentHomeActivity;
import com.valtevel.woworker.ui.settings_notifications.SettingsNotificationsActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import pickers.AttachCallback;
import app.binding.GroupSettingsBinding;
import options.ChatOptionType;
import dialogs.DialogUtils;
import app.feed6.CategoryListener;
import com.androidquery.AQuery;
import app.resources.BaseActivity;
import app.resources.BaseFragment;
import app.storage.ImageStore;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.TranslationManager;
import app.util.UrlConstants;

import chatoptions.PopupItem;
import chatoptions.PopupViewImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import uc.AttachDialog;

public class CompanyAreaFragment extends BaseFragment implements CompanyAreaView  {

    /**
     * Created in onCreateView, so it is null before the view exists; every click handler and
     * setter below assumes it is set.
     */
    private CompanyAreaPresenter presenter;
    /**
     * Inflated before the presenter is constructed, so the presenter may call the view setters
     * from its constructor.
     */
    private GroupSettingsBinding binding;
    /**
     * Held only in this field, set by newInstance, and returned to the presenter through
     * getCallback.
     */
    private CategoryListener listener;
    /**
     * 1451 marks an avatar change and 1450 a cover change. It is set by onAvatarClick or
     * onCoverClick before pickImage. onImageCropped reads it to choose the crop sizes, and
     * onCropResult reads it to choose the upload path. With the default 0, onImageCropped launches
     * nothing.
     */
    private int pendingRequestCode;
    /**
     * Stays false until the first spinner selection callback, so that callback does not count as a
     * user choice.
     */
    private boolean spinnerReady = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = GroupSettingsBinding.inflate(inflater, container, false);
        // The arguments carry the serialized CompanyArea that newInstance stored.
        presenter = new CompanyAreaPresenterImpl(this, getArguments());
        setupLayout();
        bindListeners();
        return binding.getRoot();
    }

    /**
     * Makes the header height a scaled screen width and positions the avatar 12 dp from the left.
     * Its top margin is that height minus 50 dp, so the avatar overlaps the header's lower edge.
     * For a 540 px header where 50 dp is 150 px, the avatar's top sits at 390 px.
     */
    private void setupLayout() {
        int height = (int) com.valtevel.woworker.utils.AppUtils.scaleByFactor(AppUtils.getScreenWidth(getContext()));
        ViewGroup.LayoutParams params = binding.layoutHeader.getLayoutParams();
        params.height = height;
        binding.layoutHeader.setLayoutParams(params);
        binding.groupHeader.getLayoutParams().height = height;
        // The current avatar params are copied into MarginLayoutParams so the margins can be set.
        // They are then wrapped as RelativeLayout.LayoutParams before being applied.
        ViewGroup.MarginLayoutParams avatarParams = new ViewGroup.MarginLayoutParams(binding.imageGroup.getLayoutParams());
        avatarParams.setMargins(AppUtils.dpToPx(12), height - AppUtils.dpToPx(50), 0, 0);
        params = new RelativeLayout.LayoutParams(avatarParams);
        binding.imageGroup.setLayoutParams(params);
    }

    /**
     * Wires the notification, multimedia and document rows. The content-home row is shown and
     * clickable only when presenter.hasPermission() is true, checked once at creation.
     */
    private void bindListeners() {
        binding.layoutNotifications.setOnClickListener(this::onNotificationsClick);
        if (presenter.hasPermission()) {
            binding.layoutContentHome.setVisibility(View.VISIBLE);
            binding.layoutContentHome.setOnClickListener(this::onContentHomeClick);
        } else {
            binding.layoutContentHome.setVisibility(View.GONE);
        }
        binding.layoutMultimedia.setOnClickListener(this::onMultimediaClick);
        binding.layoutDocuments.setOnClickListener(this::onFilesClick);
    }

    /**
     * Factory for the fragment. The area goes into the arguments bundle, while the listener is
     * passed only through setListener.
     */
    public static CompanyAreaFragment newInstance(CompanyArea area, CategoryListener listener) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(StringDecoder.decode(1689453320166362430L), area);
        CompanyAreaFragment fragment = new CompanyAreaFragment();
        fragment.setArguments(arguments);
        fragment.setListener(listener);
        return fragment;
    }

    /**
     * Finishes the host activity unless it is MainLeftActivity, and does nothing when detached.
     * The unblock, silence and block menu options call it.
     */
    private void closeScreen() {
        Activity activity = getActivity();
        if (activity != null) {
            if (!(activity instanceof MainLeftActivity)) {
                activity.finish();
            }
        }
    }

    /**
     * Starts the cropper for a picked image. An avatar is cropped with 1 and 1 as the two size
     * arguments, and a cover with 480 and 163. Both send their result to onCropResult.
     */
    private void onImageCropped(Uri uri) {
        if (pendingRequestCode == 1451) {
            CropperActivity.launchFromFragment(
                    this,
                    uri,
                    1,
                    1,
                    false,
                    this::onCropResult
            );
        }

        if (pendingRequestCode == 1450) {
            CropperActivity.launchFromFragment(
                    this,
                    uri,
                    480,
                    163,
                    false,
                    this::onCropResult
            );

        }
    }

    /**
     * Accepts only result code 144 with non-null data; any other result is dropped with no
     * message. It resolves the returned image path to a file through ImageStore and uploads its
     * file Uri. The upload path depends on pendingRequestCode: 1451 picks the avatar path and any
     * other value the cover path.
     */
    private void onCropResult(ActivityResult result) {
        if (result.getResultCode() == 144) {
            Intent data = result.getData();
            if (data != null) {
                String imagePath = data.getStringExtra(StringDecoder.decode(1689452963684076862L));
                ImageStore store = new ImageStore(getActivity());
                File file = store.getFile(imagePath);
                Uri imageToPost = Uri.fromFile(file);
                String path = null;
                if (pendingRequestCode == 1451) {
                    path = StringDecoder.decode(1689452912144469310L);
                } else {
                    path = StringDecoder.decode(1689452873489763646L);
                }
                presenter.uploadPhoto(imageToPost, path);
            }
        }
    }


    @Override
    public void setDescription(String description) {
        if (TextUtils.isEmpty(description)) {
            binding.visibilityTitle.setVisibility(View.GONE);
        } else {
            binding.visibilityTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setLocation(boolean isConversation, String participantValue, String participantLabel) {
        if (isConversation) {
            binding.layoutBlockUser.setVisibility(View.VISIBLE);
        } else {
            binding.layoutBlockUser.setVisibility(View.GONE);
        }
        binding.layoutBlockUser.setOnClickListener(x -> onLinkClick(participantValue, participantLabel, x));
    }

    @Override
    public void setChatVisible(boolean visible) {
        if (visible) {
            binding.layoutMultimedia.setVisibility(View.VISIBLE);
            binding.layoutDocuments.setVisibility(View.VISIBLE);
        } else {
            binding.layoutMultimedia.setVisibility(View.GONE);
            binding.layoutDocuments.setVisibility(View.GONE);
        }
    }

    @Override
    public void setActionButton(boolean visible, String label, String participantLabel) {
        if (visible) {
            binding.layoutOut.setVisibility(View.VISIBLE);
            binding.textOut.setText(label);
            binding.buttonLeave.setText(participantLabel);
            binding.buttonLeave.setColorButton(com.valtevel.woworker.utils.AppUtils.colorPrimary);
            binding.buttonLeave.setClickListener(this::onDeleteClick);
        } else {
            binding.layoutOut.setVisibility(View.GONE);
        }
    }


    /**
     * Wraps one URL as a single-item MultimediaFile list and opens the full-screen gallery at
     * index 0, passing the header view. Avatar taps and cover taps both end here.
     */
    private void openImageGallery(String path) {
        ArrayList<MultimediaFile> images = new ArrayList<>();
        String name = com.valtevel.woworker.utils.AppUtils.getBaseName(path);
        MultimediaFile file = new MultimediaFile(path, name, true);
        images.add(file);
        FullScreenImageGalleryActivity.openGallery(getActivity(), images, binding.groupHeader, false, 0,0);
    }

    @Override
    public void setFavoriteVisible(boolean visible) {
        if (visible) {
            binding.addImageGroup.setVisibility(View.VISIBLE);
            binding.addImageGroup.setOnClickListener(this::onCoverClick);
        } else {
            binding.addImageGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public CategoryListener getCallback() {
        return listener;
    }

    @Override
    public void finishLoading() {
        this.hideBlockingProgress();
    }

    @Override
    public void setAvatar(String avatarUrl) {
        AQuery loader = storage.id(binding.imageGroup);
        String value = UrlConstants.injectParam(avatarUrl, StringDecoder.decode(1689453255741852990L));
        loader.image(value);
        binding.imageGroup.setOnClickListener(x -> onAvatarTap(avatarUrl, x));
    }

    @Override
    public void setTypes(ArrayList<SpinnerItem> items) {
        ArrayAdapter<SpinnerItem> adapter = new ItemArrayAdapter(getContext(), R.layout.spinner_item, items);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        binding.restrictionSpinner.setAdapter(adapter);
        binding.spinnerArrow.setColorFilter(com.valtevel.woworker.utils.AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        binding.spinnerArrow.setOnClickListener(this::onSpinnerClick);
        binding.restrictionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Android delivers a callback for the initial selection, and that first call only
                // arms the flag. Each later selection sends the chosen item's id to the presenter.
                if (spinnerReady) {
                    // Sends SpinnerItem.getId(), not the list position, so types are matched by
                    // id.
                    int type = ((SpinnerItem) binding.restrictionSpinner.getSelectedItem()).getId();
                    presenter.selectType(type);
                }
                spinnerReady = true;
            }

            @Override public void onNothingSelected(AdapterView<?> adapterView) {}
        });
    }

    /**
     * Offers camera, gallery and cancel as sources and passes 3 as maxAttempts. Each picked image
     * goes to onImageCropped, and for a multiple pick only the first Uri is used.
     */
    private void pickImage() {
        ArrayList<Integer> requestedSources = new ArrayList<>(Arrays.asList(AttachDialog.SOURCE_CAMERA, AttachDialog.SOURCE_GALLERY, AttachDialog.SOURCE_CANCEL));

        int maxAttempts = 3;

        new AttachPicker.Launcher(
                getActivity(),
                requestedSources,
                maxAttempts,
                1,
                1,
                1,
                true,
                false
        ).withCallback(new AttachCallback() {
            @Override
            public void onImagePicked(Uri imageUri) {
                onImageCropped(imageUri);
            }

            @Override
            public void onImagesPicked(ArrayList<Uri> imageUris) {
                onImageCropped(imageUris.get(0));
            }

            @Override
            public void onError(String error) {
                // The error dialog appears only while the fragment is attached, because it needs
                // the host activity.
                if (CompanyAreaFragment.this.isAdded()) {
                    DialogUtils.showMessageDialog((BaseActivity) CompanyAreaFragment.this.getActivity(), TranslationManager.getTranslation(StringDecoder.decode(1689453350231133502L)), error);
                }
            }
        }).start();

    }

    @Override
    public void showEditButton() {
        binding.shareGroup.setVisibility(View.VISIBLE);
        binding.shareGroup.setOnClickListener(this::onMoreClick);
    }

    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void errorService(HappyException exception) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(exception);
        }
    }

    @Override
    public void setNotificationState(boolean isChatAvailable, boolean showStatus, int selected, boolean isActive) {
        if (isChatAvailable) {
            binding.layoutChat.setVisibility(View.VISIBLE);
            if (showStatus) {
                binding.showChat.setChecked(true);
                com.valtevel.woworker.utils.AppUtils.tintSwitch(binding.showChat, com.valtevel.woworker.utils.AppUtils.colorPrimary);
                binding.restrictionSpinner.setSelection(selected);
            } else {
                binding.showChat.setChecked(false);
                com.valtevel.woworker.utils.AppUtils.tintSwitch(binding.showChat, Color.GRAY);
            }
            // The listener is attached after the initial setChecked, so setting the starting state
            // does not trigger onNotificationToggled.
            binding.showChat.setOnCheckedChangeListener(this::onNotificationToggled);
        } else {
            binding.layoutChat.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCoverImage(String coverUrl) {
        AQuery loader = storage.id(binding.groupHeader);
        String value = UrlConstants.injectParam(coverUrl, StringDecoder.decode(1689453294396558654L));
        loader.image(value);
        binding.groupHeader.setOnClickListener(x -> onImageClick(coverUrl, x));
    }

    @Override
    public void setPhone(String phone, boolean isEditable) {
        binding.nameGroup.setText(phone);
        if (isEditable) {
            binding.pencilName.setVisibility(View.VISIBLE);
            binding.layoutName.setOnClickListener(this::onPhoneClick);
        } else {
            binding.pencilName.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPhotoButtonVisible(boolean showButton) {
        if (showButton) {
            binding.changeImage.setVisibility(View.VISIBLE);
            binding.changeImage.setOnClickListener(this::onAvatarClick);
        } else {
            binding.changeImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSwitchState(boolean lockStatusEditable, boolean isLocked) {
        if (lockStatusEditable) {
            binding.visibilitySelector.setVisibility(View.VISIBLE);
            binding.visibilitySelector.setChecked(isLocked);
            if (isLocked) {
                com.valtevel.woworker.utils.AppUtils.tintSwitch(binding.visibilitySelector, com.valtevel.woworker.utils.AppUtils.colorPrimary);
            } else {
                com.valtevel.woworker.utils.AppUtils.tintSwitch(binding.visibilitySelector, Color.GRAY);
            }
            binding.visibilitySelector.setOnCheckedChangeListener(this::onStatusChanged);
        } else {
            binding.visibilitySelector.setVisibility(View.GONE);
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        if (visible) {
            binding.layoutRestriction.setVisibility(View.VISIBLE);
        } else {
            binding.layoutRestriction.setVisibility(View.GONE);
        }
    }

    @Override
    public void setEmail(String email, boolean isEditable) {
        if (TextUtils.isEmpty(email)) {
            binding.layoutDescription.setVisibility(View.GONE);
        } else {
            binding.descriptionGroup.setText(email);
            if (isEditable) {
                binding.pencilDescription.setVisibility(View.VISIBLE);
                binding.layoutDescription.setOnClickListener(this::onEmailClick);
            } else {
                binding.pencilDescription.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setSubtitle(String subtitle) {
        if (TextUtils.isEmpty(subtitle)) {
            binding.labelPrivateGroup.setVisibility(View.GONE);
        } else {
            binding.labelPrivateGroup.setVisibility(View.VISIBLE);
            binding.labelPrivateGroup.setText(subtitle);
        }
    }

    @Override
    public void showOptionsMenu(View anchor, String participantIdentifier, String userIdParticipant, boolean enabledUnlock, boolean enabledMute, boolean enabledLock) {
        ArrayList<PopupItem> options = new ArrayList<>();
        Bundle data = new Bundle();
        data.putString(StringDecoder.decode(1689453092533095742L), userIdParticipant);
        data.putString(StringDecoder.decode(1689453023813619006L), participantIdentifier);

        if (enabledUnlock) {
            options.add(new PopupItem(ChatOptionType.OPTION_UNBLOCK, data, this::onUnblockConfirmed));
        }

        if (enabledMute) {
            options.add(new PopupItem(ChatOptionType.OPTION_SILENCE, data, this::onSilenceConfirmed));
        }

        if (enabledLock) {
            options.add(new PopupItem(ChatOptionType.OPTION_BLOCK, data, this::onBlockConfirmed));
        }

        options.add(new PopupItem(ChatOptionType.OPTION_REPORT, data, null));
        new PopupViewImpl(getActivity(), anchor).showOptions(options);
    }

    /**
     * The message has its tokens replaced with the presenter's area id. One dialog listener goes
     * to onNotificationConfirmed, which turns notifications off. The other goes to
     * onCancelConfirmed, which puts the switch back on.
     */
    private void showNotificationDialog(boolean shouldNotify) {
        String title = TranslationManager.getTranslation(StringDecoder.decode(1689452839130025278L));
        String message = TranslationManager.getTranslation(StringDecoder.decode(1689452779000483134L));
        message = com.valtevel.woworker.utils.AppUtils.replaceTokens(message, String.valueOf(presenter.getAreaId()));
        String cancelText = TranslationManager.getTranslation(StringDecoder.decode(1689452697396104510L));
        String acceptText = TranslationManager.getTranslation(StringDecoder.decode(1689452658741398846L));
        DialogUtils.showConfirmDialog(
                (BaseActivity) getActivity(),
                title,
                message,
                cancelText,
                acceptText,
                (ok, id) -> onNotificationConfirmed(shouldNotify, ok, id),
                (ok, id) -> onCancelConfirmed(ok, id),
                false
        );
    }

    /**
     * Greys the switch and hides the restriction row. It calls presenter.resetState before
     * presenter.setNotifications, in that order.
     */
    private void disableNotifications(boolean shouldNotify) {
        com.valtevel.woworker.utils.AppUtils.tintSwitch(binding.showChat, Color.GRAY);
        presenter.resetState();
        binding.layoutRestriction.setVisibility(View.GONE);
        presenter.setNotifications(shouldNotify);
    }

    /**
     * Checking turns notifications on at once and shows the restriction row. Unchecking asks for
     * confirmation when presenter.isActive() is false. Unchecking while active turns notifications
     * off without asking.
     */
    private void onNotificationToggled(CompoundButton button, boolean checked) {
        if (checked) {
            com.valtevel.woworker.utils.AppUtils.tintSwitch(binding.showChat, com.valtevel.woworker.utils.AppUtils.colorPrimary);
            binding.layoutRestriction.setVisibility(View.VISIBLE);
            presenter.setNotifications(checked);
        } else if (!presenter.isActive()) {
            showNotificationDialog(checked);
        } else {
            disableNotifications(checked);
        }
    }

    private void onSpinnerClick(View x) {
        binding.restrictionSpinner.performClick();
    }

    /**
     * The code must be set before pickImage, because the later asynchronous steps read it to know
     * which image is being changed.
     */
    private void onAvatarClick(View x) {
        pendingRequestCode = 1451;
        pickImage();
    }

    private void onSilenceConfirmed(Bundle bundle) {
        closeScreen();
    }

    private void onMoreClick(View x) {
        presenter.onMoreClick(x);
    }

    private void onUnblockConfirmed(Bundle bundle) {
        closeScreen();
    }

    private void onBlockConfirmed(Bundle bundle) {
        closeScreen();
    }
    /**
     * Marks a cover change before picking, as onAvatarClick does for the avatar.
     */
    private void onCoverClick(View view) {
        pendingRequestCode = 1450;
        pickImage();
    }

    private void onNotificationsClick(View v) {
        Intent intent = new Intent(getActivity(), SettingsNotificationsActivity.class);
        // Passes the area id from presenter.getArea() to the settings activity.
        intent.putExtra(StringDecoder.decode(1689452242129571134L), presenter.getArea().getId());
        startActivity(intent);
    }

    private void onContentHomeClick(View v) {
        Intent intent = new Intent(getActivity(), ContentHomeActivity.class);
        startActivity(intent);
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        presenter.deleteArea();
    }

    /**
     * Puts the switch back to checked with primary tint, so the screen matches notifications that
     * stayed on.
     */
    private void onCancelConfirmed(DialogInterface dialog, int which) {
        binding.showChat.setCheckedSilently(true, false);
        com.valtevel.woworker.utils.AppUtils.tintSwitch(binding.showChat, com.valtevel.woworker.utils.AppUtils.colorPrimary);
    }

    /**
     * checked is false here, since the dialog opens only when the switch is unchecked.
     */
    private void onNotificationConfirmed(boolean checked, DialogInterface dialog, int which) {
        disableNotifications(checked);
    }

    private void onDeleteClick(View v) {
        // The confirmation message is the presenter's name as is, without a translation lookup.
        String participant = presenter.getName();
        String title = TranslationManager.getTranslation(StringDecoder.decode(1689452602906823998L));
        String message = participant;
        String accept = TranslationManager.getTranslation(StringDecoder.decode(1689452568547085630L));
        String cancel = TranslationManager.getTranslation(StringDecoder.decode(1689452538482314558L));
        DialogUtils.showConfirmDialog((BaseActivity) getActivity(), title, message, accept, cancel, (ok,id) -> onDeleteConfirmed(ok,id));
    }

    private void onImageClick(String url, View view) {
        openImageGallery(url);
    }

    /**
     * Tint follows the new state before the change is passed to presenter.setOptionEnabled.
     */
    private void onStatusChanged(CompoundButton button, boolean checked) {
        if (checked) {
            com.valtevel.woworker.utils.AppUtils.tintSwitch(binding.visibilitySelector, com.valtevel.woworker.utils.AppUtils.colorPrimary);
        } else {
            com.valtevel.woworker.utils.AppUtils.tintSwitch(binding.visibilitySelector, Color.GRAY);
        }
        presenter.setOptionEnabled(checked);
    }

    /**
     * Opens the same activity as onMultimediaClick, adding an extra int of 2 that the multimedia
     * row does not send.
     */
    private void onFilesClick(View v) {
        Intent intent = new Intent(getActivity(), MultimediaActivity.class);
        intent.putExtra(StringDecoder.decode(1689452306554080574L), presenter.getArea());
        intent.putExtra(StringDecoder.decode(1689452285079244094L), 2);
        startActivity(intent);
    }

    private void onMultimediaClick(View v) {
        Intent intent = new Intent(getActivity(), MultimediaActivity.class);
        intent.putExtra(StringDecoder.decode(1689452263604407614L), presenter.getArea());
        startActivity(intent);
    }

    private void onAvatarTap(String urlAvatar, View x) {
        openImageGallery(urlAvatar);
    }

    /**
     * Returns the area to the host with result code 130 and finishes it. Nothing happens when the
     * fragment is detached.
     */
    private void onLeaveAreaConfirmed(CompanyArea area, DialogInterface dialog, int which) {
        Intent data = new Intent();
        data.putExtra(StringDecoder.decode(1689452628676627774L), area);
        if (getActivity() != null) {
            getActivity().setResult(130, data);
            getActivity().finish();
        }
    }

    @Override
    public void showRemoveAreaDialog(CompanyArea unirEntity) {
        DialogUtils.showConfirmDialog(
                (BaseActivity) getActivity(),
                StringDecoder.decode(1689453221382114622L),
                TranslationManager.getTranslation(StringDecoder.decode(1689453217087147326L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689453122597866814L)),
                (dialog, which) -> onLeaveAreaConfirmed(unirEntity, dialog, which)
        );
    }

    private void onLinkClick(String participantValue, String participantLabel, View x) {
        presenter.openLink(x, participantValue, participantLabel);
    }

    /**
     * The input dialog is prefilled with the current name text, and the entered value goes to
     * presenter.updatePhone. The userData argument is ignored.
     */
    private void onPhoneClick(View x) {
        DialogUtils.showInputDialog((BaseActivity) getActivity(), TranslationManager.getTranslation(StringDecoder.decode(1689452392453426494L)), StringDecoder.decode(1689452315144015166L), binding.nameGroup.getText().toString(), 1, (value, userData) -> onPhoneEntered(value, userData));
    }

    private void onPhoneEntered(String value, String userData) {
        presenter.updatePhone(value);
    }

    private void setListener(CategoryListener listener) {
        this.listener = listener;
    }

    /**
     * The input dialog is prefilled with the description text, and the entered value goes to
     * presenter.updateTitle.
     */
    private void onEmailClick(View x) {
        DialogUtils.showInputDialog((BaseActivity) getActivity(), TranslationManager.getTranslation(StringDecoder.decode(1689452508417543486L)), StringDecoder.decode(1689452401043361086L), binding.descriptionGroup.getText().toString(), 1, (value, userData) -> onEmailEntered(value, userData));
    }

    private void onEmailEntered(String value, String userData) {
        presenter.updateTitle(value);
    }
}
