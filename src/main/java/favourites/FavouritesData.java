/*
 * Splits a flat list of favourites into named groups by type code: 0 publications, 1 events, 2 and
 * 3 comments, 4 surveys, 5 documents, 6 messages. Any other type is dropped. A non-empty query
 * keeps only items whose title or text contains it. Only non-empty groups are stored, keyed by
 * their translated name. Group positions come from the key order of the HashMap, which is not the
 * insertion order, and stay consistent only while the map is unchanged.
 */
package favourites;

import android.text.TextUtils;

import com.valtevel.woworker.beans.Favourite;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.TranslationManager;

public class FavouritesData {

    /**
     * Maps each translated group name to its favourites in input order. It has no entries when
     * nothing is left after type matching and filtering.
     */
    HashMap<String, ArrayList<Favourite>> groups;

    public FavouritesData(ArrayList<Favourite> favourites, String query) {
        this.groups = new HashMap<>();

        ArrayList<Favourite> publications = new ArrayList<>();
        ArrayList<Favourite> events = new ArrayList<>();
        ArrayList<Favourite> comments = new ArrayList<>();
        ArrayList<Favourite> surveys = new ArrayList<>();
        ArrayList<Favourite> documents = new ArrayList<>();
        ArrayList<Favourite> messages = new ArrayList<>();

        for (Favourite favourite : favourites) {
            if (favourite.getType() == 0) {
                // An empty or null query skips filtering, so every favourite of a known type is
                // kept.
                if (!TextUtils.isEmpty(query) && !matchesFilter(favourite, query, false)) continue;
                publications.add(favourite);
            } else if (favourite.getType() == 1) {
                if (!TextUtils.isEmpty(query) && !matchesFilter(favourite, query, false)) continue;
                events.add(favourite);
            } else if (favourite.getType() == 2 || favourite.getType() == 3) {
                if (!TextUtils.isEmpty(query) && !matchesFilter(favourite, query, false)) continue;
                comments.add(favourite);
            } else if (favourite.getType() == 4) {
                if (!TextUtils.isEmpty(query) && !matchesFilter(favourite, query, false)) continue;
                surveys.add(favourite);
            } else if (favourite.getType() == 5) {
                // Documents are the only type filtered on their displayed size instead of their
                // raw text.
                if (!TextUtils.isEmpty(query) && !matchesFilter(favourite, query, true)) continue;
                documents.add(favourite);
            } else if (favourite.getType() == 6) {
                if (!TextUtils.isEmpty(query) && !matchesFilter(favourite, query, false)) continue;
                messages.add(favourite);
            }
        }

        if (!publications.isEmpty())
            groups.put(TranslationManager.getTranslation("PUBLICATIONS"), publications);
        if (!events.isEmpty())
            groups.put(TranslationManager.getTranslation("EVENTS"), events);
        if (!comments.isEmpty())
            groups.put(TranslationManager.getTranslation("COMMENT_PLURAL"), comments);
        if (!surveys.isEmpty())
            groups.put(TranslationManager.getTranslation("SURVEYS"), surveys);
        if (!documents.isEmpty())
            groups.put(TranslationManager.getTranslation("DOCUMENTS"), documents);
        if (!messages.isEmpty())
            groups.put(TranslationManager.getTranslation("MESSAGES"), messages);

    }

    private boolean matchesFilter(Favourite favourite, String query, boolean isDocument) {
        String text = favourite.getText();
        // Documents are matched against their displayed size
        if (isDocument)
            text = AppUtils.formatMicros(text) + " MB";

        // Matching is case-sensitive: the query "report" does not match the title "Report 2".
        if (favourite.getTitle().contains(query) || text.contains(query)) {
            return true;
        }
        return false;
    }

    public Favourite getChild(int groupPosition, int childPosition) {
        String title = getGroupName(groupPosition);
        ArrayList<Favourite> children = groups.get(title);
        // The name always comes from the key set, so children is found. A childPosition out of
        // range throws from ArrayList.get.
        if (children != null)
            return children.get(childPosition);
        return null;
    }

    public String getGroupName(int groupPosition) {
        // Copies the keys on every call. Positions follow HashMap iteration order, and an index
        // outside 0 to getGroupCount() - 1 throws IndexOutOfBoundsException.
        ArrayList<String> keys = new ArrayList<>(groups.keySet());
        return keys.get(groupPosition);
    }

    public int getGroupCount() {
        return groups.keySet().size();
    }

    public int getChildrenCount(int groupPosition) {
        String title = getGroupName(groupPosition);
        ArrayList<Favourite> children = groups.get(title);
        // Returns the size of the group at this position, and 0 only if the name has no list.
        if (children != null)
            return children.size();
        return 0;
    }
}
