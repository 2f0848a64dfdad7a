/*
 * View contract for the incidence form: the presenter reads answers through getFormValidation and
 * reports progress, errors and success through the other methods.
 */
package app.incidence;

import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

public interface IncidenceFormView extends FormMessageView {
	void loadForm();

	void errorService(HappyException e);

	void showSuccessScreen();

	GenericFormValidation getFormValidation();
}
