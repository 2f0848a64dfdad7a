/*
 * Stores booleans, ints, longs and strings in encrypted shared preferences and moves older entries
 * out of a plain preferences file on first read. Every getter, setter and remove opens the
 * encrypted store anew through openSecurePrefs, with a master key built for the given context. A
 * getter that misses in the encrypted store looks in the legacy file, copies any value found there
 * through the matching put method and removes it from the legacy file, so later reads hit the
 * encrypted store only. Crypto and I/O failures are caught and logged through Logger2 rather than
 * thrown, and a null context turns every call into a no-op that returns the type's default.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;

import app.util.Logger2;

import static strings.StringDecoder.decode;

public class SecurePrefs {

    /**
     * Legacy key names are public for callers; all key names are held encoded and decoded once
     * when the class loads.
     */
    public static final String legacyFlagKey = decode(1689129260588911934L);
    public static final String legacyCountKey = decode(1689129200459369790L);
    public static final String legacyNameKey = decode(1689129084495252798L);
    public static final String legacyAddressKey = decode(1689129015775776062L);
    public static final String legacyIdKey = decode(1689128968531135806L);

    private static final String flagKeyPrefix = decode(1689129471042309438L);
    public static final String primaryKey = decode(1689129398027865406L);
    private static final String secondaryKey = decode(1689129342193290558L);
    private static final String masterKeyAlias = decode(1689129290653683006L);

    private static final String legacyTokenKey = decode(1689129127444925758L);

    /**
     * Reads the flag under a decoded prefix plus key; a flag that was never set reads as false.
     */
    public static boolean getFlag(Context context, String key) {
        return getBoolean(context, decode(1689129647135968574L) + key);
    }

    public static String getPrimaryValue(Context context) {
        return getString(context, decode(1689129750215183678L));
    }

    public static String getSecondaryValue(Context context) {
        return getString(context, decode(1689129690085641534L));
    }

    /**
     * This method only ever stores true, and with a null context nothing is written.
     */
    public static void setFlag(Context context, String key) {
        if(context != null) {
            putBoolean(context, decode(1689130781007334718L) + key, true);
        }
    }

    /**
     * The key argument is stored as the value under one fixed decoded key; it is not used as a
     * key.
     */
    public static void setValue(Context context, String key) {
        putString(context, decode(1689130823957007678L), key);
    }

    private static SharedPreferences openSecurePrefs(Context context) throws IOException, GeneralSecurityException {
        // Uses an AES256_GCM master key, encrypts preference names with AES256_SIV and values with
        // AES256_GCM, and keeps them in a file with a decoded name.
        MasterKey masterKey = new MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
        return EncryptedSharedPreferences.create(
                context,
                decode(1689694426745457982L),
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        );
    }

    public static boolean getBoolean(Context context, String key) {
        // Returns false for a null context, for a key absent from both stores, or on a crypto or
        // I/O failure.
        boolean value = false;
        if(context != null) {
            try {
                SharedPreferences prefs = openSecurePrefs(context);
                // The encrypted store is checked first, so a key present in both files is read
                // from the encrypted one and the legacy copy is left alone.
                if (prefs.contains(key)) {
                    value = prefs.getBoolean(key, false);
                }
                else {
                    // Move the value over from the plain legacy preferences
                    SharedPreferences legacyPrefs = context.getSharedPreferences(decode(1689130540489166142L), Context.MODE_PRIVATE);
                    if (legacyPrefs.contains(key)) {
                        value = legacyPrefs.getBoolean(key, false);
                        // Copying before removing means the next call finds the value in the
                        // encrypted store and skips the legacy file; apply writes both changes
                        // asynchronously.
                        putBoolean(context, key, value);
                        SharedPreferences.Editor editor = legacyPrefs.edit();
                        editor.remove(key);
                        editor.apply();
                    }
                }
            } catch (GeneralSecurityException | IOException ex) {
                Logger2.error(decode(1689130488949558590L), decode(1689130415935114558L), ex);
            }
        }
        return value;
    }

    public static int getInt(Context context, String key) {
        // Uses the same lookup and migration as getBoolean. Example: a key missing from the
        // encrypted store but holding 5 in the legacy file returns 5, writes 5 to the encrypted
        // store and drops the legacy entry, so the next call returns 5 from the encrypted store.
        int value = 0;
        if(context != null) {
            try {
                SharedPreferences prefs = openSecurePrefs(context);
                if (prefs.contains(key)) {
                    value = prefs.getInt(key, 0);
                }
                else {
                    // Move the value over from the plain legacy preferences
                    SharedPreferences legacyPrefs = context.getSharedPreferences(decode(1689130145352174910L), Context.MODE_PRIVATE);
                    if (legacyPrefs.contains(key)) {
                        value = legacyPrefs.getInt(key, 0);
                        putInt(context, key, value);
                        SharedPreferences.Editor editor = legacyPrefs.edit();
                        editor.remove(key);
                        editor.apply();
                    }
                }
            } catch (GeneralSecurityException | IOException ex) {
                Logger2.error(decode(1689130093812567358L), decode(1689130020798123326L), ex);
            }
        }
        return value;
    }

    public static long getLong(Context context, String key) {
        // Mirrors getInt for long values, returning 0L on a null context, a missing key or a
        // failure.
        long value = 0L;
        if(context != null) {
            try {
                SharedPreferences prefs = openSecurePrefs(context);
                if (prefs.contains(key)) {
                    value = prefs.getLong(key, 0L);
                }
                else {
                    // Move the value over from the plain legacy preferences
                    SharedPreferences legacyPrefs = context.getSharedPreferences(decode(1689129947783679294L), Context.MODE_PRIVATE);
                    if (legacyPrefs.contains(key)) {
                        value = legacyPrefs.getLong(key, 0L);
                        putLong(context, key, value);
                        SharedPreferences.Editor editor = legacyPrefs.edit();
                        editor.remove(key);
                        editor.apply();
                    }
                }
            } catch (GeneralSecurityException | IOException ex) {
                Logger2.error(decode(1689129896244071742L), decode(1689129823229627710L), ex);
            }
        }
        return value;
    }

    public static String getString(Context context, String key) {
        // Starts from a decoded default, which is also what comes back when the key is in neither
        // store, the context is null or opening the store fails.
        String value = decode(1689130750942563646L);
        if(context != null) {
            try {
                SharedPreferences prefs = openSecurePrefs(context);
                if (prefs.contains(key)) {
                    value = prefs.getString(key, decode(1689130746647596350L));
                }
                else {
                    // Move the value over from the plain legacy preferences
                    SharedPreferences legacyPrefs = context.getSharedPreferences(decode(1689130742352629054L), Context.MODE_PRIVATE);
                    if (legacyPrefs.contains(key)) {
                        value = legacyPrefs.getString(key, decode(1689130690813021502L));
                        // As in the other getters, the legacy string is copied through putString
                        // before it is removed.
                        putString(context, key, value);
                        SharedPreferences.Editor editor = legacyPrefs.edit();
                        editor.remove(key);
                        editor.apply();
                    }
                }
            } catch (GeneralSecurityException | IOException ex) {
                Logger2.error(decode(1689130686518054206L), decode(1689130613503610174L), ex);
            }
        }
        return value;
    }

    /**
     * Removes the key from the encrypted store only, so a copy still in the legacy file would be
     * migrated back by the next getter.
     */
    public static void remove(Context context, String key) {
        if(context != null) {
            try {
                SharedPreferences prefs = openSecurePrefs(context);
                SharedPreferences.Editor editor = prefs.edit();
                editor.remove(key);
                editor.apply();
            } catch (GeneralSecurityException | IOException ex) {
                Logger2.error(decode(1689129617071197502L), decode(1689129544056753470L), ex);
            }
        }
    }

    /**
     * Writes go only to the encrypted store and use apply, so they return before the value reaches
     * disk; failures are logged and dropped.
     */
    public static void putInt(Context context, String key, int value) {
        if(context != null) {
            try {
                SharedPreferences prefs = openSecurePrefs(context);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt(key, value);
                editor.apply();
            } catch (GeneralSecurityException | IOException ex) {
                Logger2.error(decode(1689131116014783806L), decode(1689131043000339774L), ex);
            }
        }
    }

    /**
     * Works like putInt, for a long value.
     */
    public static void putLong(Context context, String key, long value) {
        if(context != null) {
            try {
                SharedPreferences prefs = openSecurePrefs(context);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putLong(key, value);
                editor.apply();
            } catch (GeneralSecurityException | IOException ex) {
                Logger2.error(decode(1689130969985895742L), decode(1689130896971451710L), ex);
            }
        }
    }

    /**
     * Also used by getString and setValue, so a failure here is only logged and those callers
     * never learn of it.
     */
    public static void putString(Context context, String key, String value) {
        if(context != null) {
            try {
                SharedPreferences prefs = openSecurePrefs(context);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(key, value);
                editor.apply();
            } catch (GeneralSecurityException | IOException ex) {
                Logger2.error(decode(1689694358025981246L), decode(1689131335058115902L), ex);
            }
        }
    }

    /**
     * Also used by getBoolean and setFlag; with a null context nothing is written.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        if(context != null) {
            try {
                SharedPreferences prefs = openSecurePrefs(context);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean(key, value);
                editor.apply();
            } catch (GeneralSecurityException | IOException ex) {
                Logger2.error(decode(1689131262043671870L), decode(1689131189029227838L), ex);
            }
        }
    }

}
