/*
 * Runs a form screen that creates a new event story or edits an existing one, chosen by whether
 * the presenter built from the launching intent returns a story. Date and time picks, selector
 * screen results and switch changes all land in the startDate, endDate, eventType and location
 * fields and in the bound views. The guest button asks the presenter to validate. The submitForm
 * callback then either sends directly, asks about notifications first (edits), or hands a PostData
 * to the invitation screen (new non-informative events in a special category). selectedCalendar is
 * only valid between openDatePicker and the setTime callback it starts.
 */
package com.valtevel.woworker.ui.events.event_create;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import app.binding.AddEventActivityBinding;
import app.model.PostData;
import app.resources.BaseActivity;
import app.zendetec.AddStoryView;
import app.zendetec.ZendeTecPresenter;
import app.util.DateUtils;
import app.util.TranslationManager;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.story.AddPhotoView;
import com.valtevel.woworker.ui.events.event_list_selector.AddEventListSelectorActivity;
import com.valtevel.woworker.ui.events.invitation_coworkers.InvitationCoworkerActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import strings.StringDecoder;
import dialogs.DatePickerUtils;
import dialogs.DialogUtils;

/**
 * The presenter is built with this activity and talks back through the AddStoryView callbacks
 * below, such as showStartDate, submitForm, close and finishLoading.
 */
public class AddEventActivity extends BaseActivity implements AddStoryView {

    private AddEventActivityBinding binding;
    /**
     * Null means not set. endDate is optional: each submit path swaps a null end for a fixed
     * decoded fallback string, while startDate is formatted as is.
     */
    private Date startDate, endDate;
    /**
     * Recreated by every openDatePicker call. setDate writes year, month and day, and setTime
     * writes hour and minute, so seconds and milliseconds keep the values from the moment the
     * picker opened.
     */
    Calendar selectedCalendar;
    private LocationEvent location;
    /**
     * Set only through setEventType, and read with getId in every submit path.
     */
    private EventType eventType;
    private Toast toast;
    private ZendeTecPresenter presenter;
    /**
     * Defaults to false and is changed only by the send confirmation buttons. An informative edit
     * calls submitEditedStory directly with whatever value it holds, which is false unless an
     * earlier dialog choice set it to true.
     */
    private boolean sendNotification = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddEventActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.addPhotoView.setDeliveryType(2);

        // The presenter reads the launching intent, and its category, story and special-category
        // getters drive populateForm on the next line.
        presenter = new ZendeTecPresenter(this, getIntent());

        // populateForm runs before the switch listeners are attached, so its setChecked calls do
        // not trigger onInformativeChanged and the handlers do not retint anything here.
        populateForm(presenter.getCategory(), presenter.getStory(), presenter.isSpecialCategory());

        // The hint is a decoded prefix, then a translated text, then a decoded suffix, joined in
        // that order.
        binding.editTextTitle.setHint(StringDecoder.decode(1689744261250993470L)
                .concat(TranslationManager.getTranslation(StringDecoder.decode(1689744252661058878L))
                        .concat(StringDecoder.decode(1689744209711385918L))));

        binding.buttonFromDate.setOnClickListener(this::onStartDateClick);
        binding.buttonToDate.setOnClickListener(this::onEndDateClick);

        binding.editTextMessage.setHint(StringDecoder.decode(1689744201121451326L)
                .concat(TranslationManager.getTranslation(StringDecoder.decode(1689744192531516734L))
                        .concat(StringDecoder.decode(1689744149581843774L))));

        // The mention field is scoped by the presenter's company area id.
        binding.editTextMessage.setGroup(presenter.getCompanyArea().getId());

        binding.buttonEventType.setOnClickListener(this::onEventTypeClick);

        binding.buttonLocation.setOnClickListener(this::onLocationClick);

        binding.informativeEvent.setOnCheckedChangeListener(this::onInformativeChanged);
        binding.visibleGuest.setOnCheckedChangeListener(this::onJoinChanged);
        binding.guestInvite.setOnCheckedChangeListener(this::onInviteChanged);

        // The guest button only starts validation; the presenter decides what happens after that.
        binding.buttonGuests.setClickListener(this::onValidateClick);

        // Runs last because applyTint reads the checked state of each switch, and populateForm has
        // already set it without any listener firing.
        applyTint();
    }

    /**
     * A non-null story means edit mode and fills every field from it; category is read only in the
     * create branch, so it must be non-null when story is null.
     */
    public void populateForm(Category category, Story story, boolean isSpecialGroup) {
        if (story != null) {
            // MODO EDITAR
            binding.editTextTitle.setText(story.getTitle());
            binding.editTextMessage.setText(story.getText());

            // Empty strings are skipped so the placeholder text stays. A failed parse reaches
            // showStartDate as null and clears the field.
            if (!TextUtils.isEmpty(story.getEventDateStart()))
                showStartDate(DateUtils.parseDate(story.getEventDateStart()));

            if (!TextUtils.isEmpty(story.getEventDateFinish()))
                showEndDate(DateUtils.parseDate(story.getEventDateFinish()));

            // setEventType calls getTitle on the value without a null check, so the story is
            // expected to carry an event type.
            setEventType(story.getEventType());
            // A null or empty location is ignored and the field stays null.
            setLocation(story.getEventLocation());

            // All image paths are loaded, but only the first video gets a thumbnail.
            if (story.getImages().size() > 0) {
                binding.addPhotoView.setImagePaths(story.getImages());
            }

            if (story.getVideos().size() > 0) {
                binding.addPhotoView.setOnlineThumbnail(story.getVideos().get(0));
            }

            if (story.getMentions().size() > 0) {
                presenter.updateMentions();
            }

            // Ocultamos siempre el switch informativo
            binding.informativeEvent.setVisibility(View.GONE);

            if (story.isEventInformative()) {
                binding.informativeEvent.setChecked(true);
            }

            // Non-special group: guest switches hidden but still loaded from the story. Special
            // group and informative: hidden and not loaded. Special group and not informative:
            // shown and loaded.
            if (!isSpecialGroup) {
                setGuestOptionsVisible(false);
                // The two setters disagree: canJoin 1 leaves visibleGuest unchecked, while
                // canInvite 1 checks guestInvite.
                setJoinChecked(story.getCanJoin());
                setInviteChecked(story.getCanInvite());
            } else {
                if (story.isEventInformative()) {
                    setGuestOptionsVisible(false);
                } else {
                    setGuestOptionsVisible(true);
                    setJoinChecked(story.getCanJoin());
                    setInviteChecked(story.getCanInvite());
                }
            }

            binding.buttonGuests.setText(TranslationManager.getTranslation(StringDecoder.decode(1689743801689492798L)));

        } else {
            // MODO CREAR
            String buttonKey = StringDecoder.decode(1689743745854917950L);

            if (!isSpecialGroup) {
                binding.informativeEvent.setVisibility(View.GONE);
                setGuestOptionsVisible(false);
                buttonKey = StringDecoder.decode(1689743685725375806L);
            }

            if (category.getCategoryInformative() == 1) {
                // Checked and hidden together because no listener is attached yet to hide the
                // guest options.
                binding.informativeEvent.setChecked(true);
                binding.informativeEvent.setVisibility(View.GONE);
                setGuestOptionsVisible(false);
                buttonKey = StringDecoder.decode(1689743629890800958L);
            }

            binding.buttonGuests.setText(TranslationManager.getTranslation(buttonKey));
        }
    }

    @Override
    public void setUserId(String userId) {
        // The uploader needs the user id before the photo view can list or upload files; the
        // refresh then shows its current list.
        binding.addPhotoView.initUploader(this, userId);
        binding.addPhotoView.setAlwaysVisible(true);
        binding.addPhotoView.refreshImageList();
    }

    /**
     * st equal to 1 checks the switch, and any other value unchecks it.
     */
    private void setInviteChecked(int st) {
        binding.guestInvite.setChecked(st == 1);
    }

    /**
     * Inverted mapping: st equal to 1 unchecks the switch, so 0 checks it.
     */
    private void setJoinChecked(int st) {
        binding.visibleGuest.setChecked(st != 1);
    }

    public void showToast(String message) {
        // Cancelling the previous toast lets a new message replace it at once instead of waiting
        // in the queue.
        if (toast != null)
            toast.cancel();

        toast = Toast.makeText(getContext(), message, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Second step of a pick: type 0 edits the start and pairs it with the current endDate, and any
     * other type pairs the current startDate with the new end. Either partner may be null, for
     * example picking a start before any end exists.
     */
    private void setTime(int type, TimePicker timePicker, int hour, int minute) {
        selectedCalendar.set(Calendar.HOUR_OF_DAY, hour);
        selectedCalendar.set(Calendar.MINUTE, minute);

        if (type == 0) {
            presenter.validateDates(selectedCalendar.getTime(), endDate, type);

        } else {
            presenter.validateDates(startDate, selectedCalendar.getTime(), type);
        }
    }

    /**
     * The month comes from DatePicker and is zero-based, which matches Calendar.set. The time
     * picker starts at currentDate's hour and minute. For an end pick with a start already set,
     * computeMinMillis has moved that 30 minutes ahead, so opening at 10:00 presets 10:30.
     */
    private void setDate(int type, Calendar currentDate, DatePicker datePicker, int year, int month, int day) {
        selectedCalendar.set(year, month, day);

        DatePickerUtils.showTimePicker(this, (v, h, m) -> setTime(type, v, h, m),
                currentDate.get(Calendar.HOUR_OF_DAY), currentDate.get(Calendar.MINUTE));
    }

    @Override
    public void setHeaderTitle(String title) {
        // Installs the toolbar as the action bar, then tints the back arrow; applyBackIcon repeats
        // only the tint on each resume.
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(title);

            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);

            if (drawable != null) {
                // SRC_ATOP recolours only the icon's opaque pixels with the primary colour.
                drawable.setColorFilter(AppUtils.colorPrimary, android.graphics.PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }

            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void showAlert(String title, String message) {
        DialogUtils.showMessageDialog(this, title, message);
    }

    private void showError(String message) {
        showToast(message);
    }

    @Override
    public void showMessage(String message) {
        // Shows the message, then calls showBlockingProgress.
        showError(message);
        showBlockingProgress();
    }

    @Override
    public void close() {
        // Pending uploads are handed off before RESULT_OK is set and the screen finishes, so the
        // caller sees success only after submission starts.
        binding.addPhotoView.submitPendingFiles();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void clearEndDate() {
        // Resets both the stored value and the label, so a later submit uses the fallback end
        // string.
        endDate = null;
        binding.toDate.setText(TranslationManager.getTranslation(StringDecoder.decode(1689742251206298942L)));
    }

    /**
     * This is the single path that stores and displays an end date. Null clears
     * the field through clearEndDate.
     */
    @Override
    public void showEndDate(Date endDate) {
        if (endDate != null) {
            binding.toDate.setText(DateUtils.formatDate(endDate, StringDecoder.decode(1689742354285514046L)));
            this.endDate = endDate;

        } else {
            clearEndDate();
        }
    }

    /**
     * Mirrors showEndDate. A null date goes to clearStartDate, which is how populateForm's failed
     * parses end up as an empty field.
     */
    @Override
    public void showStartDate(Date startDate) {
        if (startDate != null) {
            binding.fromDate.setText(DateUtils.formatDate(startDate, StringDecoder.decode(1689742414415056190L)));
            this.startDate = startDate;

        } else {
            clearStartDate();
        }
    }

    /**
     * There is no way to clear the location here: a null or empty event keeps the previous one.
     */
    private void setLocation(LocationEvent event) {
        if (event != null && !event.isEmpty()) {
            binding.addLocation.setText(event.getTitle());
            this.location = event;
        }
    }

    public void openDatePicker(int type) {
        Calendar currentDate = Calendar.getInstance();
        // A fresh instance keeps a previous, partly finished pick from leaking into this one.
        selectedCalendar = Calendar.getInstance();

        // Must run before currentDate is read below, because for an end pick with a start set it
        // moves currentDate 30 minutes ahead, and that moved time presets the picker.
        long minMillis = computeMinMillis(type, currentDate);

        DatePickerUtils.showDatePicker(this,
                (v, y, m, d) -> setDate(type, currentDate, v, y, m, d),
                currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH),
                currentDate.get(Calendar.DAY_OF_MONTH), 0L, minMillis);
    }

    // Earliest selectable date: the start date for the end picker, otherwise now
    private long computeMinMillis(int type, Calendar currentDate) {
        long minMillis;

        // End pick with a start date: returns the start time exactly and skips the one-second
        // subtraction below. Every other case uses the current time.
        if (type == 1) {
            if (startDate != null) {
                long thirtyMin = TimeUnit.MINUTES.toMillis(30);
                currentDate.setTimeInMillis(currentDate.getTimeInMillis() + thirtyMin);
                return startDate.getTime();

            } else {
                minMillis = System.currentTimeMillis();
            }

        } else {
            minMillis = System.currentTimeMillis();
        }

        // Example: a current time of 1,000,000 ms gives a minimum of 999,000 ms.
        minMillis = minMillis - 1000;
        return minMillis;
    }

    /**
     * Shown only when an end date already exists. One listener clears it, and the other reopens
     * the picker with the same type.
     */
    public void showDateChangeDialog(int type) {
        DialogUtils.showConfirmDialog(this,
                TranslationManager.getTranslation(StringDecoder.decode(1689743574056226110L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689743488156880190L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689743406552501566L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689743376487730494L)),
                (DialogInterface dialog, int which) -> onClearEndDate(dialog, which),
                (DialogInterface dialog, int which) -> onDateOptionSelected(type, dialog, which));
    }

    /**
     * The PostData goes under a decoded key, and onInvitationResult handles the outcome.
     */
    private void navigateToInvitation(PostData postData) {
        Intent intent = new Intent(this, InvitationCoworkerActivity.class);
        intent.putExtra(StringDecoder.decode(1689742457364729150L), postData);
        resultLauncher.launch(intent, this::onInvitationResult);
    }

    @Override
    public void onBackPressed() {
        // Same exit check as the toolbar home button in onOptionsItemSelected: any content brings
        // up a confirmation dialog, otherwise the screen closes with the keyboard hidden.
        if (presenter.hasContent(binding.editTextTitle.getText().toString(), location,
                binding.editTextMessage.getText().toString(), binding.addPhotoView)) {
            showUnsavedChangesDialog();

        } else {
            hideSoftKeyboard();
            finish();
        }
    }

    private void showUnsavedChangesDialog() {
        // The create-mode text is the default and is replaced when a story is being edited; only
        // the onSaveAndExit listener is passed.
        String content = TranslationManager.getTranslation(StringDecoder.decode(1689743346422959422L));

        if (presenter.getStory() != null) {
            // MODO EDITAR
            content = TranslationManager.getTranslation(StringDecoder.decode(1689743243343744318L));
        }

        DialogUtils.showConfirmDialog(this,
                TranslationManager.getTranslation(StringDecoder.decode(1689743148854463806L)),
                content,
                TranslationManager.getTranslation(StringDecoder.decode(1689743028595379518L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689743007120543038L)),
                this::onSaveAndExit);
    }

    @Override
    public void submitForm() {
        // In edit mode the branch follows the story's stored informative flag, not the switch. In
        // create mode, a special category with the switch off goes to invitations, and every other
        // case sends at once.
        if (presenter.getStory() != null) {
            // MODO EDITAR
            if (presenter.getStory().isEventInformative()) {
                submitEditedStory();
            } else {
                showSendConfirmation();
            }

        } else {
            // MODO CREAR
            if (presenter.isSpecialCategory() && !binding.informativeEvent.isChecked()) {
                // Ir a invitar
                binding.addPhotoView.submitPendingFiles();

                String title = binding.editTextTitle.getText().toString();
                String start = DateUtils.formatUtc(startDate);
                // Fallback end value used when no end date is set; the other two submit paths use
                // their own decoded keys.
                String end = StringDecoder.decode(1689742465954663742L);

                if (endDate != null) {
                    end = DateUtils.formatUtc(endDate);
                }

                String type = eventType.getId();
                String text = binding.editTextMessage.getText().toString();
                ArrayList<String> images = binding.addPhotoView.getImages();
                String videos = binding.addPhotoView.getVideo();
                boolean isInformative = binding.informativeEvent.isChecked();
                boolean canJoin = binding.visibleGuest.isChecked();
                boolean canInvite = binding.guestInvite.isChecked();
                String companyAreaId = presenter.getCompanyArea().getId();

                // canJoin and canInvite are the raw switch states, read without the inversion that
                // setJoinChecked applies when loading a story.
                PostData postData = new PostData(title, start, end, type, location, text,
                        presenter.getMentions(), images, videos, isInformative,
                        canJoin, canInvite, companyAreaId);

                navigateToInvitation(postData);

            } else {
                // Send story/event
                String end = StringDecoder.decode(1689742461659696446L);

                if (endDate != null) {
                    end = DateUtils.formatUtc(endDate);
                }

                // Direct create path, taken for non-special categories and for informative events.
                presenter.sendNewStory(binding.editTextTitle.getText().toString(),
                        DateUtils.formatUtc(startDate),
                        end,
                        eventType.getId(),
                        location,
                        binding.editTextMessage.getText().toString(),
                        binding.addPhotoView.getImages(),
                        binding.addPhotoView.getVideo(),
                        binding.informativeEvent.isChecked());
            }
        }
    }

    @Override
    public void errorService(HappyException e) {
        // Error handling is delegated to the base activity's handleError.
        handleError(e);
    }

    @Override
    public void finishLoading() {
        // Hides the blocking progress that showMessage brings up.
        hideBlockingProgress();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity; toasts and the drawables in applyTint
        // use it, while getActivity supplies the activity itself.
        return getApplicationContext();
    }

    @Override
    public MultiAutoCompleteTextView getMentionsTextView() {
        return binding.editTextMessage;
    }

    @Override
    public AddPhotoView getAddPhotoView() {
        return binding.addPhotoView;
    }

    /**
     * Only populateForm and onEventTypeResult call this, and only onEventTypeResult checks for
     * null first.
     */
    private void setEventType(EventType type) {
        binding.addEventType.setText(type.getTitle());
        this.eventType = type;
    }

    /**
     * Mirrors clearEndDate for the start field.
     */
    public void clearStartDate() {
        startDate = null;

        binding.fromDate.setText(TranslationManager.getTranslation(StringDecoder.decode(1689742294155971902L)));
    }

    /**
     * Only re-tints the arrow and skips setSupportActionBar; the null check makes it do nothing
     * when no action bar is installed yet.
     */
    private void applyBackIcon() {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);

            if (drawable != null) {
                drawable.setColorFilter(AppUtils.colorPrimary, android.graphics.PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }
        }
    }

    /**
     * Only RESULT_OK forwards the invitation data under result code 129 and closes this form; any
     * other result leaves the form open for changes.
     */
    private void onInvitationResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            setResult(129, result.getData());
            finish();
        }
    }

    private void applyTint() {
        AppUtils.applyDefaultTint(binding.editTextTitle);

        // The same calendar drawable object is set on both date fields below, so one colour filter
        // covers both.
        Drawable drawable_date = ResourcesCompat.getDrawable(getContext().getResources(),
                R.drawable.wow_icon_calendar, null);

        if (drawable_date != null) {
            drawable_date.setColorFilter(AppUtils.colorPrimary, android.graphics.PorterDuff.Mode.SRC_ATOP);
        }

        binding.fromDate.setCompoundDrawablesWithIntrinsicBounds(drawable_date, null, null, null);
        binding.toDate.setCompoundDrawablesWithIntrinsicBounds(drawable_date, null, null, null);

        binding.fromDate.setTextColor(AppUtils.colorPrimary);
        binding.toDate.setTextColor(AppUtils.colorPrimary);
        binding.addEventType.setTextColor(AppUtils.colorPrimary);

        Drawable drawable_location = ResourcesCompat.getDrawable(getContext().getResources(),
                R.drawable.wallcell_icon_event_location, null);

        if (drawable_location != null) {
            drawable_location.setColorFilter(AppUtils.colorPrimary, android.graphics.PorterDuff.Mode.SRC_ATOP);
        }

        binding.addLocation.setCompoundDrawablesWithIntrinsicBounds(drawable_location, null, null, null);
        binding.addLocation.setTextColor(AppUtils.colorPrimary);

        AppUtils.applyDefaultTint(binding.editTextMessage);

        // Each switch is tinted for its state at this moment; later changes are tinted by the
        // three change listeners.
        if (binding.informativeEvent.isChecked()) {
            AppUtils.tintSwitch(binding.informativeEvent, AppUtils.colorPrimary);
        } else {
            AppUtils.tintSwitch(binding.informativeEvent, Color.GRAY);
        }

        if (binding.visibleGuest.isChecked()) {
            AppUtils.tintSwitch(binding.visibleGuest, AppUtils.colorPrimary);
        } else {
            AppUtils.tintSwitch(binding.visibleGuest, Color.GRAY);
        }

        if (binding.guestInvite.isChecked()) {
            AppUtils.tintSwitch(binding.guestInvite, AppUtils.colorPrimary);
        } else {
            AppUtils.tintSwitch(binding.guestInvite, Color.GRAY);
        }

        binding.buttonGuests.setColorButton(AppUtils.colorPrimary);
    }

    /**
     * Edit mode passes the story's original images, videos and document url to
     * removeFilesAndSubmit, and create mode saves and submits. super.onBackPressed skips this
     * class's override, so the dialog does not open again.
     */
    private void onSaveAndExit(DialogInterface v, int i) {
        if (presenter.getStory() != null) {
            // MODO EDITAR
            binding.addPhotoView.removeFilesAndSubmit(presenter.getStory().getImages(),
                    presenter.getStory().getVideos(), presenter.getStory().getDocumentUrl());
        } else {
            // MODO CREAR
            binding.addPhotoView.saveAndSubmit();
        }

        hideSoftKeyboard();
        super.onBackPressed();
    }

    /**
     * Unlike the start field, an existing end date is not replaced right away: the user first
     * chooses between clearing it and picking a new one.
     */
    private void onEndDateClick(View v) {
        if (endDate != null) {
            showDateChangeDialog(1);

        } else {
            openDatePicker(1);
        }
    }

    /**
     * Same effect as clearEndDate, but the placeholder text comes from its own translation key.
     */
    private void onClearEndDate(DialogInterface dialog, int which) {
        endDate = null;

        binding.toDate.setText(TranslationManager.getTranslation(StringDecoder.decode(1689742216846560574L)));
    }

    /**
     * Positive sends with a notification, neutral sends without one, and negative cancels.
     */
    private void showSendConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(TranslationManager.getTranslation(StringDecoder.decode(1689742977055771966L)));
        builder.setMessage(TranslationManager.getTranslation(StringDecoder.decode(1689742929811131710L)));
        builder.setPositiveButton(TranslationManager.getTranslation(StringDecoder.decode(1689742779487276350L)), this::onSendWithNotification);
        builder.setNegativeButton(TranslationManager.getTranslation(StringDecoder.decode(1689742633458388286L)), this::onSendCancelled);
        builder.setNeutralButton(TranslationManager.getTranslation(StringDecoder.decode(1689742500314402110L)), this::onSendWithoutNotification);

        AlertDialog dialog = builder.create();
        dialog.show();

        // Button colours are set after show because AlertDialog creates its buttons only when
        // shown, and getButton returns null before that.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(AppUtils.colorPrimary);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(AppUtils.colorPrimary);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.RED);
    }

    /**
     * Resets the flag and closes the dialog without submitting.
     */
    private void onSendCancelled(DialogInterface v, int i) {
        sendNotification = false;
        v.cancel();
    }

    private void onSendWithoutNotification(DialogInterface v, int i) {
        sendNotification = false;
        submitEditedStory();
    }

    private void onSendWithNotification(DialogInterface v, int i) {
        sendNotification = true;
        submitEditedStory();
    }

    /**
     * Sends the edited story with the current notification flag, mentions, company area and all
     * three switch states, using the fallback end string when endDate is null.
     */
    private void submitEditedStory() {
        String end = StringDecoder.decode(1689742470249631038L);

        if (endDate != null) {
            end = DateUtils.formatUtc(endDate);
        }

        presenter.sendEditedStory(presenter.getCompanyArea().getId(), DateUtils.formatUtc(startDate),
                end, binding.editTextTitle.getText().toString(), binding.editTextMessage.getText().toString(),
                eventType.getId(), location, sendNotification, presenter.getMentions(),
                binding.informativeEvent.isChecked(), binding.visibleGuest.isChecked(),
                binding.guestInvite.isChecked());
    }

    /**
     * Values are passed even when null, and the end date is not passed at all; the presenter alone
     * judges what is missing.
     */
    private void onValidateClick(View view) {
        presenter.validateForm(binding.editTextTitle.getText().toString(),
                startDate, eventType, location, binding.editTextMessage.getText().toString());
    }

    private void onLocationClick(View v) {
        openLocationSelector();
    }

    private void openLocationSelector() {
        // In edit mode the location is locked once the story is past its confirmation limit date.
        // In create mode getStory is null, so the selector always opens.
        if (presenter.getStory() != null && presenter.getStory().isAfterEventConfirmationLimitDate()) {
            // MODO EDITAR
            String error = TranslationManager.getTranslation(StringDecoder.decode(1689744140991909182L));
            showToast(error);

        } else {
            // MODO CREAR o EDITAR permitido
            Intent intent = new Intent(this, AddEventListSelectorActivity.class);
            // The same selector activity gets 1 here and 0 in openEventTypeSelector, which tells
            // the two uses apart.
            intent.putExtra(StringDecoder.decode(1689744059387530558L), 1);
            intent.putExtra(StringDecoder.decode(1689744037912694078L), presenter.getCompanyArea());

            if (location != null) {
                // The current choice is sent only when one exists, so the selector opens with
                // nothing preselected the first time.
                intent.putExtra(StringDecoder.decode(1689744016437857598L), location);
            }

            resultLauncher.launch(intent, this::onLocationResult);
        }
    }

    /**
     * Fires only after onCreate attaches it. Turning informative on hides the guest switches and
     * relabels the guest button, and turning it off shows them again.
     */
    private void onInformativeChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            AppUtils.tintSwitch(binding.informativeEvent, AppUtils.colorPrimary);
            // Si es informativo se desactivan opciones de invitados
            setGuestOptionsVisible(false);
            binding.buttonGuests.setText(TranslationManager.getTranslation(StringDecoder.decode(1689742182486822206L)));

        } else {
            AppUtils.tintSwitch(binding.informativeEvent, Color.GRAY);
            // No es informativo, se puede definir si los socios pueden invitar
            setGuestOptionsVisible(true);
            binding.buttonGuests.setText(TranslationManager.getTranslation(StringDecoder.decode(1689742126652247358L)));
        }
    }

    /**
     * GONE rather than INVISIBLE, so hidden switches take no layout space.
     */
    private void setGuestOptionsVisible(boolean visible) {
        if (visible) {
            binding.visibleGuest.setVisibility(View.VISIBLE);
            binding.guestInvite.setVisibility(View.VISIBLE);

        } else {
            binding.visibleGuest.setVisibility(View.GONE);
            binding.guestInvite.setVisibility(View.GONE);
        }
    }

    /**
     * Only the tint follows the state; the value itself is read when submitting.
     */
    private void onJoinChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            AppUtils.tintSwitch(binding.visibleGuest, AppUtils.colorPrimary);

        } else {
            AppUtils.tintSwitch(binding.visibleGuest, Color.GRAY);
        }
    }

    private void onInviteChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            AppUtils.tintSwitch(binding.guestInvite, AppUtils.colorPrimary);

        } else {
            AppUtils.tintSwitch(binding.guestInvite, Color.GRAY);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-tints the back arrow each time the screen returns to the foreground.
        applyBackIcon();
    }

    /**
     * The dialog and button arguments are ignored; only the captured type matters.
     */
    private void onDateOptionSelected(int type, DialogInterface dialog, int which) {
        openDatePicker(type);
    }

    private void onEventTypeClick(View v) {
        openEventTypeSelector();
    }

    /**
     * Type 0 is the start date, and type 1 is the end date in onEndDateClick.
     */
    private void onStartDateClick(View v) {
        openDatePicker(0);
    }

    private void openEventTypeSelector() {
        Intent intent = new Intent(this, AddEventListSelectorActivity.class);
        // Mode 0 of the shared selector, as opposed to 1 for locations.
        intent.putExtra(StringDecoder.decode(1689743939128446270L), 0);
        intent.putExtra(StringDecoder.decode(1689743917653609790L), presenter.getCompanyArea());

        if (eventType != null) {
            intent.putExtra(StringDecoder.decode(1689743896178773310L), eventType);
        }

        resultLauncher.launch(intent, this::onEventTypeResult);
    }

    private void onEventTypeResult(ActivityResult result) {
        // Only result code 134 with data updates the type; any other result keeps the current
        // choice.
        if (result.getResultCode() == 134 && result.getData() != null) {
            EventType eventType = (EventType) result.getData().getSerializableExtra(StringDecoder.decode(1689743848934133054L));

            if (eventType != null) {
                setEventType(eventType);
            }
        }
    }

    private void onLocationResult(ActivityResult result) {
        // Location results must carry code 120 and data, and a null extra leaves the current
        // location as it is.
        if (result.getResultCode() == 120 && result.getData() != null) {
            LocationEvent locationEvent = (LocationEvent) result.getData().getSerializableExtra(StringDecoder.decode(1689743977783151934L));

            if (locationEvent != null) {
                setLocation(locationEvent);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Toolbar home gets the same unsaved-content check as onBackPressed and returns true in
        // both branches, so the event is always consumed.
        if (id == android.R.id.home) {
            // Verifica si hay datos en el formulario y verifica si se desea salir
            if (presenter.hasContent(binding.editTextTitle.getText().toString(), location,
                    binding.editTextMessage.getText().toString(), binding.addPhotoView)) {
                showUnsavedChangesDialog();

            } else {
                hideSoftKeyboard();
                finish();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
