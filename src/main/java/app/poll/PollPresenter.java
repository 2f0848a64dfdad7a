/*
 * Drives a poll-editing screen through PollView. It restores an existing poll from a Bundle, fills
 * the view from it, numbers option rows and shows or hides the add-option button. On publish it
 * checks the options and end date, then hands a new Poll to the view or shows an alert. The poll
 * field is set only by restoreState, so fillFromPoll and hasChanges see an existing poll only
 * after that call. Option rows are kept between 2 and 8.
 */
package app.poll;

import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.PollOptions;

import app.poll.view.PollOptionEditView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import strings.StringDecoder;

import app.util.DateUtils;
import app.util.TranslationManager;

public class PollPresenter implements PollChecker {

    private final PollView view;
    private final int minOptions = 2;
    private final int maxOptions = 8;
    /**
     * Poll being edited; null means a new poll.
     */
    private Poll poll;

    public PollPresenter(PollView view) {
        this.view = view;
    }

    /**
     * Joins an error fragment for fewer than 2 options and another for a missing date; for
     * example, one option with a null date yields both, and an empty result means the poll may be
     * published.
     */
    private String buildErrors(ArrayList<PollOptions> options, Date date) {
        StringBuilder errorBuilder = new StringBuilder();
        if (options.size() < minOptions) {
            errorBuilder.append(StringDecoder.decode(1689834644542770494L))
                    .append(TranslationManager.getTranslation(StringDecoder.decode(1689834631657868606L)))
                    .append(StringDecoder.decode(1689834550053489982L));
        }
        if (date == null) {
            errorBuilder.append(StringDecoder.decode(1689834541463555390L))
                    .append(TranslationManager.getTranslation(StringDecoder.decode(1689834528578653502L)))
                    .append(StringDecoder.decode(1689834446974274878L));
        }
        return errorBuilder.toString();
    }

    private Poll buildPoll(ArrayList<PollOptions> options, Date date) {
        Poll poll = new Poll();
        // publish calls this only when buildErrors reported no missing date, so the date here is
        // non-null.
        poll.setDate_to(DateUtils.formatUtc(date));
        for (PollOptions pollOptions : options) {
            poll.getOptions().add(pollOptions);
        }
        return poll;
    }

    /**
     * Reports a change when the option count differs, when any option text differs at the same
     * index, or when the stored end-date text differs from the view's date formatted with a
     * decoded pattern. It returns false when no poll is loaded.
     */
    private boolean isChanged() {
        boolean changed = false;
        ArrayList<PollOptions> options = view.getOptions();
        if (poll != null) {
            if (poll.getOptions().size() != options.size()) {
                changed = true;
            }
            else {
                for (int index = 0; index < options.size(); index++) {
                    if (!poll.getOptions().get(index).getText().equals(options.get(index).getText())) {
                        changed = true;
                    }
                }
            }
            if (!poll.getDate_to().equals(DateUtils.formatDate(view.getEndDate(), StringDecoder.decode(1689834438384340286L)))) {
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Returns true whenever an end date is set; without one, it needs at least one option, so no
     * date and zero options gives false.
     */
    private boolean canSubmit() {
        boolean canSubmit = view.getOptions().size() > 0;
        if (view.getEndDate() == null) {
            return canSubmit;
        }
        return true;
    }

    @Override
    public void validate() {
        ArrayList<PollOptionEditView> optionViews = view.getOptionViews();
        boolean valid = true;
        boolean hasEmpty = false;
        // Stops at the first empty option; it is removed only while more than the minimum remain
        for (int index = 0; index < optionViews.size(); index++) {
            if (TextUtils.isEmpty(optionViews.get(index).getText())) {
                valid = false;
                if (optionViews.size() > minOptions) {
                    view.removeOption(index);
                    hasEmpty = true;
                }
                break;
            }
        }
        // When no row is empty and there are fewer than 8 rows, the button shows. After an empty
        // row is removed, it still shows if more than 2 rows remain. For example, 8 filled rows
        // hide it.
        if (valid && optionViews.size() < maxOptions) {
            view.showAddOption();
        }
        else if (hasEmpty && optionViews.size() > minOptions) {
            view.showAddOption();
        }
        else {
            view.hideAddOption();
        }
    }

    public void submit() {
        validate();
        // A blank row is appended at the current option count, and the button stays hidden until
        // validate shows it again.
        view.addOptionView(view.getOptionCount(), null);
        view.hideAddOption();
    }

    public void fillFromPoll() {
        if (poll != null) {
            view.setEndDate(DateUtils.parseDate(poll.getDate_to()));
            for (int index = 0; index < poll.getOptions().size(); index++) {
                // Rows get 1-based positions, the add button shows only below 8 options, and then
                // every row gets its clear button.
                view.addOptionView(index+1, poll.getOptions().get(index));
            }
            if (poll.getOptions().size() < maxOptions) {
                view.showAddOption();
            }
            showOptionErrors();
        }
        else {
            view.initNewPoll();
        }
    }

    public void restoreState(Bundle bundle) {
        // A null bundle, or one without the key, leaves the current poll unchanged.
        if (bundle != null && bundle.containsKey(StringDecoder.decode(1689834687492443454L))) {
            poll = (Poll) bundle.getSerializable(StringDecoder.decode(1689834666017606974L));
        }
    }

    public void clearOptionErrors() {
        for (int index = 0; index < view.getOptionContainer().getChildCount(); index++) {
            if (view.getOptionContainer().getChildAt(index) instanceof PollOptionEditView) {
                PollOptionEditView editView = (PollOptionEditView) view.getOptionContainer().getChildAt(index);
                editView.focusInput();
            }
        }
    }

    public void numberOptions() {
        for (int index = 0; index < view.getOptionContainer().getChildCount(); index++) {
            if (view.getOptionContainer().getChildAt(index) instanceof PollOptionEditView) {
                PollOptionEditView editView =
                        (PollOptionEditView) view.getOptionContainer().getChildAt(index);
                // The number is the child's container position plus one, so any non-option
                // children placed before a row shift its number.
                editView.setTitle(index+1);
            }
        }
    }

    public void publish() {
        ArrayList<PollOptions> options = view.getOptions();
        Date date = view.getEndDate();
        // Publishes only on an empty error string; otherwise the alert title joins two translated
        // strings around a decoded separator and the body holds the errors.
        String errors = buildErrors(options, date);
        if (errors.length() == 0) {
            view.submitPoll(buildPoll(options, date));
        }
        else {
            view.showAlert(
                TranslationManager.getTranslation(StringDecoder.decode(1689834137736629566L)) +
                StringDecoder.decode(1689834073312120126L) +
                TranslationManager.getTranslation(StringDecoder.decode(1689834060427218238L)), errors
            );
        }
    }

    public void showOptionErrors() {
        for (int index = 0; index < view.getOptionContainer().getChildCount(); index++) {
            if (view.getOptionContainer().getChildAt(index) instanceof PollOptionEditView) {
                PollOptionEditView editView =
                        (PollOptionEditView) view.getOptionContainer().getChildAt(index);
                editView.showClearButton();
            }
        }
    }

    public boolean hasChanges() {
        // A loaded poll counts as changed only when isChanged finds a difference; a new poll
        // counts as soon as canSubmit passes.
        boolean has = canSubmit();
        if (has) {
            if (poll != null) {
                has = isChanged();
            }
        }
        return has;
    }

    // The end date must lie between 59 minutes and 7 days from now
    public void setEndDateChecked(Date date) {
        // Both bounds are taken from the time of this call, and strict before/after checks accept
        // a date equal to a bound; at 12:00 the allowed range is 12:59 through the same time seven
        // days later.
        Calendar minCal = Calendar.getInstance();
        minCal.setTime(new Date());
        minCal.add(Calendar.MINUTE, 59);
        Date minDate = minCal.getTime();

        Calendar maxCal = Calendar.getInstance();
        maxCal.setTime(new Date());
        maxCal.add(Calendar.DATE, 7);
        Date maxDate = maxCal.getTime();

        if (date.before(minDate)) {
            view.showAlert(
                    TranslationManager.getTranslation(StringDecoder.decode(1689834352484994366L)),
                    TranslationManager.getTranslation(StringDecoder.decode(1689834326715190590L))
            );
        }
        else if (date.after(maxDate)) {
            view.showAlert(
                    TranslationManager.getTranslation(StringDecoder.decode(1689834253700746558L)),
                    TranslationManager.getTranslation(StringDecoder.decode(1689834227930942782L))
            );
        }
        else {
            view.setEndDate(date);
        }
    }

    public void dismiss() {
        view.hideLoading();
    }

    public boolean hasPoll() {
        return poll != null;
    }

}
