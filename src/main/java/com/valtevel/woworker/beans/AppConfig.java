/*
 * Gson model of on/off settings, each with a production and a _dev variant, stored as integers
 * where -1 means the JSON did not supply the value. Each getter resolves its own -1 lazily on
 * first use. It copies the raw value from the config given to setDefaultConfig, or uses 0 when no
 * default is set, stores the result and converts it with AppUtils.isTypeOne. setDefaultConfig must
 * therefore be called before the getters to affect them.
 */
package com.valtevel.woworker.beans;

import com.valtevel.woworker.utils.AppUtils;

import com.google.gson.annotations.SerializedName;

public class AppConfig {
    /**
     * -1 marks a value missing from the JSON; every setting field here uses this marker and the
     * same fallback in its getter.
     */
    @SerializedName("clean_cache")
    protected int cleanCache = -1;
    @SerializedName("clean_cache_dev")
    protected int cleanCacheDev = -1;
    @SerializedName("error_user")
    protected int errorUser = -1;
    @SerializedName("error_user_dev")
    protected int errorUserDev = -1;
    @SerializedName("whitelist")
    protected int whitelist = -1;
    @SerializedName("whitelist_dev")
    protected int whitelistDev = -1;
    @SerializedName("cache_chat")
    protected int cacheChat = -1;
    @SerializedName("cache_chat_dev")
    protected int cacheChatDev = -1;
    @SerializedName("vote")
    private int vote = -1;
    @SerializedName("vote_dev")
    private int voteDev = -1;
    /**
     * Fallback source for fields still at -1; it has no SerializedName and is set through
     * setDefaultConfig.
     */
    private AppConfig defaultConfig;

    /**
     * For example, if cacheChat is -1 and defaultConfig.cacheChat is 1, cacheChat becomes 1 and
     * stays 1 even if another default is set later. The copy reads the default's raw field, not
     * its getter. So if the default is itself -1, this field stays -1 and the lookup repeats on
     * the next call.
     */
    public boolean getCacheChat() {
        if (this.cacheChat == -1) {
            if (this.defaultConfig != null) {
                this.cacheChat = this.defaultConfig.cacheChat;
            } else {
                this.cacheChat = 0;
            }
        }
        return AppUtils.isTypeOne(this.cacheChat);
    }

    public boolean getCacheChatDev() {
        if (this.cacheChatDev == -1) {
            if (this.defaultConfig != null) {
                this.cacheChatDev = this.defaultConfig.cacheChatDev;
            } else {
                this.cacheChatDev = 0;
            }
        }
        return AppUtils.isTypeOne(this.cacheChatDev);
    }

    public boolean getCleanCache() {
        if (this.cleanCache == -1) {
            if (this.defaultConfig != null) {
                this.cleanCache = this.defaultConfig.cleanCache;
            } else {
                this.cleanCache = 0;
            }
        }
        return AppUtils.isTypeOne(this.cleanCache);
    }

    public boolean getCleanCacheDev() {
        if (this.cleanCacheDev == -1) {
            if (this.defaultConfig != null) {
                this.cleanCacheDev = this.defaultConfig.cleanCacheDev;
            } else {
                this.cleanCacheDev = 0;
            }
        }
        return AppUtils.isTypeOne(this.cleanCacheDev);
    }

    public boolean getErrorUser() {
        if (this.errorUser == -1) {
            if (this.defaultConfig != null) {
                this.errorUser = this.defaultConfig.errorUser;
            } else {
                this.errorUser = 0;
            }
        }
        return AppUtils.isTypeOne(this.errorUser);
    }

    public boolean getErrorUserDev() {
        if (this.errorUserDev == -1) {
            if (this.defaultConfig != null) {
                this.errorUserDev = this.defaultConfig.errorUserDev;
            } else {
                this.errorUserDev = 0;
            }
        }
        return AppUtils.isTypeOne(this.errorUserDev);
    }

    public boolean getVote() {
        if (this.vote == -1) {
            if (this.defaultConfig != null) {
                this.vote = this.defaultConfig.vote;
            } else {
                this.vote = 0;
            }
        }
        return AppUtils.isTypeOne(this.vote);
    }

    public boolean getVoteDev() {
        if (this.voteDev == -1) {
            if (this.defaultConfig != null) {
                this.voteDev = this.defaultConfig.voteDev;
            } else {
                this.voteDev = 0;
            }
        }
        return AppUtils.isTypeOne(this.voteDev);
    }

    public boolean getWhitelist() {
        if (this.whitelist == -1) {
            if (this.defaultConfig != null) {
                this.whitelist = this.defaultConfig.whitelist;
            } else {
                this.whitelist = 0;
            }
        }
        return AppUtils.isTypeOne(this.whitelist);
    }

    public boolean getWhitelistDev() {
        if (this.whitelistDev == -1) {
            if (this.defaultConfig != null) {
                this.whitelistDev = this.defaultConfig.whitelistDev;
            } else {
                this.whitelistDev = 0;
            }
        }
        return AppUtils.isTypeOne(this.whitelistDev);
    }

    /**
     * Affects only fields still at -1; fields already resolved by an earlier getter call keep
     * their value.
     */
    public void setDefaultConfig(AppConfig defaultConfig) {
        this.defaultConfig = defaultConfig;
    }
}
