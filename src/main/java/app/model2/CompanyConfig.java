/*
 * Company-level settings read from a JSON response through Gson's SerializedName mapping: a
 * verification flag, a custom registration switch, a password level, branding such as logo and
 * color, and a description. The class only exposes getters. Any key the JSON leaves out keeps the
 * value set in the constructor, so readers see that seed instead of a Java default.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import app.prefs.BaseResponse;
import strings.StringDecoder;

public class CompanyConfig extends BaseResponse {

    @SerializedName("verification")
    private int verification;

    /**
     * Read from the JSON key "name" and returned by getName.
     */
    @SerializedName("name")
    private String companyName;

    /**
     * Read from the JSON key "lastname" and returned by getContactLastname.
     */
    @SerializedName("lastname")
    private String contactLastname;

    @SerializedName("client_logo")
    private String clientLogo;

    @SerializedName("terms_url")
    private String termsUrl;

    @SerializedName("client_color")
    private String clientColor;

    @SerializedName("description")
    private String description;

    @SerializedName("custom_registration")
    private int customRegistration;

    /**
     * A plain int returned unchanged. This class applies no range check or mapping to it.
     */
    @SerializedName("password_level")
    private int passwordLevel;

    /**
     * Gson runs this no-args constructor before it fills fields, so these seeds survive absent
     * keys. The ints start at 0, and each String field gets its own StringDecoder.decode value.
     */
    public CompanyConfig() {
        verification = 0;
        companyName = StringDecoder.decode(1689695113940225342L);
        contactLastname = StringDecoder.decode(1689695109645258046L);
        clientLogo = StringDecoder.decode(1689695105350290750L);
        termsUrl = StringDecoder.decode(1689695101055323454L);
        clientColor = StringDecoder.decode(1689695096760356158L);
        description = StringDecoder.decode(1689695092465388862L);
        customRegistration = 0;
        passwordLevel = 0;
    }

    public String getClientColor() {
        return clientColor;
    }

    public String getClientLogo() {
        return clientLogo;
    }

    public int getCustomRegistration() {
        return customRegistration;
    }

    public String getDescription() {
        return description;
    }

    public String getContactLastname() {
        return contactLastname;
    }

    public int getPasswordLevel() {
        return passwordLevel;
    }

    public int getVerification() {
        return verification;
    }

    public String getName() {
        return companyName;
    }
}
