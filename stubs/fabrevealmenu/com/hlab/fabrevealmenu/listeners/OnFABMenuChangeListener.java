package com.hlab.fabrevealmenu.listeners;

/**
 * Stand-in for FABRevealMenu's open/close callback (com.hlab.fabrevealmenu), which no package
 * registry serves here: called with the menu's new visibility (View.VISIBLE when it opens).
 */
public interface OnFABMenuChangeListener {
    void onMenuChanged(int visibility);
}
