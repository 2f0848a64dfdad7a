/*
 * A text view whose XML text and hint can name translation keys, resolved through
 * TranslationManager, with the raw values kept for refreshText. It records every TextWatcher added
 * through it so clearTextWatchers can remove them all at once. It also moves an invalid selection
 * back to the start.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

import strings.StringDecoder;
import app.util.TranslationManager;

public class TextViewCF extends AppCompatTextView {

    private String fontName;
    private NamedPair textAttributes;
    /**
     * Only watchers added through this class's addTextChangedListener; created on first use and
     * set back to null when cleared.
     */
    private ArrayList<TextWatcher> textWatchers;


    public TextViewCF(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    /**
     * When isInEditMode is true nothing is looked up and textAttributes stays null; a value
     * starting with the marker has its first character dropped before the lookup.
     */
    private void applyAttributes(AttributeSet attrs) {
        if (!isInEditMode()) {
            String text = attrs.getAttributeValue(StringDecoder.decode(1689519917929254206L),
                    StringDecoder.decode(1689519733245660478L));
            if (text != null && text.startsWith(StringDecoder.decode(1689519711770823998L))) {
                setText(TranslationManager.getTranslation(text.substring(1)));
            }
            String hint = attrs.getAttributeValue(StringDecoder.decode(1689519703180889406L),
                    StringDecoder.decode(1689519518497295678L));
            if (hint != null && hint.startsWith(StringDecoder.decode(1689519497022459198L))) {
                setHint(TranslationManager.getTranslation(hint.substring(1)));
            }
            this.textAttributes = new NamedPair(text, hint);
        }
    }

    /**
     * Records the watcher and registers it. One removed directly with removeTextChangedListener
     * stays in the list, and clearTextWatchers asks to remove it again.
     */
    @Override
    public void addTextChangedListener(TextWatcher textWatcher) {
        if (textWatchers == null) {
            textWatchers = new ArrayList<>();
        }
        textWatchers.add(textWatcher);
        super.addTextChangedListener(textWatcher);
    }

    /**
     * After this the list is null until another watcher is added.
     */
    public void clearTextWatchers() {
        if (textWatchers != null) {
            for (TextWatcher textWatcher : textWatchers) {
                super.removeTextChangedListener(textWatcher);
            }
            textWatchers.clear();
            textWatchers = null;
        }
    }

    /**
     * Repeats the lookup from applyAttributes on the saved raw values, so the text and hint follow
     * the current translations.
     */
    public void refreshText() {
        NamedPair pair = this.textAttributes;
        if (pair.getFirst() != null && pair.getFirst() != null && pair.getFirst()
                .startsWith(StringDecoder.decode(1689519488432524606L))) {
            setText(TranslationManager.getTranslation(pair.getFirst().substring(1)));
        }
        if (pair.getSecond() != null && pair.getSecond() != null
                && pair.getSecond().startsWith(StringDecoder.decode(1689519479842590014L))) {
            setHint(TranslationManager.getTranslation(pair.getSecond().substring(1)));
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // An invalid selection is reset to the start instead of being passed on.
        if (selStart == -1 || selEnd == -1) {
            CharSequence text = getText();
            // Only spannable text can hold a selection; for any other text the call is simply
            // dropped.
            if (text instanceof Spannable) {
                Selection.setSelection((Spannable) text, 0, 0);
            }
        } else {
            super.onSelectionChanged(selStart, selEnd);
        }

    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

}
