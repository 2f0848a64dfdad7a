/*
 * Produces SettlementList pages for a request and attaches a BaseView.
 */
package app.base;

import app.model2.SettlementList;

import app.network.BaseRequest;

public interface Router {

    SettlementList createPage(int page, BaseRequest baseRequest);

    void attachView(BaseView view);

}
