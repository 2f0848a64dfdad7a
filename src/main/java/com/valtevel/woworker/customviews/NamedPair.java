/*
 * Holds two strings fixed at construction and exposes them through read-only getters; either may
 * be null.
 */
package com.valtevel.woworker.customviews;

public class NamedPair {
    private String first;
    private String second;

    public NamedPair(String first, String second) {
        super();
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return this.first;
    }

    public String getSecond() {
        return this.second;
    }
}
