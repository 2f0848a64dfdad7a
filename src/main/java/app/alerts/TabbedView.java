/*
 * Lets a host reload the alerts screen, read its tab and set a badge.
 */
package app.alerts;

public interface TabbedView {
    void reload();
    int getTab();

    void setBadgeCount(int counter);
}
