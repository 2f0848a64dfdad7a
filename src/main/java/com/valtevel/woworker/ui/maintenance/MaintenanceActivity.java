/*
 * Shows a screen that hosts a LogoFragment built from an identifier taken from the launch extras,
 * or from a decoded default when there are no extras. It also keeps a process-wide maintenance
 * flag that other code reads and writes through the static accessors. Pressing back starts a
 * separate intent in a new task instead of returning to the previous screen.
 */
package com.valtevel.woworker.ui.maintenance;

import android.content.Intent;
import android.os.Bundle;

import app.resources.BaseActivity;
import strings.StringDecoder;
import ui.header.LogoFragment;

public class MaintenanceActivity extends BaseActivity {

    // <editor-fold desc="Propiedades">

    private static boolean maintenanceMode = false;

    // </editor-fold>

    // <editor-fold desc="Overrides">

    @Override
    public void onBackPressed() {

        // super.onBackPressed() is not called, so this activity is not finished here; an intent
        // built from the decoded action and category is started instead.
        Intent intent_launch = new Intent(StringDecoder.decode(1689868652093820222L));
        intent_launch.addCategory(StringDecoder.decode(1689868536129703230L));
        intent_launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent_launch);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        String id_wow_inc = StringDecoder.decode(1689868690748525886L);

        if (getIntent() != null) {

            Bundle mExtras = getIntent().getExtras();

            if (mExtras != null) {

                id_wow_inc = mExtras.getString(StringDecoder.decode(1689868686453558590L));

            }

        }

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, so adding it again would stack a duplicate over
        // android.R.id.content.
        if (savedInstanceState == null) {
            LogoFragment fragment = LogoFragment.newInstance(id_wow_inc);
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment)
                    .commit();
        }

    }

    // </editor-fold>

    // <editor-fold desc="Métodos">

    public static boolean getMaintenanceMode() {
        return maintenanceMode;
    }

    public static void setMaintenanceMode(boolean maintenanceMode) {
        MaintenanceActivity.maintenanceMode = maintenanceMode;
    }

    // </editor-fold>

}
