/*
 * Edit text that, outside the layout editor, reads its text and hint attributes from the inflating
 * XML and, when a value starts with a decoded prefix, replaces it with a translation looked up by
 * the rest of the string. The raw attribute values are kept so applyTextAttributes can repeat the
 * lookup later.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.util.TranslationManager;
import strings.StringDecoder;

public class EditTextCF extends AppCompatEditText {


    /**
     * Raw, untranslated text and hint attribute strings; stays null when the view is built in edit
     * mode.
     */
    private NamedPair textAttributes;
    private String fontName;

    public EditTextCF(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        if (!isInEditMode()) {
            String text = attrs.getAttributeValue(StringDecoder.decode(1689531411261738302L), StringDecoder.decode(1689531226578144574L));
            if (text != null) {
                // Only the first character is stripped before the translation key is looked up.
                if (text.startsWith(StringDecoder.decode(1689531205103308094L)))
                    setText(TranslationManager.getTranslation(text.substring(1)));
            }


            String hint = attrs.getAttributeValue(StringDecoder.decode(1689531196513373502L), StringDecoder.decode(1689531011829779774L));
            if (hint != null) {
                if (hint.startsWith(StringDecoder.decode(1689530990354943294L))) {
                    setHint(TranslationManager.getTranslation(hint.substring(1)));
                }
            }

            textAttributes = new NamedPair(text, hint);

        }
        // Runs in edit mode too, adding 5px of extra spacing with a multiplier of 1.
        setLineSpacing(5.0F, 1.0F);

    }

     /**
      * Repeats the translation on the stored raw values; null or unprefixed values leave the
      * current text and hint untouched.
      */
     public void applyTextAttributes() {
        NamedPair nvp = textAttributes;
        if (nvp.getFirst() != null) {
            if (nvp.getFirst() != null) {
                if (nvp.getFirst().startsWith(StringDecoder.decode(1689531428441607486L)))
                    setText(TranslationManager.getTranslation(nvp.getFirst().substring(1)));
            }
        }
        if (nvp.getSecond() != null) {
            if (nvp.getSecond() != null)
                if (nvp.getSecond().startsWith(StringDecoder.decode(1689531419851672894L)))
                    setHint(TranslationManager.getTranslation(nvp.getSecond().substring(1)));
        }
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void clearError() {
        setError(null);
    }
}
