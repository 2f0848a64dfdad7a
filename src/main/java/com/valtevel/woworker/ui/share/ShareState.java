package com.valtevel.woworker.ui.share;

/**
 * State of the share screen that ShareActivity asks its presenter about.
 */
public interface ShareState {

    /**
     * True when back may close the screen; false when the presenter stepped back a level.
     */
    boolean canFinish();

    boolean isShareMode();
}
