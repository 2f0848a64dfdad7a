/*
 * View contract the presenter drives: the title, the option popup for each timeslot, the summary,
 * the container that holds the day rows, error display and the visibility of the menu action.
 * Messages, progress and the activity and context accessors come from FormMessageView.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings.wh_schedule;

import android.view.View;
import android.widget.LinearLayout;

import com.valtevel.woworker.utils.exceptions.HappyException;

import chatoptions.PopupItem;

import java.util.ArrayList;

import app.mvp.FormMessageView;

interface ScheduleScreen extends FormMessageView {

    void showTitle(String title);

    void showOptions(View anchor, ArrayList<PopupItem> options);

    void showSummary(String additionalInfo);

    LinearLayout getScheduleContainer();

    void errorService(HappyException e);

    void setMenuVisible(boolean visible);

}
