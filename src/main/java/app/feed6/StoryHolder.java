/*
 * Mutable pair of a story and a FeedAdapter view holder; both stay null until their setters run.
 */
package app.feed6;

import app.feed.FeedAdapter;

import com.valtevel.woworker.beans.Story;

public class StoryHolder {
    private FeedAdapter.StoryViewHolder listener;
    private Story story;

    public Story getStory() {
        return story;
    }

    public void setListener(FeedAdapter.StoryViewHolder listener) {
        this.listener = listener;
    }

    public void setStory(Story story) {
        this.story = story;
    }
}
