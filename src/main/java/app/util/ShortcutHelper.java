/*
 * Keeps the app's dynamic launcher shortcuts in step with ShortcutManager. A static list shared by
 * all instances mirrors what was added in this process: addShortcut replaces a same-id entry and
 * calls updateShortcuts, or appends and hands the whole list to setDynamicShortcuts, while the
 * remove methods drop entries from both the list and the manager. Each public method does nothing
 * below API 25 (N_MR1) or without a context.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;

import strings.StringDecoder;

public class ShortcutHelper {
    public static final String shortcutIdKey = StringDecoder.decode(1689612938330950974L);
    /**
     * Static, so it starts empty in each process and only knows shortcuts added since then.
     */
    private static final ArrayList<ShortcutInfo> dynamicShortcuts = new ArrayList<>();
    private final Context context;

    public ShortcutHelper(Context context) {
        this.context = context;
    }

    private boolean hasShortcut(String id) {
        // Scans the whole list rather than stopping at the first match; the result is the same
        // either way.
        boolean hasShortcut = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            for (ShortcutInfo shortcut : dynamicShortcuts) {
                if (shortcut.getId().equals(id)) {
                    hasShortcut = true;
                }
            }
        }
        return hasShortcut;
    }

    public void addShortcut(String id, String short_label, String long_label, int iconID,
                            Intent shortcutIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            if (null != context) {
                ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
                ShortcutInfo shortcut =
                        new ShortcutInfo.Builder(context, id).setShortLabel(short_label).setLongLabel(long_label)
                                .setIcon(Icon.createWithResource(context, iconID)).setIntent(shortcutIntent).build();

                if (hasShortcut(id)) {
                    // For an existing id, the stored entry is replaced by the newly built shortcut
                    // before the list is passed here.
                    dynamicShortcuts.replaceAll(shortcutInfo -> matchesId(id, shortcutInfo) ? shortcut : shortcutInfo);
                    shortcutManager.updateShortcuts(dynamicShortcuts);
                } else {
                    dynamicShortcuts.add(shortcut);
                    // The full list is passed because setDynamicShortcuts replaces every published
                    // dynamic shortcut with the given ones, so passing only the new one would drop
                    // the others.
                    shortcutManager.setDynamicShortcuts(dynamicShortcuts);
                }
            }
        }
    }

    public void removeShortcut(String id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            if (null != context) {
                ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
                dynamicShortcuts.removeIf(shortcutInfo -> matchesId(id, shortcutInfo));
                // The id is removed from the manager even when the list had no entry for it.
                shortcutManager.removeDynamicShortcuts(Arrays.asList(id));
            }
        }
    }

    public void removeAllShortcuts() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            if (null != context) {
                ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
                dynamicShortcuts.clear();
                shortcutManager.removeAllDynamicShortcuts();
            }
        }
    }

    private static boolean matchesId(String id, ShortcutInfo shortcutInfo) {
        return (shortcutInfo.getId().equals(id));
    }
}
