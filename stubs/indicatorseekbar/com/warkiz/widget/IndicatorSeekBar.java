/*
 * Unlike the library's bar, which draws its own track and a floating value indicator, this is a
 * platform SeekBar that moves in whole steps and shows no indicator.
 */
package com.warkiz.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Stand-in for warkiz IndicatorSeekBar (com.github.warkiz.widget:indicatorseekbar), which no
 * package registry serves here. It is a platform SeekBar over a float range min..max, built with
 * with(context)...build(), reporting its value to an OnSeekChangeListener. Only the members the
 * app calls are here.
 */
public class IndicatorSeekBar extends SeekBar {

    private float min = 0;
    private float max = 100;

    public IndicatorSeekBar(Context context) {
        super(context);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public float getMinValue() {
        return min;
    }

    public float getMaxValue() {
        return max;
    }

    /** Value of the bar in min..max (the platform progress runs 0..max-min). */
    public float getProgressFloat() {
        // The value moves only in whole steps from min: with min 0.5 the values are 0.5, 1.5, 2.5
        // and so on, while the library can report fractional progress.
        return min + getProgress();
    }

    public void setOnSeekChangeListener(final OnSeekChangeListener listener) {
        setOnSeekBarChangeListener(listener == null ? null : new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SeekParams params = new SeekParams(IndicatorSeekBar.this);
                params.progressFloat = getProgressFloat();
                params.progress = Math.round(params.progressFloat);
                params.fromUser = fromUser;
                listener.onSeeking(params);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }

    public static class Builder {
        private final Context context;
        private float min = 0;
        private float max = 100;
        private Integer thumbColor;
        private Integer trackProgressColor;
        private Integer indicatorColor;

        Builder(Context context) {
            this.context = context;
        }

        public Builder min(float min) {
            this.min = min;
            return this;
        }

        public Builder max(float max) {
            this.max = max;
            return this;
        }

        public Builder thumbColor(int color) {
            this.thumbColor = color;
            return this;
        }

        public Builder trackProgressColor(int color) {
            this.trackProgressColor = color;
            return this;
        }

        public Builder indicatorColor(int color) {
            this.indicatorColor = color;
            return this;
        }

        public IndicatorSeekBar build() {
            IndicatorSeekBar bar = new IndicatorSeekBar(context);
            bar.min = min;
            bar.max = Math.max(min, max);
            bar.setMax(Math.round(bar.max - bar.min));
            if (thumbColor != null) {
                bar.setThumbTintList(ColorStateList.valueOf(thumbColor));
            }
            if (trackProgressColor != null) {
                bar.setProgressTintList(ColorStateList.valueOf(trackProgressColor));
            }
            if (indicatorColor != null) {
                // The indicatorColor tints the secondary track, because this bar has no indicator
                // to colour.
                bar.setSecondaryProgressTintList(ColorStateList.valueOf(indicatorColor));
            }
            return bar;
        }
    }
}
