/*
 * Splits text in a MultiAutoCompleteTextView into tokens separated by space characters (code 32).
 * The view calls findTokenStart and findTokenEnd around the cursor to pick the word to complete,
 * and terminateToken to finish a chosen completion with a suffix.
 */
package com.valtevel.woworker.customviews;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

import strings.StringDecoder;

public class SpaceTokenizer implements MultiAutoCompleteTextView.Tokenizer {
    public SpaceTokenizer() {
        super();
    }

    @Override  // android.widget.MultiAutoCompleteTextView$Tokenizer
    public int findTokenEnd(CharSequence charSequence, int cursor) {
        int length = charSequence.length();
        int index;
        // Returns the first space at or after the cursor, or the text length if no space follows.
        for(index = cursor; index < length; ++index) {
            if(charSequence.charAt(index) == 32) {
                return index;
            }
        }

        return length;
    }

    @Override  // android.widget.MultiAutoCompleteTextView$Tokenizer
    public int findTokenStart(CharSequence charSequence, int cursor) {
        int start;
        // Walks left to just after the previous space, then skips spaces forward without passing
        // the cursor. E.g. in "ab cd" with the cursor at 5, the walk stops at 3 because index 2 is
        // a space, so the start is 3.
        for(start = cursor; (start > 0) && (charSequence.charAt(start - 1) != 32); --start) {
        }

        while((start < cursor) && (charSequence.charAt(start) == 32)) {
            ++start;
        }

        return start;
    }

    @Override  // android.widget.MultiAutoCompleteTextView$Tokenizer
    public CharSequence terminateToken(CharSequence charSequence) {
        SpannableString spannable;
        int length;
        // Finds the text length without trailing spaces.
        for(length = charSequence.length(); (length > 0) && (charSequence.charAt(length - 1) == 32); --length) {
        }

        if((length > 0) && (charSequence.charAt(length - 1) == 32)) {
            return charSequence;
        }
        else {
            // For Spanned input the suffix is appended and the original spans are copied over
            // positions 0 to the old length, so their formatting survives; plain text just gets
            // the suffix appended.
            if((charSequence instanceof Spanned)) {
                spannable = new SpannableString(charSequence + StringDecoder.decode(1689511456843681086L));
                TextUtils.copySpansFrom(((Spanned)charSequence), 0, charSequence.length(), Object.class, spannable, 0);
                return spannable;
            }

            return charSequence + StringDecoder.decode(1689511448253746494L);
        }
    }
}
