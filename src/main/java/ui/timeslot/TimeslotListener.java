/*
 * Callbacks for timeslot events: a click with its view, a check toggle, removal by id, and a
 * confirm carrying a list, one Timeslot and the dialog.
 */
package ui.timeslot;

import android.app.AlertDialog;
import android.view.View;

import com.valtevel.woworker.beans.Timeslot;

import java.util.ArrayList;

public interface TimeslotListener {

	void onTimeslotClick(View rootView, Timeslot item, int id);

	void onTimeslotToggled(int id, boolean itemChecked);

	void onTimeslotRemoved(int timeslotId);

	void onTimeslotConfirm(ArrayList<Timeslot> item, Timeslot rootView, AlertDialog _dialog);
}
