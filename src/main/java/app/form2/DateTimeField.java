/*
 * Presents a tappable form row for picking a date and a time slot, and turns the pick into a
 * UTC-formatted answer. setField must run first: it stores the field, sets section visibility and
 * wires the click listeners that the later methods depend on. Tapping the row calls clearAnswer,
 * which opens a CalendarDialog fed with availability from buildOptions. The dialog reports back
 * through onDateSelected, which either accepts a lone time slot or opens a ListDialog, and both
 * paths end in onTagSelected. That method adds the chosen hour and minute to pendingDate to form
 * selectedDate, updates the label and notifies the form listener.
 */
package app.form2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import app.binding.GenericFieldBinding;
import app.calendar.FieldAvailability;
import app.form.FieldItem;
import app.form.FormSection;
import app.form.SectionListener;
import app.resources.BaseActivity;
import app.util.DateUtils;
import app.util.TranslationManager;
import dialog.CalendarDialog;
import dialog.ListDialog;
import dialog.PickerListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import static app.util.AppUtils.dpToPx;

/**
 * Acts as its own PickerListener, so both the calendar and the slot list report their picks to
 * this instance.
 */
public class DateTimeField implements FieldItem, PickerListener {

    // VARIABLES
    private GenericField field;
    /**
     * Created anew on each clearAnswer call; onTagSelected dismisses it, so a slot must not be
     * delivered before the dialog has been opened.
     */
    private CalendarDialog optionsDialog;
    /**
     * The confirmed date and time; null until a slot is chosen or setAnswer parses a stored value,
     * and getAnswer formats it in UTC.
     */
    private Date selectedDate;
    /**
     * Day picked in the calendar, held until onTagSelected adds the hour and minute of the chosen
     * slot.
     */
    private Date pendingDate;

    /**
     * Starts from a decoded constant; refresh replaces it with a random UUID, and the current
     * value is both the field id and the alias on each answer.
     */
    private String alias = strings.StringDecoder.decode(1689525097659813182L);

    // CALLBACK
    private final FormSection callback;
    private final SectionListener formListener;
    private final GenericFieldBinding binding;
    /**
     * Id of the BadgeView added by addContainer, used by showApiError and showApiBadge to find it
     * again.
     */
    private int layoutId;

    public DateTimeField(Context context, SectionListener formListener, FormSection callback) {
        this.formListener = formListener;
        this.callback = callback;
        // Inflated without a parent, so whoever shows the form attaches the view returned by
        // getView; tagging the root with this object lets the field be recovered from its view.
        this.binding = GenericFieldBinding.inflate((LayoutInflater) context.getSystemService(strings.StringDecoder.decode(1689525093364845886L)),null,false);
        this.binding.getRootView().setTag(this);
        this.buildView();
    }

    private void buildView() {

        // The row is a calendar icon tinted with the listener's view color, followed by a
        // single-line label.
        ImageView imageDate = new ImageView(binding.getRootView().getContext());
        imageDate.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageDate.setImageDrawable(ResourcesCompat.getDrawable(binding.getRootView().getContext().getResources(), R.drawable.wow_icon_calendar,null));
        imageDate.setColorFilter(formListener.getViewColor(), PorterDuff.Mode.SRC_ATOP);

        TextView textView = new TextView(binding.getRootView().getContext());
        // Id 1 is how setField, setAnswer and onTagSelected find this label again inside the
        // container.
        textView.setId(1);
        textView.setSingleLine(true);
        LinearLayout.LayoutParams paramsText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsText.setMargins(dpToPx(8), 0, dpToPx(8), 0);
        textView.setLayoutParams(paramsText);

        addContainer();

        binding.container.addView(imageDate);
        binding.container.addView(textView);
        binding.container.setGravity(Gravity.CENTER);
        binding.container.setBackground(ResourcesCompat.getDrawable(binding.getRootView().getContext().getResources(), R.drawable.background_layout_white_border,null));
        binding.container.setMinimumHeight(dpToPx(44));
        // Full-width, wrap-height root with a 4dp gap below it so stacked fields do not touch.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, dpToPx(4));
        binding.getRootView().setLayoutParams(params);
    }


    /**
     * Appends a BadgeView to the root and pins it below the container, spanning the root from
     * start to end; cloning first copies the current constraints so applyTo keeps those of the
     * existing children.
     */
    private void addContainer(){
        LinearLayout badgeView=new BadgeView(binding.getRootView().getContext());
        layoutId=badgeView.getId();
        binding.getRootView().addView(badgeView);
        ConstraintSet set=new ConstraintSet();
        set.clone(binding.getRootView());
        set.connect(badgeView.getId(), ConstraintSet.TOP,binding.container.getId(), ConstraintSet.BOTTOM);
        set.connect(badgeView.getId(), ConstraintSet.START,binding.getRootView().getId(), ConstraintSet.START);
        set.connect(badgeView.getId(), ConstraintSet.END,binding.getRootView().getId(), ConstraintSet.END);
        set.applyTo(binding.getRootView());
    }



    /**
     * Fields with conditional 0 always show their section; any other value lets the form listener
     * decide, from this field, whether it is allowed.
     */
    private void updateRequired() {
        if (field.getConditional() == 0) {
            callback.setSectionShown(true);
        } else {
            callback.setSectionShown(this.formListener.isFieldAllowed(this.field));
        }
    }

    /**
     * Builds the availability source for both the calendar and the slot lookup; configured options
     * take precedence over the generated week.
     */
    private ArrayList<GenericField> buildOptions() {
        ArrayList<GenericField> options = new ArrayList<>();

        if (this.field.getOptions().isEmpty()) {
            // Without configured options: one 8:00-20:00 slot per day, from three days ago to three days ahead
            for (int i = 0; i < 7; i++) {
                // With i from 0 to 6 the offset runs from -3 to 3, and the loop index becomes each
                // generated field's id, so id "0" is three days ago and id "6" three days ahead.
                options.add(new GenericField(String.valueOf(i), strings.StringDecoder.decode(1689524985990663486L), 0, 0, 0, strings.StringDecoder.decode(1689524981695696190L), strings.StringDecoder.decode(1689524977400728894L),
                        formatStartTime(i - 3), formatEndTime(i - 3),
                        null, null));
            }
        } else {
            options.addAll(this.field.getOptions());
        }

        return options;
    }

    /**
     * End of a generated slot on the day offset from now: 20:00:59 local time, formatted with a
     * decoded pattern; offset -1 gives yesterday at 20:00:59.
     */
    private String formatEndTime(int offset) {
        Calendar calendar = java.util.Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);
        calendar.set(Calendar.HOUR_OF_DAY, 20);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 59);
        return DateUtils.formatDate(calendar.getTime(),strings.StringDecoder.decode(1689524973105761598L));
    }

    /**
     * Start of a generated slot: the offset day at 08:00:00 local time; milliseconds are left as
     * Calendar.getInstance set them.
     */
    private String formatStartTime(int offset) {
        Calendar calendar = java.util.Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return DateUtils.formatDate(calendar.getTime(),strings.StringDecoder.decode(1689524887206415678L));
    }

    @Override
    public void init() {

    }

    @Override
    public boolean isValid() {
        // Valid exactly when the answer value is neither null nor empty, so the result depends on
        // what getAnswer produces with and without a selection.
        return !TextUtils.isEmpty(this.getAnswer().getValue());
    }

    @Override
    public GenericFieldAnswer getAnswer() {
        // With no selection the value falls back to a decoded constant instead of a formatted
        // date.
        String value = selectedDate != null ? DateUtils.formatUtc(selectedDate) : strings.StringDecoder.decode(1689524801307069758L);

        GenericFieldAnswer genericFieldAnswer = new GenericFieldAnswer();
        // field must already be set through setField, otherwise this dereference fails.
        genericFieldAnswer.setFieldId(this.field.getId());
        genericFieldAnswer.setValue(value);
        genericFieldAnswer.setAlias(alias);
        return genericFieldAnswer;
    }

    @Override
    public ArrayList<GenericFieldAnswer> getAnswers() {
        return null;
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        // Restores a saved answer: the stored value is parsed back into selectedDate, then shown
        // in the label using a decoded display pattern.
        selectedDate = DateUtils.parseDate(answer.getValue());

        TextView textView = binding.container.findViewById(1);
        textView.setText(DateUtils.formatDate(selectedDate, strings.StringDecoder.decode(1689524797012102462L)));
    }

    @Override
    public void clear() {

    }

    @Override
    public String getError() {
        return null;
    }

    @Override
    public void showApiError(String error) {
        ((BadgeView)binding.getRootView().findViewById(layoutId)).setError(error);
    }

    @Override
    public View getView() {
        return binding.getRootView();
    }

    @Override
    public boolean isFilled() {
        return !TextUtils.isEmpty(getAnswer().getValue());
    }

    @Override
    public GenericField getField() {
        return this.field;
    }

    @Override
    public void setField(GenericField field) {
        // Must run before getAnswer, isValid and clearAnswer, which all dereference field.
        this.field = field;
        updateRequired();

        TextView textView = binding.container.findViewById(1);
        // Placeholder label: a translated prefix, a decoded separator and the field name in lower
        // case.
        textView.setText(TranslationManager.getTranslation(strings.StringDecoder.decode(1689525024645369150L)) + strings.StringDecoder.decode(1689524994580598078L) + field.getName().toLowerCase());
        textView.setTextColor(formListener.getViewColor());

        // Tapping anywhere on the row opens the picker through clearAnswer; the delete icon asks
        // the form listener to remove this field from its section.
        this.binding.getRootView().setOnClickListener(this::onFieldClick);
        this.binding.iconDelete.setOnClickListener(this::onCheckClick);
    }

    @Override
    public String getFieldId() {
        // Returns the alias, so after refresh the field is known by a new UUID.
        return alias;
    }

    @Override
    public void setRequired(boolean required) {
        // Only required fields show the delete icon, so only they offer removal through
        // onCheckClick.
        if (required) {
            this.binding.iconDelete.setVisibility(View.VISIBLE);
        } else {
            this.binding.iconDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearAnswer() {
        // Builds a fresh calendar dialog on each call with this as listener, so a date pick
        // arrives in onDateSelected.
        this.optionsDialog = new CalendarDialog(
                (BaseActivity) binding.getRootView().getContext(),
                this.field.getName(),
                this,
                false,
                this.formListener.getViewColor());

        this.optionsDialog.setEvents(new FieldAvailability(buildOptions()));

        this.optionsDialog.show();
    }


    @Override
    public void refresh() {
        alias = UUID.randomUUID().toString();
    }

    @Override
    public void onDateSelected(Date date) {
        // Kept until a slot is chosen, which may happen later in a second dialog.
        this.pendingDate = date;

        FieldAvailability availability = new FieldAvailability(this.buildOptions());
        // Only slots of the options available on that date are listed.
        ArrayList<String> shifts = availability.getTimeSlots(availability.getFieldsOn(date), date);

        // A single slot is applied at once; zero or several slots go to a ListDialog, whose pick
        // comes back through onTagSelected.
        if (shifts.size() == 1) {
            onTagSelected(shifts.get(0));
        } else {
            ListDialog listDialog = new ListDialog((BaseActivity) binding.getRootView().getContext(), TranslationManager.getTranslation(strings.StringDecoder.decode(1689524723997658430L)), this);
            listDialog.setItems(shifts);
            listDialog.show();
        }
    }

    @Override
    public void onTagSelected(String tagID) {
        // Relies on clearAnswer having opened the calendar first, since optionsDialog is only
        // assigned there.
        this.optionsDialog.dismissDialog();
        // The tag is split on a decoded separator; the first part must parse as the hour and the
        // second as the minute, otherwise parseInt or the array index throws.
        final String[] split = tagID.split(strings.StringDecoder.decode(1689524672458050878L));

        final Calendar instance = Calendar.getInstance();
        instance.setTime(pendingDate);

        // Only hour and minute are replaced, so seconds and milliseconds carry over from
        // pendingDate; parts "9" and "30" give 09:30 on the picked day.
        instance.set(Calendar.HOUR_OF_DAY, Integer.parseInt(split[0]));
        instance.set(Calendar.MINUTE, Integer.parseInt(split[1]));
        selectedDate = instance.getTime();

        TextView textView = binding.container.findViewById(1);
        textView.setText(DateUtils.formatDate(selectedDate, strings.StringDecoder.decode(1689524663868116286L)));

        // The listener is told only after selectedDate and the label are both updated, so it sees
        // the new answer.
        this.formListener.refreshSection();
        this.formListener.onFormChanged();
    }

    private void onCheckClick(View v) {
        this.formListener.onFieldRemoved(this.callback, this);
    }

    private void onFieldClick(View v) {
        clearAnswer();
    }


    @Override
    public void showApiBadge(GenericFormBadge badge) {
        ((BadgeView)binding.getRootView().findViewById(layoutId)).setBadge(badge);
    }

    @Override
    public FormSection getSection() {
        return this.callback;
    }
}
