/*
 * Draws a simpler day cell: a number on a tinted background, plus a small badge that is shown and
 * tinted only when selectEnabled is true. initViews inflates the layout and caches the number and
 * badge views in the holder. bindDay and bindDayDimmed then recolour those same views, so a cell
 * is rebound without being inflated again.
 */
package calendar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.CellViewBinding;

import strings.StringDecoder;

public class DayNumberView extends LinearLayout {

    private ViewHolder holder;
    /**
     * Accent used to tint the selected background and to colour free-day text; it stays
     * AppUtils.colorPrimary until setColor replaces it.
     */
    private int color = AppUtils.colorPrimary;

    public DayNumberView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689470147848228158L));
        CellViewBinding binding = CellViewBinding.inflate(inflater, this, true);
        holder = new ViewHolder(binding);
    }

    // Disabled days show the text colour at half opacity
    private void applyTextColor(boolean enabled, int color) {
        if (!enabled) {
            holder.text.setTextColor(AppUtils.withAlpha(color, 0.5f));
        } else {
            holder.text.setTextColor(color);
        }
    }

    public void bindDay(int day, boolean selectEnabled, int balls_color, boolean isFreeDay,
                        boolean isSelected, int defaultTextColor, boolean optDisabled) {
        holder.text.setText(String.valueOf(day));
        // getBackground() is dereferenced without a check, so the number view in the layout needs
        // a background drawable.
        if (isSelected) {
            applyTextColor(optDisabled, getContext().getResources().getColor(R.color.text_white));
            holder.text.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            if (isFreeDay) {
                applyTextColor(optDisabled, color);
            } else {
                applyTextColor(optDisabled, defaultTextColor);
            }
            // An unselected day tints the background white, which also overwrites an accent tint
            // left from an earlier selected bind.
            holder.text.getBackground().setColorFilter(getContext().getResources().getColor(R.color.text_white), PorterDuff.Mode.SRC_ATOP);
        }

        // balls_color only matters when the badge is shown; a hidden badge is set to GONE, so it
        // takes no space.
        if (selectEnabled) {
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.getBackground().setColorFilter(balls_color, PorterDuff.Mode.SRC_ATOP);
        } else {
            holder.badge.setVisibility(View.GONE);
        }
    }

    public void bindDayDimmed(int day,
                              boolean selectEnabled, int balls_color, int defaultTextColor) {
        holder.text.setText(String.valueOf(day));
        // Dimmed days always get half-alpha text and a white background. Unlike in
        // CalendarDayView, the view itself keeps full alpha.
        holder.text.setTextColor(AppUtils.withAlpha(defaultTextColor,0.5f));
        holder.text.getBackground().setColorFilter(getContext().getResources().getColor(R.color.text_white), PorterDuff.Mode.SRC_ATOP);
        if (selectEnabled) {
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.getBackground().setColorFilter(balls_color, PorterDuff.Mode.SRC_ATOP);
        } else {
            holder.badge.setVisibility(View.GONE);
        }
    }

    /**
     * Read only during bindDay, so the new accent appears on the next bind.
     */
    public void setColor(int color) {
        this.color = color;
    }


    public static class ViewHolder {
        TextView text;
        View badge;

        public ViewHolder(CellViewBinding binding) {
            text = binding.number;
            badge = binding.ball;
        }
    }
}
