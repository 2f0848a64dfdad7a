/*
 * Exposes the chosen option type and the PresenterMap built for it.
 */
package app.profile.detail;

public interface DetailOptionHost {
    int getOptionType();
    PresenterMap getPresenters();
}
