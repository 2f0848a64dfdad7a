package com.happydonia.exoplayer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for com.happydonia.exoplayer's PlayerViewCustom (outside code that no package
 * registry serves): a plain frame, so the player layout inflates; it plays no video.
 */
public class PlayerViewCustom extends FrameLayout {

    public PlayerViewCustom(Context context) {
        super(context);
    }

    public PlayerViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerViewCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
