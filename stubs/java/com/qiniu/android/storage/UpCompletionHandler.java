// Stand-in for the Qiniu Android SDK's UpCompletionHandler: only the members this app calls.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    /** response is the storage's JSON answer ({"key":..., "hash":...}), null on failure. */
    void complete(String key, ResponseInfo info, JSONObject response);
}
