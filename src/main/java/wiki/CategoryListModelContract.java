/*
 * Model contract for the category list; its only operation registers the presenter.
 */
package wiki;

public interface CategoryListModelContract {
    void setPresenter(CategoryListPresenter presenter);
}
