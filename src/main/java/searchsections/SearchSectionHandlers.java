/*
 * Picks a SectionHandler by comparing the section's label, then lets it fill result rows and react
 * to taps. The hashtag label gets a HashtagHandler. Every other section gets a ResultHandler whose
 * story type is 25 for the wiki label, 2 for the translated survey label and 8 otherwise. Rows are
 * drawn by bindRow, and taps become intents that the shared IntentFactoryRegistry builds from a
 * numeric type and an id.
 */
package searchsections;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.androidquery.AQuery;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Hashtag;
import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.beans.Story;

import app.navigation2.IntentFactoryRegistry;
import app.navigation2.IntentParams;
import app.search.ui.GroupedExpandableAdapter;
import app.search.ui.ItemActionListener;
import app.util.DateUtils;
import app.util.TranslationManager;

import strings.StringDecoder;

/**
 * Binds and opens the results of one section of the general search. Sections are told apart by the
 * labels EvaluationScreenPresenter gives them: the hashtag section searches the tapped hashtag, the
 * wiki section opens the record, and the other sections open their result by its kind (person,
 * document, group, post; a post of the survey section opens the survey) through the same intent
 * factories the notifications use.
 */
public class SearchSectionHandlers {

    /**
     * Both methods take Object because one section can mix result classes. bindView fills a reused
     * holder, and onItemClick acts on the same item.
     */
    public interface SectionHandler {
        void bindView(Object item, GroupedExpandableAdapter.ChildHolder holder, AQuery aq);

        void onItemClick(Object item);
    }

    /**
     * Starts the intents and, for hashtags, may also be the ItemActionListener that receives the
     * new search text.
     */
    private final Context context;
    private final IntentFactoryRegistry intents = new IntentFactoryRegistry();

    public SearchSectionHandlers(Context context) {
        this.context = context;
    }

    /**
     * The two fixed labels are tried first; the survey label is looked up through
     * TranslationManager only when neither of them matches.
     */
    public SectionHandler forSection(String sectionName) {
        if (StringDecoder.decode(1689913293983894846L).equals(sectionName)) {
            return new HashtagHandler();
        }
        if (StringDecoder.decode(1689912847307296062L).equals(sectionName)) {
            return new ResultHandler(25);
        }
        boolean surveys = TranslationManager.getTranslation(StringDecoder.decode(1689913092120431934L)).equals(sectionName);
        // Example: the survey section gets ResultHandler(2), so a tapped Story opens type 2, while
        // any other unnamed section gets 8.
        return new ResultHandler(surveys ? 2 : 8);
    }

    /**
     * The type goes in as a string, with the other three params null. When createIntent returns
     * null, nothing starts.
     */
    private void open(int type, String id) {
        Intent intent = intents.createIntent(new IntentParams(id, String.valueOf(type), null, null, null), context);
        if (intent != null) {
            // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity, so the
            // flag is added only in that case.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * round picks the circular photo view, otherwise the square avatar, and only that one is
     * shown. The container is hidden when there is no image, and the detail and extra views
     * collapse with GONE when empty.
     */
    private static void bindRow(GroupedExpandableAdapter.ChildHolder holder, AQuery aq, String title, String detail, String extra, String image, boolean round) {
        holder.nameView.setText(title);
        holder.detailView.setText(detail);
        holder.detailView.setVisibility(TextUtils.isEmpty(detail) ? View.GONE : View.VISIBLE);
        holder.extraView.setText(extra);
        holder.extraView.setVisibility(TextUtils.isEmpty(extra) ? View.GONE : View.VISIBLE);
        holder.container.setVisibility(TextUtils.isEmpty(image) ? View.GONE : View.VISIBLE);
        holder.photo.setVisibility(round ? View.VISIBLE : View.GONE);
        holder.avatar.setVisibility(round ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(image)) {
            aq.id(round ? holder.photo : holder.avatar).image(image);
        }
    }

    /**
     * Null or empty dates give null, which bindRow hides; any other date becomes relative text
     * from DateUtils.
     */
    private static String relative(String date) {
        return TextUtils.isEmpty(date) ? null : DateUtils.getRelativeTime(date);
    }

    /** Hashtags: a tap runs the search again for that hashtag. */
    private class HashtagHandler implements SectionHandler {
        @Override
        public void bindView(Object item, GroupedExpandableAdapter.ChildHolder holder, AQuery aq) {
            // Hashtag rows show the total as the extra line, e.g. a total of 12 as "12", with no
            // detail and no image.
            Hashtag hashtag = (Hashtag) item;
            bindRow(holder, aq, hashtag.getHashtag(), null, String.valueOf(hashtag.getTotal()), null, false);
        }

        @Override
        public void onItemClick(Object item) {
            // Only a context implementing ItemActionListener reacts. The hashtag text goes out
            // first as the new name, then as the new status.
            if (context instanceof ItemActionListener) {
                String text = ((Hashtag) item).getHashtag();
                ((ItemActionListener) context).onNameChanged(text);
                ((ItemActionListener) context).onStatusChanged(text);
            }
        }
    }

    /** People, documents, groups, wiki records and posts; storyType is the screen a post opens. */
    private class ResultHandler implements SectionHandler {
        /**
         * Type passed to open for Story taps; forSection sets it to 25, 2 or 8.
         */
        private final int storyType;

        ResultHandler(int storyType) {
            this.storyType = storyType;
        }

        @Override
        public void bindView(Object item, GroupedExpandableAdapter.ChildHolder holder, AQuery aq) {
            // An item of any other class leaves the reused holder as it was.
            if (item instanceof Coworker) {
                Coworker coworker = (Coworker) item;
                bindRow(holder, aq, coworker.getCompleteName(), null, null, coworker.getImage(), true);
            } else if (item instanceof Document) {
                Document document = (Document) item;
                bindRow(holder, aq, document.getName(), relative(document.getDate()), document.getUserName(), document.getIconUrl(), false);
            } else if (item instanceof CompanyArea) {
                CompanyArea area = (CompanyArea) item;
                bindRow(holder, aq, area.getName(), null, area.getDescription(), area.getIcon(), true);
            } else if (item instanceof Record) {
                Record record = (Record) item;
                bindRow(holder, aq, record.getTitle(), null, null, record.getImage(), false);
            } else if (item instanceof Story) {
                Story story = (Story) item;
                // Story text is HTML: it is rendered to plain text and trimmed, and empty text
                // turns into null so the extra line hides.
                String text = TextUtils.isEmpty(story.getText()) ? null : Html.fromHtml(story.getText()).toString().trim();
                bindRow(holder, aq, story.getTitle(), relative(story.getDateUtc()), text, story.getUserImage(), true);
            }
        }

        @Override
        public void onItemClick(Object item) {
            // Every class but Story has a fixed type (3, 17, 4 or 25), Story uses the section's
            // storyType, and an item of any other class does nothing.
            if (item instanceof Coworker) {
                open(3, ((Coworker) item).getId());
            } else if (item instanceof Document) {
                open(17, ((Document) item).getId());
            } else if (item instanceof CompanyArea) {
                open(4, ((CompanyArea) item).getId());
            } else if (item instanceof Record) {
                open(25, ((Record) item).getId());
            } else if (item instanceof Story) {
                open(storyType, ((Story) item).getId());
            }
        }
    }
}
