/*
 * Declares no methods; the activity holds TabsCatalogPresenterImpl only through this type.
 */
package com.valtevel.woworker.ui.profile.awards.catalog_tabs;

interface TabsCatalogPresenter {
}
