/*
 * Drives a bottom-anchored dialog for recording the start or end of a working interval for one
 * employee and date. The constructor inflates the layout and asks EntryLoader for the day's
 * status. When a status is available, refreshAll works out a default time and draws the timer
 * cards, location hint, incidence text and swipe button. A completed swipe sends the record
 * through RequestLoader, and onLoaded then replaces the content with a mood card. The fields
 * state, deferred, selectedCalendar and location are shared by nearly every method. show() must
 * run before any handler that dismisses the dialog, because only show() sets the dialog field.
 */
package app.workinghours2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.DialogPopupOption;
import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.beans.WorkingHourIncidence;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserSession;
import app.model2.WorkingDayStatus;
import app.prefs.SecurePrefs;
import app.resources.BaseActivity;
import app.data.MessageFormatter;
import app.listeners.EventType2;
import app.listeners.ListenerRegistry;
import app.listeners.ResultListener;
import app.remote.workhours.EntryLoader;
import app.remote.workhours.RequestLoader;
import app.screen2.DisplayUtils;
import app.swipe.SwipeConfirmView;
import app.ui.attendance.MoodCardView;
import app.ui.attendance.WorkTimerView;
import app.util.DateUtils;
import app.util.OptionsDialog;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

import com.gun0912.tedpermission.TedPermission;
import com.gun0912.tedpermission.PermissionListener;

import strings.StringDecoder;
import reminders.ReminderScheduler;
import com.google.gson.Gson;
import dialogs.DatePickerUtils;
import dialogs.DialogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts both as the dialog builder and as the callback for location fixes, entry loads, record
 * requests and registry events, so every callback reads and writes the same fields.
 */
public class WorkingHoursDialog extends AlertDialog.Builder implements LocationListener, EntryLoader.EntryListener, RequestLoader.RequestListener, ResultListener {

    /**
     * Created lazily by startLocationUpdates. It stays null if updates never start, and then
     * stopLocationUpdates ends in its ignored catch.
     */
    private LocationManager locationManager;
    private LinearLayout dialogContainer;
    private LinearLayout cardContainer;
    private LinearLayout buttonContainer;
    private TextViewCF locationInfo;
    private TextViewCF changeTimeView;
    private TextViewCF addIncidenceView;

    private WorkingHoursDialogListener listener;
    private UserSession employee;
    private Activity activity;
    private WorkingDayStatus workingHours;

    /**
     * Set only in show(); the close, settings, reminder and status handlers all depend on it.
     */
    private AlertDialog dialog;
    /**
     * Time handed to each timer card: the selected or deferred time, otherwise the moment of the
     * last redraw.
     */
    private Date displayTime;
    /**
     * Values 1 and 2 switch setDefaultTime, isTimeValid and getTimeRange into their deferred
     * branches; any other value takes the default branches.
     */
    private int state;
    private String dateString;
    /**
     * Only type 1 offers the reminder popup and dispatches WORKING_HOURS_CLOSED on dismiss.
     */
    private int type;
    private boolean locationGranted = false;
    /**
     * Makes checkPermissionAndLocate run its check at most once per dialog, even though refreshAll
     * may run several times.
     */
    private boolean permissionRequested = false;
    /**
     * Set after a successful submit, so that dismissing afterwards offers no reminder.
     */
    private boolean recordUpdated = false;
    private boolean deferred = false;
    /**
     * Null means "now". When it is set, the picked or default time is shown on the buttons and
     * sent with the record.
     */
    private Calendar selectedCalendar;
    /**
     * Holds latitude and longitude joined by a separator. It stays null until the first fix, and
     * confirmAction checks it before submitting.
     */
    private String location;
    private int dialogWidth;
    private int columnCount;

    public WorkingHoursDialog(Activity activity, UserSession employee, WorkingDayStatus workingHours,
                              WorkingHoursDialogListener listener, int type, int state, String dateString) {
        super(activity);
        this.activity = activity;
        this.employee = employee;
        this.workingHours = workingHours;
        this.listener = listener;
        this.type = type;
        this.state = state;
        this.dateString = dateString;
        // Multiplies before dividing to keep integer precision; on a 1080 px wide screen, 1080 *
        // 95 = 102600, and 102600 / 100 = 1026 px.
        dialogWidth = DisplayUtils.getScreenWidth(activity) * 95 / 100;
        initDialog();
    }

    private void initDialog() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_working_hours_view, null);
        setView(view);

        // The loaded status comes back through onEntryLoaded, which redraws using the views bound
        // on the next line.
        loadData();
        bindViews(view);

        // A status passed by the caller is drawn at once, and the fresh load redraws over it when
        // it arrives.
        if (workingHours != null) {
            refreshAll();
        }

        // Dismissal does the cleanup work; the cancel hook does nothing.
        setOnDismissListener(dialogInterface -> onDismiss(dialogInterface));
        setOnCancelListener(dialogInterface -> onCancel(dialogInterface));
    }

    public void loadData() {
        // The request is keyed by the dialog's date string and the employee's session id, together
        // with the app version code and stored session.
        String requestBody = RequestBodyBuilder.buildFourFieldBodyX1(dateString, employee.getSessionId(),
                app.util.AppUtils.getVersionCode(activity), app.util.AppUtils.getStoredSession(activity));
        EntryLoader.load(requestBody, null, this);
    }

    @Override
    public void onEntryLoaded(WorkingDayStatus workingHours, Bundle args) {
        // A null result still replaces the current status, but nothing is redrawn and the settings
        // cache is left alone.
        this.workingHours = workingHours;

        if (workingHours != null) {
            ((BaseActivity) activity).appSettings.putValue(MessageFormatter.formatPrefix14(employee.getId()), new Gson().toJson(workingHours.getConfig()));
            refreshAll();
        }
    }

    @Override
    public void onEntryError(HappyException error) {
        // Shows a generic error; the dialog stays open with whatever it last drew.
        DialogUtils.showError((BaseActivity) activity);
    }

    private void bindViews(View view) {
        dialogContainer = view.findViewById(R.id.dialog_container);
        cardContainer = view.findViewById(R.id.container);
        buttonContainer = view.findViewById(R.id.button_container);
        locationInfo = view.findViewById(R.id.location_info);
        changeTimeView = view.findViewById(R.id.change_time);
        addIncidenceView = view.findViewById(R.id.add_incidence);

        ImageView settingsButton = view.findViewById(R.id.settings);
        // Tints both icons with the app's primary colour, drawn on top of the image's own pixels.
        settingsButton.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        settingsButton.setOnClickListener(v -> onSettingsClick(v));

        ImageView closeButton = view.findViewById(R.id.close);
        closeButton.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        closeButton.setOnClickListener(v -> onCloseClick(v));
    }

    private void requestLocationIfAsked() {
        // Location is only collected when the configuration's ask-location flag equals 1. The hint
        // row is shown first, so it is visible before the permission outcome is known.
        if (workingHours.getConfig().getAskLocation() == 1) {
            updateLocationView();
            checkPermissionAndLocate();
        }
    }

    private void checkPermissionAndLocate() {
        // Later calls from refreshAll skip the whole check, so the permission prompt cannot be
        // shown again by redraws.
        if (!permissionRequested) {
            permissionRequested = true;
            boolean finePermission = androidx.core.content.ContextCompat.checkSelfPermission(activity, StringDecoder.decode(1689922901825735998L)) == PackageManager.PERMISSION_GRANTED;
            boolean coarsePermission = androidx.core.content.ContextCompat.checkSelfPermission(activity, StringDecoder.decode(1689922721437109566L)) == PackageManager.PERMISSION_GRANTED;

            // Updates start at once only when both permissions are already held. Otherwise the
            // library prompt is used only when a rationale should be shown for both. In every
            // other case locationGranted stays false, and the hint invites the user to tap, which
            // calls requestLocation.
            if (finePermission && coarsePermission) {
                locationGranted = true;
                startLocationUpdates();
                updateLocationView();
            } else {
                boolean fineRequested = androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, StringDecoder.decode(1689922549638417726L));

                if (fineRequested && androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, StringDecoder.decode(1689922369249791294L))) {
                    new TedPermission(activity)
                            .setPermissionListener(new PermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    locationGranted = true;
                                    startLocationUpdates();
                                    updateLocationView();
                                }

                                @Override
                                public void onPermissionDenied(ArrayList<String> permissions) {
                                    locationGranted = false;
                                }
                            })
                            .setPermissions(StringDecoder.decode(1689922197451099454L), StringDecoder.decode(1689922017062473022L))
                            .check();
                } else {
                    locationGranted = false;
                }
            }
        }
    }

    /**
     * Explicit request started by tapping the location hint. Unlike the automatic check, it always
     * prompts and carries a translated denial message.
     */
    private void requestLocation() {
        new TedPermission(activity)
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        locationGranted = true;
                        startLocationUpdates();
                        updateLocationView();
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> permissions) {
                        locationGranted = false;
                    }
                })
                .setDeniedMessage(TranslationManager.getTranslation(StringDecoder.decode(1689921613335547198L)))
                .setPermissions(StringDecoder.decode(1689921518846266686L), StringDecoder.decode(1689921338457640254L))
                .check();
    }

    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        // The null check registers this listener only once. Each provider is registered in its own
        // try, so a failure on one still lets the other deliver fixes. A zero interval and zero
        // distance ask for every update.
        if (locationManager == null) {
            locationManager = (LocationManager) activity.getSystemService(StringDecoder.decode(1689921845263781182L));
            try {
                locationManager.requestLocationUpdates(StringDecoder.decode(1689921806609075518L), 0L, 0.0f, this);
            } catch (Exception ignored) {
            }
            try {
                locationManager.requestLocationUpdates(StringDecoder.decode(1689921789429206334L), 0L, 0.0f, this);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each fix rewrites the stored coordinate string, so confirmAction always sees the latest
        // position.
        updateLocationView();
        this.location = location.getLatitude() + StringDecoder.decode(1689921166658948414L) + location.getLongitude();
    }

    /**
     * Provider status and availability changes are ignored; only actual fixes matter to the
     * dialog.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    private void updateLocationView() {
        // When permission is granted, the text is grey and inert. Otherwise it uses the primary
        // colour and tapping it requests permission.
        locationInfo.setVisibility(View.VISIBLE);
        if (locationGranted) {
            locationInfo.setText(TranslationManager.getTranslation(StringDecoder.decode(1689921755069467966L)));
            locationInfo.setTextColor(activity.getResources().getColor(R.color.Grey_400));
            locationInfo.setOnClickListener(null);
        } else {
            locationInfo.setText(TranslationManager.getTranslation(StringDecoder.decode(1689921682055023934L)));
            locationInfo.setTextColor(AppUtils.colorPrimary);
            locationInfo.setOnClickListener(v -> onLocationClick(v));
        }
    }

    public void submitIncidence(String guid, int action) {
        // The selected incidence, if any, comes from the interval; with no interval it is sent as
        // null.
        WorkingHourIncidence incidence = null;
        if (workingHours.getInterval() != null) {
            incidence = workingHours.getInterval().getSelectedIncidence();
        }

        // The changed-time flag is 1 only when a time is selected and isIncidenceAllowed agrees.
        // For example, picking 09:00 at 09:30 sends 1, and picking 09:30 at 09:30:20 sends 0. A
        // null selectedCalendar is passed as is.
        String body = RequestBodyBuilder.buildWorkingHourBody(
                employee.getSessionId(),
                guid,
                action,
                incidence,
                selectedCalendar,
                hasSelectedDate() && isIncidenceAllowed() ? 1 : 0,
                location,
                app.util.AppUtils.getVersionCode(activity),
                app.util.AppUtils.getStoredSession(activity)
        );

        ((BaseActivity) activity).setProgressMessage(TranslationManager.getTranslation(StringDecoder.decode(1689924898985528638L)));
        ((BaseActivity) activity).showBlockingProgress();
        // The blocking progress stays up until onLoaded or failureCall hides it.
        RequestLoader.load(body, this);
    }

    @Override
    public void onLoaded(WorkingDayStatus status) {
        ((BaseActivity) activity).hideBlockingProgress();
        // Marks the record as done, so onDismiss skips the reminder popup.
        recordUpdated = true;
        this.workingHours = status;

        if (listener != null) {
            listener.onWorkingHoursUpdated(status);
        }

        // The whole dialog body is swapped for the mood card, built with the new status and the
        // deferred flag.
        dialogContainer.removeAllViews();
        dialogContainer.addView(new MoodCardView(activity, dialog, status, deferred));
        // Cancels the scheduled reminder identified by 0, 0, the same pair the reminder popup
        // passes when scheduling.
        new ReminderScheduler(activity).cancel(0, 0);
    }

    @Override
    public void failureCall(HappyException error) {
        ((BaseActivity) activity).hideBlockingProgress();
        ((BaseActivity) activity).handleError(error);
        // Puts each swipe button back to its start position, so the user can try again.
        resetDragViews();
    }

    /**
     * setDefaultTime must come before updateDisplayTime, which reads selectedCalendar.
     * setupListeners comes last, because it may preselect an incidence and change the labels drawn
     * earlier.
     */
    private void refreshAll() {
        setDefaultTime();
        updateDisplayTime();
        showContainer();
        refreshStatusViews();
        requestLocationIfAsked();
        refreshButtons();
        setupListeners();
    }

    private void setDefaultTime() {
        // State 1 defaults to one minute before the interval's recorded end; for example, an out
        // time of 17:30 gives 17:29. State 2 uses the start of an open interval, or the end of a
        // closed one. Other states leave selectedCalendar untouched and do not set deferred.
        if (state == 1) {
            Calendar calendar = DateUtils.parseCalendar(workingHours.getInterval().getDateOut());
            calendar.add(Calendar.MINUTE, -1);
            selectedCalendar = calendar;
            setDeferred();
        } else if (state == 2) {
            if (workingHours.isIntervalOpen()) {
                selectedCalendar = DateUtils.parseCalendar(workingHours.getInterval().getDateIn());
            } else {
                selectedCalendar = DateUtils.parseCalendar(workingHours.getInterval().getDateOut());
            }
            setDeferred();
        }
    }

    private void setDeferred() {
        // Redraws the buttons at once, so their labels switch to the deferred wording with the
        // default time.
        deferred = true;
        refreshButtons();
    }

    private void setupListeners() {
        checkDeferredIncidence();

        if (workingHours.getInterval() != null) {
            // The interval chooses its initial incidence from whether it is open and whether the
            // record is deferred, before the label is updated.
            workingHours.getInterval().initSelectedIncidence(workingHours.isIntervalOpen(), deferred);
            updateIncidenceText();
        }

        // The add-incidence link appears only when the configuration lists at least one incidence.
        if (workingHours.getConfig().getIncidences() != null && !workingHours.getConfig().getIncidences().isEmpty()) {
            addIncidenceView.setVisibility(View.VISIBLE);
            addIncidenceView.setTextColor(AppUtils.colorPrimary);
            addIncidenceView.setOnClickListener(v -> openIncidenceDialog(v));
        } else {
            addIncidenceView.setVisibility(View.GONE);
        }

        changeTimeView.setTextColor(AppUtils.colorPrimary);
        changeTimeView.setOnClickListener(v -> onChangeTimeClick(v));
    }

    // A deferred record preselects the first incidence of the deferred-date type
    private void checkDeferredIncidence() {
        // The break keeps the first matching incidence, in configuration order.
        if (workingHours.getConfig().getAllowDeferred() == 1 && deferred) {
            for (WorkingHourIncidence incidence : workingHours.getConfig().getIncidences()) {
                if (incidence.isTypeDeferredDate()) {
                    selectIncidence(incidence);
                    break;
                }
            }
        }
    }

    private void updateIncidenceText() {
        // With an incidence, the label reads the translated prefix, a separator and the incidence
        // name. The change-time link is offered only when deferral is allowed.
        if (workingHours.getInterval().existsSelectedIncidence()) {
            addIncidenceView.setText(
                    TranslationManager.getTranslation(StringDecoder.decode(1689925027834547518L))
                            + StringDecoder.decode(1689924984884874558L)
                            + workingHours.getInterval().getSelectedIncidence().getName()
            );

            if (workingHours.getConfig().getAllowDeferred() == 1) {
                changeTimeView.setVisibility(View.VISIBLE);
            }
        } else {
            // Without an incidence, the change-time link is hidden. A manually picked time is
            // dropped, so the record falls back to now; a deferred default time is kept.
            addIncidenceView.setText(TranslationManager.getTranslation(StringDecoder.decode(1689924971999972670L)));
            changeTimeView.setVisibility(View.GONE);
            if (!deferred) {
                selectedCalendar = null;
            }
        }
    }

    private void refreshButtons() {
        String primaryText;
        String secondaryText;
        int iconRes;

        // An open interval shows the clock-out icon and texts; otherwise the clock-in ones.
        if (workingHours.isIntervalOpen()) {
            iconRes = R.drawable.wh_button_out;

            // Deferred and picked-time labels both fill in the selected time, so deferred mode
            // relies on setDefaultTime having set selectedCalendar.
            if (hasSelectedDate() || deferred) {
                if (deferred) {
                    primaryText = AppUtils.replaceTokens(
                            TranslationManager.getTranslation(StringDecoder.decode(1689926432288853310L)),
                            DateUtils.formatDate(selectedCalendar.getTime(), StringDecoder.decode(1689926359274409278L))
                    );
                    secondaryText = AppUtils.replaceTokens(
                            TranslationManager.getTranslation(StringDecoder.decode(1689926312029769022L)),
                            DateUtils.formatDate(selectedCalendar.getTime(), StringDecoder.decode(1689926234720357694L))
                    );
                } else {
                    primaryText = AppUtils.replaceTokens(
                            TranslationManager.getTranslation(StringDecoder.decode(1689926187475717438L)),
                            DateUtils.formatDate(selectedCalendar.getTime(), StringDecoder.decode(1689926110166306110L))
                    );
                    secondaryText = AppUtils.replaceTokens(
                            TranslationManager.getTranslation(StringDecoder.decode(1689926062921665854L)),
                            DateUtils.formatDate(selectedCalendar.getTime(), StringDecoder.decode(1689925981317287230L))
                    );
                }
            } else {
                primaryText = TranslationManager.getTranslation(StringDecoder.decode(1689925934072646974L));
                secondaryText = TranslationManager.getTranslation(StringDecoder.decode(1689925869648137534L));
            }
        } else {
            iconRes = R.drawable.wh_button_in;

            if (hasSelectedDate() || deferred) {
                if (deferred) {
                    primaryText = AppUtils.replaceTokens(
                            TranslationManager.getTranslation(StringDecoder.decode(1689925800928660798L)),
                            DateUtils.formatDate(selectedCalendar.getTime(), StringDecoder.decode(1689925723619249470L))
                    );
                    secondaryText = AppUtils.replaceTokens(
                            TranslationManager.getTranslation(StringDecoder.decode(1689925676374609214L)),
                            DateUtils.formatDate(selectedCalendar.getTime(), StringDecoder.decode(1689925594770230590L))
                    );
                } else {
                    primaryText = AppUtils.replaceTokens(
                            TranslationManager.getTranslation(StringDecoder.decode(1689925547525590334L)),
                            DateUtils.formatDate(selectedCalendar.getTime(), StringDecoder.decode(1689925474511146302L))
                    );
                    secondaryText = AppUtils.replaceTokens(
                            TranslationManager.getTranslation(StringDecoder.decode(1689925427266506046L)),
                            DateUtils.formatDate(selectedCalendar.getTime(), StringDecoder.decode(1689925349957094718L))
                    );
                }
            } else {
                primaryText = TranslationManager.getTranslation(StringDecoder.decode(1689925302712454462L));
                secondaryText = TranslationManager.getTranslation(StringDecoder.decode(1689925242582912318L));
            }
        }

        SwipeConfirmView swipeView = new SwipeConfirmView(activity, primaryText, secondaryText, iconRes);
        swipeView.setOnDragSuccessListener(() -> onDragSuccess(swipeView));

        buttonContainer.removeAllViews();
        // A swipe is offered only if the current day is not planned, the record is deferred, or an
        // incidence is selected. On a planned day the user must pick an incidence first.
        if (!workingHours.isCurrentDayPlanned() || deferred
                || (workingHours.getInterval() != null && workingHours.getInterval().getSelectedIncidence() != null)) {
            buttonContainer.addView(swipeView);
        }
    }

    private void refreshStatusViews() {
        cardContainer.removeAllViews();

        // The whole status row can be hidden by configuration, and then the container is left
        // empty.
        if (!workingHours.getConfig().isHideCurrentStatus()) {
            columnCount = 2;
            // Adds a third column exactly when the open state and the deferred flag differ, which
            // is the case where card 0 is drawn.
            if ((workingHours.isIntervalOpen() && !deferred) || (!workingHours.isIntervalOpen() && deferred)) {
                columnCount++;
            }

            int margin = app.util.AppUtils.dpToPx(12);
            int separatorWidth = app.util.AppUtils.dpToPx(2);
            // Cards share the width left after two side margins and the separators. For example,
            // if dpToPx gives 36 for 12 and 6 for 2, a 1026 px dialog with three columns has 954
            // px of content, 12 px of separators and 314 px per card.
            int contentWidth = dialogWidth - (margin * 2);
            int separatorTotal = separatorWidth * (columnCount - 1);
            int cardWidth = (contentWidth - separatorTotal) / columnCount;

            if ((workingHours.isIntervalOpen() && !deferred) || (!workingHours.isIntervalOpen() && deferred)) {
                // Cards are told apart by index: card 0 only in the case above, cards 1 and 2
                // always.
                cardContainer.addView(new WorkTimerView(activity, workingHours, deferred, 0, cardWidth, displayTime));
                cardContainer.addView(createSeparator());
            }
            cardContainer.addView(new WorkTimerView(activity, workingHours, deferred, 1, cardWidth, displayTime));
            cardContainer.addView(createSeparator());
            cardContainer.addView(new WorkTimerView(activity, workingHours, deferred, 2, cardWidth, displayTime));
        }
    }

    private LinearLayout createSeparator() {
        LinearLayout separator = new LinearLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(app.util.AppUtils.dpToPx(2), LinearLayout.LayoutParams.MATCH_PARENT);
        separator.setLayoutParams(params);
        // -1 is the ARGB value 0xFFFFFFFF, opaque white.
        separator.setBackgroundColor(-1);
        return separator;
    }

    // Offers a reminder when the dialog is closed without recording anything
    private void showDeferPopup() {
        // Shown only for type 1 dialogs that were closed without a successful record.
        if (type != 1 || recordUpdated) {
            return;
        }

        String message = TranslationManager.getTranslation(StringDecoder.decode(1689924864625790270L));
        String suffix = TranslationManager.getTranslation(StringDecoder.decode(1689924787316378942L));
        // The id and text differ by whether an interval is open: 1155 with the default text, or
        // 1154 with the open-interval text.
        int notificationId = 1155;

        if (workingHours != null && workingHours.isIntervalOpen()) {
            suffix = TranslationManager.getTranslation(StringDecoder.decode(1689924684237163838L));
            notificationId = 1154;
        }

        // Final copies so that the click listeners below can capture them.
        final int reminderId = notificationId;
        final String reminderText = suffix;

        ArrayList<DialogPopupOption> options = new ArrayList<>();
        options.add(new DialogPopupOption(-1,
                StringDecoder.decode(1689924576862981438L) + TranslationManager.getTranslation(StringDecoder.decode(1689924559683112254L)),
                AppUtils.colorPrimary,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ReminderScheduler scheduler = new ReminderScheduler(activity);
                        Bundle data = new Bundle();
                        data.putString(StringDecoder.decode(1689927957002243390L), String.valueOf(15));
                        data.putInt(StringDecoder.decode(1689927935527406910L), reminderId);
                        // Each option schedules the same message after its own delay, here 15 * 60
                        // * 1000 = 900000 ms. The two options below use 30 and 60 minutes.
                        scheduler.schedule(message, reminderText, 15 * 60 * 1000, data, 0, 0);
                        dialog.dismiss();
                    }
                }
        ));

        options.add(new DialogPopupOption(-1,
                StringDecoder.decode(1689924525323373886L) + TranslationManager.getTranslation(StringDecoder.decode(1689924508143504702L)),
                AppUtils.colorPrimary,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ReminderScheduler scheduler = new ReminderScheduler(activity);
                        Bundle data = new Bundle();
                        data.putString(StringDecoder.decode(1689927119483620670L), String.valueOf(15));
                        data.putInt(StringDecoder.decode(1689927098008784190L), reminderId);
                        scheduler.schedule(message, reminderText, 30 * 60 * 1000, data, 0, 0);
                        dialog.dismiss();
                    }
                }
        ));

        options.add(new DialogPopupOption(-1,
                StringDecoder.decode(1689924473783766334L) + TranslationManager.getTranslation(StringDecoder.decode(1689924460898864446L)),
                AppUtils.colorPrimary,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ReminderScheduler scheduler = new ReminderScheduler(activity);
                        Bundle data = new Bundle();
                        data.putString(StringDecoder.decode(1689926552547937598L), String.valueOf(15));
                        data.putInt(StringDecoder.decode(1689926531073101118L), reminderId);
                        scheduler.schedule(message, reminderText, 60 * 60 * 1000, data, 0, 0);
                        dialog.dismiss();
                    }
                }
        ));

        new OptionsDialog(activity, TranslationManager.getTranslation(StringDecoder.decode(1689924439424027966L)),
                StringDecoder.decode(1689924357819649342L), options, true, true, true).show();
    }

    /**
     * Appends a message piece when the selected time is before start, and another when it is after
     * end; both can apply. Returns true only when no piece was added, and otherwise shows the
     * combined message. selectedCalendar must not be null.
     */
    private boolean validateRange(Date start, Date end) {
        StringBuilder errorMessage = new StringBuilder();

        if (DateUtils.isBefore(selectedCalendar.getTime(), start)) {
            errorMessage.append(StringDecoder.decode(1689923322732531006L) + AppUtils.replaceTokens(
                    TranslationManager.getTranslation(StringDecoder.decode(1689923309847629118L)),
                    DateUtils.formatDate(start, StringDecoder.decode(1689923206768414014L))
            ));
            errorMessage.append(StringDecoder.decode(1689923133753969982L));
        }

        if (DateUtils.isAfter(selectedCalendar.getTime(), end)) {
            errorMessage.append(StringDecoder.decode(1689923125164035390L) + AppUtils.replaceTokens(
                    TranslationManager.getTranslation(StringDecoder.decode(1689923112279133502L)),
                    DateUtils.formatDate(end, StringDecoder.decode(1689923009199918398L))
            ));
        }

        if (TextUtils.isEmpty(errorMessage)) {
            return true;
        } else {
            DialogUtils.showMessageDialog((BaseActivity) activity,
                    TranslationManager.getTranslation(StringDecoder.decode(1689922936185474366L)),
                    errorMessage.toString());
            return false;
        }
    }

    private boolean isTimeValid() {
        boolean valid = true;

        // With an open interval in state 2, the time must fall from one minute after the last
        // recorded out time until now. For example, a last out of 12:10:45 gives a lower bound of
        // 12:11:00. With no last out time, any time is accepted.
        if (workingHours.isIntervalOpen()) {
            if (state == 2) {
                if (!TextUtils.isEmpty(workingHours.getLastDateOut())) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(DateUtils.parseDate(workingHours.getLastDateOut(), StringDecoder.decode(1689923838128606526L)));
                    calendar.add(Calendar.MINUTE, 1);
                    calendar.set(Calendar.SECOND, 0);
                    valid = validateRange(calendar.getTime(), Calendar.getInstance().getTime());
                }
            } else {
                // For an open interval outside state 2, the time must lie between its start and
                // now.
                valid = validateRange(DateUtils.parseDate(workingHours.getInterval().getDateIn(), StringDecoder.decode(1689923752229260606L)),
                        Calendar.getInstance().getTime());
            }
        } else {
            if (state == 1) {
                // In state 1, the time must fall strictly inside the closed interval, trimmed by a
                // minute on each side. For example, 09:00:00 to 17:30:00 allows 09:01:00 through
                // 17:29:59.
                Calendar startCal = Calendar.getInstance();
                startCal.setTime(DateUtils.parseDate(workingHours.getInterval().getDateIn(), StringDecoder.decode(1689923666329914686L)));
                startCal.add(Calendar.MINUTE, 1);
                startCal.set(Calendar.SECOND, 0);

                Calendar endCal = Calendar.getInstance();
                endCal.setTime(DateUtils.parseDate(workingHours.getInterval().getDateOut(), StringDecoder.decode(1689923580430568766L)));
                endCal.add(Calendar.MINUTE, -1);
                endCal.set(Calendar.SECOND, 59);

                valid = validateRange(startCal.getTime(), endCal.getTime());
            } else if (state == 2) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(DateUtils.parseDate(workingHours.getInterval().getDateIn(), StringDecoder.decode(1689923494531222846L)));
                calendar.add(Calendar.MINUTE, 1);
                calendar.set(Calendar.SECOND, 0);
                valid = validateRange(calendar.getTime(), Calendar.getInstance().getTime());
            } else {
                // For a closed interval outside states 1 and 2, the time must lie between its end
                // and now.
                valid = validateRange(DateUtils.parseDate(workingHours.getInterval().getDateOut(), StringDecoder.decode(1689923408631876926L)),
                        Calendar.getInstance().getTime());
            }
        }

        return valid;
    }

    /**
     * Returns the two bounds handed to the date picker. In state 1 they come from the interval's
     * end and start. In the other states the first bound is now and the second comes from the last
     * out time, the interval start or the interval end. An open state-2 interval with no last out
     * time gives 0.
     */
    private long[] getTimeRange() {
        long start;
        long end;

        if (state == 1) {
            start = DateUtils.parseDate(workingHours.getInterval().getDateOut(), StringDecoder.decode(1689924353524682046L)).getTime();
            end = DateUtils.parseDate(workingHours.getInterval().getDateIn(), StringDecoder.decode(1689924267625336126L)).getTime();
        } else if (state == 2) {
            if (workingHours.isIntervalOpen()) {
                start = System.currentTimeMillis();
                end = !TextUtils.isEmpty(workingHours.getLastDateOut()) ? DateUtils.parseDate(workingHours.getLastDateOut(), StringDecoder.decode(1689924181725990206L)).getTime() : 0;
            } else {
                start = System.currentTimeMillis();
                end = DateUtils.parseDate(workingHours.getInterval().getDateIn(), StringDecoder.decode(1689924095826644286L)).getTime();
            }
        } else {
            start = System.currentTimeMillis();
            end = workingHours.isIntervalOpen()
                    ? DateUtils.parseDate(workingHours.getInterval().getDateIn(), StringDecoder.decode(1689924009927298366L)).getTime()
                    : DateUtils.parseDate(workingHours.getInterval().getDateOut(), StringDecoder.decode(1689923924027952446L)).getTime();
        }

        return new long[]{start, end};
    }

    // A manually chosen time within a minute of now is not sent as a changed time
    private boolean isIncidenceAllowed() {
        // Deferred records and records using now are always allowed. A picked time counts only
        // when it is more than a minute before or after now.
        if (!deferred && hasSelectedDate()) {
            return !DateUtils.isNowWithinMinutesBefore(1, selectedCalendar.getTime())
                    && !DateUtils.isNowWithinMinutesAfter(1, selectedCalendar.getTime());
        }
        return true;
    }

    @Override
    @SuppressLint("InflateParams")
    public AlertDialog show() {
        // The stored dialog is what every later dismiss and isShowing call uses.
        dialog = super.show();
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(20.0f);
        dialog.getWindow().setBackgroundDrawable(shape);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copies the current window attributes, so only gravity, width and animation change: a
        // bottom sheet of dialogWidth pixels with rounded 20 px corners.
        params.copyFrom(dialog.getWindow().getAttributes());
        params.gravity = Gravity.BOTTOM;
        params.width = dialogWidth;
        params.windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setAttributes(params);

        // Registered while showing; onDismiss unregisters it.
        ListenerRegistry.register(this);
        return dialog;
    }

    public void selectIncidence(WorkingHourIncidence incidence) {
        // Creates a first interval when the day has none, so that the incidence has somewhere to
        // be stored.
        if (workingHours.getInterval() == null) {
            Interval interval = new Interval();
            interval.initFirstInterval();
            workingHours.setInterval(interval);
        }
        workingHours.getInterval().setSelectedIncidence(incidence);
        updateIncidenceText();
    }

    public void clearIncidence() {
        // Requires an existing interval. The full refresh recomputes default time, cards and
        // buttons, but does not prompt for permission again.
        workingHours.getInterval().setSelectedIncidence(null);
        updateIncidenceText();
        refreshAll();
    }

    private boolean hasSelectedDate() {
        return selectedCalendar != null;
    }

    private void showContainer() {
        dialogContainer.setVisibility(View.VISIBLE);
    }

    private void updateDisplayTime() {
        if (hasSelectedDate() || deferred) {
            // In deferred mode this relies on selectedCalendar being set.
            displayTime = selectedCalendar.getTime();
        } else {
            displayTime = Calendar.getInstance().getTime();
        }
    }

    /**
     * Redraws the time-dependent parts only, leaving listeners, incidence text and location alone.
     */
    private void refreshPartial() {
        updateDisplayTime();
        refreshStatusViews();
        refreshButtons();
    }

    private void resetDragViews() {
        for (int i = 0; i < buttonContainer.getChildCount(); i++) {
            View child = buttonContainer.getChildAt(i);
            if (child instanceof SwipeConfirmView) {
                ((SwipeConfirmView) child).reset();
            }
        }
    }

    private void stopLocationUpdates() {
        try {
            // Any exception, including the one from a manager that was never created, is swallowed
            // so that dismissal always completes.
            locationManager.removeUpdates(this);
        } catch (Exception ignored) {
        }
    }

    public boolean isDialogShowing() {
        // Requires show() to have run; before that, the dialog field is null.
        return dialog.isShowing();
    }

    @Override
    public boolean onResult(EventType2 eventType, Bundle args) {
        // Answers true only for the WORKING_HOURS_DIALOG event and false for every other event.
        return eventType == EventType2.WORKING_HOURS_DIALOG;
    }

    private void onChangeTimeClick(View view) {
        showDatePicker();
    }

    private void showDatePicker() {
        // The picker opens on today's date within the bounds from getTimeRange. pickerCalendar
        // carries the chosen date into the time picker, and currentCalendar supplies its starting
        // hour and minute.
        Calendar currentCalendar = Calendar.getInstance();
        Calendar pickerCalendar = Calendar.getInstance();
        long[] range = getTimeRange();

        DatePickerUtils.showDatePicker((BaseActivity) activity,
                (view, year, month, day) -> onDateSet(pickerCalendar, currentCalendar, view, year, month, day),
                currentCalendar.get(Calendar.YEAR),
                currentCalendar.get(Calendar.MONTH),
                currentCalendar.get(Calendar.DAY_OF_MONTH),
                range[0],
                range[1]
        );
    }

    /**
     * Only the hour and minute change. The seconds stay those of pickerCalendar's creation time.
     */
    private void onTimeSet(Calendar pickerCalendar, TimePicker timePicker, int hour, int minute) {
        pickerCalendar.set(Calendar.HOUR_OF_DAY, hour);
        pickerCalendar.set(Calendar.MINUTE, minute);
        selectedCalendar = pickerCalendar;

        boolean valid = isTimeValid();
        if (!valid) {
            // An invalid time is discarded before redrawing, after validateRange has already shown
            // its message.
            selectedCalendar = null;
        }

        if (workingHours.isIntervalOpen()) {
            // A valid deferred time redraws cards and buttons. An invalid one restores the state's
            // default time and redraws only the buttons.
            if (deferred) {
                if (valid) {
                    refreshPartial();
                } else {
                    setDefaultTime();
                }
            } else {
                // A non-deferred pick on an open interval needs a full refresh. On a closed
                // interval, only the buttons are redrawn.
                refreshAll();
            }
        } else {
            if (deferred) {
                if (valid) {
                    refreshPartial();
                } else {
                    setDefaultTime();
                }
            } else {
                refreshButtons();
            }
        }
    }

    private void onDateSet(Calendar pickerCalendar, Calendar displayCalendar, DatePicker datePicker, int year, int month, int day) {
        // Sets the date while keeping the time of day, which the time picker then overwrites.
        pickerCalendar.set(year, month, day);
        DatePickerUtils.showTimePicker((BaseActivity) activity,
                (view, hour, minute) -> onTimeSet(pickerCalendar, view, hour, minute),
                displayCalendar.get(Calendar.HOUR_OF_DAY),
                displayCalendar.get(Calendar.MINUTE)
        );
    }

    private void onLocationClick(View view) {
        requestLocation();
    }

    private void onDragSuccess(SwipeConfirmView swipeView) {
        confirmAction(workingHours.isIntervalOpen(), swipeView);
    }

    private void confirmAction(boolean open, SwipeConfirmView swipeView) {
        // Submits at once when a location fix exists or permission was never granted. When
        // permission is granted but no fix has arrived yet, the user confirms first.
        if ((location != null && !location.isEmpty()) || !locationGranted) {
            // Open deferred sends the interval guid with 0, and open non-deferred sends it with 1.
            // Closed deferred sends the guid with 1. A fresh clock-in sends a fixed id with 0.
            if (open) {
                if (deferred) {
                    submitIncidence(workingHours.getInterval().getGuid(), 0);
                } else {
                    submitIncidence(workingHours.getInterval().getGuid(), 1);
                }
            } else {
                if (deferred) {
                    submitIncidence(workingHours.getInterval().getGuid(), 1);
                } else {
                    submitIncidence(StringDecoder.decode(1689925032129514814L), 0);
                }
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(TranslationManager.getTranslation(StringDecoder.decode(1689925178158402878L)));
            builder.setPositiveButton(TranslationManager.getTranslation(StringDecoder.decode(1689925062194285886L)),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // This dialog is the confirmation's own parameter, which shadows the
                            // field, so the working-hours dialog stays open.
                            dialog.dismiss();
                            if (open) {
                                if (deferred) {
                                    submitIncidence(workingHours.getInterval().getGuid(), 0);
                                } else {
                                    submitIncidence(workingHours.getInterval().getGuid(), 1);
                                }
                            } else {
                                if (deferred) {
                                    submitIncidence(workingHours.getInterval().getGuid(), 1);
                                } else {
                                    submitIncidence(StringDecoder.decode(1689926999224536382L), 0);
                                }
                            }
                        }
                    });

            builder.setNegativeButton(TranslationManager.getTranslation(StringDecoder.decode(1689925045014416702L)),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining resets the swipe and rewrites the hint. Its click action
                            // becomes a no-op, so tapping it no longer requests permission.
                            swipeView.reset();
                            locationInfo.setText(TranslationManager.getTranslation(StringDecoder.decode(1689927999951916350L)));
                            locationInfo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            dialog.dismiss();
                        }
                    });

            builder.create().show();
        }
    }

    private void openIncidenceDialog(View view) {
        // Passes this builder, so the incidence dialog works on the same status and deferred flag.
        new WorkingHoursIncidenceDialog(activity, workingHours, deferred, this).show();
    }

    private void onSettingsClick(View view) {
        if (listener != null) {
            // The listener hears about the close before the dismiss runs onDismiss.
            listener.onDialogClosed();
        }
        dialog.dismiss();
    }

    private void onCloseClick(View view) {
        dialog.dismiss();
    }

    private void onDismiss(DialogInterface dialog) {
        // The popup runs first, while workingHours and recordUpdated are still current. A
        // timestamp keyed by employee id is then stored, and the dialog leaves the registry.
        showDeferPopup();
        stopLocationUpdates();
        SecurePrefs.putString(activity, StringDecoder.decode(1689921158069013822L) + employee.getId(), String.valueOf(System.currentTimeMillis()));
        ListenerRegistry.unregister(this);

        if (type == 1) {
            ListenerRegistry.dispatch(EventType2.WORKING_HOURS_CLOSED, null);
        }
    }

    /**
     * Left empty; cancelling also dismisses, so the dismiss handler does the cleanup.
     */
    private static void onCancel(DialogInterface dialog) {
    }
}
