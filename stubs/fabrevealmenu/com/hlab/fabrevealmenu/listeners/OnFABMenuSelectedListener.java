package com.hlab.fabrevealmenu.listeners;

import android.view.View;

/**
 * Stand-in for FABRevealMenu's selection callback (com.hlab.fabrevealmenu), which no package
 * registry serves here: called with the row view and the item's id (Thumbnail.getId()) when a menu
 * item is picked.
 */
public interface OnFABMenuSelectedListener {
    void onMenuItemSelected(View view, int id);
}
