/*
 * A switch whose XML text and hint can name translation keys: values that start with a marker have
 * their first character dropped and are looked up in TranslationManager. The raw values are kept
 * so refreshText can repeat the lookup later. It also keeps its change listener so
 * setCheckedSilently can change the state without firing it.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

import strings.StringDecoder;
import app.util.TranslationManager;

public class SwitchCF extends Switch {

    private String fontName;

    /**
     * Raw text and hint attribute values; stays null when the view is built in the layout editor.
     */
    private NamedPair nativeAttrs;

    /**
     * Kept so setCheckedSilently can reattach it after a silent change.
     */
    private CompoundButton.OnCheckedChangeListener listener;


    public SwitchCF(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    /**
     * The lookup is skipped when isInEditMode is true, but the line spacing at the end is applied
     * in every mode.
     */
    private void applyAttributes(AttributeSet attrs) {
        if (!isInEditMode()) {
            String text = attrs.getAttributeValue(StringDecoder.decode(1689496952739122494L),
                    StringDecoder.decode(1689496768055528766L));
            if (text != null && text.startsWith(StringDecoder.decode(1689496746580692286L))) {
                setText(TranslationManager.getTranslation(text.substring(1)));
            }
            String hint = attrs.getAttributeValue(StringDecoder.decode(1689496737990757694L),
                    StringDecoder.decode(1689496553307163966L));
            if (hint != null && hint.startsWith(StringDecoder.decode(1689496531832327486L))) {
                setHint(TranslationManager.getTranslation(hint.substring(1)));
            }
            nativeAttrs = new NamedPair(text, hint);
        }
        setLineSpacing(5, 1);
    }

    /**
     * Repeats the lookup from applyAttributes on the saved raw values, so the text and hint follow
     * the current translations.
     */
    public void refreshText() {
        NamedPair pair = this.nativeAttrs;
        if (pair.getFirst() != null && pair.getFirst() != null && pair.getFirst()
                .startsWith(StringDecoder.decode(1689496969918991678L))) {
            setText(TranslationManager.getTranslation(pair.getFirst().substring(1)));
        }
        if (pair.getSecond() != null && pair.getSecond() != null
                && pair.getSecond().startsWith(StringDecoder.decode(1689496961329057086L))) {
            setHint(TranslationManager.getTranslation(pair.getSecond().substring(1)));
        }
    }

    // When isView is false the checked state changes without notifying the listener.
    public void setCheckedSilently(boolean checked, boolean isView) {
        if (!isView) {
            // Clearing the listener on the superclass leaves the saved field intact, so the next
            // call can restore it.
            super.setOnCheckedChangeListener(null);
            super.setChecked(checked);
            super.setOnCheckedChangeListener(listener);
        } else {
            super.setChecked(checked);
        }

    }

    /**
     * Records the listener before registering it, so silent changes can detach it and put it back.
     */
    @Override
    public void setOnCheckedChangeListener(
            OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }


    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

}
