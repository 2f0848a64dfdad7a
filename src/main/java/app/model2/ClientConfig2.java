package app.model2;

import app.prefs.BaseResponse;
import s9.c_2;
import strings.StringDecoder;

/**
 * Client settings from the response. passwordLevel is 0 when the field is absent.
 */
public class ClientConfig2 extends BaseResponse {

    @c_2("client_logo")
    private String clientLogo;

    @c_2("password_level")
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
