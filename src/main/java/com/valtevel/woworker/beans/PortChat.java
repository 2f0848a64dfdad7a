/*
 * Holds a chat port and a type code; protocol() maps type 1 to one decoded string and every other
 * type to another.
 */
package com.valtevel.woworker.beans;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class PortChat {
    @SerializedName("port")
    private String port;

    @SerializedName("type")
    private int type;

    /**
     * Both values come straight from the caller; no defaults are set.
     */
    public PortChat(String port, int type) {
        this.port = port;
        this.type = type;
    }

    public String protocol() {
        if (1 == this.type) return StringDecoder.decode(1689533223737937214L);
        return StringDecoder.decode(1689533193673166142L);
    }

    public String getPort() {
        return port;
    }

    public int getType() {
        return type;
    }

}
