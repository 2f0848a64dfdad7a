/*
 * Reads experiment settings from a JSON file in internal storage and keeps them as one shared
 * instance, built by getInstace on first call and rebuilt by resetInstance. The file may hold a
 * base section and a section keyed by the app's package name. Each section adds developer ids and
 * an AppConfig, and the package config replaces the base one while keeping it as its default. Flag
 * getters return the developer variant when the user id is in the developer list.
 */
package com.valtevel.woworker.beans;

import android.content.Context;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.storage.InternalFileStore;

import app.util.Logger2;

import com.google.gson.reflect.TypeToken;

import strings.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

public class ServerExperiments {

    private static final String TAG = StringDecoder.decode(1689536522272820542L);

    /**
     * Shared by all callers of getInstace until resetInstance replaces it.
     */
    private static ServerExperiments instance = null;

    private ArrayList<String> developers;
    private AppConfig appConfig;

    public ServerExperiments() {
        developers = new ArrayList<>();
        appConfig = new AppConfig();
    }

    private static ServerExperiments createInstance(Context context) {

        ServerExperiments serverExperiments = new ServerExperiments();

        // A null file string skips all parsing, leaving an empty developer list and a fresh
        // AppConfig.
        String fileString = readJson(context);

        if (fileString != null) {
            try {

                JSONObject jsonObject = new JSONObject(fileString);

                JSONObject jsonConfig = null;

                if (jsonObject.has(context.getPackageName())) {
                    jsonConfig = jsonObject.getJSONObject(context.getPackageName());
                }

                JSONObject jsonBase = null;
                if (jsonObject.has(StringDecoder.decode(1689537166517914942L))) {
                    jsonBase = jsonObject.getJSONObject(StringDecoder.decode(1689537067733667134L));
                }

                AppConfig defaultConfig = null;
                if (jsonBase != null) {
                    JSONObject base = jsonBase.getJSONObject(StringDecoder.decode(1689536968949419326L));
                    // The base section is applied first, so the package section, if present,
                    // overrides its config below.
                    serverExperiments.setDevelopers(extracDevelopers(jsonBase));
                    Type type = new TypeToken<AppConfig>() {
                    }.getType();
                    defaultConfig = new Gson().fromJson(base.toString(), type);
                    serverExperiments.setAppConfig(defaultConfig);
                }

                if (jsonConfig != null) {
                    JSONObject config = jsonConfig.getJSONObject(StringDecoder.decode(1689536934589680958L));
                    // setDevelopers appends, so ids from both sections accumulate; an id listed in
                    // both appears twice, which still makes contains return true.
                    serverExperiments.setDevelopers(extracDevelopers(jsonConfig));
                    Type type = new TypeToken<AppConfig>() {
                    }.getType();
                    AppConfig packageConfig = new Gson().fromJson(config.toString(), type);
                    // defaultConfig is still null here when the file has no base section.
                    packageConfig.setDefaultConfig(defaultConfig);
                    serverExperiments.setAppConfig(packageConfig);
                }

            }catch (JSONException e){
                // A JSONException stops the remaining steps but keeps what was already set. For
                // example, if the base section parsed and the package section lacks its config
                // object, the base config and the base developers stay.
                Logger2.error(StringDecoder.decode(1689536900229942590L), StringDecoder.decode(1689536822920531262L), e);
            }
        }

        return serverExperiments;
    }

    /**
     * When the developer array is missing or unreadable, the error is logged and the ids collected
     * so far are returned, an empty list if the key is missing, so createInstance continues.
     */
    private static ArrayList<String> extracDevelopers(JSONObject json){
        ArrayList<String> developers = new ArrayList<>();
        try {
            JSONArray array= json.getJSONArray(StringDecoder.decode(1689536668301708606L));
            for(int i=0; i<array.length(); i++){
                developers.add( (String) array.get(i) );
            }

        }catch (JSONException e){
            Logger2.error(StringDecoder.decode(1689536646826872126L), StringDecoder.decode(1689536569517460798L), e);
        }

        return developers;
    }

    /**
     * The context is used only on the first call; later calls return the cached instance whatever
     * context they pass.
     */
    public static ServerExperiments getInstace(Context context) {
        if (instance == null) {
            instance = createInstance(context);
        }

        return instance;
    }

    private static String readJson(Context context){
        InternalFileStore iFileStore = new InternalFileStore(context);

        return iFileStore.readFile( StringDecoder.decode(1689536775675891006L),  StringDecoder.decode(1689536771380923710L) );
    }

    // Getters
    public boolean getCacheChat(String idUser){

        // Each flag getter follows this pattern: a developer id gets the Dev variant from
        // AppConfig, anyone else the normal one. With developers ["a"], getVote("a") returns
        // getVoteDev() and getVote("b") returns getVote().
        if(!isDeveloper(idUser))
            return appConfig.getCacheChat();

        return appConfig.getCacheChatDev();
    }

    public boolean getCleanCache(String idUser){
        if(!isDeveloper(idUser))
            return appConfig.getCleanCache();

        return appConfig.getCleanCacheDev();
    }

    public boolean getErrorUser(String idUser){
        if(!isDeveloper(idUser))
            return appConfig.getErrorUser();

        return appConfig.getErrorUserDev();
    }

    public boolean getVote(String idUser){
        if(!isDeveloper(idUser))
            return appConfig.getVote();

        return appConfig.getVoteDev();
    }

    public boolean getWhitelist(String idUser){
        if(!isDeveloper(idUser))
            return appConfig.getWhitelist();

        return appConfig.getWhitelistDev();
    }

    private boolean isDeveloper(String idUser){

        return developers.contains(idUser);
    }

    public static ServerExperiments resetInstance(Context context) {
        instance = createInstance(context);

        return instance;
    }

    // Accesors
    public AppConfig getAppConfig() {
        return appConfig;
    }

    public ArrayList<String> getDevelopers() {
        return developers;
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public void setDevelopers(ArrayList<String> developers) {
        this.developers.addAll(developers);
    }


}
