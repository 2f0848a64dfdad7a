/*
 * Story selection and refresh callback that also receives a CategoryListener.
 */
package app.feed6;

import com.valtevel.woworker.beans.Story;

public interface StoryCallback {
    void onStorySelected(Story story);
    void onRefresh();
    void setCategoryListener(CategoryListener categoryListener);

}
