/*
 * Feed callbacks: BannerBinder calls onDismiss, and MoodCardPresenter calls onNext when its card
 * finishes.
 */
package app.feed;

import app.feed3.StoryListener;

public interface BannerActions extends StoryListener {

    void onDismiss();

    void onNext();

    void setSelectedIndex(int index);

    String getDescription();

}
