package app.prefs;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import static strings.StringDecoder.decode;

/**
 * Common status fields of a response, mapped by their SerializedName names. The default status
 * of 0 counts as not ok.
 */
public class BaseResponse implements Serializable {

    @SerializedName("status")
    private int status = 0;
    @SerializedName("msg")
    private String msg = decode(1689694431040425278L);

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Only the value 1 means success; any other status fails.
     */
    public boolean isStatusOk() {
        return status == 1;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
