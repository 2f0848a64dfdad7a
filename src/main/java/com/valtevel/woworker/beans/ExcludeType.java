/*
 * Groups an area id, an action string and a destination id. All three are set once by the
 * constructor and only read afterwards; just destinationId is declared final.
 */
package com.valtevel.woworker.beans;

public class ExcludeType {

    private String areaId;
    private String action;
    private final String destinationId;

    public ExcludeType(String areaId, String action, String destinationId) {
        this.areaId = areaId;
        this.action = action;
        this.destinationId = destinationId;
    }

    public String getAction() {
        return action;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getDestinationId() {
        return destinationId;
    }
}
