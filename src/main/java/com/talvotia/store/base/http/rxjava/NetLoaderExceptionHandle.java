/*
 * Turns a request throwable into a short message for display. Types are checked in order: HTTP
 * status errors, JSON or parse errors, connection failures, TLS handshake failures, then the two
 * timeout kinds. Anything else falls through to a generic system message.
 */
package com.talvotia.store.base.http.rxjava;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class NetLoaderExceptionHandle {
    /**
     * These status constants only label switch cases; every case, including default, returns the
     * same text.
     */
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    public static  String handleException(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // All listed codes and default share one return, so messages differ only by the code
            // appended; for example, a 503 gives the network message ending in ":503".
            switch (httpException.code()) {
                case UNAUTHORIZED:
                case FORBIDDEN:
                case NOT_FOUND:
                case REQUEST_TIMEOUT:
                case GATEWAY_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                default:
                    return "网络异常,请检查网络！:" + httpException.code();
            }
        } else if (e instanceof JsonParseException ||
                e instanceof JSONException ||
                e instanceof ParseException) {
            return "解析异常";
        } else if (e instanceof ConnectException) {
            return "连接失败";
        } else if (e instanceof SSLHandshakeException) {
            return "证书验证失败";
        } else if (e instanceof ConnectTimeoutException) {
            // Connect and socket timeouts give the same retry message.
            return "连接超时，请稍后重试";
        } else if (e instanceof SocketTimeoutException) {
            return "连接超时，请稍后重试";
        } else {
            // Any other throwable, including null, since instanceof fails for it, gets the generic
            // message.
            return "系统异常";
        }
    }
}
