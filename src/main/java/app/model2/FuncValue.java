package app.model2;

import app.prefs.BaseResponse;
import s9.c_2;
import strings.StringDecoder;

/**
 * Holds one function value, which defaults to a decoded string when absent.
 */
public class FuncValue extends BaseResponse {

    @c_2("func_value")
    private String funcValue;

    public FuncValue() {
        funcValue = StringDecoder.decode(1689695015155977534L);
    }

    public String getFuncValue() {
        return funcValue;
    }

}
