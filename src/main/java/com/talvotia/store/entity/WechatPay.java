package com.talvotia.store.entity;

/**
 * 微信支付参数, copied into the SDK's PayReq.
 */
public class WechatPay {
    public String appid;
    public String mch_id;
    public String prepay_id;
    public String nonce_str;
    public String timestamp;
    public String sign;
}
