/*
 * Settlement operations keyed by a token: fetch a SettlementResponse, send or save one by id with
 * a comment, and attach a SettlementView.
 */
package app.settlement2;

import app.model2.SettlementResponse;

public interface SettlementInteractor {

    SettlementResponse fetchSettlement(String token);
    void setView(SettlementView view);

    void sendSettlement(final String token, final String id);
    void saveSettlement(final String token, final String id, final String comment);
}
