/*
 * Drives an incidence form. It builds the form's fields from a WorkingDayStatus restored from a
 * Bundle, checks and extracts the user's answers, and hands them to an IncidenceRequestSender. The
 * sender calls back into this presenter through finishLoading, onFormSent, errorService and
 * showMessage, and each call is forwarded to the IncidenceFormView. restoreState must set
 * workingHours before the field builders, getPlannedHoursText or getLimitDate run, because they
 * read it without a null check. reload asks the view to load the form only once workingHours is
 * set.
 */
package app.incidence;

import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.beans.WorkingHourIncidence;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.WorkingDayStatus;

import java.util.ArrayList;
import java.util.Calendar;

import strings.StringDecoder;

import app.util.DateUtils;
import app.util.TranslationManager;

public class IncidenceFormPresenter implements IncidenceView {

	/**
	 * Created with the view's context, with this presenter registered as its callback target, so
	 * results come back here and not straight to the view.
	 */
	private final IncidenceRequester requester;
	private final IncidenceFormView view;
	private WorkingDayStatus workingHours;

	public IncidenceFormPresenter(IncidenceFormView view) {
		this.view = view;
		this.requester = new IncidenceRequestSender(this.view.getContext());
		this.requester.setView(this);
	}

	/**
	 * Scans the whole list and keeps the last matching answer, so the later of two duplicates
	 * wins. Returns null when no answer matches.
	 */
	private GenericFieldAnswer findAnswer(ArrayList<GenericFieldAnswer> answers, String fieldId) {
		GenericFieldAnswer answer = null;
		for (GenericFieldAnswer genericFieldAnswer : answers) {
			if (fieldId.equals(genericFieldAnswer.getFieldId())) {
				answer = genericFieldAnswer;
			}
		}
		return answer;
	}

	private String currentDate() {
		Calendar c = Calendar.getInstance();
		return DateUtils.formatDate(c.getTime(), StringDecoder.decode(1689929099463544126L));
	}

	@Override
	public void reload() {
		if (workingHours != null) {
			view.loadForm();
		}
	}

	@Override
	public ArrayList<GenericField> getDefaultFields() {
		ArrayList<GenericField> fields = new ArrayList<>();
		// A single default field whose last two arguments are today's date and getLimitDate().
		fields.add(new GenericField(StringDecoder.decode(1689929361456549182L), StringDecoder.decode(1689929318506876222L), 0, 0, currentDate(), getLimitDate()));
		return fields;
	}

	@Override
	public ArrayList<GenericField> getIncidenceFields() {
		ArrayList<GenericField> fields = new ArrayList<>();
		// Only incidences of type 3 become fields, each using the incidence id as a string. For
		// example, incidences of types 1, 3 and 3 give two fields.
		for (WorkingHourIncidence i : workingHours.getConfig().getIncidences()) {
			if (i.getType() == 3) {
				GenericField field = new GenericField(String.valueOf(i.getId()), i.getName(), 0, 0, StringDecoder.decode(1689929314211908926L), StringDecoder.decode(1689929309916941630L));
				fields.add(field);
			}
		}
		return fields;
	}

	@Override
	public String getPlannedHoursText() {
		// The planned duration is stored as a string and parsed with parseInt, which throws
		// NumberFormatException on a non-numeric value.
		String timeInMinues = DateUtils.formatDuration(Integer.parseInt(workingHours.getConfig().getPlannedHoursConfig().getPlannedIntervalTimeDuration()));
		String timeStart = workingHours.getConfig().getPlannedHoursConfig().getPlannedIntervalTimeStart();
		String timeEnd = workingHours.getConfig().getPlannedHoursConfig().getPlannedIntervalTimeEnd();
		// The translated template receives the formatted duration, the start time and the end
		// time, in that order.
		return TranslationManager.getTranslation(StringDecoder.decode(1689929657809292606L))
				+ StringDecoder.decode(1689929516075371838L)
				+ AppUtils.replaceAllTokens(TranslationManager.getTranslation(StringDecoder.decode(1689929503190469950L)), timeInMinues, timeStart, timeEnd);

	}

	@Override
	public void submitForm() {
		GenericFormValidation validation = view.getFormValidation();
		String errors = validation.getErrors();
		ArrayList<GenericFieldAnswer> answers = validation.getGenericFieldAnswers();
		// The form is sent only when the error string is null or empty; otherwise the errors are
		// shown in an alert and nothing is sent.
		if (TextUtils.isEmpty(errors)) {
			GenericFieldAnswer answerStartDate = findAnswer(answers, StringDecoder.decode(1689929305621974334L));
			GenericFieldAnswer answerEndDate = findAnswer(answers, StringDecoder.decode(1689929262672301374L));
			GenericFieldAnswer answerType = findAnswer(answers, StringDecoder.decode(1689929219722628414L));
			GenericFieldAnswer answerDescription = findAnswer(answers, StringDecoder.decode(1689929176772955454L));

			// The form must contain all four fields, because each lookup result is read here
			// without a null check.
			requester.sendRequest(answerStartDate.getValue(), answerEndDate.getValue(), answerType.getOptionId(), answerDescription.getValue());
		} else {
			view.showAlert(TranslationManager.getTranslation(StringDecoder.decode(1689929133823282494L)), errors);
		}
	}

	public String getLimitDate() {
		Calendar calendar = Calendar.getInstance();
		// Adding limitDays minus 1 counts today as the first allowed day. With 7 limit days and
		// today the 10th, the limit date is the 16th.
		calendar.add(Calendar.DATE, workingHours.getConfig().getPlannedHoursConfig().getPlannedLimitDays() - 1);
		return DateUtils.formatDate(calendar.getTime(), StringDecoder.decode(1689929013564198206L));
	}

	@Override
	public void showMessage(String message) {
		view.showMessage(message);
	}

	@Override
	public void restoreState(Bundle bundle) {
		if (bundle != null) {
			// A null bundle leaves workingHours unchanged.
			workingHours = (WorkingDayStatus) bundle.getSerializable(StringDecoder.decode(1689929748003605822L));
		}
	}

	@Override
	public void finishLoading() {
		view.finishLoading();
	}

	@Override
	public void onFormSent() {
		view.showSuccessScreen();
	}

	@Override
	public void errorService(HappyException e) {
		view.errorService(e);
	}


}
