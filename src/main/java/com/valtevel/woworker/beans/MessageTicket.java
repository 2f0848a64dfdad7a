/*
 * Holds one message of a ticket level, read by Gson, and returns its body either as plain text or
 * as parsed HTML depending on its content. The fields other than the message have no setters, so
 * they keep their loaded values.
 */
package com.valtevel.woworker.beans;

import android.text.Html;
import android.text.TextUtils;

import java.io.Serializable;

import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class MessageTicket implements Serializable {
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("guid")
    private String guid;
    @SerializedName("id_ticketmessage")
    private int idTicketMessage;
    @SerializedName("id_usuario")
    private int idUsuario;
    @SerializedName("message")
    private String message;
    @SerializedName("username")
    private String userName;

    public MessageTicket() {
        this.idTicketMessage = 0;
        this.idUsuario = 0;
        this.guid = StringDecoder.decode(1689533554450419006L);
        this.message = StringDecoder.decode(1689533550155451710L);
        this.createdAt = StringDecoder.decode(1689533545860484414L);
        this.userName = StringDecoder.decode(1689533541565517118L);
    }

    /**
     * Returns the raw string when it is null, empty or contains none of three decoded markers.
     * Otherwise it runs AppUtils.normalizeMarkup twice and parses the result with Html.fromHtml,
     * which gives a styled CharSequence.
     */
    public CharSequence getMessage() {
        CharSequence text = this.message;
        // The emptiness check must come first: the contains calls dereference message and would
        // throw on null, and the short-circuit skips them.
        if (TextUtils.isEmpty(text) || !(this.message.contains(StringDecoder.decode(1689533537270549822L)) || this.message.contains(StringDecoder.decode(1689533520090680638L)) || this.message.contains(StringDecoder.decode(1689533502910811454L)))) {
            return text;
        }
        return Html.fromHtml(AppUtils.normalizeMarkup(AppUtils.normalizeMarkup(this.message)));
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    public String getGuid() {
        return this.guid;
    }

    public int getIdTicketMessage() {
        return this.idTicketMessage;
    }

    public int getIdUsuario() {
        return this.idUsuario;
    }

    public String getUserName() {
        return this.userName;
    }
}
