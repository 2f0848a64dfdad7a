/*
 * Plain holder for one requested period: start and end dates, an info text and a color, all
 * strings. It has no JSON annotations and is not Serializable, so its fields get their values from
 * StringDecoder at construction and afterwards only through the setters.
 */
package com.valtevel.woworker.beans;

import strings.StringDecoder;

public class ComparativeRequest {
    /**
     * Dates are kept as strings, so nothing here parses them or checks that the end comes after
     * the start.
     */
    private String startRequestDate = StringDecoder.decode(1689538811490389310L);
    private String endRequestDate = StringDecoder.decode(1689538807195422014L);
    private String info = StringDecoder.decode(1689538802900454718L);
    private String color = StringDecoder.decode(1689538798605487422L);

    public String getColor() {
        return color;
    }

    public String getEndRequestDate() {
        return endRequestDate;
    }

    public String getInfo() {
        return info;
    }

    public String getStartRequestDate() {
        return startRequestDate;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setEndRequestDate(String endRequestDate) {
        this.endRequestDate = endRequestDate;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setStartRequestDate(String startRequestDate) {
        this.startRequestDate = startRequestDate;
    }
}
