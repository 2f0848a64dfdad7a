/*
 * Holds the app's visual assets from Gson: menu, background and splash values plus a splash
 * duration. Each string getter replaces an empty or null value with a fallback and stores it.
 * isDistinct compares two decorations field by field through those getters, so a missing value and
 * its fallback count as equal.
 */
package com.valtevel.woworker.beans;

import android.text.TextUtils;

import java.io.Serializable;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class Decoration implements Serializable {

    @SerializedName("menu_app")
    private String menuApp = StringDecoder.decode(1689535646099492158L);
    @SerializedName("background_app")
    private String backgroundApp = StringDecoder.decode(1689535641804524862L);
    @SerializedName("splash_app")
    private String splashApp = StringDecoder.decode(1689535637509557566L);
    @SerializedName("splash_app_duration")
    private int splashAppDuration = 0;

    public String getBackgroundApp() {
        // The fallback is written into the field, so later calls return it directly; calling this
        // also changes the object that isDistinct compares against.
        if (TextUtils.isEmpty(backgroundApp)) {
            backgroundApp = StringDecoder.decode(1689535628919622974L);
        }
        return backgroundApp;
    }

    public String getMenuApp() {
        if (TextUtils.isEmpty(menuApp)) {
            menuApp = StringDecoder.decode(1689535633214590270L);
        }
        return menuApp;
    }

    public String getSplashApp() {
        if (TextUtils.isEmpty(splashApp)) {
            splashApp = StringDecoder.decode(1689535624624655678L);
        }
        return splashApp;
    }

    public int getSplashAppDuration() {
        return splashAppDuration;
    }

    public boolean isDistinct(Decoration newDecoration) {
        boolean result;
        if (newDecoration == null) {
            result = true;
        } else {
            // Uses getters on both sides, so empty values are first replaced with their fallbacks.
            // Example: an empty menuApp here and the fallback value on the other side do not count
            // as a difference. Any one differing field makes the result true.
            result = !getMenuApp().equals(newDecoration.getMenuApp()) ||
                    !getBackgroundApp().equals(newDecoration.getBackgroundApp()) ||
                    !getSplashApp().equals(newDecoration.getSplashApp()) ||
                    splashAppDuration != newDecoration.getSplashAppDuration();
        }
        return result;
    }

}
