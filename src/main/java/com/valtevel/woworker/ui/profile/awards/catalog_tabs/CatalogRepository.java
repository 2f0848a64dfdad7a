/*
 * Declares no methods; CatalogRepositoryImpl implements it for the catalog tabs presenter.
 */
package com.valtevel.woworker.ui.profile.awards.catalog_tabs;

interface CatalogRepository {
}
