/*
 * Presenter contract: the form view takes fields and text from it and calls submitForm, and the
 * request sender calls its finishLoading, onFormSent, errorService and showMessage callbacks.
 */
package app.incidence;

import android.os.Bundle;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface IncidenceView {
	void finishLoading();

	void onFormSent();

	void errorService(HappyException e);

	void restoreState(Bundle bundle);

	ArrayList<GenericField> getDefaultFields();

	ArrayList<GenericField> getIncidenceFields();

	String getPlannedHoursText();

	void submitForm();

	void showMessage(String message);

	void reload();
}
