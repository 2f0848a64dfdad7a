/*
 * Presents one document category. Built from the fragment's arguments, it creates a
 * DocumentLoader, picks a gallery or list renderer, and shows any cached documents before the
 * network answer arrives. Later results come in through onDocumentsLoaded, which replaces the
 * stored category with the server copy, so create permission, gallery checks and reloads then use
 * that copy. The renderer chosen at construction is kept even if the server copy changes the
 * gallery flag.
 */
package app.documents;

import android.os.Bundle;
import android.view.View;

import app.documents.list.DocumentPresenter;
import app.model2.CategoryDocuments;
import app.model2.UserSession;
import app.wall.documentary.DocumentaryAreaPresenter;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.ui.wall.documentary_area.DocumentaryAreaActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;
import strings.StringDecoder;

class DocumentsPresenterImpl implements DocumentsPresenter {

    private final DocumentRepository loader;
    private final DocumentsView view;
    private final UserSession userData;
    private DocumentAdapter adapter;
    private boolean alone;
    private boolean canAdd;
    /**
     * Taken once from the argument category; clicks keep using it after onDocumentsLoaded swaps
     * the category.
     */
    private String parentId;
    private Category category;
    private CompanyArea companyArea;
    /**
     * Order matters here: the presenter is attached to the loader before loadDocuments so that its
     * callbacks reach it, and the arguments are read before category is used. The view must
     * already expose its RecyclerView, since the renderer receives it here.
     */
    public DocumentsPresenterImpl(DocumentsView view, Bundle data) {
        this.view = view;
        this.loader = new DocumentLoader(view.getContext());
        loader.setPresenter(this);

        readArguments(data);
        parentId = category.getParentId();

        this.userData = loader.getUserData();

        if (isGallery()) {
            adapter = new DocumentaryAreaPresenter(view.getActivity(), userData, category, companyArea, view.getRecyclerView(), this);
        } else {
            adapter = new DocumentPresenter(view.getActivity(), userData, category, companyArea, view.getRecyclerView(), this);
        }

        // Item clicks navigate only when the category is not alone and canAdd is set; otherwise
        // the renderer gets a null listener.
        if (alone || !canAdd) {
            adapter.setOnItemClick(null);
        } else {
            adapter.setOnItemClick(this::onDocumentClicked);
        }

        // The synchronous return is the cached copy, shown right away with its header; a null
        // return leaves the screen untouched until onDetail delivers data.
        CategoryDocuments categoryDocuments = loader.loadDocuments(category.getId(), category.getExternalId());
        if (categoryDocuments != null) {
            showDocuments(categoryDocuments);
            if (view.getActivity() instanceof DocumentaryAreaActivity) {
                ((DocumentaryAreaActivity) view.getActivity()).setupActionBar(categoryDocuments.getCategory().getName(), categoryDocuments.getCategory().getImage(), categoryDocuments.getCategory().getProviderIcon());
            }
        }
    }

    /**
     * Looks up the parent category in the area; if it is not found, the click is ignored.
     */
    private void onDocumentClicked(View v) {
        Category category = companyArea.findCategoryById(parentId);
        if (category != null) {
            view.onCategorySelected(category);
        }
    }

    /**
     * An empty document list turns the placeholder on; the renderer is bound in both cases.
     */
    private void showDocuments(CategoryDocuments categoryDocuments) {
        if (categoryDocuments.getDocuments().size() > 0) {
            view.setEmptyState(false);
        } else {
            view.setEmptyState(true);
        }

        adapter.bind(categoryDocuments);
    }

    /**
     * Reads two serializable values and two booleans; a missing category makes the constructor
     * throw NullPointerException at category.getParentId.
     */
    private void readArguments(Bundle arguments) {
        category = (Category) arguments.getSerializable(StringDecoder.decode(1689846541602180414L));
        companyArea = (CompanyArea) arguments.getSerializable(StringDecoder.decode(1689846502947474750L));
        alone = arguments.getBoolean(StringDecoder.decode(1689846447112899902L));
        canAdd = arguments.getBoolean(StringDecoder.decode(1689846421343096126L));
    }


    /**
     * showHeader also refreshes the add button, now checked against the server category.
     */
    @Override
    public void onDocumentsLoaded(CategoryDocuments categoryDocuments) {
        category = categoryDocuments.getCategory();
        showDocuments(categoryDocuments);
        view.showHeader(category.getName(), category.getImage(), category.getProviderIcon());
    }

    /**
     * All four checks must hold (area, session config and category), and a missing session gives
     * false.
     */
    @Override
    public boolean canCreateDocument() {
        return companyArea.isInteractiveEnabled() && userData != null &&
                userData.getConfig().isInteractiveEnabled() && category.isCreateEnabled();
    }

    @Override
    public void startLoading(String message, boolean allowCancel) {
        view.showMessage(message);
    }

    @Override
    public boolean isGallery() {
        // Only the exact value 1 counts as gallery.
        return category.getGallery() == 1;
    }

    /**
     * The returned cached value is discarded; the fresh result arrives through onDocumentsLoaded.
     */
    @Override
    public void reload() {
        loader.loadDocuments(category.getId(), category.getExternalId());
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public Category getCategory() {
        return category;
    }
}
