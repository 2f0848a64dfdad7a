/*
 * Tag handler for Html.fromHtml that lays out bullet and numbered list items with margin and
 * bullet spans. Opening either of the two list tags pushes a list object onto tagStack and closing
 * pops it, so the stack size is the nesting depth. For the item tag, opening calls openBlock on
 * the top list, which leaves a zero-length mark at the item start, and closing calls applySpans,
 * which finds the newest mark, removes it and spans the item's text. Tag names are compared
 * ignoring case; other tags are only logged.
 */
package app.util;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;

import java.util.EmptyStackException;
import java.util.Stack;

import strings.StringDecoder;

import org.xml.sax.XMLReader;

/**
 * Custom tag handler for Html.fromHtml that renders bullet and numbered lists, including nested ones.
 */
public class ListTagHandler implements Html.TagHandler {

    private static final String tagKeyB = StringDecoder.decode(1689612646273174846L);
    private static final String tagKeyC = StringDecoder.decode(1689612633388272958L);
    private static final String tagKeyD = StringDecoder.decode(1689612620503371070L);
    private static final String tagKeyF = StringDecoder.decode(1689612607618469182L);
    /**
     * Never drawn; only its leading margin is read when computing nested bullet gaps.
     */
    private static final BulletSpan bulletSpan;
    private final Stack<ListBlockSpan> tagStack;

    static {
        bulletSpan = new BulletSpan(10);
    }

    {
        tagStack = new Stack<ListBlockSpan>();
    }

    @Override
    public void handleTag(final boolean opening, final String tag, Editable output, final XMLReader xmlReader) {
        if (StringDecoder.decode(1689612929741016382L).equalsIgnoreCase(tag)) {
            if (opening) {
                tagStack.push(new BulletListSpan());
            } else {
                tagStack.pop();
            }
        } else if (StringDecoder.decode(1689612916856114494L).equalsIgnoreCase(tag)) {
            if (opening) {
                tagStack.push(new OrderedListSpan());
            } else {
                tagStack.pop();
            }
        } else if (StringDecoder.decode(1689612903971212606L).equalsIgnoreCase(tag)) {
            try {
                if (opening) {
                    tagStack.peek().openBlock(output);
                } else {
                    tagStack.peek().applySpans(output, tagStack.size());
                }
            } catch (EmptyStackException e) {
                Logger2.error(StringDecoder.decode(1689612891086310718L), StringDecoder.decode(1689612835251735870L), e);
            }
        } else {
            Logger2.info(StringDecoder.decode(1689612813776899390L), StringDecoder.decode(1689612757942324542L) + tag);
        }
    }

    private static class BulletListSpan extends ListBlockSpan {
        @Override
        protected Object[] createSpans(Editable output, final int tagStackSize) {
            // Depth 1 keeps a gap of 10; depth 2 subtracts one bullet margin m, giving 10 - m;
            // depth 3 also subtracts 20 and depth 4 subtracts 40, pulling bullets of nested lists
            // back toward the text.
            int bulletMargin = 10;
            if (tagStackSize > 1) {
                bulletMargin -= bulletSpan.getLeadingMargin(true);
                if (tagStackSize > 2) {
                    bulletMargin -= (tagStackSize - 2) * 20;
                }
            }
            return new Object[]{new LeadingMarginSpan.Standard(50), new BulletSpan(bulletMargin)};
        }
    }

    private static class OrderedListSpan extends ListBlockSpan {
        /**
         * Each ordered list pushes a fresh object, so numbering restarts at 1 for every list,
         * nested ones included.
         */
        private int counter;

        public OrderedListSpan() {
            this(1);
        }

        public OrderedListSpan(int startCount) {
            counter = startCount;
        }

        @Override
        public void openBlock(Editable text) {
            // The mark is set before the number is appended so the number lies inside the item's
            // spanned range; the post-increment gives 1, 2, 3 across the items of one list.
            super.openBlock(text);

            text.append(Integer.toString(counter++)).append(StringDecoder.decode(1689641263640268094L));
        }

        @Override
        protected Object[] createSpans(Editable text, final int tagStackSize) {
            return new Object[]{new LeadingMarginSpan.Standard(50)};
        }
    }

    private abstract static class ListBlockSpan {
        /**
         * Finds the most recently opened list block span.
         */
        private ListBlockSpan findLastSpan(Spanned text) {
            final ListBlockSpan[] allListBlockSpans = text.getSpans(0, text.length(), ListBlockSpan.class);
            if (allListBlockSpans.length == 0) {
                return null;
            }
            return allListBlockSpans[allListBlockSpans.length - 1];
        }

        protected abstract Object[] createSpans(Editable text, final int tagStackSize);

        public final void applySpans(final Editable output, final int tagStackSize) {
            // Ending the item with a newline closes its paragraph, so the margin and bullet spans
            // cover whole lines and later text starts on a new one.
            if ((output.length() > 0) && (output.charAt(output.length() - 1) != '\n')) {
                output.append(StringDecoder.decode(1689693022291152190L));
            }

            final Object[] objects = createSpans(output, tagStackSize);

            final int where = output.length();
            final ListBlockSpan lastSpan = findLastSpan(output);
            final int start = output.getSpanStart(lastSpan);

            // Removing the mark even for empty items lets an enclosing item's mark become the
            // newest one again once its nested items close.
            output.removeSpan(lastSpan);

            if (start != where) {
                for (Object currentObject : objects) {
                    output.setSpan(currentObject, start, where, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        public void openBlock(Editable text) {
            // A newline here starts each item on its own line.
            if ((text.length() > 0) && (text.charAt(text.length() - 1) != '\n')) {
                text.append(StringDecoder.decode(1689693030881086782L));
            }

            final int length = text.length();
            // A zero-length SPAN_MARK_MARK span stays at its offset while text is appended there,
            // so its start keeps marking where the item began.
            text.setSpan(this, length, length, Spanned.SPAN_MARK_MARK);
        }
    }
}
