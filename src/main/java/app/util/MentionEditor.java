/*
 * Adds mention and hashtag highlighting to a TextView. attachTo must run first: it registers the
 * watcher and makes the text spannable, which the span methods rely on when they cast the text to
 * Spannable. On each edit the watcher shifts or drops tracked mentions, strips clickable link
 * spans whose URL is not among the extracted tags, re-colours hashtags, and opens a coworker
 * picker when '@' is typed at the start of a word. The picker returns through onCoworkerSelected,
 * which inserts the name and records a mention. Spans are clickable when a query listener was
 * given and plain colour otherwise.
 */
package app.util;

import android.app.Activity;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.widget.EditText;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.utils.AppUtils;

import app.model2.UserSession;
import app.resources.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

import dialogs.DialogUtils;

public class MentionEditor implements ClickableLinkSpan.ClickListener, MentionSelectionListener {

    private final static String tag = StringDecoder.decode(1689671139432779070L);
    /**
     * Characters allowed inside a hashtag besides letters and digits; '_' is added on top of those
     * passed in.
     */
    private final List<Character> mentionChars;
    private final BaseActivity activity;
    /**
     * Handed to the coworker selector dialog as its data source.
     */
    private final UserSession mentionStore;
    private MentionQueryListener listener;
    private TextView textView;
    /**
     * Tracked mentions; entries with text are found by searching the text, entries without text
     * use their stored location and length.
     */
    private ArrayList<Mention> mentions;
    private int mentionColor;
    /**
     * One-shot switch: when false, the next beforeTextChanged leaves mentions untouched, then
     * turns it back on.
     */
    private boolean mentionRemovalEnabled = true;

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            // count characters from start are replaced by after new ones; mention offsets are
            // adjusted before the change is applied.
            Logger2.info(StringDecoder.decode(1689663726319226174L), StringDecoder.decode(1689663666189684030L) + charSequence);
            ArrayList<Mention> itemsToRemove = new ArrayList<>();
            // Skipped right after setMentions or after a pick made with '@' as the last character.
            if (mentionRemovalEnabled) {
                for (Mention mention : mentions) {
                    // Example: a mention at 5 with length 4 spans 5 to 8, so an edit starting at 9
                    // or later leaves it alone.
                    if (start >= (mention.getLocation() + mention.getLength())) {
                        // Mention before the current block
                        continue;
                    }
                    // Example: replacing 2 characters with none at start 1 moves a mention at 10
                    // to 1 + (0 - 2) ... that is, to 8; an edit starting exactly at the mention's
                    // first character also shifts it.
                    if (start <= mention.getLocation()) {
                        // Mention after the edit point is shifted
                        mention.setLocation(after - count + mention.getLocation());
                        continue;
                    }
                    // Example: for a mention at 5 with length 4, an edit starting at 6, 7 or 8
                    // drops it.
                    if (start > mention.getLocation() && start < (mention.getLocation() + mention.getLength()))
                        // Edit falls inside the mention
                        itemsToRemove.add(mention);
                }
                // Removal waits until after the loop, since removing inside the for-each would
                // throw ConcurrentModificationException.
                mentions.removeAll(itemsToRemove);
            }
            // Reset here so a suppressed adjustment covers one change only.
            mentionRemovalEnabled = true;
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            Logger2.info(StringDecoder.decode(1689663631829945662L), StringDecoder.decode(1689663571700403518L) + text);
            // Empty text skips the span refresh.
            if(text.length() > 0){
                refreshSpans(text);
            }
            // The picker opens only for a single typed '@' with nothing removed, at position 0 or
            // after a space, so pasted text or an '@' inside a word does not trigger it; start
            // tells the pick where the '@' sits.
            if (count == 1 && text.charAt(start) == '@' && before == 0 && isMentionStart(text, start)) {
                DialogUtils.showCoworkerSelector(MentionEditor.this.activity, TranslationManager.getTranslation(StringDecoder.decode(1689663533045697854L)), mentionStore, MentionEditor.this, start);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            Logger2.info(StringDecoder.decode(1689663464326221118L), StringDecoder.decode(1689663404196678974L) + editable);
            // Mention spans are laid again after every change.
            applyMentionSpans();
        }
    };

    public void clearMentions(){
        mentions = new ArrayList<>();
    }

    public ArrayList<Mention> getMentions() {
        return findMentionsInText();
    }

    /**
     * Este metodo busca las menciones que ya estén en el texto y une a las menciones que se van agregando del diálogo
     * */
    private ArrayList<Mention> findMentionsInText(){

        // A mention counts when its text appears anywhere in the view; duplicates by text are
        // dropped and the first one kept, so choosing the same coworker twice yields one entry.
        ArrayList<String> userNames = new ArrayList<>();
        ArrayList<Mention> mentionsInText = new ArrayList<>();

        String text = textView.getText().toString();

        for (Mention mention: this.mentions) {
            if(text.contains(mention.getText()) && !userNames.contains(mention.getText())){
                userNames.add(mention.getText());
                mentionsInText.add(mention);
            }
        }

        return mentionsInText;
    }

    /**
     * Private; instances come from MentionEditorFactory, which casts the activity to BaseActivity.
     */
    private MentionEditor(BaseActivity activity, int mentionColor, MentionQueryListener listener, char... mentionChars) {
        this.activity = activity;
        this.mentionColor = mentionColor;
        this.listener = listener;
        this.mentionChars = new ArrayList<>();
        this.mentions = new ArrayList<>();
        mentionStore = UserSession.getInstance(activity);
        // The varargs array is null when a caller passes an explicit null.
        if (mentionChars != null) {
            for (char mentionChar: mentionChars) {
                this.mentionChars.add(mentionChar);
            }
        }
        this.mentionChars.add('_');
    }

    /**
     * A space is the only separator recognised, so an '@' after a newline or tab does not start a
     * mention.
     */
    private boolean isMentionStart(CharSequence text, int start) {
        return start == 0 || text.charAt(start - 1) == ' ';
    }

    @Override
    public void onCoworkerSelected(Coworker coworker, int start) {
        // The name goes in right after the '@': with '@' at 4, insertion starts at 5.
        StringBuffer textToCommit = new StringBuffer(textView.getText().toString());
        textToCommit.insert(start + 1, coworker.getCompleteName() + StringDecoder.decode(1689671745023167806L));
        // With '@' as the last character, the setText below runs with mention adjustment switched
        // off; otherwise adjustment runs for it.
        if (textView.getText().length() - 1 == start) {
            mentionRemovalEnabled = false;
        } else {
            mentionRemovalEnabled = true;
        }
        textView.setText(textToCommit);
        // Location and length stay 0 because applyMentionSpans finds this mention by its text; the
        // coworker id must be numeric or parseInt throws NumberFormatException.
        mentions.add(new Mention( Integer.parseInt(coworker.getId()), 0, 0, StringDecoder.decode(1689671736433233214L) + coworker.getCompleteName()));
        applyMentionSpans();
        // setText leaves the caret at the start, so it is moved to the end of the new text.
        if(textView instanceof MultiAutoCompleteTextView){
            ((MultiAutoCompleteTextView) textView).setSelection(textView.getText().length());
        }else if(textView instanceof EditText){
            ((EditText) textView).setSelection(textView.getText().length());
        }
    }


    private void applyMentionSpans() {
        for (Mention mention : mentions) {
            // A mention with empty or null text is spanned at its stored location; otherwise every
            // occurrence of its text gets a span.
            if (TextUtils.isEmpty(mention.getText())) {
                applyMentionSpan(mention.getLocation(), mention.getLocation() + mention.getLength(), mention.getUserId());
            } else {
                // Html.fromHtml turns markup and entities into displayed characters and trim drops
                // outer spaces, so the search string matches what the view shows.
                String mentionText = Html.fromHtml(mention.getText()).toString().trim();
                String fullText = textView.getText().toString();
                int mentionIndex = 0;
                while (mentionIndex != -1) {
                    mentionIndex = fullText.indexOf(mentionText, mentionIndex);
                    if (mentionIndex != -1) {
                        applyMentionSpan(mentionIndex, mentionIndex + mentionText.length(), mention.getUserId());
                        // Advancing by one finds overlapping hits too: searching "aa" in "aaa"
                        // spans both 0 and 1.
                        mentionIndex = mentionIndex + 1;
                    }
                }
            }
        }
    }

    private void refreshSpans(CharSequence s){

        // The cast relies on attachTo having set the text as a spannable buffer.
        Spannable newText = (Spannable) textView.getText();
        ArrayList<String> tags = AppUtils.extractTags(s.toString());

            // Only ClickableLinkSpan instances can be removed here; plain colour spans stay.
            for (CharacterStyle span: newText.getSpans(0, s.length(), CharacterStyle.class)) {
                if (!isUrlInList(tags,span) && span instanceof ClickableLinkSpan) {
                    newText.removeSpan(span);
                }
            }

        scanHashtags(s);
    }


    private boolean isUrlInList(ArrayList<String> tags, CharacterStyle span){

        // A span that is not a URLSpan makes the cast throw; the exception is logged and the span
        // counts as not in the list.
        try {
            if (tags.contains(((URLSpan) span).getURL())) {
                return true;
            }
        }catch (Exception ex){
            Logger2.error(StringDecoder.decode(1689671371361013054L), StringDecoder.decode(1689671311231470910L), ex);
        }

        return false;
    }

    /**
     * Scanning starts one past start, skipping the '#' itself; the result is the index of the
     * first character that is neither a letter, digit nor allowed character, else the text length.
     * Example: "#ab c" from 0 gives 3.
     */
    private int findMentionEnd(CharSequence text, int start) {
        int end = -1;
        for (int i = start + 1; i < text.length(); i++) {
            char character = text.charAt(i);
            if (Character.isLetterOrDigit(character) || mentionChars.contains(character)) {
                continue;
            } else {
                end = i;
                break;
            }
        }
        if (end == -1) {
            end = text.length();
        }
        return end;
    }

    private void applyHashtagSpan(int start, int end) {
        Spannable textToMention = (Spannable) textView.getText();
        Object mentionSpan = null;
        if (listener != null) {
            // -1 stands in the user id slot for a hashtag span.
            mentionSpan = new ClickableLinkSpan(mentionColor, this, -1);
        } else {
            mentionSpan = new ForegroundColorSpan(mentionColor);
        }
        // INCLUSIVE_EXCLUSIVE lets text typed at the span's start join it, while text typed at its
        // end stays outside.
        textToMention.setSpan(mentionSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private void applyMentionSpan(int start, int end, int userId) {
        // A stored location past the current text end makes setSpan throw; it is logged and that
        // span is skipped.
        try {
            Spannable textToMention = (Spannable) textView.getText();
            Object mentionSpan = null;
            if (listener != null) {
                mentionSpan = new ClickableLinkSpan(mentionColor, this, userId);
            } else {
                mentionSpan = new ForegroundColorSpan(mentionColor);
            }
            textToMention.setSpan(mentionSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }catch (IndexOutOfBoundsException ex){
            Logger2.error(StringDecoder.decode(1689671263986830654L), StringDecoder.decode(1689671203857288510L), ex);
        }
    }

    private void scanHashtags(CharSequence text) {
        int i = 0;
        // The loop stops before the last character, so a '#' typed as the final character gets no
        // span yet. Example: "#a" spans 0 to 2.
        while (i < text.length() - 1) {
            char currentChar = text.charAt(i);
            i++;
            if (currentChar != '#') {
                continue;
            }
            int mentionEndIndex = findMentionEnd(text, i - 1);
            applyHashtagSpan(i - 1, mentionEndIndex);
            // Jumping to the tag's end keeps its characters from being scanned again.
            i = mentionEndIndex;
        }
    }

    public void attachTo(TextView textView) {
        // One view per editor; a second attach throws.
        if (this.textView != null) {
            throw new RuntimeException(StringDecoder.decode(1689671727843298622L));
        }
        this.textView = textView;
        this.textView.addTextChangedListener(textWatcher);
        // The watcher is kept as the view's tag.
        this.textView.setTag(textWatcher);
        // Setting the text again as SPANNABLE makes later casts to Spannable succeed.
        this.textView.setText(this.textView.getText(), TextView.BufferType.SPANNABLE);

        if (listener != null) {
            if(!TextUtils.isEmpty(this.textView.getText().toString())) {
                // Link clicks are enabled only when a listener exists and the view already holds
                // text at attach time.
                this.textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            this.textView.setHighlightColor(AppUtils.colorHighlight);
        }
        CharSequence text = this.textView.getText();
        // Hashtags are coloured at once; mentions get spans only after an edit or addMentions.
        scanHashtags(text);
    }

    /**
     * Clickable spans are built with this editor only when a listener exists, so these callbacks
     * come only with a listener set.
     */
    @Override
    public void onTextClick(String text) {
        listener.onQueryChanged(text);
    }

    @Override
    public void onIndexClick(int index) {
        listener.onCursorMoved(index);
    }

    public void setMentions(ArrayList<Mention> mentions){
        if (mentions != null)
        {
            // The caller's list itself is kept, so later changes by either side are shared; spans
            // are not reapplied here.
            this.mentions = mentions;
            mentionRemovalEnabled = false;
        }else{
            this.mentions = new ArrayList<>();
            mentionRemovalEnabled = false;
        }
    }

    public void addMentions(ArrayList<Mention> mentions){
            // A null argument makes addAll throw NullPointerException.
            this.mentions.addAll(mentions);
            applyMentionSpans();
    }

    public interface MentionQueryListener {

        void onQueryChanged(String query);
        void onCursorMoved(int index);
    }


    public static final class MentionEditorFactory {

        public static MentionEditor create(Activity activity, int mentionColor, MentionQueryListener listener, char... mentionChars) {
            return new MentionEditor((BaseActivity) activity, mentionColor, listener, mentionChars);
        }
    }
}
