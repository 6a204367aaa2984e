/*
 * Event whose message defaults to a fixed server-error text unless it is replaced.
 */
package com.talvotia.store.event;

public class NoResponseEvent {

    private String msg = "服务器异常";

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
