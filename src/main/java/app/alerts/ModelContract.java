/*
 * Storage and network operations the alerts presenter uses: cached response, sync, saved tab.
 */
package app.alerts;

import app.model2.WhatsupHomeResponse;

public interface ModelContract {
    WhatsupHomeResponse load();
    void attach(AlertsPresenter presenter);

    void sync();

    void saveCount(int value);
    int getCounter();
}
