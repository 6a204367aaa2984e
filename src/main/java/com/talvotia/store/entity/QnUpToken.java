/*
 * The token sits one level down and is read as getData().getUpToken(), so a body without a data
 * object leaves getData() null.
 */
package com.talvotia.store.entity;

/**
 * 七牛上传token, returned as {"data": {"upToken": "..."}}.
 */
public class QnUpToken {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String upToken;

        public String getUpToken() {
            return upToken;
        }
    }
}
