/*
 * Describes a client configuration: branding colours and logos, login type, password-reset and
 * registration URLs, custom screen texts, a mode with its message, and a token. It is filled from
 * JSON through the SerializedName keys, or built by one of two constructors that put decoded
 * defaults into the string fields. Most getters return fields as they are; getClientApi and
 * getModeMsg substitute defaults, and the two isXxxUrlWeb checks test a URL prefix.
 */
package app.model2;

import android.text.TextUtils;

import app.prefs.BaseResponse;
import strings.StringDecoder;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClientConfig extends BaseResponse {
    public static final String DEFAULT_KEY = StringDecoder.decode(1689695161184865598L);

    @SerializedName("client_id")
    private int clientId = 0;
    @SerializedName("name")
    private String name;
    @SerializedName("domains")
    private String domains;
    @SerializedName("type_login")
    private int typeLogin = 0;
    @SerializedName("logoResource")
    private int logoResource = 0;
    @SerializedName("logo")
    private String logo;
    @SerializedName("logo_bn")
    private String logoBn;
    @SerializedName("color")
    private String color;
    @SerializedName("second_color")
    private String secondColor;
    @SerializedName("third_color")
    private String thirdColor;
    @SerializedName("client_api")
    private String clientApi;
    @SerializedName("remember_password")
    private int rememberPassword = 0;
    @SerializedName("password_url")
    private String passwordUrl;
    @SerializedName("registration_enabled")
    private int registrationEnabled = 0;
    @SerializedName("registration_url")
    private String registrationUrl;
    @SerializedName("public_user")
    private int publicUser = 0;
    /**
     * Starts as a fresh CustomText, so getCustomText is non-null unless the JSON gives an explicit
     * null.
     */
    @SerializedName("custom_text")
    private CustomText customText = new CustomText();
    @SerializedName("mode")
    private int mode = 0;
    @SerializedName("mode_msg")
    private String modeMsg;

    /**
     * Without an annotation, Gson matches this field by its own name; setToken lets the app store
     * a value after the object exists.
     */
    private String token;

    /**
     * Sets decoded defaults for the string fields the caller does not pass, then the seven
     * arguments; domains stays null and customText keeps its initializer.
     */
    public ClientConfig(int id, String logo, int logoResource, int rememberPassword,
                        int registrationEnabled, int typeLogin, String color) {
        this.name = StringDecoder.decode(1689695259969113406L);
        this.logoBn = StringDecoder.decode(1689695251379178814L);
        this.secondColor = StringDecoder.decode(1689695242789244222L);
        this.thirdColor = StringDecoder.decode(1689695238494276926L);
        this.clientApi = StringDecoder.decode(1689695234199309630L);
        this.passwordUrl = StringDecoder.decode(1689695229904342334L);
        this.registrationUrl = StringDecoder.decode(1689695225609375038L);
        this.modeMsg = StringDecoder.decode(1689695221314407742L);
        this.token = StringDecoder.decode(1689695217019440446L);
        this.clientId = id;
        this.logo = logo;
        this.logoResource = logoResource;
        this.rememberPassword = rememberPassword;
        this.registrationEnabled = registrationEnabled;
        this.typeLogin = typeLogin;
        this.color = color;
    }

    /**
     * Sets decoded defaults for every string field except domains, while the numeric fields stay
     * 0. Gson uses a no-arg constructor when one exists, so keys missing from the JSON keep these
     * defaults.
     */
    public ClientConfig() {
        name = StringDecoder.decode(1689695307213753662L);
        logo = StringDecoder.decode(1689695302918786366L);
        logoBn = StringDecoder.decode(1689695298623819070L);
        color = StringDecoder.decode(1689695294328851774L);
        secondColor = StringDecoder.decode(1689695290033884478L);
        thirdColor = StringDecoder.decode(1689695285738917182L);
        clientApi = StringDecoder.decode(1689695281443949886L);
        passwordUrl = StringDecoder.decode(1689695277148982590L);
        registrationUrl = StringDecoder.decode(1689695272854015294L);
        modeMsg = StringDecoder.decode(1689695268559047998L);
        token = StringDecoder.decode(1689695264264080702L);
    }

    public int getClientId() {
        return clientId;
    }

    public String getColor() {
        return color;
    }

    public CustomText getCustomText() {
        return customText;
    }

    public String getDomains() {
        return domains;
    }

    public String getLogo() {
        return logo;
    }

    public int getLogoResource() {
        return logoResource;
    }

    public int getMode() {
        return mode;
    }

    public String getPasswordUrl() {
        return passwordUrl;
    }

    public int getPublicUser() {
        return publicUser;
    }

    public String getRegistrationUrl() {
        return registrationUrl;
    }

    public int getRememberPassword() {
        return rememberPassword;
    }

    public String getToken() {
        return token;
    }

    public int getTypeLogin() {
        return typeLogin;
    }

    public int getRegistrationEnabled() {
        return registrationEnabled;
    }

    /**
     * Returns false for a null or empty passwordUrl without calling startsWith; otherwise it tests
     * the URL against a decoded prefix.
     */
    public boolean isPasswordUrlWeb() {
        return !TextUtils.isEmpty(passwordUrl) && passwordUrl.startsWith(StringDecoder.decode(1689695208429505854L));
    }

    /**
     * Applies the same null-or-empty guard and prefix test as isPasswordUrlWeb, to
     * registrationUrl.
     */
    public boolean isRegistrationUrlWeb() {
        return !TextUtils.isEmpty(registrationUrl) && registrationUrl.startsWith(StringDecoder.decode(1689695186954669374L));
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Holds four texts for the forgot-password and registration screens. forgot_1 and register_1
     * are the screen texts, and forgot_2 and register_2 are the verification texts. Each keeps its
     * decoded default when the JSON omits the key.
     */
    public static class CustomText implements Serializable {

        @SerializedName("forgot_1")
        private String forgotText1 = StringDecoder.decode(1689695783955123518L);
        @SerializedName("forgot_2")
        private String forgotText2 = StringDecoder.decode(1689695779660156222L);
        @SerializedName("register_1")
        private String registerText1 = StringDecoder.decode(1689695775365188926L);
        @SerializedName("register_2")
        private String registerText2 = StringDecoder.decode(1689695771070221630L);

        public String getForgotScreenText() {
            return forgotText1;
        }

        public String getForgotVerificationText() {
            return forgotText2;
        }

        public String getRegisterScreenText() {
            return registerText1;
        }

        public String getRegisterVerificationText() {
            return registerText2;
        }
    }

    public String getClientApi() {
        // A null or empty clientApi is replaced by a decoded default.
        if (TextUtils.isEmpty(clientApi)) {
            return StringDecoder.decode(1689695212724473150L);
        }
        return clientApi;
    }

    public String getModeMsg() {
        // Only null is replaced, and an empty string is returned as it is. The default is stored
        // back in the field, so later calls return the same object.
        if (modeMsg == null) {
            modeMsg = StringDecoder.decode(1689695165479832894L);
        }
        return modeMsg;
    }
}
