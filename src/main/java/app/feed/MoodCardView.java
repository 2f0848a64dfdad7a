/*
 * Callbacks MoodIconsAnimator sends to its card during the choice animation.
 */
package app.feed;

public interface MoodCardView {

    void onMoodSelected(MoodIconsAnimator.MoodTag tag);

    void fadeIn();

    void fadeOut();

    void onFinished();

}
