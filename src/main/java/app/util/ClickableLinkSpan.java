/*
 * Span that draws its text range in a fixed color and, on tap, reports either the tapped text or a
 * preset index to a listener.
 */
package app.util;

import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import strings.StringDecoder;

public class ClickableLinkSpan extends ClickableSpan {
    private final int color;
    private ClickListener listener;
    private int index;

    public ClickableLinkSpan(int color, ClickListener listener, int index) {
        this.color = color;
        this.listener = listener;
        this.index = index;

        // A null listener is rejected here, so onClick never has to check for one.
        if (listener == null)
            throw new RuntimeException(StringDecoder.decode(1689664314729745726L));
    }

    @Override
    public void onClick(View widget) {
        // Assumes the widget is a TextView whose text carries this span; the span's start and end
        // are looked up at click time.
        final Spanned spanned = (Spanned) ((TextView) widget).getText();
        final int start = spanned.getSpanStart(this);
        final int end = spanned.getSpanEnd(this);
        // An index of -1 selects text mode; any other value is passed through unchanged.
        if (index == -1) {
            listener.onTextClick(spanned.subSequence(start, end).toString());
        } else {
            listener.onIndexClick(index);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Not calling super keeps the span from getting the default link color and underline; only
        // the color is applied.
        ds.setColor(color);
    }

    public interface ClickListener {
        void onTextClick(String text);

        void onIndexClick(int index);
    }
}
