/*
 * Holds translated strings for one language in static state and looks them up by key. initialize
 * builds the single instance and loads a language: resolveLanguage takes the stored preference or
 * derives one from the device language, copyAllTranslations copies bundled JSON files for the
 * current language from assets into internal storage when missing or when the asset has more keys,
 * and loadTranslations parses the stored files into a base table and an override table.
 * getTranslation and its aliases read those tables, so initialize must run first; changeLanguage
 * stores a new code and reloads.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Company;
import com.valtevel.woworker.utils.AppUtils;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.storage.InternalFileStore;

import strings.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class TranslationManager {
    private Context context;
    private EncryptedKeyValueDb preferences;

    /**
     * Static so lookups need no instance; all of it is replaced on each load.
     */
    private static String currentLanguage;
    private static JSONObject baseStrings;
    private static JSONObject overrideStrings;
    private static final String languageKey = StringDecoder.decode(1689692120348020030L);
    /**
     * Public and mutable; reset clears it so initialize builds a new one.
     */
    public static TranslationManager instance;
    public static final String languageName = StringDecoder.decode(1689692111758085438L);
    public static final String languageCode = StringDecoder.decode(1689692077398347070L);
    public static final String assetsDirectory = StringDecoder.decode(1689692021563772222L);
    public static final String translationsFile = StringDecoder.decode(1689691935664426302L);

    public TranslationManager(Context context) {
        this.context = context;
        this.preferences = EncryptedKeyValueDb.getInstance(context);
    }

    public static void initialize(Context context) {
        // Calls after the first do nothing, and their context is ignored.
        if (instance == null) {
            instance = new TranslationManager(context);
            instance.loadLanguage();
        }
    }

    private void setLanguage(String languageCode) {
        currentLanguage = languageCode;
        // Persisted so resolveLanguage picks the same code on the next launch.
        preferences.putValue(MessageFormatter.languagePreferenceKey(), languageCode);
    }

    public static void changeLanguage(String languageCode) {
        // Requires initialize to have run; with no instance this throws NullPointerException.
        instance.setLanguage(languageCode);
        instance.loadLanguage();
    }

    private void copyAllTranslations() {
        String[] languages = listAssetLanguages();
        // Two files are synced for each language, in this order.
        syncTranslationFiles(languages, StringDecoder.decode(1689692803247820094L));
        syncTranslationFiles(languages, StringDecoder.decode(1689692747413245246L));
    }

    private boolean isSupportedLanguage(String language) {
        // Each call lists the assets directory again.
        for (String langCode: listAssetLanguages()) {
            if (langCode.equals(language)) return true;
        }
        return false;
    }

    private void syncTranslationFiles(String[] languages, String fileName) {
        InternalFileStore fileStore = new InternalFileStore(context);
        for (String language: languages) {
            try {
                // Only the current language's files are touched; other languages in the list pass
                // through the loop without effect.
                if (language.equals(currentLanguage)) {
                    // First run: no stored copy, so the asset is copied as is.
                    if (!fileStore.fileExists(StringDecoder.decode(1689692661513899326L) + File.separator + language, fileName)) {
                        InputStream inputStream = context.getAssets().open(StringDecoder.decode(1689692627154160958L) + File.separator + language + File.separator + fileName);
                        fileStore.saveStream(inputStream, StringDecoder.decode(1689692592794422590L) + File.separator + language, fileName);
                    } else {
                        String assetTrans = fileStore.readAsset(StringDecoder.decode(1689692558434684222L) + File.separator + language + File.separator + fileName);
                        String fileTrans = fileStore.readFile(StringDecoder.decode(1689692524074945854L) + File.separator + language, fileName);
                        try {
                            JSONObject assetTransJSONObj = new JSONObject(assetTrans);
                            JSONObject fileTransJSONObj = new JSONObject(fileTrans);
                            // Top-level key counts decide: an asset with 120 keys replaces a
                            // stored copy with 118, while equal counts keep the stored file even
                            // if values differ.
                            if (assetTransJSONObj.length() > fileTransJSONObj.length()) {
                                InputStream inputStream = context.getAssets().open(StringDecoder.decode(1689692489715207486L) + File.separator + language + File.separator + fileName);
                                fileStore.saveStream(inputStream, StringDecoder.decode(1689692455355469118L) + File.separator + language, fileName);
                            }
                        } catch (JSONException e) {
                            // Unparsable JSON leaves the stored copy as it is.
                            e.printStackTrace();
                        }
                    }
                }
            } catch (IOException e) {
                // An I/O failure for one language is printed and the loop moves on.
                e.printStackTrace();
            }
        }
    }

    private String[] listAssetLanguages() {
        try {
            String[] languages = context.getAssets().list(StringDecoder.decode(1689692420995730750L));
            // A null listing becomes an empty array, so callers can iterate without a null check.
            return languages != null ? languages : new String[0];
        } catch (IOException e) {
            Logger2.error(StringDecoder.decode(1689692386635992382L), StringDecoder.decode(1689692378046057790L), e);
            return new String[0];
        }
    }

    public static String getTranslation(String key) {
        if (currentLanguage == null) {
            // Sets a default code without loading tables for it.
            instance.setLanguage(StringDecoder.decode(1689693013701217598L));
        }

        String localTranslation = null;
        String defaultTranslation = null;

        // The override table is consulted first; a missing key makes getString throw
        // JSONException, which is swallowed. Example: a key only in the base table returns the
        // base value, and a key in neither returns the fixed fallback string.
        if (overrideStrings != null) {
            try {
                localTranslation = overrideStrings.getString(key);
            } catch (JSONException ignore) {
            } finally {
                if (localTranslation == null && baseStrings != null) {
                    try {
                        defaultTranslation = baseStrings.getString(key);
                    } catch (JSONException ignore) {
                    } finally {
                        return defaultTranslation == null ? StringDecoder.decode(1689693000816315710L) : defaultTranslation;
                    }
                }

                return localTranslation == null ? StringDecoder.decode(1689693000816315710L) : localTranslation;
            }
        }

        if (baseStrings != null) {
            try {
                defaultTranslation = baseStrings.getString(key);
            } catch (JSONException ignore) {

            } finally {
                return defaultTranslation == null ? StringDecoder.decode(1689693000816315710L) : defaultTranslation;
            }
        } else {
            return StringDecoder.decode(1689693000816315710L);
        }
    }

    /**
     * Same lookup as getTranslation, under the names other callers use.
     */
    public static String get(String key) {
        return getTranslation(key);
    }

    public static String translate(String key) {
        return getTranslation(key);
    }

    private void loadTranslations() {
        InternalFileStore fileStore = new InternalFileStore(context);
        // Both files are read from the folder of currentLanguage, so resolveLanguage must have set
        // it before this runs.
        String translationsContent = fileStore.readFile(StringDecoder.decode(1689692330801417534L) + File.separator + currentLanguage, StringDecoder.decode(1689692296441679166L));
        String localTranslationsContent = fileStore.readFile(StringDecoder.decode(1689692240607104318L) + File.separator + currentLanguage, StringDecoder.decode(1689692206247365950L));
        // Content that is missing or unparsable leaves the table empty, so no table of an
        // earlier language stays in place.
        baseStrings = null;
        overrideStrings = null;
        if (translationsContent != null) {
            try {
                baseStrings = new JSONObject(translationsContent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (localTranslationsContent != null) {
            try {
                overrideStrings = new JSONObject(localTranslationsContent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void reset(Context context) {
        // Forces a fresh instance on the new context and a full reload.
        instance = null;
        initialize(context);
    }

    public static String resolveCompanyLanguage(String preferredLanguageCode, Company company) {
        String defaultCompanyLanguage = company.getDefaultLanguage();

        // The preferred code wins only when it equals one fixed code that is both bundled in
        // assets and offered by the company; otherwise the company default stays, or a fixed
        // fallback when that default is empty. A null preferred code throws NullPointerException.
        if (preferredLanguageCode.equals(StringDecoder.decode(1689692919211937086L)) &&
                instance.isSupportedLanguage(StringDecoder.decode(1689692906327035198L)) &&
                company.existInLanguages(StringDecoder.decode(1689692893442133310L))) {
            defaultCompanyLanguage = StringDecoder.decode(1689692880557231422L);
        } else if (TextUtils.isEmpty(defaultCompanyLanguage)) {
            defaultCompanyLanguage = StringDecoder.decode(1689692867672329534L);
        }

        return defaultCompanyLanguage;
    }

    protected String resolveLanguage() {
        // The value returned is the preference as read, before any derivation; the chosen code
        // reaches currentLanguage through setLanguage.
        String language = preferences.readValue(MessageFormatter.languagePreferenceKey());

        if (TextUtils.isEmpty(language)) {
            String systemLanguage = AppUtils.getLanguageCode();
            // Order of choice: the system language if bundled, then a fixed substitute for one
            // particular system code if that substitute is bundled, else a fixed default;
            // setLanguage persists the choice, so the next launch takes the stored branch.
            if (isSupportedLanguage(systemLanguage)) {
                instance.setLanguage(systemLanguage);
            } else if (systemLanguage.equals(StringDecoder.decode(1689692854787427646L)) && isSupportedLanguage(StringDecoder.decode(1689692841902525758L))) {
                instance.setLanguage(StringDecoder.decode(1689692829017623870L));
            } else {
                instance.setLanguage(StringDecoder.decode(1689692816132721982L));
            }
        } else {
            instance.setLanguage(language);
        }

        return language;
    }

    public void loadLanguage() {
        // Order matters: the language must be set before its files are copied and then parsed.
        resolveLanguage();
        copyAllTranslations();
        loadTranslations();
    }

    public static String getCurrentLanguage() {
        return currentLanguage;
    }

    public static String getResolvedLanguage() {
        // Runs resolveLanguage again, which also rewrites currentLanguage and the stored
        // preference.
        String resolvedLanguage = instance.resolveLanguage();

        return resolvedLanguage;
    }
}
