package com.valtevel.woworker.customviews.login;

import android.content.Context;
import android.util.AttributeSet;

import com.valtevel.woworker.customviews.EditTextCF;

/**
 * Password or PIN input of the login and security screens.
 */
public class PasswordView extends EditTextCF {

    /**
     * Only the XML constructor exists, so it is inflated from layouts.
     */
    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
