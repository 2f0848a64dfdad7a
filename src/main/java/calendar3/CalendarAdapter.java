/*
 * Shows a list of CalendarDay entries as RecyclerView rows built from an
 * ItemVacationRequestBinding. onCreateViewHolder inflates each row and gives its root the one
 * click listener passed in. onBindViewHolder stores the bound day as that root's tag, so the
 * listener can read the day back through View.getTag. The main text is the title, period, date
 * line and extra info from the four format methods joined in that order. Its spans are placed by
 * adding up those parts' lengths, so the join order and the span offsets must stay in step. The
 * status label is tinted with the day's color string, and the comment view is shown only when the
 * day has a comment.
 */
package calendar3;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import app.binding.ItemVacationRequestBinding;
import app.util.DateUtils;
import app.util.TranslationManager;
import strings.StringDecoder;

public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the row's views taken from the binding; rootView is the binding's root, the same view
     * passed to super as itemView, and it carries the bound day as its tag.
     */
    public static class DayViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;

        TextView text;
        View separator;
        TextView status;
        TextView comment;

        public DayViewHolder(ItemVacationRequestBinding binding) {
            super(binding.getRoot());
            rootView = binding.getRoot();
            this.text = binding.tvText;
            this.separator = binding.separator;
            this.status = binding.tvStatus;
            this.comment = binding.tvComment;
        }
    }

    private final Activity activity;
    /**
     * Kept by reference, not copied, so later changes the caller makes to this list reach
     * getItemCount and onBindViewHolder.
     */
    private final ArrayList<CalendarDay> days;
    /**
     * Set on the root of every row created in onCreateViewHolder.
     */
    private final View.OnClickListener clickListener;

    public CalendarAdapter(Activity activity, ArrayList<CalendarDay> days,
        View.OnClickListener clickListener) {
        this.activity = activity;
        this.days = days;
        this.clickListener = clickListener;
    }

    /**
     * Returns a decoded default when the day has no date; otherwise a translated label, a decoded
     * piece, and the date converted from one decoded pattern to another by DateUtils.reformatDate.
     */
    private String formatDateLine(CalendarDay day) {
        String result = StringDecoder.decode(1689961045430291774L);
        if (!TextUtils.isEmpty(day.getDate())) {
            result = TranslationManager.get(StringDecoder.decode(1689961041135324478L)) +
                StringDecoder.decode(1689960993890684222L) +
                DateUtils.reformatDate(day.getDate(),
                    StringDecoder.decode(1689960985300749630L),
                    StringDecoder.decode(1689960938056109374L));
        }
        return result;
    }

    /**
     * When start and end fall on the same day under a decoded pattern, the result is a translated
     * label and one reformatted date. Otherwise AppUtils.replaceNamedTokens fills a translated
     * template with the reformatted start and end dates. A translated half-day marker or another
     * decoded piece is then added, and a final decoded suffix always closes the result.
     */
    private String formatPeriod(CalendarDay day) {
        String result;
        if (DateUtils.isSameDayOfYear(day.getStartDate(), day.getEndDate(),
            StringDecoder.decode(1689960886516501822L))) {
            result = TranslationManager.get(StringDecoder.decode(1689960839271861566L)) +
                StringDecoder.decode(1689960822091992382L) +
                DateUtils.reformatDate(day.getStartDate(),
                    StringDecoder.decode(1689960813502057790L),
                    StringDecoder.decode(1689960766257417534L));
        } else {
            result = AppUtils.replaceNamedTokens(
                TranslationManager.get(StringDecoder.decode(1689960719012777278L)),
                DateUtils.reformatDate(day.getStartDate(),
                    StringDecoder.decode(1689960684653038910L),
                    StringDecoder.decode(1689960637408398654L)),
                DateUtils.reformatDate(day.getEndDate(),
                    StringDecoder.decode(1689960590163758398L),
                    StringDecoder.decode(1689960542919118142L)));
        }
        if (day.isHalfDay()) {
            result += StringDecoder.decode(1689960495674477886L) +
                TranslationManager.get(StringDecoder.decode(1689960482789575998L)) +
                StringDecoder.decode(1689960444134870334L);
        } else {
            result += StringDecoder.decode(1689960890811469118L);
        }
        return result + StringDecoder.decode(1689960435544935742L);
    }

    /**
     * Empty info yields a decoded default; otherwise the info follows a decoded prefix.
     */
    private String formatInfo(CalendarDay day) {
        String result = StringDecoder.decode(1689961079790030142L);
        if (!TextUtils.isEmpty(day.getInfo())) {
            result = StringDecoder.decode(1689961075495062846L) +
                day.getInfo();
        }
        return result;
    }

    /**
     * Falls back to a decoded default title, and appends the decoded suffix in both cases.
     */
    private String formatTitle(CalendarDay day) {
        String result = StringDecoder.decode(1689961058315193662L);
        if (!TextUtils.isEmpty(day.getTitle())) {
            result = day.getTitle();
        }
        return result + StringDecoder.decode(1689961054020226366L);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
        int position) {
        // The cast holds because onCreateViewHolder only ever creates DayViewHolder instances.
        CalendarAdapter.DayViewHolder viewHolder =
            (CalendarAdapter.DayViewHolder) holder;
        CalendarDay day = days.get(position);
        // The tag lets the shared click listener find which day was tapped.
        viewHolder.rootView.setTag(day);
        String title = formatTitle(day);
        String period = formatPeriod(day);
        String dateLine = formatDateLine(day);
        String extraInfo = formatInfo(day);
        String statusText = getStatusText(day);
        SpannableString text = new SpannableString(
            title + period + dateLine + extraInfo
        );
        // Black covers the whole text; the text_normal span below is added later over the date
        // line, so it is applied after black for that range.
        text.setSpan(new ForegroundColorSpan(Color.BLACK), 0, text.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Offsets come from part lengths: with a 10-char title, a 20-char period and a 15-char
        // date line, bold spans 0 to 30, the date line styling spans 30 to 45, and the info from
        // 45 on keeps only the black span.
        text.setSpan(new StyleSpan(Typeface.BOLD), 0,
            title.length() + period.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(
                activity.getResources().getColor(R.color.text_normal)),
            title.length() + period.length(),
            title.length() + period.length() + dateLine.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Shrinks only the date line to 90% of the base text size.
        text.setSpan(new RelativeSizeSpan(0.9f),
            title.length() + period.length(),
            title.length() + period.length() + dateLine.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.text.setText(text);
        viewHolder.status.setText(statusText);
        // SRC_ATOP paints the parsed color only over the background's opaque pixels, so the
        // drawable keeps its shape; getColor must hold a string Color.parseColor accepts, such as
        // #RRGGBB.
        viewHolder.status.getBackground().setColorFilter(
            Color.parseColor(day.getColor()), PorterDuff.Mode.SRC_ATOP);
        // Visibility is set in both branches because a recycled holder may still show a previous
        // day's comment.
        if (TextUtils.isEmpty(day.getComment())) {
            viewHolder.comment.setVisibility(View.GONE);
        } else {
            String value = day.getComment();
            if (!TextUtils.isEmpty(day.getReviserName())) {
                value += StringDecoder.decode(1689961088379964734L) + day.getReviserName();
            }
            SpannableString comment = new SpannableString(value);
            comment.setSpan(new ForegroundColorSpan(Color.BLACK), 0,
                comment.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The reviser part starts at the original comment's length; for a 12-char comment the
            // text_normal and 0.9 size spans run from 12 to the end, covering the separator and
            // the name.
            if (!TextUtils.isEmpty(day.getReviserName())) {
                comment.setSpan(new ForegroundColorSpan(
                        activity.getResources().getColor(R.color.text_normal)),
                    day.getComment().length(), comment.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                comment.setSpan(new RelativeSizeSpan(0.9f),
                    day.getComment().length(), comment.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            viewHolder.comment.setText(comment);
            viewHolder.comment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
        ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        ItemVacationRequestBinding binding =
            ItemVacationRequestBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        binding.getRoot().setOnClickListener(clickListener);
        return new DayViewHolder(binding);
    }

    private String getStatusText(CalendarDay day) {
        return day.getStatusDesc();
    }

    @Override
    public int getItemCount() {
        return days.size();
    }
}
