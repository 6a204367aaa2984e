/*
 * Event holding one mutable message string, which is null until setMag is called.
 */
package com.talvotia.store.event;

public class FailureCodeEvent {
    private String mag;

    public String getMag() {
        return mag;
    }

    public void setMag(String mag) {
        this.mag = mag;
    }
}
