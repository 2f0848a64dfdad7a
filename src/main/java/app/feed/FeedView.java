package app.feed;

import android.view.View;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Story;

import java.util.ArrayList;

/**
 * Feed screen contract; indexOf finds an item's position by article id.
 */
public interface FeedView {

    boolean hasData();

    void hideLoading();

    void setRefreshing(boolean flag);

    void showItems(ArrayList items);

    void showStory(Story item);

    void setClickListener(View.OnClickListener listener);

    void showCategory(Category category);

    int indexOf(String articleId);

}
