/*
 * Presents one company area screen. It reads the area and selection flags from the screen's
 * arguments, then either loads a category or shows a built-in category, an individual page or a
 * list of subareas. It creates its WallModel and registers itself with it, and most getters
 * delegate to that model or to the current area. restoreArguments must run before start, because
 * the selection helpers read area without a null check.
 */
package ui.area;

import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.AppUtils;

import app.model2.NotificationsResponse;
import app.model2.UserSession;
import app.model2.WhatsupHomeResponse;
import app.model2.WorkingDayStatus;

import app.chat2.ChatDraft;

import app.util.TranslationManager;

import home.menu.HomeView;

import java.util.ArrayList;
import java.util.HashMap;

class AreaPresenter implements WallPresenter {

    private final AreaView view;
    private final WallDataSource model;

    private CompanyArea area;
    private boolean activeTab;
    private boolean defaultChat;
    private boolean defaultDocuments;
    private int categoryId;
    private ChatDraft shareContent;

    private HashMap<String, Category> categoriesById;

    public AreaPresenter(AreaView view) {
        this.view = view;
        this.model = new WallModel(view.getContext());
        this.model.setPresenter(this);

        initCategoryMap();
    }

    /**
     * Picks the category to open in priority order: the chat default, then the documents default,
     * then rules based on the first category. For example, with categoryId 7 and a first category
     * of type 1, the result is "7". With categoryId -1, a first category of another type and no
     * qualifying share, the result is the first category's id.
     */
    private String getSelectedCategoryId() {
        String selectedCategory = "";
        if (defaultChat) {
            selectedCategory = getInitialCategoryId();
        } else if (defaultDocuments) {
            selectedCategory = getDocumentsCategoryId();
        } else if (!area.getCategories().isEmpty()) {
            if (isCategoryTypeOne()) {
                selectedCategory = categoryId > 0 ? String.valueOf(categoryId) : selectedCategory;
            } else if (hasPreparingShare()) {
                // A pending share to a type 5 category shows a preparing message. It targets the
                // first category when the area has a wall, and otherwise the share's own
                // destination category.
                view.showMessage(TranslationManager.getTranslation("PREPARING") + "...");
                if (area.hasWall()) {
                    selectedCategory = area.getCategories().get(0).getId();
                } else {
                    selectedCategory = shareContent.getDestination().getCategory().getId();
                }
            } else {
                selectedCategory = categoryId != -1 ? String.valueOf(categoryId) : area.getCategories().get(0).getId();
            }
        }
        return selectedCategory;
    }

    /**
     * The loop scans every category without stopping, so when several have type 8, the last one's
     * id is returned.
     */
    private String getInitialCategoryId() {
        String initCategoryId = "";
        for (Category category : area.getCategories()) {
            if (category.getType() == 8) {
                initCategoryId = category.getId();
            }
        }
        return initCategoryId;
    }

    /**
     * Falls back to the stored categoryId as text when the area has no type 12 category.
     */
    private String getDocumentsCategoryId() {
        ArrayList<Category> categories = area.getCategoriesByType(12);
        return categories.size() > 0 ? categories.get(0).getId() : String.valueOf(this.categoryId);
    }

    // Built-in categories keyed by their special area id
    private void initCategoryMap() {
        this.categoriesById = new HashMap<>();
        this.categoriesById.put(String.valueOf(-2), AppUtils.createFeedbackCategory());
        this.categoriesById.put(String.valueOf(-5), AppUtils.createPollsCategory());
        this.categoriesById.put(String.valueOf(-8), AppUtils.createPhotosCategory());
        this.categoriesById.put(String.valueOf(-7), AppUtils.createAnnouncementsCategory());
        this.categoriesById.put(String.valueOf(-9), AppUtils.createEventsCategory());
        this.categoriesById.put(String.valueOf(-10), AppUtils.createNotesCategory());
    }

    /**
     * A category is loaded only for an active tab whose area is not individual and has no
     * subareas. Otherwise the area id is looked up among the built-in categories first, so an area
     * id of -2 shows the category from createFeedbackCategory rather than an individual page or
     * area list.
     */
    private void loadSelectedCategory() {
        if (shouldLoadCategory()) {
            final String selectedCategory = getSelectedCategoryId();
            this.view.loadCategory(selectedCategory, this.area.getId());
        } else {
            Category category = categoriesById.get(area.getId());
            if (category != null) {
                view.showCategory(category);
            } else if (area.isIndividual()) {
                view.showIndividual(area.getName());
            } else if (area.getAreas().size() > 0) {
                view.showAreas();
            }
        }
    }

    @Override
    public ChatDraft getPendingDraft() {
        // A share is offered only while it is not a draft and the model has not consumed the
        // intent. Otherwise this returns null.
        return shareContent != null && !isShareInvalid(shareContent) ? shareContent : null;
    }

    @Override
    public void start() {
        view.showProgress();
        loadSelectedCategory();
        model.refreshLoginIfStale();
    }

    @Override
    public void restoreArguments(Bundle arguments) {
        // A null Bundle leaves every field unchanged. Missing keys take the Bundle defaults: false
        // for the flags, 0 for category_id and null for area and share_content.
        if (arguments != null) {
            this.area = (CompanyArea) arguments.getSerializable("area");
            this.activeTab = arguments.getBoolean("activeTab");
            this.defaultChat = arguments.getBoolean("defaultChat");
            this.defaultDocuments = arguments.getBoolean("defaultDocuments");
            this.categoryId = arguments.getInt("category_id");
            this.shareContent = (ChatDraft) arguments.getSerializable("share_content");
        }
    }

    @Override
    public void onItemOpened(WhatsupHomeResponse postDetail) {
        // This is read before the home view is updated, and it decides below whether the
        // working-hours timeline opens.
        boolean hasNewPost = this.view.isNewPost(postDetail);

        HomeView homeView = this.view.getPostListView();
        if (homeView != null) {
            homeView.setWorkingHoursResult(postDetail);

            final WorkingDayStatus workingHoursStatus = postDetail.getWorkingHoursStatus();
            if (workingHoursStatus != null) {

                // Only an introduction value of exactly 1 marks the intro as due. The flag and the
                // config are saved before the checks below.
                final boolean hasToBeDisplayed = workingHoursStatus.getIntroduction() == 1;

                this.model.saveWorkingHoursConfig(hasToBeDisplayed, workingHoursStatus.getConfig());

                // The empty state appears only when there is no open interval, the intro is due
                // and it has not been viewed yet.
                if (workingHoursStatus.getInterval() == null && hasToBeDisplayed && !this.model.isWorkingHoursIntroViewed())
                    this.view.showEmpty();

                homeView.showComplementaryIcon(postDetail.getWorkingHoursStatus());
                if (!hasNewPost)
                    homeView.openWorkingHoursTimeline(postDetail.getWorkingHoursStatus());
            }
        }
    }

    @Override
    public Category getSelectedCategory() {
        UserSession userData = this.model.getUserData();

        // Looks the stored categoryId up across the whole company, not just this area. Without
        // user data this yields null.
        return userData != null
                ? userData.getCompany().getCategoryById(String.valueOf(this.categoryId))
                : null;
    }

    @Override
    public void refreshAlerts() {
        if (this.model.isCachedDataValid()) {
            this.view.showContent();
        } else {
            this.view.showNoContent();
        }
    }

    private boolean shouldLoadCategory() {
        return this.activeTab && !area.isIndividual() && area.getAreas().isEmpty();
    }

    private boolean isCategoryTypeOne() {
        // Assumes at least one category exists. getSelectedCategoryId calls this only after
        // checking that the list is not empty.
        return area.getCategories().get(0).getType() == 1;
    }

    private boolean hasPreparingShare() {
        // The order of the checks means a null share or a null destination category stops
        // evaluation before the type is read.
        return shareContent != null
                && shareContent.getDestination().getCategory() != null
                && shareContent.getDestination().getCategory().getType() == 5
                && !isShareInvalid(shareContent);
    }

    private boolean isShareInvalid(ChatDraft shareContent) {
        return shareContent.isDraft() || model.isIntentConsumed();
    }

    @Override
    public NotificationsResponse getWallData() {
        return model.getCachedData();
    }

    @Override
    public String consumeIntentToken() {
        return model.consumeIntentToken();
    }

    @Override
    public UserSession getUserData() {
        return model.getUserData();
    }

    @Override
    public CompanyArea getCompanyArea() {
        return area;
    }

    @Override
    public void setCompanyArea(CompanyArea area) {
        this.area = area;
    }

    @Override
    public boolean hasPendingCategory() {
        // Only defaultDocuments counts as pending, and clearPending resets it so the documents
        // default is not applied again.
        return defaultDocuments;
    }

    @Override
    public Category findCategoryById(String categoryId) {
        return area.findCategoryById(categoryId);
    }

    @Override
    public ArrayList<Category> getCategories() {
        return area.groupingCategories(model.isUserActive());
    }

    @Override
    public void clearPending() {
        defaultDocuments = false;
    }

}
