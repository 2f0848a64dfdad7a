package ui.area;

import com.valtevel.woworker.beans.Category;

import app.model2.WhatsupHomeResponse;

import home.menu.HomeView;

import app.mvp.FormMessageView;

/**
 * Screen contract that AreaPresenter drives. It switches among progress, content, empty and
 * category states, loads categories by id, and exposes the home view for working-hours updates.
 */
public interface AreaView extends FormMessageView {

    HomeView getPostListView();
    void showContent();
    void showNoContent();
    void showEmpty();
    void showIndividual(String title);
    void showAreas();
    boolean isNewPost(WhatsupHomeResponse response);
    void showProgress();
    void loadCategory(String selectedCategory, String areaId);
    void showCategory(Category category);
}
