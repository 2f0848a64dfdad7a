/*
 * Adapts Android's TextWatcher to a single callback that receives the watched EditText and its
 * whole current text after every change. Only onTextChanged forwards anything; the before and
 * after hooks do nothing. Because the EditText is passed along, one listener can serve several
 * fields.
 */
package com.valtevel.woworker.customviews;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TextChangeWatcher implements TextWatcher {
    public interface OnTextUpdatedListener {
        void onTextUpdated(EditText editText, String text);
    }

    private final OnTextUpdatedListener callback;
    private final EditText editText;

    public TextChangeWatcher(EditText editText, OnTextUpdatedListener callback) {
        super();
        this.editText = editText;
        this.callback = callback;
    }

    @Override  // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
    }

    @Override  // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override  // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Passes the full text, not the changed range, so the listener need not track start,
        // before or count.
        this.callback.onTextUpdated(this.editText, charSequence.toString());
    }
}
