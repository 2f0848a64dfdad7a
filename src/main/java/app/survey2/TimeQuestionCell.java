/*
 * Shows a question answered by a date and a time, picked on a calendar and on a 24-hour time
 * picker. The two picks are held apart in dateOnly and timeOnly and joined into date on every
 * change, so choosing one keeps the other. The host hears onAnswerChanged once both parts are
 * non-empty. getAnswers, getNextId and setAnswers work like the date-only cell, except that
 * routing compares to the minute and setAnswers splits a saved answer back into its parts and sets
 * both pickers.
 */
package app.survey2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Decision;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import strings.StringDecoder;
import app.screen2.DisplayUtils;
import app.util.DateUtils;
import app.util.TranslationManager;

import app.binding.QuestionDateTimeBinding;

public class TimeQuestionCell implements QuestionCell {

    private final SurveyHost host;

    private final QuestionDateTimeBinding binding;
    private Question question;
    private ArrayList<Answer> answers;
    private String date;
    /**
     * Both parts start from fixed initial values until a pick, a required question or setAnswers
     * replaces them; date stays null until one of those runs.
     */
    private String dateOnly = StringDecoder.decode(1689477977573608766L);
    private String timeOnly = StringDecoder.decode(1689477973278641470L);

    public TimeQuestionCell(Context context, SurveyHost host) {
        this.host = host;
        // Inflated without a parent; getView hands the root to the host.
        this.binding =  QuestionDateTimeBinding.inflate((LayoutInflater)context.getSystemService(StringDecoder.decode(1689477968983674174L)), null, false);
    }

    @Override
    public void bind(Question question, SurveyGroup group, boolean enabled) {

        this.question = question;
        this.binding.questionTitle.setText(question.getQuestion());
        this.binding.questionGroup.setText(group.getTitle());

        host.setHasImages(false);

        // Same chip colouring as the date cell: unreadable colour text makes Color.parseColor
        // throw, and a dark colour gets white text.
        if(!TextUtils.isEmpty(group.getColor()))
        {
            int color = Color.parseColor(group.getColor());
            if(com.valtevel.woworker.utils.AppUtils.isDarkColor(color))
                binding.questionGroup.setTextColor(Color.WHITE);
            else binding.questionGroup.setTextColor(Color.BLACK);
            this.binding.questionGroup.getBackground().setColorFilter(
                    color, PorterDuff.Mode.SRC_ATOP
            );
        }
        else  this.binding.questionGroup.setTextColor(com.valtevel.woworker.utils.AppUtils.colorPrimary);

        if(enabled) binding.calendarView.setClickCell(new calendar.OnDayClickListener() {
            @Override
            public void onDayClick(int y, int month, int d, calendar.CellTag cell) {
                // The calendar gives a zero-based month, which formatDateOnly shifts; the new day
                // is joined with whatever time is already held.
                dateOnly = formatDateOnly(y, month, d);
                date = dateOnly + StringDecoder.decode(1689477453587598654L) + timeOnly;
                // Both parts must be non-empty before the next button is shown.
                if(!TextUtils.isEmpty(dateOnly) && !TextUtils.isEmpty(timeOnly)) {
                    host.onAnswerChanged(question, View.VISIBLE);
                }

                // Parsing the full text moves the calendar's selection to the picked day; on
                // failure the calendar stays as it was.
                Date parsedDate = DateUtils.parseDate(date, StringDecoder.decode(1689477444997664062L));

                if(parsedDate != null) {
                    binding.calendarView.setDate(parsedDate.getTime());
                    binding.calendarView.refreshCalendar();
                }
            }
        });
        else
        {
            // When disabled, the calendar gets no day handler and the time picker takes no input,
            // though its change listener is still attached below.
            this.binding.timeView.setEnabled(false);
        }

        this.binding.titleTime.setText(TranslationManager.getTranslation(StringDecoder.decode(1689477900264197438L)));
        this.binding.titleTime.setText(TranslationManager.getTranslation(StringDecoder.decode(1689477848724589886L)));

        Display display = this.host.getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = (size.x) - DisplayUtils.dpToPx(24);

        this.binding.calendarView.setColor(com.valtevel.woworker.utils.AppUtils.colorPrimary);
        this.binding.calendarView.setWidth(width);
        this.binding.calendarView.refreshCalendar();

        this.binding.timeView.setIs24HourView(true);
        // Mirrors the day handler: the new time is joined with the held date part, and the next
        // button shows only when both parts are set.
        this.binding.timeView.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int hour, int minute) {
                timeOnly = formatTimeOnly(hour, minute);
                date = dateOnly + StringDecoder.decode(1689478475789815102L) + timeOnly;
                if(!TextUtils.isEmpty(dateOnly) && !TextUtils.isEmpty(timeOnly)) {
                    host.onAnswerChanged(question, View.VISIBLE);
                }


            }
        });

        // A required question starts answered with the current time. dateOnly and timeOnly are
        // set from the same moment, so editing either part keeps the other.
        if(question.getRequired() == 1) {
            // Calendar.getInstance uses the device's default time zone. Running this after
            // setAnswers would replace a restored answer with the current time.
            Calendar nowCalendar = Calendar.getInstance();
            Date now = nowCalendar.getTime();
            date =  DateUtils.formatDate(now, StringDecoder.decode(1689477797184982334L));
            dateOnly = formatDateOnly(nowCalendar.get(Calendar.YEAR), nowCalendar.get(Calendar.MONTH), nowCalendar.get(Calendar.DAY_OF_MONTH));
            timeOnly = formatTimeOnly(nowCalendar.get(Calendar.HOUR_OF_DAY), nowCalendar.get(Calendar.MINUTE));
            host.onAnswerChanged(question, View.VISIBLE);
        }

    }

    /** The date part of the answer; month is zero-based, as Calendar and the day picker give it. */
    private static String formatDateOnly(int year, int month, int day) {
        // For month 0 and day 5, padTwoDigits receives 1 and 5, and the year and the two padded
        // values are joined by two fixed separators.
        return year + StringDecoder.decode(1689477470767467838L) + com.valtevel.woworker.utils.AppUtils.padTwoDigits(month + 1) + StringDecoder.decode(1689477462177533246L) + com.valtevel.woworker.utils.AppUtils.padTwoDigits(day);
    }

    /** The time part of the answer, in 24-hour form. */
    private static String formatTimeOnly(int hour, int minute) {
        // Hours run 0 to 23, as the 24-hour picker and HOUR_OF_DAY give them; hour and minute are
        // each passed through padTwoDigits and joined by a fixed separator.
        return com.valtevel.woworker.utils.AppUtils.padTwoDigits(hour) + StringDecoder.decode(1689478484379749694L) + com.valtevel.woworker.utils.AppUtils.padTwoDigits(minute);
    }

    @Override
    public ArrayList<Answer> getAnswers() {

        // A new list on each call: empty while no date is set, otherwise one answer with the
        // question id and the combined text.
        answers = new ArrayList<>();
        if(!TextUtils.isEmpty(date))
        {
            Answer answer = new Answer();
            answer.setId(question.getId());
            answer.setFreeText(date);
            answers.add(answer);
        }

        return answers;
    }

    @Override
    public String getNextId() {

        // Returned when no date is set or when no decision matches.
        String nextId = StringDecoder.decode(1689477706990669118L);

        if(date != null) {
            // operators: 0 same minute, 1 after, 2 before, 3 any other value
            for (Decision decision : question.getDecisions()) {

                // Decisions are checked in list order and the first match wins, and operator 3
                // matches any answer, hiding every later decision. With [before X to A, 3 to B], a
                // time before X routes to A and any other time routes to B.
                if (decision.getOperator() == 0 && DateUtils.isSameMinute(date, decision.getValueDate(), StringDecoder.decode(1689477694105767230L))) {
                    nextId = decision.getDestinationId();
                    break;
                }
                else if(decision.getOperator() == 1 && DateUtils.isAfter(date, decision.getValueDate(), StringDecoder.decode(1689477621091323198L))) {
                    nextId = decision.getDestinationId();
                    break;
                }
                else if(decision.getOperator() == 2 && DateUtils.isBefore(date, decision.getValueDate(), StringDecoder.decode(1689477548076879166L))) {
                    nextId = decision.getDestinationId();
                    break;
                } else if (decision.getOperator() == 3) {
                    nextId = decision.getDestinationId();
                    break;
                }

            }
        }

        return nextId;
    }

    @Override
    public void setAnswers(ArrayList<Answer> answers) {

        // Only the first answer is read, and an empty list throws IndexOutOfBoundsException.
        this.date = answers.get(0).getFreeText();
        if(!TextUtils.isEmpty(this.date))
        {
            // The parts are split and the pickers set only when the text parses; otherwise date
            // keeps the new text while the parts and pickers keep their old values.
            Calendar calendar = DateUtils.parseCalendar(this.date);
            if(calendar != null)
            {
                // dateOnly is the text before the first occurrence of one marker, and timeOnly is
                // the text after the first occurrence of another, skipping one character. Keeping
                // them apart lets a later pick change one part and keep the other.
                this.dateOnly = date.substring(0, date.indexOf(StringDecoder.decode(1689477724170538302L)));
                this.timeOnly = date.substring(date.indexOf(StringDecoder.decode(1689477715580603710L)) + 1);

                this.binding.calendarView.setDate(calendar.getTimeInMillis());
                this.binding.calendarView.refreshCalendar();

                // TimePicker.setHour and setMinute exist from API 23; older devices use
                // setCurrentHour and setCurrentMinute.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

                    this.binding.timeView.setHour(calendar.get(Calendar.HOUR_OF_DAY));
                    this.binding.timeView.setMinute(calendar.get(Calendar.MINUTE));
                } else {

                    this.binding.timeView.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
                    this.binding.timeView.setCurrentMinute(calendar.get(Calendar.MINUTE));
                }
            }
        }

    }

    @Override
    public View getView() {
        return this.binding.getRoot();
    }

    @Override
    public String getValidationError() {
        // A fixed message, the same whatever the cell's state.
        return StringDecoder.decode(1689477475062435134L);
    }

}
