// Stand-in for the Qiniu Android SDK's ResponseInfo: only the members this app calls.
package com.qiniu.android.http;

/** statusCode is the HTTP status, or -1 when the upload never got an answer. */
public class ResponseInfo {
    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200;
    }

    @Override
    public String toString() {
        return "{ResponseInfo statusCode:" + statusCode + ", error:" + error + "}";
    }
}
