/*
 * Holds two client settings from a response: a logo string that starts from a decoded default, and
 * an integer password level that stays 0 when the key is absent.
 */
package app.model2;

import app.prefs.BaseResponse;
import com.google.gson.annotations.SerializedName;
import strings.StringDecoder;

public class ClientConfig2 extends BaseResponse {

    @SerializedName("client_logo")
    private String clientLogo;

    @SerializedName("password_level")
    private int passwordLevel = 0;

    public ClientConfig2() {
        clientLogo = StringDecoder.decode(1689695341573492030L);
    }

    public String getClientLogo() {
        return clientLogo;
    }

    public int getPasswordLevel() {
        return passwordLevel;
    }
}
