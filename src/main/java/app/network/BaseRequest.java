/*
 * Serializable request base with defaults: no items, a decoded endpoint constant, always enabled,
 * plus a URL builder.
 */
package app.network;

import com.valtevel.woworker.beans.BaseData;

import strings.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseRequest implements Serializable {

    /**
     * The separator after domain depends only on whether domain is empty; endpoint, a fixed
     * separator and params follow in that order.
     */
    protected String buildUrl(String domain, String endpoint, String params) {
        String url = domain.isEmpty() ? domain + StringDecoder.decode(1689934309258874174L) : domain + StringDecoder.decode(1689934300668939582L);
        url += endpoint + StringDecoder.decode(1689934287784037694L) + params;
        return url;
    }

    public ArrayList<BaseData> getItems() {
        return new ArrayList<>();
    }

    public String getEndpoint() {
        return StringDecoder.decode(1689934313553841470L);
    }


    public boolean isEnabled() {
        return true;
    }
}
