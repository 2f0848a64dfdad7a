/*
 * Gson model for a response carrying an id and an access token; each field keeps its StringDecoder
 * default when its JSON key is missing.
 */
package com.valtevel.woworker.beans;

import app.prefs.BaseResponse;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class AccessToken extends BaseResponse {
    @SerializedName("id")
    private String id = StringDecoder.decode(1689540465052798270L);
    @SerializedName("access_token")
    private String accessToken = StringDecoder.decode(1689540460757830974L);

    public String getId() {
        return id;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
