/*
 * Holds a single string read from the func_value key, and the decoded constructor default stays
 * when the key is absent.
 */
package app.model2;

import app.prefs.BaseResponse;
import com.google.gson.annotations.SerializedName;
import strings.StringDecoder;

public class FuncValue extends BaseResponse {

    @SerializedName("func_value")
    private String funcValue;

    public FuncValue() {
        funcValue = StringDecoder.decode(1689695015155977534L);
    }

    public String getFuncValue() {
        return funcValue;
    }

}
