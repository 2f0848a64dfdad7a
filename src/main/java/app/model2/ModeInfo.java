/*
 * Gson-mapped mode descriptor: an int mode code and its message text. It does not extend
 * BaseResponse.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class ModeInfo {

    @SerializedName("mode")
    private int mode = 0;

    /**
     * The default message comes from a decoded constant and is used when "mode_msg" is absent.
     */
    @SerializedName("mode_msg")
    private String modeMessage = strings.StringDecoder.decode(1689694705918332222L);

    public int getMode() {
        return this.mode;
    }

    public String getModeMessage() {
        return modeMessage;
    }

}
