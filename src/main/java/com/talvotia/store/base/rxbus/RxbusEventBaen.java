/*
 * Event value holding an integer code and a message, set once in the constructor with no setters
 * afterwards.
 */
package com.talvotia.store.base.rxbus;

public class RxbusEventBaen {

    private int RxEventCode;
    private String RxEventMessage;

    public RxbusEventBaen(int mcode, String mMessage){
        this.RxEventCode=mcode;
        this.RxEventMessage = mMessage;
    }

    public int getCode(){
        return RxEventCode;
    }
    public String getMessage(){
        return RxEventMessage;
    }
}
