/*
 * Feeds a RecyclerView from a list of IntervalItem entries, and each entry picks its row kind
 * through getViewType: 1 makes a day header, 3 a footer message, 4 a header with a register button
 * and calendar icon, and any other value a row for one interval. onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder fills it from the item's Interval and the current
 * WorkingDayStatus config. Row taps open a WorkingHoursChecker dialog, show a toast or message
 * dialog, or go to the ActionListener. Footer taps go to a replaceable click listener. The busy
 * flag is set by setLoading and cleared by setData; it drives the footer's animated loading text
 * and blocks footer taps while set.
 */
package app.intervals;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.beans.WorkingHourIncidence;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.utils.AppUtils;

import app.model2.UserSession;
import app.model2.WorkingDayStatus;

import java.util.ArrayList;
import java.util.Calendar;

import app.workinghours2.WorkingHoursDialogListener;
import app.workinghours2.WorkingHoursChecker;

import app.util.TranslationManager;
import app.util.DateUtils;

import dialogs.DialogUtils;

import app.resources.BaseActivity;

import strings.StringDecoder;

import app.binding.IntervalViewBinding;
import app.binding.FooterRecyclerviewBinding;
import app.binding.ChatHeaderItemBinding;
import app.binding.IntervalsHeaderBinding;

/**
 * setData, setLoading, setFooterClickListener, clear, getItems and getLastInterval are overrides
 * from IntervalAdapterView, through which a host updates the list and reads it back.
 */
public class IntervalAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IntervalAdapterView {

    /**
     * Must be an Activity for the WorkingHoursChecker handlers and a BaseActivity for the
     * incidence dialog, because both casts fail with ClassCastException otherwise.
     */
    private final Context context;
    private final UserSession fragmentHost;
    /**
     * The caller's list is kept by reference, not copied, so getItems, setData and clear all read
     * and change that same list.
     */
    private final ArrayList<IntervalItem> intervals;
    /**
     * Replaced on every setData; binding reads getConfig() flags from it, so it must hold a
     * non-null config whenever rows are bound.
     */
    private WorkingDayStatus config;
    private final boolean showButton;
    private final WorkingHoursDialogListener helper;
    /**
     * May be null; a null listener switches the footer to its fixed text and makes footer taps do
     * nothing.
     */
    private View.OnClickListener clickListener;
    private final ActionListener listener;
    /**
     * Shared by setLoading, setData, the footer's loading runnable and onRootClick.
     */
    private boolean busy = false;

    public IntervalAdapter2(
            Context context,
            UserSession fragmentHost,
            ArrayList<IntervalItem> intervals,
            WorkingDayStatus config,
            boolean showButton,
            WorkingHoursDialogListener helper,
            View.OnClickListener clickListener,
            ActionListener listener
    ) {
        this.context = context;
        this.fragmentHost = fragmentHost;
        this.intervals = intervals;
        this.config = config;
        this.showButton = showButton;
        this.helper = helper;
        this.clickListener = clickListener;
        this.listener = listener;
    }

    @Override
    public void setFooterClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        this.notifyDataSetChanged();
    }

    @Override
    public void setLoading(boolean loading) {
        this.busy = loading;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PlannedHolder) {
            PlannedHolder plannedHolder = (PlannedHolder) holder;
            // The header item must carry a non-null Interval, since getDuration is read from it.
            Interval interval = intervals.get(position).getInterval();

            if (showButton) {
                plannedHolder.button.setVisibility(View.VISIBLE);
                plannedHolder.button.setColorButton(AppUtils.colorPrimary);
                plannedHolder.button.setClickListener(this::onPlannedButtonClick);

                final Drawable buttonIcon;
                final String buttonText;
                // A zero duration gets the out icon and its text, and any other duration the in
                // icon; for example, duration 0 shows wh_button_out.
                if (interval.getDuration() == 0) {
                    buttonIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.wh_button_out, null);
                    buttonText = TranslationManager.getTranslation(StringDecoder.decode(1689918130117070142L));
                } else {
                    buttonIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.wh_button_in, null);
                    buttonText = TranslationManager.getTranslation(StringDecoder.decode(1689918048512691518L));
                }

                // getDrawable can return null, in which case the button keeps the icon it already
                // had.
                if (buttonIcon != null)
                    plannedHolder.button.setIcon(buttonIcon);
                plannedHolder.button.setText(buttonText);
            } else
                plannedHolder.button.setVisibility(View.GONE);

            // INVISIBLE rather than GONE keeps the icon's space, so the header layout does not
            // shift when planning is disallowed.
            if (config.getConfig().isAllowPlanned()) {
                plannedHolder.plannedIcon.setVisibility(View.VISIBLE);
                plannedHolder.plannedIcon.getBackground().setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                plannedHolder.plannedIcon.setOnClickListener(this::onPlannedClick);
            } else
                plannedHolder.plannedIcon.setVisibility(View.INVISIBLE);
        } else if (holder instanceof DayHolder) {
            DayHolder dayHolder = (DayHolder) holder;
            Interval interval = intervals.get(position).getInterval();

            // A day that parses as today shows a translated word; any other day is reformatted
            // from one date pattern to another.
            String formatted = DateUtils.isToday(DateUtils.parseDate(interval.getDay(), StringDecoder.decode(1689917971203280190L))) ?
                    TranslationManager.getTranslation(StringDecoder.decode(1689917923958639934L)) : DateUtils.reformatDate(interval.getDay(), StringDecoder.decode(1689917898188836158L), StringDecoder.decode(1689917850944195902L));
            // Upper-cases only the first character; an empty formatted string would make substring
            // throw StringIndexOutOfBoundsException.
            formatted = formatted.substring(0, 1).toUpperCase() + formatted.substring(1);
            dayHolder.dayLabel.setText(formatted);
        } else if (holder instanceof IntervalHolder) {
            IntervalHolder intervalHolder = (IntervalHolder) holder;
            Interval interval = intervals.get(position).getInterval();

            // Incidences of type 3 show the calendar icon and lock any time editing
            boolean cannotEditTime = false;

            if (interval.getIncidenceOut() != null) {
                final int icon;
                if (interval.getIncidenceOut().getType() == 3) {
                    icon = R.drawable.wh_icon_calendar;
                    cannotEditTime = true;
                } else
                    icon = R.drawable.wh_icon_incidence;

                intervalHolder.outIcon.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), icon, null));
                // An out incidence is tinted red and opens its comment on tap.
                intervalHolder.outIcon.setColorFilter(context.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                intervalHolder.outIcon.setOnClickListener(v -> onOutIncidenceClick(interval, v));
            } else {
                intervalHolder.outIcon.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.wh_button_out, null));
                intervalHolder.outIcon.setOnClickListener(null);

                // With no out incidence, the plain out icon is gray for a zero-duration interval
                // and red otherwise, and its tap listener is cleared.
                if (interval.getDuration() == 0)
                    intervalHolder.outIcon.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
                else
                    intervalHolder.outIcon.setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
            }

            // The in side is tinted green whether or not it has an incidence; only the icon and
            // tap listener differ.
            if (interval.getIncidenceIn() != null) {
                final int icon;

                if (interval.getIncidenceIn().getType() == 3) {
                    icon = R.drawable.wh_icon_calendar;
                    cannotEditTime = true;
                } else
                    icon = R.drawable.wh_icon_incidence;

                intervalHolder.inIcon.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), icon, null));
                intervalHolder.inIcon.setColorFilter(context.getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
                intervalHolder.inIcon.setOnClickListener(v -> onInIncidenceClick(interval, v));
            } else {
                intervalHolder.inIcon.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.wh_button_in, null));
                intervalHolder.inIcon.setColorFilter(context.getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
                intervalHolder.inIcon.setOnClickListener(null);
            }

            // Defer icons appear only when the interval allows editing, deferred entry is set to
            // 1, and neither side has a type 3 incidence. Exactly one icon shows: the out icon
            // when the duration is zero, the in icon otherwise.
            if (interval.isAllowEdit() && config.getConfig().getAllowDeferred() == 1 && !cannotEditTime) {
                if (interval.getDuration() == 0) {
                    intervalHolder.deferOutIcon.setVisibility(View.VISIBLE);
                    intervalHolder.deferOutIcon.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                    intervalHolder.deferOutIcon.setOnClickListener(v -> onDeferOutClick(interval, v));
                    intervalHolder.deferInIcon.setVisibility(View.GONE);
                } else {
                    intervalHolder.deferInIcon.setVisibility(View.VISIBLE);
                    intervalHolder.deferInIcon.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                    intervalHolder.deferInIcon.setOnClickListener(v -> onDeferInClick(interval, v));
                    intervalHolder.deferOutIcon.setVisibility(View.GONE);
                }
            } else {
                intervalHolder.deferOutIcon.setVisibility(View.GONE);
                intervalHolder.deferInIcon.setVisibility(View.GONE);
            }

            // A zero-duration interval shows elapsed time from its start to now. The value is a
            // snapshot taken at bind time and only changes when the row is rebound.
            if (interval.getDuration() == 0) {
                intervalHolder.outTime.setText(TranslationManager.getTranslation(StringDecoder.decode(1689917777929751870L)));

                // When the config hides the current status, a fixed decoded text replaces the
                // elapsed time.
                if (config.getConfig().isHideCurrentStatus())
                    intervalHolder.elapsedText.setText(StringDecoder.decode(1689917683440471358L));
                else {
                    intervalHolder.elapsedText.setText(AppUtils.formatDuration(interval.getElapsedSecondsFromInitDate(Calendar.getInstance().getTime())));
                }
            } else {
                // The translated template has its token replaced by the formatted out time.
                intervalHolder.outTime.setText(AppUtils.replaceTokens(
                        TranslationManager.getTranslation(StringDecoder.decode(1689917679145504062L)),
                        DateUtils.formatDateString(interval.getDateOut(), StringDecoder.decode(1689917623310929214L)))
                );
                intervalHolder.elapsedText.setText(AppUtils.formatDuration(interval.getDuration()));
            }

            intervalHolder.inTime.setText(AppUtils.replaceTokens(
                    TranslationManager.getTranslation(StringDecoder.decode(1689917597541125438L)),
                    DateUtils.formatDateString(interval.getDateIn(), StringDecoder.decode(1689917546001517886L))
            ));

            if (interval.isAutogeneratedOut() && !cannotEditTime) {
                intervalHolder.deferOutIcon.setVisibility(View.GONE);
                intervalHolder.deferInIcon.setVisibility(View.GONE);
                intervalHolder.extraIcon.setVisibility(View.VISIBLE);
                intervalHolder.extraIcon.setOnClickListener(v -> onEditClick(interval, v));
            } else {
                intervalHolder.extraIcon.setVisibility(View.GONE);
                intervalHolder.extraIcon.setOnClickListener(null);
            }

            // Only a modified value of 1 shows the icon, and a type 3 incidence hides it.
            if (interval.getModified() == 1 && !cannotEditTime) {
                intervalHolder.modifiedIcon.setVisibility(View.VISIBLE);
                intervalHolder.modifiedIcon.setOnClickListener(this::onModifiedClick);
            } else {
                intervalHolder.modifiedIcon.setVisibility(View.GONE);
                intervalHolder.modifiedIcon.setOnClickListener(null);
            }

            // Rows for days after the end of today are dimmed to half opacity. The else branch
            // restores full opacity for reused holders. Only these six views are dimmed; the
            // defer, extra and delete icons keep their alpha.
            if (DateUtils.isAfterEndOfToday(interval.getDay())) {
                intervalHolder.outIcon.setAlpha(.5f);
                intervalHolder.outTime.setAlpha(.5f);
                intervalHolder.inIcon.setAlpha(.5f);
                intervalHolder.inTime.setAlpha(.5f);
                intervalHolder.elapsedText.setAlpha(.5f);
                intervalHolder.modifiedIcon.setAlpha(.5f);
            } else {
                intervalHolder.outIcon.setAlpha(1);
                intervalHolder.outTime.setAlpha(1);
                intervalHolder.inIcon.setAlpha(1);
                intervalHolder.inTime.setAlpha(1);
                intervalHolder.elapsedText.setAlpha(1);
                intervalHolder.modifiedIcon.setAlpha(1);
            }

            if (interval.canDelete()) {
                intervalHolder.deleteIcon.setVisibility(View.VISIBLE);
                intervalHolder.deleteIcon.setOnClickListener(v -> onDeleteClick(interval, v));
            } else
                intervalHolder.deleteIcon.setVisibility(View.GONE);
        } else if (holder instanceof MessageHolder) {
            MessageHolder messageHolder = (MessageHolder) holder;

            // Taps on the footer root pass through onRootClick, which ignores them while busy or
            // when no listener is set.
            messageHolder.root.setOnClickListener(this::onRootClick);

            messageHolder.message.setTextColor(AppUtils.colorPrimary);
            // An empty list hides the message. A null click listener shows one fixed text.
            // Otherwise the text depends on busy.
            if (intervals.size() == 0)
                messageHolder.message.setVisibility(View.GONE);
            else if (clickListener == null) {
                messageHolder.message.setVisibility(View.VISIBLE);
                messageHolder.message.setText(TranslationManager.getTranslation(StringDecoder.decode(1689917520231714110L)));
            } else {
                messageHolder.message.setVisibility(View.VISIBLE);

                if (busy) {
                    // The no-argument Handler binds to the current thread's Looper, which is the
                    // main thread during binding. Each bind while busy posts its own runnable.
                    final Handler dotHandler = new Handler();
                    // Cycles through three loading texts every 600 ms while loading
                    final Runnable runnable = new Runnable() {
                        int count = 0;

                        @Override
                        public void run() {
                            // Trace: the tick at 300 ms sets text 1, 900 ms text 2, 1500 ms text 3
                            // and resets count to 0, and 2100 ms sets text 1 again.
                            count++;
                            // Once busy is false, a tick neither updates the text nor reschedules
                            // itself, so the loop ends there.
                            if (busy) {
                                if (count == 1)
                                    messageHolder.message.setText(TranslationManager.getTranslation(StringDecoder.decode(1689918525254061374L)) + StringDecoder.decode(1689918490894323006L));
                                else if (count == 2)
                                    messageHolder.message.setText(TranslationManager.getTranslation(StringDecoder.decode(1689918482304388414L)) + StringDecoder.decode(1689918447944650046L));
                                else if (count == 3)
                                    messageHolder.message.setText(TranslationManager.getTranslation(StringDecoder.decode(1689918435059748158L)) + StringDecoder.decode(1689918400700009790L));

                                if (count == 3)
                                    count = 0;

                                dotHandler.postDelayed(this, 600);
                            }
                        }
                    };

                    // The first tick comes after 300 ms; later ticks follow every 600 ms.
                    dotHandler.postDelayed(runnable, 300);
                } else
                    messageHolder.message.setText(TranslationManager.getTranslation(StringDecoder.decode(1689917468692106558L)));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type comes from IntervalItem.getViewType; any value other than 1, 3 or 4
        // inflates an interval row.
        if (viewType == 1) {
            ChatHeaderItemBinding dateBinding = ChatHeaderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new DayHolder(dateBinding);
        } else if (viewType == 3) {
            FooterRecyclerviewBinding messageBinding = FooterRecyclerviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new MessageHolder(messageBinding);
        } else if (viewType == 4) {
            IntervalsHeaderBinding plannedBinding = IntervalsHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PlannedHolder(plannedBinding);
        } else {
            IntervalViewBinding intervalBinding = IntervalViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new IntervalHolder(intervalBinding);
        }
    }

    @Override
    public void setData(WorkingDayStatus config, ArrayList<IntervalItem> items) {
        this.config = config;
        this.intervals.addAll(items);
        this.busy = false;
        notifyDataSetChanged();
    }

    private void onPlannedButtonClick(View view) {
        // Opens the checker dialog with arguments 0 and 0 and no interval id; the null third
        // constructor argument is passed as given.
        final WorkingHoursChecker checker = new WorkingHoursChecker((Activity) context, fragmentHost, null, helper);
        checker.showDialog(0, 0, null);
    }

    private void onPlannedClick(View view) {
        listener.onPlanned();
    }

    /**
     * The defer-out and defer-in handlers pass the same arguments, 0 and 2 with the interval id,
     * so both icons open the same dialog for that interval.
     */
    private void onDeferOutClick(Interval interval, View view) {
        final WorkingHoursChecker checker = new WorkingHoursChecker((Activity) context, fragmentHost, null, helper);
        checker.showDialog(0, 2, interval.getId());
    }

    private void onDeferInClick(Interval interval, View view) {
        final WorkingHoursChecker checker = new WorkingHoursChecker((Activity) context, fragmentHost, null,  helper);
        checker.showDialog(0, 2, interval.getId());
    }

    private void onEditClick(Interval interval, View view) {
        // Only an edition setting of 1 opens the dialog with argument 1; any other value shows a
        // translated toast instead.
        if (config.getConfig().getAllowEdition() == 1) {
            final WorkingHoursChecker checker = new WorkingHoursChecker((Activity) context, fragmentHost, null, helper);
            checker.showDialog(0, 1, interval.getId());
        } else
            Toast.makeText(context, TranslationManager.getTranslation(StringDecoder.decode(1689917245353807166L)), Toast.LENGTH_SHORT).show();
    }

    /**
     * Reachable only when the out incidence is non-null, since the listener is set only in that
     * case.
     */
    private void onOutIncidenceClick(Interval interval, View view) {
        showIncidenceComment(interval.getIncidenceOut());
    }

    private void onInIncidenceClick(Interval interval, View view) {
        showIncidenceComment(interval.getIncidenceIn());
    }

    /**
     * Shows a translated toast when the modified marker is tapped.
     */
    private void onModifiedClick(View view) {
        Toast.makeText(context, TranslationManager.getTranslation(StringDecoder.decode(1689917314073283902L)), Toast.LENGTH_SHORT).show();
    }

    private void onDeleteClick(Interval interval, View view) {
        listener.onDelete(interval);
    }

    /**
     * Guards footer taps so they do nothing while loading or when no listener is set.
     */
    private void onRootClick(View view) {
        if (!busy && clickListener != null)
            clickListener.onClick(view);
    }

    @Override
    public int getItemCount() {
        // Counts every item, including headers and the footer, since all of them live in the same
        // list.
        return intervals.size();
    }

    @Override
    public int getItemViewType(int position) {
        return intervals.get(position).getViewType();
    }

    @Override
    public ArrayList<IntervalItem> getItems() {
        // Returns the live list, so a caller that edits it must notify the adapter afterwards.
        return intervals;
    }

    @Override
    public Interval getLastInterval() {
        // Throws IndexOutOfBoundsException on an empty list; otherwise returns the Interval of
        // whatever item is last.
        return intervals.get(intervals.size() - 1).getInterval();
    }

    @Override
    public void clear() {
        // Does not notify the RecyclerView, so a setData or notify call must follow before the
        // list is laid out again.
        intervals.clear();
    }

    private void showIncidenceComment(WorkingHourIncidence incidence) {
        // The default text is a decoded prefix, a translation and a decoded suffix. A non-empty
        // incidence comment replaces it, and the incidence name becomes the dialog title. The
        // incidence must be non-null and the context a BaseActivity.
        String msg = StringDecoder.decode(1689917425742433598L) + TranslationManager.getTranslation(StringDecoder.decode(1689917417152499006L)) + StringDecoder.decode(1689917322663218494L);
        if (!TextUtils.isEmpty(incidence.getComment()))
            msg = incidence.getComment();
        DialogUtils.showMessageDialog((BaseActivity) context, incidence.getName(), msg);
    }

    /**
     * Footer holder: the whole root is the tap target and the text view shows the message.
     */
    public static class MessageHolder extends RecyclerView.ViewHolder {

        View root;
        TextViewCF message;

        public MessageHolder(@NonNull FooterRecyclerviewBinding binding) {
            super(binding.getRootView());

            this.root = binding.getRootView();
            this.message = binding.text;
        }
    }

    /**
     * Day header holder with a single label for the formatted day.
     */
    public static class DayHolder extends RecyclerView.ViewHolder {

        private final View root;
        TextViewCF dayLabel;

        public DayHolder(@NonNull ChatHeaderItemBinding binding) {
            super(binding.getRoot());
            this.root = binding.getRoot();
            this.dayLabel = binding.dateView;
        }
    }

    /**
     * Caches all views of one interval row at creation, so each bind sets them directly.
     */
    public static class IntervalHolder extends RecyclerView.ViewHolder {

        private final View root;
        LinearLayout row;
        ImageView outIcon;
        TextView outTime;
        ImageView extraIcon;
        ImageView inIcon;
        TextView inTime;
        ImageView modifiedIcon;
        ImageView deferOutIcon;
        ImageView deferInIcon;
        TextView elapsedText;
        ImageView deleteIcon;

        public IntervalHolder(@NonNull IntervalViewBinding binding) {
            super(binding.getRoot());
            this.root = binding.getRoot();
            this.row = binding.layoutInterval;
            this.outIcon = binding.iconOut;
            this.outTime = binding.textOut;
            this.extraIcon = binding.iconAutogenerated;
            this.inIcon = binding.iconIn;
            this.inTime = binding.textIn;
            this.modifiedIcon = binding.iconModified;
            this.deferOutIcon = binding.iconEditIn;
            this.deferInIcon = binding.iconEditOut;
            this.elapsedText = binding.total;
            this.deleteIcon = binding.iconDelete;
        }
    }

    /**
     * Header holder for the register button and the calendar icon that triggers onPlanned.
     */
    public static class PlannedHolder extends RecyclerView.ViewHolder {

        private final ConstraintLayout root;
        private final ButtonView button;
        private final ImageView plannedIcon;

        public PlannedHolder(@NonNull IntervalsHeaderBinding binding) {
            super(binding.getRoot());
            this.root = binding.getRoot();
            this.button = binding.buttonRegister;
            this.plannedIcon = binding.buttonCalendar;
        }
    }

    /**
     * onPlanned is called from the header's calendar icon, and onDelete from a row's delete icon
     * with that row's Interval.
     */
    public interface ActionListener {
        void onPlanned();

        void onDelete(Interval interval);
    }
}
