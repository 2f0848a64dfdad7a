package app.player;

/**
 * Client listener for player interactions.
 */
public interface PlayerListener {

    /**
     * The cancel button was clicked while a download is active.
     */
    void onCancelClicked();
}
