/*
 * A RecyclerView adapter that lays out a filter spinner row, a calendar row, one row per story in
 * the selected filter, and a footer row. StoryTimeline is built from the shared story list, and
 * selectedIndex, set by the spinner, chooses which of its lists getStories returns. Every row
 * count, view type and story index is derived from that filtered list: story rows sit at positions
 * 2 through n+1 and map to index position minus 2. Taps on rows, favourites, calendar cells and
 * month changes are all forwarded to the StoryView presenter.
 */
package app.story;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;
import com.valtevel.woworker.utils.AppUtils;

import app.util.DateUtils;
import app.screen2.DisplayUtils;
import app.util.LineTagHandler;
import app.util.TranslationManager;
import app.util.UrlConstants;
import app.binding.CalendarEventsBinding;
import app.binding.EventItemBinding;
import app.binding.FooterRecyclerviewBinding;
import app.binding.TabsEventsBinding;

import calendar.CellTag;

import strings.StringDecoder;
import com.androidquery.AQuery;

import java.util.ArrayList;
import java.util.Calendar;

public class StoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private final Activity activity;

    /**
     * AQuery loader bound to the activity. It loads each story's first image and its type and
     * state icons.
     */
    private final AQuery imageLoader;
    private final Category category;
    /**
     * The full, unfiltered list, held by reference. updateStories replaces its contents in place,
     * and indexOfId and toggleFavourite index into it rather than into the filtered list.
     */
    private final ArrayList<Story> stories;
    private final StoryView presenter;
    /**
     * The spinner position, from 0 to 2, which is passed to timeline.getStories. Whenever it
     * changes, every row must be rebound.
     */
    private int selectedIndex = 0;
    private final StoryTimeline timeline;

    public StoryListAdapter(Activity activity, Category category, ArrayList<Story> stories, StoryView presenter, Calendar currentDay) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.category = category;
        this.stories = stories;
        // The timeline shares the same list object and also receives the presenter's user id and
        // the current day.
        this.timeline = new StoryTimeline(stories, presenter.getUserId(), currentDay);
        this.imageLoader = new AQuery(activity);
        this.presenter = presenter;
    }

    /**
     * Shows the day label only on the first story row of each day. The label is made INVISIBLE
     * rather than GONE so rows keep their alignment. For example, at position 5 this story is
     * filtered index 3, and position minus 3 gives index 2, the story drawn just above. Position 2
     * has no story above it and always shows its label.
     */
    private void bindDate(int position, Story story, StoryViewHolder viewHolder) {
        String date = getDisplayDate(story);
        if (position - 2 != 0 && DateUtils.isSameDay(date, getDisplayDate(timeline.getStories(selectedIndex).get(position - 3)))) {
            viewHolder.dateLabel.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.dateLabel.setVisibility(View.VISIBLE);
            // A date that is today gets a header tinted with the primary colour. Other dates get a
            // white header, using the section format when the story's timeline value is 3.
            if (DateUtils.isToday(date)) {
                SpannableString text = AppUtils.formatDayHeader(date, true);
                viewHolder.dateLabel.setText(text);
                viewHolder.dateLabel.getBackground().setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            } else {
                SpannableString text = story.getEventTimeLine() == 3 ?
                        AppUtils.formatSectionHeader(date) :
                        AppUtils.formatDayHeader(date, false);
                viewHolder.dateLabel.setText(text);
                viewHolder.dateLabel.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    /**
     * Uses getTodayDate when it is non-empty and the start date is not today; otherwise it uses
     * the start date. For a story that started yesterday and has a today date, the today date is
     * shown.
     */
    private String getDisplayDate(Story story) {
        return !TextUtils.isEmpty(story.getTodayDate()) && !DateUtils.isToday(story.getEventDateStart()) ? story.getTodayDate() : story.getEventDateStart();
    }

    private void bindSectionHeader(int position, Story story, StoryViewHolder viewHolder) {
        // Holders are recycled, so old header views are removed first. Without this, headers would
        // pile up across binds.
        viewHolder.headerContainer.removeAllViews();
        // A header appears on the first row of the timeline-1 block and on the first row of the
        // timeline-3 block. Both are drawn as a bold primary-coloured label followed by a 1dp
        // line.
        if (isSectionStart(position, story, 1)) {
            viewHolder.headerContainer.setVisibility(View.VISIBLE);

            TextView header = new TextView(activity);
            header.setText(TranslationManager.translate(StringDecoder.decode(1689739261909060926L)).toUpperCase());
            header.setTextColor(AppUtils.colorPrimary);
            header.setTypeface(null, Typeface.BOLD);

            View line = new View(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(1));
            line.setLayoutParams(params);
            params.setMargins(DisplayUtils.dpToPx(10), 0, 0, 0);
            line.setBackgroundColor(AppUtils.colorPrimary);

            viewHolder.headerContainer.addView(header);
            viewHolder.headerContainer.addView(line);
        } else if (isSectionStart(position, story, 3)) {
            viewHolder.headerContainer.setVisibility(View.VISIBLE);

            TextView header = new TextView(activity);
            header.setText(TranslationManager.translate(StringDecoder.decode(1689739218959387966L)).toUpperCase());
            header.setTextColor(AppUtils.colorPrimary);
            header.setTypeface(null, Typeface.BOLD);

            View line = new View(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(1));
            line.setLayoutParams(params);
            params.setMargins(DisplayUtils.dpToPx(10), 0, 0, 0);
            line.setBackgroundColor(AppUtils.colorPrimary);

            viewHolder.headerContainer.addView(header);
            viewHolder.headerContainer.addView(line);
        } else {
            viewHolder.headerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the month and year the calendar widget now shows and passes them to presenter.setDate
     * with true. The view argument is unused.
     */
    private void onMonthChanged(CalendarViewHolder viewHolder, View view) {
        int month = viewHolder.calendar.getMonth();
        int year = viewHolder.calendar.getYear();
        presenter.setDate(month, year, true);
    }

    /**
     * Only cellTag is used; the row, column and day are ignored.
     */
    private void onCellClick(int row, int column, int eventDay, CellTag cellTag) {
        presenter.setSortMode(cellTag);
    }


    /**
     * The tag is the Story that onBindViewHolder last stored on the row root through
     * StoryViewHolder.setTag.
     */
    private void onStoryTagClick(View view) {
        Story story = (Story) view.getTag();
        presenter.openStory(story);
    }

    private void onFavouriteClick(Story story, View view) {
        presenter.editStory(story);
    }

    /**
     * True when the story's timeline value equals eventTimeline and the story either is the first
     * story row or follows a story with a different value. With values 1, 1, 3 at positions 2, 3
     * and 4, sections start at positions 2 and 4.
     */
    private boolean isSectionStart(int position, Story story, int eventTimeline) {
        return story.getEventTimeLine() == eventTimeline &&
                (position - 2 == 0 || timeline.getStories(selectedIndex).get(position - 3).getEventTimeLine() != eventTimeline);
    }

    /**
     * Builds the text as title, separator, date text, then status. The date text is a label plus
     * the formatted start. A finish on the same day replaces it with a start-to-finish time range,
     * and a finish on a later day appends a second label and the formatted finish.
     */
    private void bindTitle(Story story, StoryViewHolder viewHolder) {
        String title = story.getTitle();
        String date = TranslationManager.translate(StringDecoder.decode(1689739145944943934L)) + StringDecoder.decode(1689739120175140158L) + DateUtils.formatDateString(story.getEventDateStart(), StringDecoder.decode(1689739107290238270L));
        if (!TextUtils.isEmpty(story.getEventDateFinish())) {
            if (DateUtils.isSameDay(story.getEventDateStart(), story.getEventDateFinish())) {
                date = DateUtils.formatDateString(story.getEventDateStart(), StringDecoder.decode(1689739051455663422L)) + StringDecoder.decode(1689738995621088574L) + DateUtils.formatDateString(story.getEventDateFinish(), StringDecoder.decode(1689738987031153982L));
            } else {
                date += StringDecoder.decode(1689738948376448318L) + TranslationManager.translate(StringDecoder.decode(1689738939786513726L)) + StringDecoder.decode(1689738922606644542L) + DateUtils.formatDateString(story.getEventDateFinish(), StringDecoder.decode(1689738909721742654L));
            }
        }

        String status = StringDecoder.decode(1689738836707298622L);

        // Only a cancelled value of exactly 1 adds the translated, upper-cased label to the
        // status.
        if (story.getCancelled() == 1) {
            status = StringDecoder.decode(1689738832412331326L) + TranslationManager.translate(StringDecoder.decode(1689738823822396734L)).toUpperCase();
        }

        SpannableString titleSpan;
        int titleSpanLength;

        // Titles containing either marker are rendered as HTML with LineTagHandler and trimmed.
        // titleSpanLength then takes the rendered length, so the bold span covers the displayed
        // title rather than the raw markup.
        if (title.contains(StringDecoder.decode(1689738780872723774L)) || title.contains(StringDecoder.decode(1689738763692854590L))) {
            CharSequence htmlTitle = AppUtils.trimTrailing(Html.fromHtml(title, null, new LineTagHandler()));
            titleSpan = new SpannableString(htmlTitle + StringDecoder.decode(1689738733628083518L) + date + status);
            titleSpanLength = htmlTitle.length();
        } else {
            titleSpan = new SpannableString(title + StringDecoder.decode(1689738742218018110L) + date + status);
            titleSpanLength = title.length();
        }

        titleSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, titleSpanLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleSpan.setSpan(new StyleSpan(Typeface.BOLD), titleSpanLength + date.length(), titleSpanLength + date.length() + status.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        viewHolder.titleText.setText(titleSpan);

        titleSpan.setSpan(new RelativeSizeSpan(0.7f), 0, titleSpanLength, 0);
        titleSpan.setSpan(new RelativeSizeSpan(0.3f), titleSpanLength, titleSpanLength + date.length(), 0);
        titleSpan.setSpan(new RelativeSizeSpan(0.8f), titleSpanLength + date.length(), titleSpanLength + date.length() + status.length(), 0);
    }

    /**
     * Linear search over the full list, where the first match wins. When no id matches, the result
     * stays 0.
     */
    public int indexOfId(String eventId) {
        int index = 0;
        for (int i = 0; i < stories.size(); i++) {
            if (stories.get(i).getId().equals(eventId)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * The list is refilled in place because the timeline and the constructor both hold this same
     * object. The timeline is reloaded for the new day before every row is redrawn.
     */
    public void updateStories(ArrayList<Story> stories, Calendar day) {
        this.stories.clear();
        this.stories.addAll(stories);
        timeline.reload(this.stories, day);
        notifyDataSetChanged();
    }

    /**
     * position indexes the full list. The row notified is position plus 2, which skips the filter
     * and calendar rows, so position 0 refreshes row 2.
     */
    public void toggleFavourite(int position) {
        Story story = stories.get(position);
        story.setIsFavourite(!story.isFavourite());
        notifyItemChanged(position + 2);
    }

    @Override
    public int getItemCount() {
        // Filtered stories plus three fixed rows for the filter, calendar and footer. An empty
        // filter still yields 3 rows.
        ArrayList<Story> stories = timeline.getStories(selectedIndex);
        return stories.size() + 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types follow getItemViewType: 0 is the filter, 1 the calendar, 3 the footer, and
        // any other value a story.
        if (viewType == 0) {
            TabsEventsBinding binding = TabsEventsBinding.inflate(inflater, parent, false);
            return new FilterViewHolder(binding);
        }
        if (viewType == 1) {
            CalendarEventsBinding binding = CalendarEventsBinding.inflate(inflater, parent, false);
            return new CalendarViewHolder(binding);
        }
        if (viewType == 3) {
            FooterRecyclerviewBinding binding = FooterRecyclerviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new TextHolder(binding);
        } else {
            EventItemBinding binding = EventItemBinding.inflate(inflater, parent, false);
            // The click listener is attached once per created holder. The story it opens comes
            // from the tag that each bind sets.
            binding.getRoot().setOnClickListener((view) -> onStoryTagClick(view));
            return new StoryViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        if (rawHolder instanceof FilterViewHolder) {
            FilterViewHolder holder = (FilterViewHolder) rawHolder;
            // For informative categories the filter row is collapsed to 0 by 0, and no spinner is
            // bound.
            if (category.getCategoryInformative() == 1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
                params.setMargins(0, 0, 0, 0);
                holder.container.setLayoutParams(params);
                holder.container.requestLayout();
            } else {
                // The middle option is prefixed with the timeline's pending count, so it is
                // rebuilt on every bind.
                String[] options = {
                    TranslationManager.translate(StringDecoder.decode(1689739502427229502L)),
                    timeline.getPendingCount() + StringDecoder.decode(1689739459477556542L) + TranslationManager.translate(StringDecoder.decode(1689739450887621950L)),
                    TranslationManager.translate(StringDecoder.decode(1689739399348014398L))
                };

                ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_dropdown_item_1line, options);

                holder.filterSpinner.setAdapter(adapter);
                holder.filterSpinner.getBackground().setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                holder.filterBackground.getBackground().setColorFilter(AppUtils.withAlpha(AppUtils.colorPrimary, 1.0f), PorterDuff.Mode.SRC_ATOP);

                // The spinner can report the current selection back after setSelection. The
                // selectedIndex check in onItemSelected keeps that from causing another full
                // redraw.
                holder.filterSpinner.setSelection(selectedIndex);
                holder.filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        if (selectedIndex != pos) {
                            selectedIndex = pos;
                            // Redraws every row, since the story count, calendar data and footer
                            // position all depend on selectedIndex.
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        } else if (rawHolder instanceof CalendarViewHolder) {
            CalendarViewHolder holder = (CalendarViewHolder) rawHolder;
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            // The calendar width is the screen width minus 24dp.
            int width = size.x - DisplayUtils.dpToPx(24);
            // Both listeners are rebound on every bind. The month listener captures this holder so
            // it can read the calendar's current month and year.
            holder.calendar.setClickChangeMonth((view) -> this.onMonthChanged(holder, view));
            holder.calendar.setClickCell(this::onCellClick);
            holder.calendar.setWidth(width);
            // The calendar gets the filtered list, so its cells follow the spinner choice.
            holder.calendar.setData(timeline.getStories(selectedIndex));
            holder.calendar.refreshCalendar();
        } else if (rawHolder instanceof StoryViewHolder) {
            ArrayList<Story> stories = timeline.getStories(selectedIndex);
            Story story = stories.get(position - 2);
            StoryViewHolder holder = (StoryViewHolder) rawHolder;

            holder.setTag(story);

            bindDate(position, story, holder);

            // An event counts as past when its start is before today and it either has no finish
            // or its finish is also before today. Past events use a colour variant of the event
            // type's colour; all others use the colour as it is. An event that started yesterday
            // and ends tomorrow keeps the plain colour.
            if (DateUtils.isBeforeToday(story.getEventDateStart()) && (TextUtils.isEmpty(story.getEventDateFinish()) || DateUtils.isBeforeToday(story.getEventDateFinish()))) {
                holder.eventTypeBar.getBackground().setColorFilter(AppUtils.parseColorVariant(story.getEventType().getColor(), StringDecoder.decode(1689739360693308734L)), PorterDuff.Mode.SRC_ATOP);
            } else {
                holder.eventTypeBar.getBackground().setColorFilter(Color.parseColor(story.getEventType().getColor()), PorterDuff.Mode.SRC_ATOP);
            }

            // Only the first image is shown. Stories without images hide the image view.
            if (story.getImages().size() > 0) {
                imageLoader.id(holder.image).image(UrlConstants.injectParam(story.getImages().get(0), StringDecoder.decode(1689739347808406846L)));
                holder.image.setVisibility(View.VISIBLE);
            } else {
                holder.image.setVisibility(View.GONE);
            }


            imageLoader.id(holder.typeIcon).image(UrlConstants.injectParams(story.getEventType().getIconUrl(), StringDecoder.decode(1689739313448668478L), AppUtils.toHexColor(Color.WHITE)), true, true);

            // Informative events take priority. Otherwise state strings "0", "1" and "2" pick the
            // undefined, confirmed or rejected icon, and any other state sets no icon.
            if (story.isEventInformative()) {
                imageLoader.id(holder.stateIcon).image(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.events_icon_informative, null));
            } else if (String.valueOf(0).equals(story.getState())) {
                imageLoader.id(holder.stateIcon).image(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.events_icon_undefined, null));
            } else if (String.valueOf(1).equals(story.getState())) {
                imageLoader.id(holder.stateIcon).image(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.events_icon_confirmed, null));
            } else if (String.valueOf(2).equals(story.getState())) {
                imageLoader.id(holder.stateIcon).image(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.events_icon_rejected, null));
            }
            bindSectionHeader(position, story, holder);
            bindTitle(story, holder);

            // The favourite icon shows when the story is a favourite or its id equals one fixed
            // value.
            if (story.isFavourite() || story.getId().equals(StringDecoder.decode(1689739287678864702L))) {
                holder.favouriteIcon.setVisibility(View.VISIBLE);
                holder.favouriteIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            } else {
                holder.favouriteIcon.setVisibility(View.GONE);
            }

            // Rebound on each bind so the listener captures the story now in this row.
            holder.favouriteIcon.setOnClickListener((view) -> this.onFavouriteClick(story, view));

            if (story.isHidden()) {
                holder.hiddenIcon.setVisibility(View.VISIBLE);
            } else {
                holder.hiddenIcon.setVisibility(View.GONE);
            }
        } else if (rawHolder instanceof TextHolder) {
            ((TextHolder) rawHolder).label.setText(StringDecoder.decode(1689739266204028222L));
        }
    }

    // Row 0 is the filter, row 1 the calendar, the last row the footer and the rest are stories
    @Override
    public int getItemViewType(int position) {
        // The footer sits at the filtered size plus 2. With 4 stories, rows 2 to 5 are stories and
        // row 6 is the footer.
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else if (position == timeline.getStories(selectedIndex).size() + 2) {
            return 3;
        } else {
            return 2;
        }
    }

    /**
     * Holds the story row's views. headerContainer is the binding's layoutOldEvent, which
     * bindSectionHeader fills.
     */
    public static class StoryViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        View eventTypeBar;
        TextView dateLabel;
        ImageView typeIcon;
        TextView titleText;
        ImageView stateIcon;
        LinearLayout headerContainer;
        ImageView favouriteIcon;
        ImageView hiddenIcon;
        private final View root;

        public StoryViewHolder(EventItemBinding binding) {
            super(binding.getRoot());
            this.root = binding.getRoot();
            this.dateLabel = binding.day;
            this.image = binding.imageEvent;
            this.eventTypeBar = binding.background;
            this.typeIcon = binding.iconType;
            this.titleText = binding.text;
            this.stateIcon = binding.iconStatus;
            this.headerContainer = binding.layoutOldEvent;
            this.favouriteIcon = binding.iconFavourite;
            this.hiddenIcon = binding.iconHidden;
        }

        /**
         * Stores the bound story on the root view for onStoryTagClick to read.
         */
        public void setTag(Object tag) {
            root.setTag(tag);
        }
    }

    /**
     * Holds the filter row's container, spinner and underline. The container can be collapsed for
     * informative categories.
     */
    public static class FilterViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        AppCompatSpinner filterSpinner;
        View filterBackground;
        private final View root;

        public FilterViewHolder(TabsEventsBinding binding) {
            super(binding.getRootView());
            this.root = binding.getRootView();
            this.container = binding.rootLayout;
            this.filterSpinner = binding.spinner;
            this.filterBackground = binding.line;
        }
    }

    /**
     * Wraps the calendar widget whose data, width and listeners are set on each bind.
     */
    public static class CalendarViewHolder extends RecyclerView.ViewHolder {
        CalendarEvents calendar;
        private final View root;

        public CalendarViewHolder(CalendarEventsBinding binding) {
            super(binding.getRoot());
            this.root = binding.getRoot();
            this.calendar = binding.calendarView;
        }
    }

    /**
     * Footer row whose label onBindViewHolder sets to fixed text.
     */
    public static class TextHolder extends RecyclerView.ViewHolder {
        TextViewCF label;
        private final View root;

        public TextHolder(FooterRecyclerviewBinding binding) {
            super(binding.getRootView());
            this.root = binding.getRootView();
            this.label = binding.text;
        }
    }
}
