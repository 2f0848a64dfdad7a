/*
 * Callbacks the tabs presenter uses to add tabs and then configure them; it extends
 * FormMessageView.
 */
package com.valtevel.woworker.ui.profile.awards.catalog_tabs;

import app.mvp.FormMessageView;

interface TabsCatalogView extends FormMessageView {

    void setupTabs();

    void addTab( int position, String title, int icon );

}
