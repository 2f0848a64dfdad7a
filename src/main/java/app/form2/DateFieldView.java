/*
 * Shows a date field as a tappable row with a calendar icon and a label, and picks the date
 * through a CalendarDialog. Tapping the root calls clearAnswer, which opens the dialog with
 * availability built from the field's options, or from a one-year-back to one-year-ahead default.
 * This object is passed as the dialog's PickerListener. onDateSelected stores a date, shows it
 * formatted in the label, and tells the listener to refresh the section and that the form changed.
 * getAnswer formats the stored date into the answer value, and setAnswer parses a value and sends
 * it through onDateSelected. A BadgeView under the container shows API errors and badges.
 */
package app.form2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import dialog.CalendarDialog;
import dialog.PickerListener;

import app.calendar.FieldAvailability;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import app.form.FieldItem;
import app.form.FormSection;
import app.form.SectionListener;

import app.binding.GenericFieldBinding;

import app.resources.BaseActivity;

import app.util.DateUtils;
import app.screen2.DisplayUtils;
import app.util.TranslationManager;

import strings.StringDecoder;

public class DateFieldView implements FieldItem, PickerListener {
    /**
     * Null until setField; getAnswer, clearAnswer and the conditional check all read it.
     */
    private GenericField field;
    /**
     * Null means no date has been chosen, and getAnswer then uses a fixed fallback value.
     */
    private Date date;
    private final FormSection host;
    /**
     * View id of the BadgeView, which showApiError and showApiBadge use to find it again.
     */
    private int layoutId;
    //UI
    private final GenericFieldBinding binding;
    //OTHER
    private final SectionListener listener;
    private String alias = StringDecoder.decode(1689523641665899838L);

    private void applyConditional() {
        host.setSectionShown(field.getConditional() == 0 || (listener.isFieldAllowed(field)));
    }


    public DateFieldView(Context context, SectionListener listener, FormSection host) {
        this.listener = listener;
        this.host = host;

        // The service returned is cast to LayoutInflater.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(1689523637370932542L));
        // Inflated with no parent and not attached; getView hands the root out for placement.
        binding = GenericFieldBinding.inflate(inflater, null, false);

        binding.getRootView().setTag(this);
        // Built in the constructor, so the label with id 1 exists before setField and
        // onDateSelected look it up.
        buildViews();
    }

    private void buildViews() {
        ImageView icon = new ImageView(binding.getRootView().getContext());
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        icon.setImageDrawable(ResourcesCompat.getDrawable(binding.getRootView().getContext().getResources(), R.drawable.wow_icon_calendar, null));
        // The icon is tinted with the listener's view color; SRC_ATOP keeps the drawable's shape
        // and replaces its color.
        icon.setColorFilter(listener.getViewColor(), PorterDuff.Mode.SRC_ATOP);

        TextView label = new TextView(binding.getRootView().getContext());
        // setField and onDateSelected find the label through this id with findViewById.
        label.setId(1);
        label.setSingleLine(true);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(DisplayUtils.dpToPx(8), 0, DisplayUtils.dpToPx(8), 0);
        label.setLayoutParams(lp);
        // The badge view is added before the icon and label; its id is kept in layoutId for
        // showApiError and showApiBadge.
        addContainer();
        binding.container.addView(icon);
        binding.container.addView(label);
        binding.container.setGravity(Gravity.CENTER);
        binding.container.setBackground(ResourcesCompat.getDrawable(binding.getRootView().getContext().getResources(), R.drawable.background_layout_white_border, null));
        // The row is at least 44dp tall even if the label is short.
        binding.container.setMinimumHeight(DisplayUtils.dpToPx(44));
        LinearLayout.LayoutParams lpv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The root fills the parent's width and leaves 4dp below.
        lpv.setMargins(0, 0, 0, DisplayUtils.dpToPx(4));
        binding.getRootView().setLayoutParams(lpv);
    }

    private void addContainer() {
        final LinearLayout badgeLayout = new BadgeView(binding.getRootView().getContext());
        // The badge's id is kept here so it can be found by findViewById after the constructor
        // returns.
        layoutId = badgeLayout.getId();
        //Add it to parent layout
        binding.getRootView().addView(badgeLayout);
        //Add constraints
        final ConstraintSet constraintSet = new ConstraintSet();
        // Cloning first copies the constraints the other children already have, so applyTo changes
        // only the badge's. The connects place the badge under the container and stretch it from
        // the root's start to its end.
        constraintSet.clone(binding.getRootView());
        constraintSet.connect(badgeLayout.getId(), ConstraintSet.TOP, binding.container.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(badgeLayout.getId(), ConstraintSet.START, binding.getRootView().getId(), ConstraintSet.START);
        constraintSet.connect(badgeLayout.getId(), ConstraintSet.END, binding.getRootView().getId(), ConstraintSet.END);
        constraintSet.applyTo(binding.getRootView());
    }

    /**
     * Builds a new list each call. A field with options contributes all of them. A field with none
     * gets one synthetic option with the field's id and the minDate and maxDate bounds.
     */
    private ArrayList<GenericField> buildOptions() {
        ArrayList<GenericField> entries = new ArrayList<>();
        //Default option when the field has none: from one year ago to one year ahead
        if (field.getOptions().isEmpty()) {
            // The range is given as formatted strings from minDate and maxDate, both computed from
            // the current time at the moment of the call.
            final GenericField option = new GenericField(field.getId(), StringDecoder.decode(1689523529996750142L), 0, 0, 0,
                    StringDecoder.decode(1689523525701782846L), StringDecoder.decode(1689523521406815550L),
                    minDate(), maxDate(), null, null);
            entries.add(option);
        } else
            entries.addAll(field.getOptions());
        return entries;
    }

    private String maxDate() {
        final Calendar calendar = Calendar.getInstance();
        // One calendar year after now, so the same day and month next year, formatted with a fixed
        // pattern.
        calendar.add(Calendar.YEAR, 1);
        return DateUtils.formatDate(calendar.getTime(), StringDecoder.decode(1689523517111848254L));
    }

    private String minDate() {
        final Calendar calendar = Calendar.getInstance();
        // One calendar year before now, formatted with a fixed pattern.
        calendar.add(Calendar.YEAR, -1);
        return DateUtils.formatDate(calendar.getTime(), StringDecoder.decode(1689523431212502334L));
    }

    @Override
    public boolean isValid() {
        // Both isValid and isFilled format the answer and check that its value is not empty.
        return !TextUtils.isEmpty(getAnswer().getValue());
    }

    @Override
    public void clear() {
        // Only the stored date is dropped; the label keeps showing the last formatted value.
        date = null;
    }

    @Override
    public boolean isFilled() {
        return !TextUtils.isEmpty(getAnswer().getValue());
    }

    @Override
    public GenericFieldAnswer getAnswer() {
        // A set date is formatted with a fixed pattern; otherwise a fixed fallback string is used.
        final String result = (date != null) ? DateUtils.formatDate(date, StringDecoder.decode(1689523345313156414L)) : StringDecoder.decode(1689523298068516158L);
        GenericFieldAnswer answer = new GenericFieldAnswer();
        answer.setFieldId(field.getId());
        answer.setValue(result);
        answer.setAlias(alias);
        return answer;
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        // Going through onDateSelected means setting an answer also updates the label and fires
        // refreshSection and onFormChanged.
        onDateSelected(DateUtils.parseDate(answer.getValue()));
    }

    @Override
    public void showApiError(String error) {
        ((BadgeView) binding.getRootView().findViewById(layoutId)).setError(error);
    }

    @Override
    public String getError() {
        return null;
    }


    @Override
    public void setRequired(boolean required) {
        // The delete icon is visible only for required fields; tapping it removes the field
        // through onIconClick.
        if (required)
            binding.iconDelete.setVisibility(View.VISIBLE);
        else
            binding.iconDelete.setVisibility(View.GONE);
    }

    @Override
    public void showApiBadge(GenericFormBadge badge) {
        ((BadgeView) binding.getRootView().findViewById(layoutId)).setBadge(badge);
    }

    /**
     * Must be called before getAnswer or clearAnswer, which read field.
     */
    @Override
    public void setField(GenericField field) {
        // The field is stored before applyConditional and the click handlers use it.
        this.field = field;
        applyConditional();
        // The label text is a translated prefix, a fixed separator and the field name in lower
        // case.
        final TextView cv = binding.container.findViewById(1);

        final String translated = TranslationManager.getTranslation(StringDecoder.decode(1689523568651455806L));
        cv.setText(new StringBuilder().append(translated).append(StringDecoder.decode(1689523538586684734L)).append(field.getName().toLowerCase()));
        cv.setTextColor(listener.getViewColor());
        //Set views
        binding.getRootView().setOnClickListener(this::onRootClick);
        binding.iconDelete.setOnClickListener(this::onIconClick);
    }


    @Override
    public void onDateSelected(Date date) {
        // The date is stored before the label is updated, so getAnswer already sees it when the
        // listener callbacks run.
        this.date = date;
        final Date choosenDate = date;
        final String value = DateUtils.formatDate(choosenDate, StringDecoder.decode(1689523293773548862L));
        final TextView cv = binding.container.findViewById(1);
        cv.setText(value);
        // The listener is told after the label shows the new value.
        listener.refreshSection();
        listener.onFormChanged();
    }

    @Override
    public View getView() {
        return binding.getRootView();
    }

    @Override
    public void init() {

    }

    @Override
    public void clearAnswer() {
        // Opens the picker rather than clearing anything. The view's context is cast to
        // BaseActivity, so the row must be inflated from such an activity or a ClassCastException
        // follows.
        final CalendarDialog calendarDialog = new CalendarDialog((BaseActivity)binding.getRootView().getContext(), field.getName(), this, true, listener.getViewColor());
        // The dialog's availability comes from buildOptions, so a field without options still gets
        // the one-year window on either side of today.
        calendarDialog.setEvents(new FieldAvailability(buildOptions()));
        // An existing date is preselected; with none the dialog opens without a selection set
        // here.
        if (date != null)
            calendarDialog.setSelectedDate(date);
        calendarDialog.show();
    }

    private void onIconClick(View v) {
        // Removal is left to the listener, which gets both the section and this item.
        listener.onFieldRemoved(host, this);
    }

    private void onRootClick(View v) {
        clearAnswer();
    }

    @Override
    public GenericField getField() {
        return field;
    }

    @Override
    public FormSection getSection() {
        return host;
    }

    @Override
    public ArrayList<GenericFieldAnswer> getAnswers() {
        return null;
    }

    @Override
    public String getFieldId() {
        return alias;
    }

    @Override
    public void onTagSelected(String tag) {
        //Not used
    }

    @Override
    public void refresh() {
        // Every call creates a new random alias, which later answers and getFieldId then report.
        alias = UUID.randomUUID().toString();
    }
}
