package com.valtevel.woworker.beans;

import java.io.Serializable;

/**
 * Status of a story; carried as a whole between the composer, drafts and stories.
 */
public class Status implements Serializable {
    private String id;

    public String getId() {
        return id;
    }
}
