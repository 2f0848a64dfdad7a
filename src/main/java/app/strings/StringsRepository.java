/*
 * Keeps per-language string tables on internal storage in step with a remote service. loadStrings
 * uses two stored per-language settings to decide whether a fetch is due, then sends the request
 * with this repository as the callback. onDetailLoaded merges the default and custom texts into
 * two JSON files, resets the TranslationManager and records both timestamps, while failureCall
 * only resets it. Both outcomes notify the callback held in the shared field that the latest load
 * call set.
 */
package app.strings;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserSession;
import app.model2.TextContainer;

import java.util.ArrayList;
import java.util.HashMap;

import app.api2.DetailRequest;

import org.json.JSONObject;

import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

import app.data.MessageFormatter;

import app.data.EncryptedKeyValueDb;

import app.storage.InternalFileStore;

public class StringsRepository implements DetailRequest.DetailCallback {

    private final Context context;

    private final EncryptedKeyValueDb settings;
    /**
     * Overwritten on every loadStrings call, so if loads overlap only the most recent caller is
     * notified.
     */
    private StringsCallback callback;

    public StringsRepository(Context context) {
        this.context = context;
        this.settings = EncryptedKeyValueDb.getInstance(context);
    }

    /**
     * The language goes into the extras bundle under "lang" because onDetailLoaded reads it back
     * from there to choose which folder to write.
     */
    private void requestStrings(String sessionId, String companyId, String lastUpdateTime, String selectedLang) {
        String body = RequestBodyBuilder.buildFourFieldBodyW2(sessionId, lastUpdateTime,
                companyId, AppUtils.getVersionCode(this.context), selectedLang);
        Bundle bundle = new Bundle();
        bundle.putString("lang", selectedLang);
        DetailRequest.fetch(body, bundle, this);
    }

    /**
     * Merges the custom texts into strings/<lang>/custom_strings.json, where incoming keys
     * overwrite stored ones and stored keys not sent keep their values. If the stored content
     * parses to null, nothing is written.
     */
    private void saveCustomStrings(String selectedLang, ArrayList<BaseData> customTexts) {
        InternalFileStore internalFileStore = new InternalFileStore(context);
        String stringsContent = internalFileStore.readFile("strings/" + selectedLang,
                "custom_strings.json");
        HashMap<String, String> stringsMap = ResponseParser.parseStringMap(stringsContent);
        if (stringsMap != null) {
            for (BaseData baseData : customTexts) {
                stringsMap.put(baseData.getKey(), baseData.getValue());
            }
            String result = (new JSONObject(stringsMap)).toString();
            internalFileStore.writeFile(result.getBytes(),
                    "strings/" + selectedLang, "custom_strings.json");
        }
    }

    /**
     * Uses the same merge as saveCustomStrings but targets strings.json. For example, a stored
     * {"a":"1","b":"2"} plus an incoming b=3 is written back as a=1, b=3.
     */
    private void saveStrings(String selectedLang, ArrayList<BaseData> texts) {
        InternalFileStore internalFileStore = new InternalFileStore(context);
        String stringsContent = internalFileStore.readFile("strings/" + selectedLang,
                "strings.json");
        HashMap<String, String> stringsMap = ResponseParser.parseStringMap(stringsContent);
        if (stringsMap != null) {
            for (BaseData baseData : texts) {
                stringsMap.put(baseData.getKey(), baseData.getValue());
            }
            String result = (new JSONObject(stringsMap)).toString();
            internalFileStore.writeFile(result.getBytes(),
                    "strings/" + selectedLang, "strings.json");
        }
    }

    /**
     * Reads the local time in milliseconds of the last successful load. A missing or non-numeric
     * value yields 0, so loadStrings treats the data as more than a day old and fetches.
     */
    private long getLastUpdate(String selectedLang) {
        String updateTimeRaw = this.settings.readValue(MessageFormatter.formatPrefix8(selectedLang));
        long updateTime = 0;
        try {
            updateTime = Long.parseLong(updateTimeRaw);
        } catch (Exception ignored) {
            
        }
        return updateTime;

    }

    @Override
    public void onDetailLoaded(TextContainer textContainer, Bundle extras) {
        // The "lang" value here is the one requestStrings put in the bundle.
        String selectedLang = extras.getString("lang");
        if (!textContainer.getDefaultTexts().isEmpty()) {
            this.saveStrings(selectedLang, textContainer.getDefaultTexts());
        }

        // An empty list skips rewriting that file, so its stored texts stay as they were.
        if (!textContainer.getCustomTexts().isEmpty()) {
            this.saveCustomStrings(selectedLang, textContainer.getCustomTexts());
        }

        // Notificamos al sistema ahora debe de cargar los strings de nuevo
        TranslationManager.reset(this.context.getApplicationContext());

        // Actualizamos la hora de la ultima actualizacion (date de la api)
        if (!TextUtils.isEmpty(textContainer.getLastUpdate())) {
            this.settings.putValue(MessageFormatter.formatPrefix32(selectedLang), textContainer.getLastUpdate());
        }

        // Actualizamos tambien el momento que se han actualizado los datos
        this.settings.putValue(MessageFormatter.formatPrefix8(selectedLang), String.valueOf(System.currentTimeMillis()));
        if (this.callback != null) {
            this.callback.onStringsLoaded();
        }
    }

    public void load(StringsCallback callback, boolean forceLoad) {
        // Loads the language held in the stored language preference.
        this.loadStrings(callback, forceLoad, this.settings.readValue(MessageFormatter.languagePreferenceKey()));
    }

    public void loadStrings(StringsCallback callback, boolean forceLoad, String selectedLang) {
        this.callback = callback;
        String lastUpdate = this.settings.readValue(MessageFormatter.formatPrefix32(selectedLang));
        long lastUpdateTime = this.getLastUpdate(selectedLang);
        // 86400000 ms is 24 hours, so a load within a day of the last success is skipped unless
        // forceLoad is set, and in that case the callback is not called.
        if (System.currentTimeMillis() - lastUpdateTime > 86400000L || forceLoad) {
            if (forceLoad || TextUtils.isEmpty(lastUpdate)) {
                // Forced loads, or loads with no stored server time, send a fixed baseline value
                // in place of the stored server time.
                lastUpdate = "2022-04-01 00:00:00";
            }
            UserSession userSession = UserSession.getInstance(this.context);
            // Without a session no request is sent and the callback is never invoked.
            if (userSession != null) {
                this.requestStrings(userSession.getSessionId(),
                        userSession.getCompany().getId(), lastUpdate, selectedLang);
            }
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        /*
         * Carga textos por default.
         */
        TranslationManager.reset(this.context.getApplicationContext());
        // Calls the same onStringsLoaded used on success, so callers cannot tell the two outcomes
        // apart through the callback.
        if (this.callback != null) {
            this.callback.onStringsLoaded();
        }
    }
}
