/*
 * Sets up the catalog tabs as soon as it is constructed: the constructor creates a repository from
 * the view's context and then calls loadTabs.
 */
package com.valtevel.woworker.ui.profile.awards.catalog_tabs;

import app.util.TranslationManager;

public class TabsCatalogPresenterImpl implements TabsCatalogPresenter {

    private final TabsCatalogView view;
    private final CatalogRepository repository;

    public TabsCatalogPresenterImpl( TabsCatalogView view ) {
        this.view = view;
        this.repository = new CatalogRepositoryImpl( view.getContext() );

        loadTabs();
    }

    /**
     * Both tabs must be added before setupTabs, which selects index 0; the third argument, 1001 or
     * 1002, becomes each tab's tag and later the fragment's argument.
     */
    private void loadTabs() {
        view.addTab( 0, TranslationManager.getTranslation( strings.StringDecoder.decode(1689944264993066302L) ), 1001 );
        view.addTab( 1, TranslationManager.getTranslation( strings.StringDecoder.decode(1689944230633327934L) ), 1002 );
        view.setupTabs();
    }

}
