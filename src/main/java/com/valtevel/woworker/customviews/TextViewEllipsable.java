/*
 * A text view that cuts overflowing text to what fits when it exceeds the allowed lines or height,
 * then appends an ellipsis and the last suffixLength characters of the full text. It keeps the
 * full text in the field text. setText records into it only while layoutUpdating is true.
 * onMeasure restores that text before each measure, then calls ellipsize, which turns
 * layoutUpdating off while it writes the shortened display text. Trim length is measured one code
 * point at a time from the end, backing up to a span's start so styled runs are removed whole.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;

import com.ecoveritas.veritaspeople.R;
import app.util.Logger2;
import app.util.TranslationManager;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TextViewEllipsable extends androidx.appcompat.widget.AppCompatTextView {
    private static final String FIRST_TEXT = StringDecoder.decode(1689481074245029182L);
    private static final String SECOND_TEXT = StringDecoder.decode(1689481057065159998L);
    /**
     * Half-open interval [start, end); the constructor rejects a start greater than end, and
     * Range(2,5) contains 2, 3 and 4 but not 5.
     */
    public static final class Range<T extends Comparable<? super T>> {
        private final T start;
        private final T end;

        public Range(final T start, final T end) {
            this.start = start;
            this.end = end;
            if(this.start.compareTo(this.end) > 0) {
                throw new IllegalArgumentException(StringDecoder.decode(1689518444755471678L));
            }
        }

        public T getStart() {
            return start;
        }

        public boolean contains(final T value) {
            final boolean startGreaterThanOrEqualTo = (value.compareTo(this.start) >= 0);
            final boolean endLessThan = (value.compareTo(this.end) < 0);
            return (startGreaterThanOrEqualTo && endLessThan);
        }
    }

    private NamedPair attributeInfo;

    private CharSequence ellipsis;
    private int suffixLength;
    /**
     * While true, setText also updates the saved full text; ellipsize clears it so its own
     * truncated setText doesn't overwrite the original.
     */
    private boolean layoutUpdating = true;
    private ArrayList<TextWatcher> watchers;
    private String fontName;

    /**
     * Set when the width spec was EXACTLY; setText then requests a new layout.
     */
    private boolean exactMeasure;
    private int maxLines;

    private CharSequence text;


    public TextViewEllipsable(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EllipsableTextView);
        // Styleable index 0 is the suffix length (default 0) and index 1 is the ellipsis text; a
        // missing ellipsis falls back to a decoded default.
        this.suffixLength = a.getInt(0, 0);
        ellipsis = a.getText(1);
        if(ellipsis == null)
            ellipsis = StringDecoder.decode(1689481632590777662L);
        a.recycle();

    }

    private void ellipsize(Layout layout) {
        final CharSequence text = this.text;


        // The suffix comes from the saved full text, so suffixLength must not exceed its length.
        final CharSequence suffings = text.subSequence(text.length() - this.suffixLength, text.length());
        final int canvasWidth = layout.getWidth() - getPaddingLeft() - getPaddingRight();
        // The index is that of the last fully visible line, never below 0; its width plus the
        // ellipsis-and-suffix width (plus 1 px) is compared with the content width.
        final int lastLineIdx = Math.max(1, getVisibleLineCount(layout)) - 1;
        final int beforeLastWidth = (int) layout.getLineWidth(lastLineIdx);


        final int lastLineDesiredWidthWithEllipsis =
                (int) (Layout.getDesiredWidth(ellipsis,
                        getPaint()) + Layout.getDesiredWidth(suffings, getPaint())) + 1;


        final int newStringEnd = layout.getLineEnd(lastLineIdx);


        layoutUpdating = false;
        // For example, with content width 300, a last line of 280 and ellipsis plus suffix of 40,
        // the overflow is 20 px, so trailing code points covering at least 20 px are dropped
        // before the ellipsis and suffix are appended.
        if(beforeLastWidth + lastLineDesiredWidthWithEllipsis > canvasWidth) {
            final int newTrimLength = measureTrimLength(
                    beforeLastWidth + lastLineDesiredWidthWithEllipsis - canvasWidth, text.subSequence(0, newStringEnd));

            final CharSequence newString = text.subSequence(0, newStringEnd - newTrimLength);

            setText(newString);
            append(ellipsis);
            append(suffings);
        } else {
            // When everything fits, the text is cut at the line end and trailing occurrences of
            // the stripped character are removed; String.valueOf drops any spans in this branch.
            final String newString = stripTrailingChar(String.valueOf(text.subSequence(0, newStringEnd)));
            setText(newString);
            append(ellipsis);
            append(suffings);
        }
        layoutUpdating = true;
    }

    /**
     * Linear search returning the first range that holds idx, or null when none does.
     */
    private Range<Integer> findSpanContaining(List<Range<Integer>> spanRanges, int idx) {
        if(spanRanges == null || spanRanges.isEmpty())
            return null;
        for(Range<Integer> range : spanRanges) {
            if(range.contains(idx))
                return range;
        }
        return null;
    }

    /**
     * Collects the range of every CharacterStyle span in getSpans order, or an empty immutable
     * list when there are none.
     */
    private List<Range<Integer>> collectSpanRanges(CharSequence text) {
        final SpannableStringBuilder builder = SpannableStringBuilder.valueOf(text);
        final CharacterStyle[] spans = builder.getSpans(0, builder.length(), CharacterStyle.class);
        if(spans == null || spans.length == 0)
            return Collections.emptyList();
        final List<Range<Integer>> ranges = new ArrayList<Range<Integer>>();
        for(CharacterStyle span : spans) {
            ranges.add(new Range<Integer>(builder.getSpanStart(span), builder.getSpanEnd(span)));
        }
        return ranges;
    }

    /**
     * Counts the lines whose bottom fits in the content height: with height 100 and line bottoms
     * 40, 80 and 120, the result is 2.
     */
    private int getVisibleLineCount(Layout mLayout) {
        int canvasH = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for(int i = 0; i < mLayout.getLineCount(); i++) {
            if(canvasH < mLayout.getLineBottom(i))
                return i;
        }
        return mLayout.getLineCount();
    }

    /**
     * Walks back from the end one code point at a time until the removed tail is at least
     * trimWidth wide, and returns that tail's length in chars. A cut that falls inside a span
     * moves to the span's start.
     */
    private int measureTrimLength(int trimWidth, CharSequence subSequence) {
        if(TextUtils.isEmpty(subSequence)) {
            return 0;
        }
        final List<Range<Integer>> ranges = collectSpanRanges(subSequence);
        final String str = subSequence.toString();
        final int strLen = subSequence.length();

        int desiredWidth = 0;
        int count = str.codePointCount(0, subSequence.length());
        while(count > 0 && trimWidth > desiredWidth) {
            count--;
            int offset = str.offsetByCodePoints(0, count);
            final Range<Integer> span = findSpanContaining(ranges, offset);
            if(span != null)  {
                offset = span.getStart();
                count = str.codePointCount(0, offset);
            }
            desiredWidth = (int) Layout.getDesiredWidth(subSequence.subSequence(offset, strLen), getPaint());
        }
        // Turning the code point count back into a char offset keeps surrogate pairs intact.
        return strLen - str.offsetByCodePoints(0, count);
    }

    private void readAttributes(AttributeSet attrs) {

        if(isInEditMode())
            return;

        // Values with the marker prefix are translation keys. Their first character is dropped,
        // and the translation becomes both the shown and the saved text. Other values keep what
        // the superclass already set.
        String textAttr = attrs.getAttributeValue(StringDecoder.decode(1689481598231039294L), StringDecoder.decode(1689481413547445566L));
        if(textAttr != null) {
            if(textAttr.startsWith(StringDecoder.decode(1689481392072609086L))) {
                text = TranslationManager.getTranslation(textAttr.substring(1));
                setText(text);
            } else {
                text = getText();
            }
        } else {
            text = getText();
        }
        String hintAttr = attrs.getAttributeValue(StringDecoder.decode(1689481383482674494L), StringDecoder.decode(1689481198799080766L));
        if(hintAttr != null) {
            if(hintAttr.startsWith(StringDecoder.decode(1689481177324244286L))) {
                setHint(TranslationManager.getTranslation(hintAttr.substring(1)));
            }
        }

        attributeInfo = new NamedPair(textAttr, hintAttr);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        if(watchers == null)
            watchers = new ArrayList<TextWatcher>();
        watchers.add(watcher);
        super.addTextChangedListener(watcher);
    }

    /**
     * Removes trailing occurrences of the decoded character one at a time by recursion.
     */
    public String stripTrailingChar(final String str) {
        if(str.length() > 1)
            return str.substring(str.length() - 1).equals(StringDecoder.decode(1689481082834963774L)) ? stripTrailingChar(str.substring(0, str.length() - 1)) : str;
        return str.equals(StringDecoder.decode(1689481082834963774L)) ? stripTrailingChar(str.substring(0, str.length() - 1)) : str;
    }

    /**
     * Only stores the values; they take effect at the next measure that overflows.
     */
    public void setEllipsis(CharSequence ellipsis, int suffixLen) {
        this.ellipsis = ellipsis;
        this.suffixLength = suffixLen;
    }




    /**
     * The full saved text is restored first, so each measure starts from the untruncated text
     * rather than an earlier ellipsized one; any exception in the check is logged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setText(text);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
            exactMeasure = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;

            Layout layout = getLayout();
            if(layout != null && (exceedsMaxLines(layout) || exceedsHeight(layout))) {
                ellipsize(layout);
            }
        } catch(Exception e) {
            Logger2.error(StringDecoder.decode(1689481168734309694L), StringDecoder.decode(1689481087129931070L), e);
        }
    }

    @Override
    public void setMaxLines(int maxlines) {
        // A copy is kept because exceedsMaxLines reads it; repeating the same value skips the
        // superclass call.
        if(this.maxLines != maxlines)  {
            super.setMaxLines(maxlines);
            this.maxLines = maxlines;
        }
    }

    @Override
    public void setText(final CharSequence text, BufferType type) {
        if(layoutUpdating) {
            this.text = text;
        }
        super.setText(text, type);
        // With an exactly sized width, every text change requests a new layout so onMeasure can
        // ellipsize again.
        if(exactMeasure)
            requestLayout();
    }

    private boolean exceedsMaxLines(Layout layout) {
        // A maxLines of 0, the unset default, disables the line check.
        return layout.getLineCount() > maxLines && maxLines > 0;
    }
    private boolean exceedsHeight(Layout layout) {
        int inset = getPaddingBottom() + getPaddingTop();
        final int layoutHeight = layout.getHeight();
        // Overflow means the layout is taller than the measured height minus the vertical padding.
        if(layoutHeight > getMeasuredHeight() - inset)
            return true;
        return false;
    }



    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }
}
