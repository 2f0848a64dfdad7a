/*
 * Shows a date question as a calendar and keeps the picked day as a text answer. bind fills the
 * title and group chip, installs a day-click handler only when enabled, sizes the calendar to the
 * screen and, for a required question, pre-fills today. Each path that sets a date tells the host
 * through onAnswerChanged. getAnswers wraps the date as one free-text answer, getNextId routes by
 * comparing it with the question's decisions, and setAnswers restores a saved date into the field
 * and the calendar.
 */
package app.survey2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;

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

import app.binding.QuestionDateBinding;

public class DateQuestionCell implements QuestionCell {

    private final SurveyHost host;
    private final QuestionDateBinding binding;
    private Question question;
    private ArrayList<Answer> answers;
    private String date;

    public DateQuestionCell(Context context, SurveyHost host) {
        this.host = host;
        // Inflated without a parent; the host takes the root through getView and attaches it
        // itself.
        this.binding =  QuestionDateBinding.inflate((LayoutInflater)context.getSystemService(StringDecoder.decode(1689478299696155966L)), null, false);
    }

    @Override
    public void bind(Question question, SurveyGroup group, boolean enabled) {
        this.question = question;
        this.binding.questionTitle.setText(question.getQuestion());
        this.binding.questionGroup.setText(group.getTitle());

        host.setHasImages(false);

        // Color.parseColor throws IllegalArgumentException on text it cannot read. A dark group
        // colour gets white chip text and any other colour gets black, and the colour also tints
        // the chip background.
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



        // When not enabled no day handler is set, so taps on the calendar change no answer.
        if(enabled) binding.calendarView.setClickCell(new calendar.OnDayClickListener() {
            @Override
            public void onDayClick(int y, int month, int d, calendar.CellTag cell) {
                // Builds the answer text from the tapped day. The month arrives zero-based, so
                // month 0 is passed to padTwoDigits as 1; the day is padded the same way.
                date = y + StringDecoder.decode(1689477101400280382L) + com.valtevel.woworker.utils.AppUtils.padTwoDigits(month + 1) + StringDecoder.decode(1689477092810345790L) + com.valtevel.woworker.utils.AppUtils.padTwoDigits(d);
                // Any tapped day shows the next button, before the text is parsed.
                host.onAnswerChanged(question, View.VISIBLE);

                // Parsing the text back moves the calendar's selection to the picked day before
                // the redraw; if parsing fails the calendar stays as it was.
                Date parsedDate = DateUtils.parseDate(date, StringDecoder.decode(1689477084220411198L));

                if(parsedDate != null)
                {
                    binding.calendarView.setDate(parsedDate.getTime());


                    binding.calendarView.refreshCalendar();
                }
            }
        });

        Display display = this.host.getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The calendar's width is the screen width less a 24 dp margin converted by DisplayUtils;
        // if that margin comes to 72 px, a 1080 px wide screen yields 1008.
        int width = (size.x) - DisplayUtils.dpToPx(24);

        this.binding.calendarView.setColor(com.valtevel.woworker.utils.AppUtils.colorPrimary);
        this.binding.calendarView.setWidth(width);

        this.binding.calendarView.refreshCalendar();

        // A required question starts answered with the current day, and the next button shows at
        // once. Running this after setAnswers would replace the restored date with today.
        if(question.getRequired() == 1) {
            Date now = Calendar.getInstance().getTime();
            date =  DateUtils.formatDate(now, StringDecoder.decode(1689478230976679230L));
            host.onAnswerChanged(question, View.VISIBLE);
        }

    }

    @Override
    public ArrayList<Answer> getAnswers() {

        // A new list on each call: empty while no date is set, otherwise one answer carrying the
        // question id and the date text.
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
        String nextId = StringDecoder.decode(1689478136487398718L);

        if(date != null)
        {
            // operators: 0 same day, 1 after, 2 before, 3 any other value
            for (Decision decision : question.getDecisions()) {

                // Decisions are tried in list order and the first match wins. Operator 3 matches
                // any date, so one placed early hides every decision after it. With [after X to A,
                // 3 to B], a date after X routes to A and any other date routes to B.
                if (decision.getOperator() == 0 && DateUtils.isSameDay(date, decision.getValueDate(), StringDecoder.decode(1689478123602496830L))) {
                    nextId = decision.getDestinationId();
                    break;
                }
                else if(decision.getOperator() == 1 && DateUtils.isAfter(date, decision.getValueDate(), StringDecoder.decode(1689478076357856574L))) {
                    nextId = decision.getDestinationId();
                    break;
                }
                else if(decision.getOperator() == 2 && DateUtils.isBefore(date, decision.getValueDate(), StringDecoder.decode(1689478029113216318L))) {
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

        // Only the first answer is read, and an empty list throws IndexOutOfBoundsException. Empty
        // text leaves the calendar untouched.
        this.date = answers.get(0).getFreeText();
        if(!TextUtils.isEmpty(this.date)) {
            Date parsedDate = DateUtils.parseDate(this.date, StringDecoder.decode(1689478183732038974L));
            if (parsedDate != null) {
                this.binding.calendarView.setDate(parsedDate.getTime());
                this.binding.calendarView.refreshCalendar();
            }
        }

    }

    @Override
    public View getView() {
        return this.binding.getRoot();
    }

    @Override
    public String getValidationError() {
        // The same fixed message whatever the cell's state.
        return StringDecoder.decode(1689477981868576062L);
    }

}
