package com.talvotia.store.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class RespToJsonUtil {
    /**
     * Re-serialises a response body (its bean getters) into a fastjson JSONObject and logs it
     * under tag. A null body gives null.
     */
    public static JSONObject ObjectToJson(Object body, String tag) {
        JSONObject json = (JSONObject) JSON.toJSON(body);
        LogUtils.d(tag, String.valueOf(json));
        return json;
    }
}
