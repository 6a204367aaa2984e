/*
 * Event carrying one pay status integer fixed at construction and read only through its getter.
 */
package com.talvotia.store.event;

public class AfterPayEvent {
    private int mPayStatus;

    public AfterPayEvent(int payStatus) {
        mPayStatus = payStatus;
    }

    public int getPayStatus() {
        return mPayStatus;
    }
}
