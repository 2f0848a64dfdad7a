package com.valtevel.woworker.beans;

import app.prefs.BaseResponse;

import strings.StringDecoder;

import json.JsonField;

/**
 * Token response bean; both fields keep their decoded defaults when the JSON omits them.
 */
public class AccessToken extends BaseResponse {
    @JsonField("id")
    private String id = StringDecoder.decode(1689540465052798270L);
    @JsonField("access_token")
    private String accessToken = StringDecoder.decode(1689540460757830974L);

    public String getId() {
        return id;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
