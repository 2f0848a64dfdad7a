/*
 * Contract between a story feed and its host. Implementers answer the lookups the feed needs, such
 * as a category by id and position, a company area by id, and a LinkPreview parsed from a raw
 * string. They also receive user events on stories, links, tags, authors and filters, along with
 * notices when a story is bound or the position changes. getLifecycle exposes a Lifecycle from the
 * host.
 */
package app.feed3;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;

import app.model2.LinkPreview;

public interface StoryListener {
    Category findCategory(String id, int position);

    CompanyArea findCompanyArea(String id);

    LinkPreview toMedia(String raw);

    void openAttachment(String link, String title);

    void onFilterChanged(String item, String message, boolean isSelected, boolean canChange);

    void onStoryEdit(Story story);

    void onStoryFavorite(boolean isFavorite, Story story);

    void onStoryAction(int key, Story story, View view);

    void onStoryLike(Story story);

    void onPositionChanged(int position);

    void onStoryMenu(Story story, View view);

    void onTagSelected(String value);

    void onStoryClick(Story story);

    void onStoryShare(Story story);

    void onStoryBound(Story story, int position);

    void onLinkClick(String link);

    void onAuthorClick(String user, String type, String name);

    Lifecycle getLifecycle();
}
