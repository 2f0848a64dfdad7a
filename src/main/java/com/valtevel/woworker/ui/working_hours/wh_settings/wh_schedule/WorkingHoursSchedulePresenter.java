/*
 * Drives the weekly schedule screen. It starts from the configuration cached on the device, draws
 * one row per day plus an optional summary, and turns user actions into repository requests: edit,
 * delete, add, toggle a day and reset. Each server reply comes back through ScheduleListener and
 * replaces the held configuration. The reply is also written to the cache, the title and menu
 * action are refreshed, and every row is redrawn. The repository's loading callbacks map to the
 * screen's blocking progress.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings.wh_schedule;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.resources.BaseActivity;
import app.timeslot.TimeslotDialog;
import app.util.TranslationManager;
import chatoptions.PopupItem;
import options.ChatOptionType;
import strings.StringDecoder;
import ui.timeslot.TimeslotListener;
import workhours.WorkingHoursView;

import com.valtevel.woworker.beans.Timeslot;
import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import dialogs.DialogUtils;

import java.util.ArrayList;

class WorkingHoursSchedulePresenter implements ScheduleListener, TimeslotListener {

    private final ScheduleScreen screen;
    private final ScheduleRepository repository;

    /**
     * Current schedule. Each server reply replaces it wholesale, and the row views, the dialogs
     * and isModified read it.
     */
    private WorkingHoursConfig config;

    public WorkingHoursSchedulePresenter(ScheduleScreen screen, Intent intent) {
        this.screen = screen;
        // The listener is registered before anything else so that no reply is missed. The first
        // configuration comes from local storage, and no request is made at start.
        this.repository = new ScheduleRepositoryImpl(this.screen.getContext());
        this.repository.setListener(this);
        this.config = repository.getConfig();

        screen.showTitle(TranslationManager.getTranslation(StringDecoder.decode(1689915583201463614L))
                + StringDecoder.decode(1689915518776954174L)
                + AppUtils.formatDuration(config.getTotalWeekDuration())
                + StringDecoder.decode(1689915505892052286L));

        renderSchedule();
    }

    private void renderSchedule() {
        // Clearing the container also removes the summary added by the previous render, so redraws
        // do not stack summaries.
        screen.getScheduleContainer().removeAllViews();

        // Seven rows, weekdays numbered 1 to 7, each bound to the same configuration and reporting
        // back to this presenter.
        for (int i = 1; i <= 7; i++) {
            WorkingHoursView view = new WorkingHoursView(screen.getActivity(), config, i, this);
            screen.getScheduleContainer().addView(view);
        }

        if (!TextUtils.isEmpty(config.getAdditionalInfo())) {
            screen.showSummary(config.getAdditionalInfo());
        }
    }

    private void openTimeslotDialog(Timeslot timeslot, int weekday) {
        TimeslotDialog dialog = new TimeslotDialog(screen.getActivity(), weekday, timeslot, this);
        dialog.show();
    }

    @Override
    public void onTimeslotClick(View v, Timeslot timeslot, int weekday) {
        ArrayList<PopupItem> options = new ArrayList<>();
        // Edit reopens the timeslot dialog on this slot; delete asks for confirmation first.
        options.add(new PopupItem(ChatOptionType.OPTION_EDIT, null, bundle -> editTimeslot(timeslot, weekday, bundle)));
        options.add(new PopupItem(ChatOptionType.OPTION_DELETE, null, bundle -> deleteTimeslot(timeslot, bundle)));

        screen.showOptions(v, options);
    }

    @Override
    public void onTimeslotConfirm(ArrayList<Timeslot> newTimeslots, Timeslot oldTimeslot, AlertDialog dialog) {
        // The server receives whole days: each new slot plus every slot already stored for its
        // weekday. For example, with new slot A on day 2, day 2 holding B (id 5) and C (id 7), and
        // B being edited, the payload is built as A, B, C, and then B is dropped, leaving A and C.
        ArrayList<Timeslot> payLoad = new ArrayList<>();

        for (Timeslot newTs : newTimeslots) {
            payLoad.add(newTs);

            ArrayList<Timeslot> timeslotsByDay = new ArrayList<>();
            timeslotsByDay = config.getTimeslotsByDay(newTs.getWeekday());

            if (timeslotsByDay.size() > 0) {
                payLoad.addAll(timeslotsByDay);
            }
        }

        // The loop walks a copy because removing from the list being iterated would throw
        // ConcurrentModificationException.
        ArrayList<Timeslot> payLoadCopy = new ArrayList<>();
        payLoadCopy.addAll(payLoad);

        if (oldTimeslot != null) {
            for (Timeslot item : payLoadCopy) {
                if (item.getId() == oldTimeslot.getId()) {
                    payLoad.remove(item);
                }
            }
        }

        // The dialog is handed on so that it closes only after a successful save.
        repository.saveTimeslots(payLoad, dialog);
    }

    @Override
    public void onConfigChanged(WorkingHoursConfig config) {
        this.config = config;

        // Cached before redrawing, so the next start of the screen shows the same schedule.
        repository.saveConfig(config);
        // Menu visibility follows isModified on the new configuration.
        screen.setMenuVisible(isModified());

        // Actualizamos el título con la duración semanal total
        screen.showTitle(
                TranslationManager.getTranslation(StringDecoder.decode(1689915411402771774L))
                        + StringDecoder.decode(1689915346978262334L)
                        + AppUtils.formatDuration(config.getTotalWeekDuration())
                        + StringDecoder.decode(1689915334093360446L));

        renderSchedule();
    }

    @Override
    public void onTimeslotRemoved(int weekday) {
        // Opening the dialog with no timeslot lets the user create a new one for that weekday.
        TimeslotDialog dialog = new TimeslotDialog(screen.getActivity(), weekday, null, this);
        dialog.show();
    }

    @Override
    public void onDayToggled(WorkingHoursConfig config, int weekday, boolean enabled) {
        this.config = config;

        repository.saveConfig(config);
        screen.setMenuVisible(isModified());

        // Actualizamos el título con la duración semanal total
        screen.showTitle(
                TranslationManager.getTranslation(StringDecoder.decode(1689915497302117694L))
                        + StringDecoder.decode(1689915432877608254L)
                        + AppUtils.formatDuration(config.getTotalWeekDuration())
                        + StringDecoder.decode(1689915419992706366L));

        if (enabled) {
            // Uses the same weekday transformation as the toggle request. If that day has no
            // slots, the dialog opens at once so the newly enabled day gets one.
            int previousDay = AppUtils.getPreviousLevel(AppUtils.getNextValue(weekday));

            ArrayList<Timeslot> timeslots = config.getTimeslotsByDay(previousDay);
            if (timeslots.size() == 0) {
                TimeslotDialog dialog = new TimeslotDialog(screen.getActivity(), weekday, null, this);
                dialog.show();
            }
        }

        renderSchedule();
    }

    private void editTimeslot(Timeslot timeslot, int weekday, Bundle bundle) {
        openTimeslotDialog(timeslot, weekday);
    }

    private void deleteTimeslot(Timeslot timeslot, Bundle bundle) {
        confirmDelete(timeslot.getId());
    }

    private void confirmDelete(int timeslotId) {
        String title = TranslationManager.getTranslation(StringDecoder.decode(1689915325503425854L));
        String message = TranslationManager.getTranslation(StringDecoder.decode(1689915295438654782L));
        String pos = TranslationManager.getTranslation(StringDecoder.decode(1689915226719178046L));
        String neg = TranslationManager.getTranslation(StringDecoder.decode(1689915196654406974L));

        // Deletion runs only on the positive button; the reply redraws the rows through
        // onConfigChanged.
        DialogInterface.OnClickListener positiveListener = (dialog, which) -> repository.deleteTimeslot(timeslotId);

        DialogUtils.showConfirmDialog((BaseActivity) screen.getActivity(), title, message, pos, neg, positiveListener);
    }

    @Override
    public void reloadSchedule() {
        // Fetches the server copy, which replaces the cached one through onConfigChanged.
        repository.loadSchedule();
    }

    @Override
    public void onTimeslotToggled(int weekday, boolean enabled) {
        // The answer arrives in onDayToggled with the same weekday and flag.
        repository.saveDayEnabled(weekday, enabled);
    }

    @Override
    public void errorService(HappyException e) {
        screen.errorService(e);
    }

    @Override
    public boolean isModified() {
        // True only when both timeslotModified and type equal 1. For example, modified 1 with type
        // 0 gives false and hides the menu action.
        return config.getTimeslotModified() == 1 && config.getType() == 1;
    }

    @Override
    public void finishLoading() {
        screen.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean showContent) {
        // The screen shows the message with blocking progress until finishLoading clears it.
        screen.showMessage(message);
    }
}
