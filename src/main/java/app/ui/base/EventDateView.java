/*
 * A chip that shows a story's event dates and, when tapped, starts an activity with the calendar
 * events content URI, prefilled from the story. setDate must be called before a tap or before
 * createConcurrentChip, because both read the stored story. createConcurrentChip builds a separate
 * warning chip for the story's concurrent dates. Tapping that chip opens a list dialog, and
 * picking a date opens the story at that date's id through FeedActions. The main chip's text uses
 * localized formatting, while concurrent dates use DateUtils.formatDateString.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.CalendarContract;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.ConcurrentDate;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.utils.AppUtils;

import dialogs.DialogUtils;
import app.feed2.FeedActions;
import app.resources.BaseActivity;
import strings.StringDecoder;
import app.util.DateUtils;
import app.util.TranslationManager;

import java.util.TimeZone;

public class EventDateView extends IconTextView {

    /**
     * Set by setDate. addToCalendar does nothing while it is null.
     */
    private Story story;

    public EventDateView(Context context) {
        super (context);
        setup();
    }

    /**
     * Opens the calendar app to insert the event of this story.
     * @param context This param is context
     */
    private void addToCalendar(Context context) {
        if (story != null) {
            String eventStart = story.getEventDateStart();
            String eventFinish = story.getEventDateFinish();

            // The action string and every extra key come from StringDecoder. The extras carry the
            // story title, the start and end times in milliseconds, a generated link, a boolean,
            // an integer, the default time zone's display name and a color.
            Intent intent = new Intent(StringDecoder.decode(1689471045496393022L));
            intent.setData(CalendarContract.Events.CONTENT_URI);
            intent.putExtra(StringDecoder.decode(1689470920942341438L), story.getTitle());
            intent.putExtra(StringDecoder.decode(1689470895172537662L), DateUtils.parseToMillis(eventStart));
            // Without a finish date the start time is sent again, under a different key from the
            // one used for the finish time.
            if (TextUtils.isEmpty(eventFinish)) {
                intent.putExtra(StringDecoder.decode(1689470852222864702L), DateUtils.parseToMillis(eventStart));
            } else {
                intent.putExtra(StringDecoder.decode(1689470809273191742L), DateUtils.parseToMillis(eventFinish));
            }
            intent.putExtra(StringDecoder.decode(1689470774913453374L), buildEventUrl());
            intent.putExtra(StringDecoder.decode(1689470723373845822L), false);
            intent.putExtra(StringDecoder.decode(1689470693309074750L), 1);
            intent.putExtra(StringDecoder.decode(1689470654654369086L), TimeZone.getDefault().getDisplayName());
            intent.putExtra(StringDecoder.decode(1689470594524826942L), Color.GREEN);
            // If no app can handle the intent, startActivity throws ActivityNotFoundException,
            // which propagates to the click handler.
            context.startActivity(intent);
        }
    }

    private static void selectDate(FeedActions feedActions, Story story, Object result, AlertDialog dialog) {
        // The dialog result is cast to ConcurrentDate because the list given to showListDialog
        // holds ConcurrentDate objects.
        feedActions.openStoryAt(story, ((ConcurrentDate) result).getId());
    }

    private String buildEventUrl() {
        String eventUrl = StringDecoder.decode(1689470547280186686L);
        // The link's third argument joins the story id and its event date id with a separator from
        // StringDecoder.
        UniversalLink link = new UniversalLink(eventUrl, StringDecoder.decode(1689470388366396734L), story.getId() + StringDecoder.decode(1689470362596592958L) + story.getIdEventDate());

        return link.getGeneratedUrl();
    }

    public View createConcurrentChip(Activity activity, Story story, FeedActions feedActions) {
        // Each concurrent date gets its display text before the dialog lists it. This writes into
        // the story's own ConcurrentDate objects.
        for (ConcurrentDate date : story.getConcurrentDates()) {
            date.setDateFormatted(buildDateText(date.getEventDateStart(), date.getEventDateFinish()));
        }

        IconTextView chip = new IconTextView(activity);
        // The count comes from the story set by setDate. Exactly one date uses a fixed translated
        // message, and more than one uses the counted message from formatConcurrentCount.
        if (this.story.getConcurrentDates().size() == 1) {
            chip.setText(TranslationManager.getTranslation(StringDecoder.decode(1689471638201879870L)));
        } else {
            chip.setText(formatConcurrentCount(this.story.getConcurrentDates().size()));
        }
        chip.setIcon(R.drawable.icon_warning);
        // Tapping the chip opens the list dialog of concurrent dates.
        chip.setOnClickListener((view) -> showConcurrentDialog(activity, story, feedActions, view));
        return chip;
    }

    /**
     * Runs from the constructor after IconTextView has inflated its children, so views is already
     * set. It swaps in the event date icon and makes the whole view open the calendar on click.
     */
    protected void setup() {
        views.icon.setImageDrawable(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.wallcell_icon_event_date, null));
        setOnClickListener((view) -> onDateClicked(view));
    }

    public void setDate(Story story) {
        String datesToShow;
        this.story = story;
        // There are three cases. With no finish date, a translated prefix is followed by the
        // start. When start and finish fall on the same day, each is formatted with its own
        // pattern and the two are joined directly. Otherwise, translated labels precede both the
        // start and the finish.
        if (TextUtils.isEmpty(this.story.getEventDateFinish())) {
            datesToShow = TranslationManager.getTranslation(StringDecoder.decode(1689472230907366718L)) + StringDecoder.decode(1689472205137562942L) + DateUtils.formatLocalizedDateString(this.story.getEventDateStart(), StringDecoder.decode(1689472192252661054L));
        } else if (DateUtils.isSameDay(this.story.getEventDateStart(), this.story.getEventDateFinish())) {
            datesToShow = DateUtils.formatLocalizedDateString(this.story.getEventDateStart(), StringDecoder.decode(1689472106353315134L))
                    + DateUtils.formatLocalizedDateString(this.story.getEventDateFinish(), StringDecoder.decode(1689472020453969214L));
        } else {
            datesToShow = TranslationManager.getTranslation(StringDecoder.decode(1689471981799263550L)) + StringDecoder.decode(1689471956029459774L)
                    + DateUtils.formatLocalizedDateString(this.story.getEventDateStart(), StringDecoder.decode(1689471943144557886L))
                    + StringDecoder.decode(1689471857245211966L);
            datesToShow = datesToShow + TranslationManager.getTranslation(StringDecoder.decode(1689471848655277374L)) + StringDecoder.decode(1689471831475408190L)
                    + DateUtils.formatLocalizedDateString(this.story.getEventDateFinish(), StringDecoder.decode(1689471818590506302L));
        }
        // A separator and a translated text are appended after the dates, and the two spans cover
        // only that appended part, from datesToShow.length() to the end. For example, with 20
        // characters of dates and 8 appended characters, offsets 20 to 28 are drawn grey at 80%
        // size.
        SpannableString datesToView = new SpannableString(datesToShow + StringDecoder.decode(1689471732691160382L) + TranslationManager.getTranslation(StringDecoder.decode(1689471724101225790L)));
        datesToView.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey_800)), datesToShow.length(), datesToView.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        datesToView.setSpan(new RelativeSizeSpan(0.8f), datesToShow.length(), datesToView.length(), 0);
        views.text.setText(datesToView);
    }

    private String formatConcurrentCount(int count) {
        String message = TranslationManager.getTranslation(StringDecoder.decode(1689471204410182974L));
        // The count is substituted into the translated template by AppUtils.replaceTokens. For
        // example, 3 dates fill "3" into the template.
        return AppUtils.replaceTokens(message, String.valueOf(count));
    }

    private static void showConcurrentDialog(Activity activity, Story story, FeedActions feedActions, View view) {
        // The dialog title combines the story title with a translated text, and each chosen row is
        // passed to selectDate.
        DialogUtils.showListDialog((BaseActivity) activity, story.getTitle() + StringDecoder.decode(1689470354006658366L) + TranslationManager.getTranslation(StringDecoder.decode(1689470345416723774L)) + StringDecoder.decode(1689470293877116222L), story.getConcurrentDates(), (result, dialog) -> selectDate(feedActions, story, result, dialog));
    }

    private void onDateClicked(View view) {
        // Uses the clicked view's context to start the calendar activity.
        EventDateView.this.addToCalendar(view.getContext());
    }

    private String buildDateText(String dateStart, String dateFinish) {
        // Starts from a start-only text. A finish on the same day replaces that text entirely,
        // while a finish on a later day is appended to it.
        String datesToShow = TranslationManager.getTranslation(StringDecoder.decode(1689471513647828286L)) +
                StringDecoder.decode(1689471487878024510L) +
                DateUtils.formatDateString(dateStart, StringDecoder.decode(1689471474993122622L));

        if (!TextUtils.isEmpty(dateFinish)) {
            if (DateUtils.isSameDay(dateStart, dateFinish)) {
                datesToShow = DateUtils.formatDateString(dateStart, StringDecoder.decode(1689471419158547774L)) +
                        StringDecoder.decode(1689471363323972926L) +
                        DateUtils.formatDateString(dateFinish, StringDecoder.decode(1689471354734038334L));
            } else {
                datesToShow += StringDecoder.decode(1689471316079332670L) + TranslationManager.getTranslation(StringDecoder.decode(1689471307489398078L)) +
                        StringDecoder.decode(1689471290309528894L) + DateUtils.formatDateString(dateFinish, StringDecoder.decode(1689471277424627006L));
            }
        }

        return datesToShow;
    }
}
