package com.valtevel.woworker.customviews.login;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Password or PIN input of the login and security screens.
 */
public class PasswordView extends AppCompatEditText {

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearError() {
        setError(null);
    }
}
