/*
 * Immutable event wrapping one string given at construction and returned unchanged by getString.
 */
package com.talvotia.store.event;

public class ScanResultEvent {
    private String mString;

    public ScanResultEvent(String string) {
        mString = string;
    }

    public String getString(){
        return mString;
    }
}
