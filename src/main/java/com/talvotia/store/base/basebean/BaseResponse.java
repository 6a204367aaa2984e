package com.talvotia.store.base.basebean;

/**
 * Envelope read by NetLoader: code 200 is success, result the payload.
 */
public class BaseResponse<T> {
    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
