package com.valtevel.woworker.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button of the login and location screens.
 */
public class ButtonViewCF extends AppCompatButton {

    /**
     * Only the XML constructor exists, so the button is inflated from layouts, not built in code.
     */
    public ButtonViewCF(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Back to the plain state after an error: enabled and not pressed.
     */
    public void resetButton() {
        // Also drops any error icon and message that setError put on the button.
        setEnabled(true);
        setPressed(false);
        setError(null);
    }
}
