/*
 * Draws one calendar day cell: a day number that can sit on a coloured circle, with request
 * markers layered behind it. bindDay and bindDayDimmed both write the number and its text colour,
 * then walk the decorator's CalendarDay entries. Each request entry adds marker views to the
 * cell's RelativeLayout, with the shape chosen by the decorator's marker type. Each non-request
 * entry sets the colour of the circle behind the number. initViews runs in the constructor and
 * creates the holder that both bind methods use, and setColor changes the accent used for the
 * selected and today states.
 */
package calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.VacationCellBinding;

import app.screen2.DisplayUtils;

import strings.StringDecoder;

public class CalendarDayView extends LinearLayout {

    private ViewHolder holder;
    /**
     * Accent for the selected and today states; it stays AppUtils.colorPrimary until setColor
     * replaces it.
     */
    private int color = AppUtils.colorPrimary;

    public CalendarDayView(Context context) {
        super(context);
        initViews();
    }

    // Markers are inserted before the last child so the day number stays on top
    private void addLeftHalfMarker(RelativeLayout content, CalendarDay day, int cellWidth) {
        View marker = new View(getContext());
        // Circle diameter is the cell width divided by 1.8 and truncated, so a 90 px cell gives a
        // 50 px circle.
        int sizeMarker = (int) (cellWidth/1.8);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(sizeMarker, sizeMarker);
        lp1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        marker.setLayoutParams(lp1);
        Drawable shape = ResourcesCompat.getDrawable(getResources(), R.drawable.circle_bg, null);
        // The tint is applied only when the day has a colour. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        if(!TextUtils.isEmpty(day.getColor()) && shape!=null)
            shape.setColorFilter(Color.parseColor(day.getColor()), PorterDuff.Mode.SRC_ATOP);
        marker.setBackground(shape);
        content.addView(marker,content.getChildCount()-1);
        // A strip half the cell wide and 30 dp tall is pinned to the start edge and centred
        // vertically, so together with the circle it covers the start half of the cell.
        View half = new View(getContext());
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(cellWidth/2, DisplayUtils.dpToPx(30));
        lp2.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
        half.setLayoutParams(lp2);
        if(!TextUtils.isEmpty(day.getColor())) half.setBackgroundColor(Color.parseColor(day.getColor()));
        content.addView(half,content.getChildCount()-1);
    }

    /**
     * Used for marker type 3: a strip the full cell width and 30 dp tall, centred, with no circle.
     */
    private void addBarMarker(RelativeLayout content, CalendarDay day, int cellWidth) {
        View bar = new View(getContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(cellWidth, DisplayUtils.dpToPx(30));
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        bar.setLayoutParams(lp);
        if(!TextUtils.isEmpty(day.getColor())) bar.setBackgroundColor(Color.parseColor(day.getColor()));
        content.addView(bar,content.getChildCount()-1);
    }

    /**
     * Used for marker type 4: the same truncated cellWidth/1.8 circle as the half markers, with no
     * strip.
     */
    private void addCircleMarker(RelativeLayout content, CalendarDay day, int cellWidth) {
        View marker = new View(getContext());
        int sizeMarker = (int) (cellWidth/1.8);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(sizeMarker, sizeMarker);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        marker.setLayoutParams(lp);
        Drawable shape = ResourcesCompat.getDrawable(getResources(), R.drawable.circle_bg, null);
        if(!TextUtils.isEmpty(day.getColor()) && shape!=null)
            shape.setColorFilter(Color.parseColor(day.getColor()), PorterDuff.Mode.SRC_ATOP);
        marker.setBackground(shape);
        content.addView(marker,content.getChildCount()-1);
    }

    /**
     * Used for marker type 1; it mirrors the left-half marker, with the strip pinned to the end
     * edge instead of the start.
     */
    private void addRightHalfMarker(RelativeLayout content, CalendarDay day, int cellWidth) {
        View marker = new View(getContext());
        int sizeMarker = (int) (cellWidth/1.8);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(sizeMarker, sizeMarker);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        marker.setLayoutParams(lp);
        Drawable shape = ResourcesCompat.getDrawable(getResources(), R.drawable.circle_bg, null);
        if(!TextUtils.isEmpty(day.getColor()) && shape!=null)
            shape.setColorFilter(Color.parseColor(day.getColor()), PorterDuff.Mode.SRC_ATOP);
        marker.setBackground(shape);
        content.addView(marker,content.getChildCount()-1);
        View half = new View(getContext());
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(cellWidth/2, DisplayUtils.dpToPx(30));
        lp2.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
        half.setLayoutParams(lp2);
        if(!TextUtils.isEmpty(day.getColor())) half.setBackgroundColor(Color.parseColor(day.getColor()));
        content.addView(half,content.getChildCount()-1);
    }

    private void initViews() {
        // The service name comes from StringDecoder, and the result is cast to LayoutInflater.
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689469984639470910L));
        // With attachToRoot true, the inflated cell becomes this view's first child, which the
        // bind methods fetch with getChildAt(0) and cast to RelativeLayout.
        VacationCellBinding binding = VacationCellBinding.inflate(inflater, this, true);
        holder = new ViewHolder(binding);
        // Uniform auto-sizing lets the day number shrink to fit the cell width it is given.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(holder.text, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }

    /**
     * Marker types from decorator.getMarkerType map as 1 right half, 2 left half, 3 bar and 4
     * circle. Any other value adds no marker but still counts the entry as a request.
     */
    public void bindDay(int day, CellDecorator decorator,
                        int cellWidth, boolean today,
                        boolean isSelected, int defaultTextColor) {
        holder.text.setText(String.valueOf(day));
        // A selected day shows white text on a circle tinted with the accent, sized at
        // cellWidth/1.8 like the markers.
        if (isSelected) {
            holder.text.setTextColor(getContext().getResources().getColor(R.color.text_white));
            holder.text.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.circle_bg, null));
            holder.text.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            holder.text.getLayoutParams().width =  (int) (cellWidth/1.8);
            holder.text.getLayoutParams().height = (int) (cellWidth/1.8);
        } else {
            if (today) {
                holder.text.setTextColor(color);
            } else {
                holder.text.setTextColor(defaultTextColor);
            }
            // Clearing the background here removes a selection circle left from an earlier bind of
            // this same view.
            holder.text.setBackground(null);
        }

        // This local colour shadows the field. It starts from a decoded string and ends as the
        // colour of the last non-request entry, because each one overwrites it.
        String color = StringDecoder.decode(1689469911625026878L);
        boolean available = false;
        if(decorator.getDays().size()>0){
            // Any decorated day gets bold text. Request entries also force the text to white,
            // overriding the colour chosen above.
            holder.text.setTypeface(Typeface.DEFAULT_BOLD);
            RelativeLayout content = (RelativeLayout) this.getChildAt(0);
            for(CalendarDay r:decorator.getDays()){
                if(r.isRequest()) {
                    holder.text.setTextColor(Color.WHITE);
                    int typeMarker = decorator.getMarkerType(r);
                    if(typeMarker==1){
                        addRightHalfMarker(content, r, cellWidth);
                    } else if (typeMarker==3) {
                        addBarMarker(content, r, cellWidth);
                    } else if (typeMarker==2) {
                        addLeftHalfMarker(content, r, cellWidth);
                    } else if (typeMarker==4) {
                        addCircleMarker(content, r, cellWidth);
                    }
                    available = true;
                }else{
                    // Entries that are not requests give the colour of the day circle
                    color = r.getColor();
                }
            }
        }

        // The smaller vacation circle is drawn only when the colour is non-empty, at least one
        // request was seen and the day is not selected, so selection styling wins. A 96 px cell
        // gives a 40 px circle (96/2.4).
        if(!TextUtils.isEmpty(color) && available && !isSelected){
            Drawable circle = ResourcesCompat.getDrawable(getResources(), R.drawable.circle_vacations, null);
            if (circle != null) {
                circle.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                holder.text.setBackground(circle);
                holder.text.getLayoutParams().width =  (int) (cellWidth/2.4);
                holder.text.getLayoutParams().height = (int) (cellWidth/2.4);
            }
        }
    }

    /**
     * Uses the same entry walk and marker mapping as bindDay for days outside the shown range, but
     * without selection or today styling. The text colour is the default at half alpha.
     */
    public void bindDayDimmed(int day,
                              CellDecorator decorator, int cellWidth,
                              int defaultTextColor) {
        holder.text.setText(String.valueOf(day));
        holder.text.setTextColor(AppUtils.withAlpha(defaultTextColor,0.5f));
        holder.text.setBackground(null);

        String color = StringDecoder.decode(1689469915919994174L);
        boolean available = false;
        if(decorator.getDays().size()>0){
            holder.text.setTypeface(Typeface.DEFAULT_BOLD);
            RelativeLayout content = (RelativeLayout) this.getChildAt(0);
            for(CalendarDay r:decorator.getDays()){
                if(r.isRequest()) {
                    holder.text.setTextColor(Color.WHITE);
                    int typeMarker = decorator.getMarkerType(r);
                    if(typeMarker==1){
                        addRightHalfMarker(content, r, cellWidth);
                    } else if (typeMarker==3) {
                        addBarMarker(content, r, cellWidth);
                    } else if (typeMarker==2) {
                        addLeftHalfMarker(content, r, cellWidth);
                    } else if (typeMarker==4) {
                        addCircleMarker(content, r, cellWidth);
                    }
                    available = true;
                }else{
                    color = r.getColor();
                }
            }

            // No selection check here, so any non-empty colour with at least one request gets the
            // circle.
            if(!TextUtils.isEmpty(color) && available){
                Drawable circle = ResourcesCompat.getDrawable(getResources(), R.drawable.circle_vacations, null);
                if (circle != null) {
                    circle.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                    holder.text.setBackground(circle);
                    // Dimmed cells divide by 2.2 instead of 2.4, so an 88 px cell gives a 40 px
                    // circle.
                    holder.text.getLayoutParams().width =  (int) (cellWidth/2.2);
                    holder.text.getLayoutParams().height = (int) (cellWidth/2.2);
                }
            }
        }

        // The whole view drops to half alpha on top of the half-alpha text, so an undecorated
        // number ends at about a quarter opacity.
        setAlpha(0.5f);
    }

    /**
     * Only read when a bind method runs, so cells that are already drawn keep their colour until
     * they are bound again.
     */
    public void setColor(int color) {
        this.color = color;
    }


    /**
     * Caches the number TextView so the bind methods do not look it up through the binding each
     * time.
     */
    public static class ViewHolder {
        TextView text;

        public ViewHolder(VacationCellBinding binding) {
            text = binding.number;
        }
    }
}
