package com.talvotia.store.entity;

/**
 * Error body of a failed request: {"error": {"msg": "..."}}.
 */
public class FailEntity {
    private Error error;

    public Error getError() {
        return error;
    }

    public static class Error {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
