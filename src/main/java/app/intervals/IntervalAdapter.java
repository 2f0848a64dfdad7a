/*
 * Binds interval rows and a footer row (view type 3) into a RecyclerView. Each row shows, for a
 * day when mode is 1 or for a week otherwise, the worked total against an expected duration, drawn
 * as a colored proportion bar. The list passed in is kept by reference, and setData appends to it,
 * so binding, getItemCount and getItems all read the same rows. WorkingDayStatus supplies the open
 * interval, whose elapsed time is added live to the matching row. The loading flag is set through
 * setLoading and cleared by setData; it gates footer taps and drives an animated footer message.
 */
package app.intervals;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.FooterRecyclerviewBinding;
import app.binding.IntervalGroupedViewBinding;
import app.model2.WorkingDayStatus;
import app.util.DateUtils;
import app.util.TranslationManager;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class IntervalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IntervalAdapterView{

    private Context context;
    /**
     * Kept by reference, not copied, so clear, setData and getItems all act on the list the
     * constructor received.
     */
    private ArrayList<IntervalItem> items;
    /**
     * Source of the currently open interval, replaced on each setData.
     */
    private WorkingDayStatus data;
    private View.OnClickListener itemClickListener;
    private View.OnClickListener footerClickListener;
    /**
     * A value of 1 selects per-day rows; any other value selects per-week rows.
     */
    private final int mode;
    /**
     * True from setLoading(true) until setData or setLoading(false); while it is true, footer taps
     * are dropped and the footer text animates.
     */
    private boolean loading = false;

    public IntervalAdapter(Context context, ArrayList<IntervalItem> items, int mode, WorkingDayStatus data, View.OnClickListener onClickListener, View.OnClickListener footerClickListener) {
        this.context = context;
        this.items = items;
        this.mode = mode;
        this.data = data;
        this.itemClickListener = onClickListener;
        this.footerClickListener = footerClickListener;
    }

    /**
     * Builds the green filled part of the bar with zero width and the ratio as its layout weight,
     * so its width comes from that weight inside barContainer; the eight 50px radii round all four
     * corners on both axes.
     */
    private LinearLayout createBarLayout(float percentageValue) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                percentageValue
        ));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(context.getResources().getColor(R.color.green));
        gradientDrawable.setCornerRadii(new float[]{50, 50, 50, 50, 50, 50, 50, 50 });
        linearLayout.setBackground(gradientDrawable);

        return linearLayout;
    }

    /**
     * Forwards a footer tap only when not loading and a listener is set, so repeated taps during a
     * load are ignored.
     */
    private void onFooterClick(View v) {
        if (!loading && footerClickListener != null) {
            footerClickListener.onClick(v);
        }
    }

    @Override
    public void setFooterClickListener(View.OnClickListener clickListener) {
        this.footerClickListener = clickListener;
        // Rebinds every row so the footer text reflects whether a listener is now present.
        notifyDataSetChanged();
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        // Rebinding the footer is what starts or stops the message cycle in onBindViewHolder.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            Interval interval = items.get(position).getInterval();

            Float percentageFloat = null;
            int color = 0;
            boolean hasBar = false;

            // Tags the root with its interval so the click listener set in onCreateViewHolder,
            // which receives that root view, can read which row was tapped.
            viewHolder.setTag(interval);

            boolean isRunningInterval;

            // An open interval on the same day or week adds the time elapsed since it started
            if (data.getInterval() != null && (data.getInterval().getDay().equals(interval.getDay())
                    || (mode != 1 && DateUtils.parseWeekOfYear(data.getInterval().getDay()) == interval.getWeek())) &&
                    data.isIntervalOpen()) {
                // Adds the elapsed value from millisBetween, divided by 1000, to the stored total;
                // for example, a total of 3600 with millisBetween returning 1,800,000 shows 5400.
                // In week mode, an open interval anywhere in the same week counts, not only on the
                // same day.
                long totalMillis = interval.getTotal() + (DateUtils.millisBetween(DateUtils.parseDate(data.getInterval().getDateIn()), Calendar.getInstance().getTime()) / 1000L);
                viewHolder.totalText.setText(AppUtils.formatDuration(totalMillis));
                // Lets the ratio code below repeat the same live addition.
                isRunningInterval = true;
            } else {
                viewHolder.totalText.setText(AppUtils.formatDuration(interval.getTotal()));
                isRunningInterval = false;
            }

            if (mode == 1) {
                // Reformats the day string, then uppercases its first character for the label.
                String dateString = DateUtils.reformatDate(interval.getDay(), StringDecoder.decode(1689917155159493950L), StringDecoder.decode(1689917107914853694L));
                String capitalizedDate = dateString.substring(0, 1).toUpperCase() + dateString.substring(1);
                viewHolder.dayLabel.setText(capitalizedDate);

                viewHolder.durationText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689917034900409662L)) + StringDecoder.decode(1689917022015507774L) + AppUtils.formatDuration(interval.getDayDuration()));

                // The live total, including the open interval's elapsed part when running, is
                // rounded by roundToNearestMinute; every ratio and threshold check uses this
                // rounded value, while the total text above shows the unrounded one.
                long roundedMillis = AppUtils.roundToNearestMinute(isRunningInterval ?
                        interval.getTotal() + (DateUtils.millisBetween(DateUtils.parseDate(data.getInterval().getDateIn()), Calendar.getInstance().getTime()) / 1000L
                        ) : interval.getTotal());

                // Over the expected duration, the ratio is expected/actual on a red track; for
                // example, 28800 expected against 36000 gives 0.8. Under it, the ratio is
                // actual/expected on a light gray track. Equal values give 1, or 0 when both are
                // zero.
                if (Float.valueOf(interval.getDayDuration()) < Float.valueOf(roundedMillis)) {
                    percentageFloat = Float.valueOf(interval.getDayDuration())/Float.valueOf(roundedMillis);
                    color = context.getResources().getColor(R.color.red);
                } else {
                    if (Float.valueOf(interval.getDayDuration()) > Float.valueOf(roundedMillis)) {
                        percentageFloat = Float.valueOf(roundedMillis) / Float.valueOf(interval.getDayDuration());
                    } else {
                        percentageFloat = interval.getDayDuration() != 0 || roundedMillis != 0 ? 1f : 0f;
                    }
                    color = Color.LTGRAY;
                }

                // Show the expected duration only when the difference exceeds 30 minutes
                if ((Float.valueOf(interval.getDayDuration()) + 30*60 < Float.valueOf(roundedMillis)) || Float.valueOf(interval.getDayDuration()) - 30*60 > Float.valueOf(roundedMillis))  {
                    // For example, 28800 expected against 30000 differs by 1200, which is not over
                    // the 1800 threshold, so the text is hidden; against 31000 it is shown.
                    viewHolder.durationText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.durationText.setVisibility(View.GONE);
                }

                // A zero expected duration means no bar and no expected text; the total is also
                // hidden when the stored total is 0, and the live addition is not considered here.
                if (interval.getDayDuration() == 0) {
                    viewHolder.totalText.setVisibility(interval.getTotal() == 0 ? View.GONE : View.VISIBLE);
                    viewHolder.durationText.setVisibility(View.GONE);
                } else {
                    viewHolder.totalText.setVisibility(View.VISIBLE);
                    hasBar = true;
                }
            } else {
                // The label joins a translated prefix, the week number and the start date that
                // getWeekStart returns for that week and year.
                Date weekStartDate = DateUtils.getWeekStart(interval.getWeek(), interval.getYear());
                String weekLabel = TranslationManager.getTranslation(StringDecoder.decode(1689917013425573182L)) + StringDecoder.decode(1689916991950736702L) + interval.getWeek() + StringDecoder.decode(1689916983360802110L) + DateUtils.formatDate(weekStartDate, StringDecoder.decode(1689916970475900222L));
                viewHolder.dayLabel.setText(weekLabel);

                viewHolder.durationText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689916923231259966L)) + StringDecoder.decode(1689916910346358078L) + AppUtils.formatDuration(interval.getWeekDuration()));

                // Same computation as the day branch, with week duration in place of day duration.
                long roundedMillis = AppUtils.roundToNearestMinute(isRunningInterval ?
                        interval.getTotal() + (DateUtils.millisBetween(DateUtils.parseDate(data.getInterval().getDateIn()), Calendar.getInstance().getTime()) / 1000L
                        ) : interval.getTotal());

                if (Float.valueOf(interval.getWeekDuration()) < Float.valueOf(roundedMillis)) {
                    percentageFloat = Float.valueOf(interval.getWeekDuration())/Float.valueOf(roundedMillis);
                    color = context.getResources().getColor(R.color.red);
                } else {
                    if (Float.valueOf(interval.getWeekDuration()) > Float.valueOf(roundedMillis)) {
                        percentageFloat = Float.valueOf(roundedMillis) / Float.valueOf(interval.getWeekDuration());
                    } else {
                        percentageFloat = interval.getWeekDuration() != 0 || roundedMillis != 0 ? 1f : 0f;
                    }
                    color = Color.LTGRAY;
                }

                // Show the expected duration only when the difference exceeds 30 minutes
                if ((Float.valueOf(interval.getWeekDuration()) + 30*60 < Float.valueOf(roundedMillis)) || Float.valueOf(interval.getWeekDuration()) - 30*60 > Float.valueOf(roundedMillis))  {
                    viewHolder.durationText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.durationText.setVisibility(View.GONE);
                }

                if (interval.getWeekDuration() == 0) {
                    viewHolder.totalText.setVisibility(interval.getTotal() == 0 ? View.GONE : View.VISIBLE);
                    viewHolder.durationText.setVisibility(View.GONE);
                } else {
                    viewHolder.totalText.setVisibility(View.VISIBLE);
                    hasBar = true;
                }
            }

            // Either flag equal to 1 shows the alert icon, and tapping it shows a short translated
            // toast.
            if (interval.getModified() == 1 || interval.getWithIncidence() == 1) {
                viewHolder.alertIcon.setVisibility(View.VISIBLE);
                viewHolder.alertIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast toast = Toast.makeText(context, TranslationManager.getTranslation(StringDecoder.decode(1689918383520140606L)), Toast.LENGTH_SHORT);
                        toast.show();
                    }
                });
            } else {
                viewHolder.alertIcon.setVisibility(View.GONE);
                // Clearing the listener matters because holders are reused for other rows.
                viewHolder.alertIcon.setOnClickListener(null);
            }

            if (hasBar) {
                viewHolder.barContainer.setVisibility(View.VISIBLE);
                // Removing old children first keeps a reused holder from stacking a second bar.
                viewHolder.barContainer.removeAllViews();
                viewHolder.barContainer.addView(createBarLayout(percentageFloat));
                // The container's own rounded background, red or light gray, forms the track
                // behind the green bar.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(color);
                gradientDrawable.setCornerRadii(new float[]{50, 50, 50, 50, 50, 50, 50, 50 });
                viewHolder.barContainer.setBackground(gradientDrawable);
            } else {
                viewHolder.barContainer.setVisibility(View.GONE);
            }
        } else if (holder instanceof FooterViewHolder){
            FooterViewHolder viewHolder = (FooterViewHolder) holder;
            // The tap goes through onFooterClick, so loading is checked when the user taps, not at
            // bind time.
            viewHolder.root.setOnClickListener(this::onFooterClick);
            viewHolder.messageView.setTextColor(AppUtils.colorPrimary);
            // With no items the message is hidden; otherwise the text depends on the listener and
            // the loading state.
            if (items.size() == 0) {
                viewHolder.messageView.setVisibility(View.GONE);
            } else {
                if (footerClickListener == null) {
                    viewHolder.messageView.setVisibility(View.VISIBLE);
                    // With no listener, a fixed translated message is shown and taps do nothing.
                    viewHolder.messageView.setText(TranslationManager.getTranslation(StringDecoder.decode(1689916901756423486L)));
                } else {
                    viewHolder.messageView.setVisibility(View.VISIBLE);
                    if (loading) {
                        // Cycles the loading text through three steps while loading lasts
                        Handler handler = new Handler();
                        // The first step runs after 300 ms and then every 600 ms, with ticks going
                        // 1, 2, 3 and back to 0. Once loading is false the runnable does not
                        // repost, which ends the cycle.
                        handler.postDelayed(new Runnable() {
                            int ticks = 0;

                            @Override
                            public void run() {
                                ticks += 1;
                                if (loading) {
                                    if (ticks == 1) {
                                        viewHolder.messageView.setText(TranslationManager.getTranslation(StringDecoder.decode(1689918271850990910L)) + StringDecoder.decode(1689918237491252542L));
                                    } else if (ticks == 2) {
                                        viewHolder.messageView.setText(TranslationManager.getTranslation(StringDecoder.decode(1689918228901317950L)) + StringDecoder.decode(1689918194541579582L));
                                    } else if (ticks == 3) {
                                        viewHolder.messageView.setText(TranslationManager.getTranslation(StringDecoder.decode(1689918181656677694L))  + StringDecoder.decode(1689918147296939326L));
                                    }

                                    if (ticks == 3) {
                                        ticks = 0;
                                    }

                                    handler.postDelayed(this, 600);
                                }
                            }
                        }, 300);
                    } else {
                        // When not loading, a fixed translated message is shown.
                        viewHolder.messageView.setText(TranslationManager.getTranslation(StringDecoder.decode(1689916850216815934L)));
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 3 is the footer; any other value gets an interval row, whose root receives the
        // shared item click listener once, at creation.
        if (viewType == 3) {
            FooterRecyclerviewBinding binding = FooterRecyclerviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FooterViewHolder(binding);
        }
        IntervalGroupedViewBinding intervalGroupedViewBinding = IntervalGroupedViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        intervalGroupedViewBinding.getRoot().setOnClickListener(itemClickListener);
        return new ItemViewHolder(intervalGroupedViewBinding);
    }

    /**
     * Holds the row's views from the binding: label, alert icon, total text, expected-duration
     * text and bar container.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        TextView dayLabel;
        ImageView alertIcon;
        TextView totalText;
        TextView durationText;
        LinearLayout barContainer;

        public ItemViewHolder (IntervalGroupedViewBinding intervalGroupedViewBinding) {
            super(intervalGroupedViewBinding.getRoot());
            this.rootView = this.itemView;
            this.dayLabel = intervalGroupedViewBinding.intervalDay;
            this.alertIcon = intervalGroupedViewBinding.icon;
            this.totalText = intervalGroupedViewBinding.total;
            this.durationText = intervalGroupedViewBinding.ofLabel;
            this.barContainer = intervalGroupedViewBinding.percentageContainer;
        }

        public void setTag(Object tag) {
            rootView.setTag(tag);
        }
    }

    /**
     * Holds the footer's tappable root and its message text.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        View root;
        TextViewCF messageView;

        public FooterViewHolder (FooterRecyclerviewBinding footerRecyclerviewBinding) {
            super(footerRecyclerviewBinding.getRootView());
            this.root = footerRecyclerviewBinding.getRootView();
            this.messageView = footerRecyclerviewBinding.text;
        }
    }

    @Override
    public void setData(WorkingDayStatus workingDayStatus, ArrayList<IntervalItem> newItems) {
        // Replaces the status but appends the new rows rather than replacing them, and ends
        // loading before rebinding; call clear first to start over.
        this.data = workingDayStatus;
        items.addAll(newItems);
        loading = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each IntervalItem carries its own view type; onCreateViewHolder treats 3 as the footer.
        return items.get(position).getViewType();
    }

    @Override
    public ArrayList<IntervalItem> getItems() {
        return items;
    }

    @Override
    public Interval getLastInterval() {
        // Returns the interval of the final row; the list must be non-empty, since get(-1) throws.
        return items.get(items.size() - 1).getInterval();
    }

    @Override
    public void clear() {
        // Empties the same list that getItems returns; unlike setData, it does not call
        // notifyDataSetChanged.
        items.clear();
    }
}
