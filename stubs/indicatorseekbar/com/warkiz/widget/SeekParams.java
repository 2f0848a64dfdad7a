package com.warkiz.widget;

/**
 * Stand-in for warkiz IndicatorSeekBar's SeekParams (see IndicatorSeekBar): what a move of the
 * bar reports.
 */
public class SeekParams {
    public IndicatorSeekBar seekBar;
    public int progress;
    public float progressFloat;
    public boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
