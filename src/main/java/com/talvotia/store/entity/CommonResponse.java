package com.talvotia.store.entity;

/**
 * The server's envelope: code 200 is success, 700/701 mean the login is no longer valid. The
 * getters are also what RespToJsonUtil re-serialises ("code", "msg", "data").
 */
public class CommonResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
